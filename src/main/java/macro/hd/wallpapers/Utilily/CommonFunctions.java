package macro.hd.wallpapers.Utilily;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.WallpapersApplication;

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

    /** The app's server, from the "base_url" setting (default R.string.base_url); ends with "/". */
    public static String getBaseUrl() {
        WallpapersApplication app = WallpapersApplication.instance;
        return SettingStore.getInstance(app).preferences.getString("base_url", app.getString(R.string.base_url));
    }

    /** Images come from the app's server. */
    public static String getImageBaseUrl() {
        return getBaseUrl();
    }

    public static String getUrl() {
        return getBaseUrl();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The user id the app's server issued (see UserInfoManager). */
    public static String getUserId() {
        return SettingStore.getInstance(WallpapersApplication.instance).preferences.getString("USER_ID", "");
    }

    /** Callbacks of a dialog's buttons; a screen overrides those its dialog uses. */
    public interface DialogOnButtonClickListener {
        default void onPositiveClick() {
        }

        default void onNegativeClick() {
        }
    }

    /** A dialog with OK (onPositiveClick) and Cancel (onNegativeClick). */
    public static void showConfirmDialog(Activity activity, String title, String message, DialogOnButtonClickListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onPositiveClick())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onNegativeClick())
                .show();
    }
}
