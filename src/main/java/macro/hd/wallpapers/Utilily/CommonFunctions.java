package macro.hd.wallpapers.Utilily;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.TextView;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.R;

public class CommonFunctions {

    /** Sets the saved theme; call before setContentView. */
    public static void applyTheme(Activity activity) {
        activity.setTheme(SettingStore.getInstance(activity).getThemeMode() == 1 ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
    }

    /** A loading dialog whose views (msgTV, progress_layout, loader_view, progress_TV) can be looked up before it is shown. */
    public static ProgressDialog createLoadingDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.create();
        dialog.setContentView(R.layout.loading_dialog);
        return dialog;
    }

    public static ProgressDialog createMessageDialog(Activity activity, String message) {
        ProgressDialog dialog = createLoadingDialog(activity);
        ((TextView) dialog.findViewById(R.id.msgTV)).setText(message);
        return dialog;
    }
}
