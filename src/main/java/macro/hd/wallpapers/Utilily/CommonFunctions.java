package macro.hd.wallpapers.Utilily;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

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

    /** The answer to a dialog of showConfirmDialog. */
    public interface DialogOnButtonClickListener {
        default void onConfirm() {
        }

        default void onCancel() {
        }
    }

    /** Asks to confirm: OK calls onConfirm, Cancel calls onCancel. */
    public static void showConfirmDialog(Activity activity, String title, String message, DialogOnButtonClickListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(R.string.cancel, (dialog, which) -> listener.onCancel())
                .show();
    }

    /** Height of the system navigation bar, 0 when the system names none. */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The app's working folder: the staged and the current auto wallpaper, crops to set; made on first use. */
    public static String getTempDirectory() {
        File directory = new File(WallpapersApplication.instance.getFilesDir(), "temp");
        directory.mkdirs();
        return directory.getAbsolutePath();
    }

    /** The folder of the wallpapers saved by the app, which the slideshow shows. */
    public static String getWallpaperDirectory() {
        return new File(WallpapersApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Wallpapers").getAbsolutePath();
    }

    /** Asks the VM to reclaim the bitmaps a wallpaper just dropped. */
    public static void releaseMemory() {
        System.gc();
    }

    /** The background behind a preview picture, after the saved theme. */
    public static int getBackgroundResource(Context context) {
        return SettingStore.getInstance(context).getThemeMode() == 1 ? android.R.color.black : android.R.color.white;
    }
}
