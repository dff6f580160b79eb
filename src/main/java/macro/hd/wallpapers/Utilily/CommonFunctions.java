/*
 * Static helpers shared by the screens: dialogs, theme and screen metrics, the server's base url,
 * storage folders and file intents, and the liked-post check. Several read SettingStore's
 * preferences through WallpapersApplication.instance, so they need the Application's onCreate to
 * have run first. All the url helpers resolve to the one "base_url" setting, so changing that
 * preference moves requests and images together on the next call. Opening and sharing files go
 * through a FileProvider whose authority is the R.string.authority resource.
 */
package macro.hd.wallpapers.Utilily;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.WallpapersApplication;

public class CommonFunctions {

    /** The two buttons of the app's dialogs: primary confirms, secondary declines. */
    public interface DialogOnButtonClickListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }

    /** A dialog with OK (primary) and Cancel (secondary). */
    public static void showConfirmDialog(Activity activity, String title, String message, final DialogOnButtonClickListener listener) {
        // The dialog is built and shown at once, and tapping either button also dismisses it.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPrimaryClick();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSecondaryClick();
                    }
                }).show();
    }

    /** True when the system is in night mode. */
    public static boolean isDarkModeEnabled(Context context) {
        // uiMode packs several settings into one int. The mask keeps only the night bits, so e.g.
        // UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL still matches. This reads the system setting and
        // ignores the app's saved theme mode, which applyTheme uses.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Sets the saved theme; call before setContentView. */
    public static void applyTheme(Activity activity) {
        // Theme mode 1 gives the dark theme; every other value gives the light one.
        activity.setTheme(SettingStore.getInstance(activity).getThemeMode() == 1 ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
    }

    /** A loading dialog whose views (msgTV, progress_layout, loader_view, progress_TV) can be looked up before it is shown. */
    public static ProgressDialog createLoadingDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        // Back and outside taps cannot close it, so the caller has to dismiss it.
        dialog.setCancelable(false);
        // create() runs the dialog's own onCreate now. The custom layout set next then replaces
        // the stock one, instead of being overwritten when show() would run onCreate later.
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
        // Read on every call, so a newly saved "base_url" takes effect on the next request. The
        // resource default is used until one is saved.
        return SettingStore.getInstance(app).preferences.getString("base_url", app.getString(R.string.base_url));
    }

    /** Images come from the app's server. */
    public static String getImageBaseUrl() {
        // Same value as getBaseUrl, so image urls follow the same setting.
        return getBaseUrl();
    }

    public static String getUrl() {
        return getBaseUrl();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline, and so does a network
        // that exists but is still connecting.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The user id the app's server issued (see UserInfoManager). */
    public static String getUserId() {
        // An empty string, not null, before the server has issued an id.
        return SettingStore.getInstance(WallpapersApplication.instance).preferences.getString("USER_ID", "");
    }

    // The wallpaper detail and My downloads screens

    /** Where saved wallpapers go: the app's folder in the shared Pictures folder. */
    public static String getDownloadFolder() {
        // The external storage root plus /Pictures/ plus the app name; nothing here creates the
        // folder. FileUtils keeps saved statuses in a Status folder under this same path.
        return Environment.getExternalStorageDirectory() + "/Pictures/" + WallpapersApplication.instance.getString(R.string.app_name);
    }

    /** Saving needs the shared storage mounted. */
    public static boolean isDownloadAllowed(Activity activity) {
        // Only the fully mounted state passes; read-only media (MEDIA_MOUNTED_READ_ONLY) does not.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void showDownloadBlockedMessage(Activity activity) {
        Toast.makeText(activity, R.string.download_blocked, Toast.LENGTH_SHORT).show();
    }

    /** Opens a saved image (or video) in the user's viewer. */
    public static void openImage(Activity activity, String path, boolean video) {
        // getUriForFile throws IllegalArgumentException when the path lies outside the folders the
        // provider is configured for.
        Uri uri = FileProvider.getUriForFile(activity, activity.getString(R.string.authority), new File(path));
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, video ? "video/*" : "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** Lays the screen out under a transparent status bar, so that the blurred header shows behind it. */
    public static void prepareActivity(Activity activity) {
        // LAYOUT_FULLSCREEN draws content under the status bar, and LAYOUT_STABLE keeps the insets
        // steady when the bars show or hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** My downloads' status line: where the downloads are. */
    public static CharSequence getStatusText() {
        return getDownloadFolder();
    }

    // The live, video and exclusive wallpaper detail screens

    /**
     * A message with two buttons: the primary one (Yes when ask is set, else OK) and the secondary
     * one, which says secondaryText.
     */
    public static void showMessageDialog(Activity activity, boolean cancelable, boolean ask, String message, String secondaryText, final DialogOnButtonClickListener listener) {
        // Both buttons dismiss the dialog. When cancelable is false, back and outside taps do
        // nothing, so the user must pick a button.
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(ask ? R.string.label_yes : android.R.string.ok, (dialog, which) -> listener.onPrimaryClick())
                .setNegativeButton(secondaryText, (dialog, which) -> listener.onSecondaryClick()).show();
    }

    public static int getScreenWidth(Activity activity) {
        // Pixels in the current orientation, so the width and the height swap when the screen
        // rotates.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** A screen at least 600 dp wide. */
    public static boolean isTablet(Activity activity) {
        // smallestScreenWidthDp ignores orientation, so a 600 dp device counts in portrait and
        // landscape alike, while a 411 dp phone never does.
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** True when the user's liked live wallpapers hold the post. */
    public static boolean isLikedPost(UserInfoManager manager, String postId) {
        // Only the like_live list is searched, and a missing profile or list gives false.
        if (manager.userInfo != null && manager.userInfo.getLike_live() != null) {
            for (Wallpapers wallpaper : manager.userInfo.getLike_live()) {
                // postId must not be null. A wallpaper whose id is null simply does not match, and
                // case is ignored, so "ab1" matches "AB1".
                if (postId.equalsIgnoreCase(wallpaper.getPostId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Offers a saved video (or image) to the apps that share. */
    public static void shareVideo(Activity activity, String path, boolean video) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getString(R.string.authority), new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND).setType(video ? "video/*" : "image/*").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null chooser title leaves the system's default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** The name's extension, with its dot when withDot; "" when it has none. */
    public static String getFileExtension(String name, boolean withDot) {
        // lastIndexOf takes the final dot, e.g. "a.tar.gz" gives ".gz" or "gz", and "photo" gives
        // "".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(withDot ? dot : dot + 1);
    }

    public static String formatSize(long bytes) {
        // Formats with the application context's locale and the platform's size units.
        return Formatter.formatFileSize(WallpapersApplication.instance, bytes);
    }

    /** Tells the media store about a saved file, so that galleries list it. */
    public static void scanMediaFile(Activity activity, String path) {
        // Asynchronous and with no callback, so galleries see the file some time after this
        // returns.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
    }

    /** Height of the system navigation bar, 0 when the system names none. */
    public static int getNavigationBarHeight(Context context) {
        // This is the system's configured size, not whether a bar is showing right now.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The app's working folder: the staged and the current auto wallpaper, crops to set; made on first use. */
    public static String getTempDirectory() {
        File directory = new File(WallpapersApplication.instance.getFilesDir(), "temp");
        // mkdirs runs on every call and returns false when the folder already exists; that result
        // is ignored here.
        directory.mkdirs();
        return directory.getAbsolutePath();
    }

    /** Where the auto changer keeps the pictures picked from the gallery. */
    public static String getWallpaperDirectory() {
        // An app-specific external folder, which is removed with the app and needs no storage
        // permission.
        return new File(WallpapersApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Wallpapers").getAbsolutePath();
    }

    /** Asks the VM to reclaim the bitmaps a wallpaper just dropped. */
    public static void releaseMemory() {
        // Only a hint: the VM may collect later or not at all.
        System.gc();
    }

    /** The background behind a preview picture, after the saved theme. */
    public static int getBackgroundResource(Context context) {
        // Theme mode 1 gives black; any other value gives the framework's dark gray.
        return SettingStore.getInstance(context).getThemeMode() == 1 ? android.R.color.black : android.R.color.darker_gray;
    }

    // The live detail screen's background task (LiveWallBackgroundTask)
    /** Gives the thread that runs a background task a message queue, for the handlers it makes. */
    public static void prepare() {
        // Looper.prepare throws if the thread already has a looper, so it runs once per thread.
        // Handlers made afterwards bind to this queue, which processes messages only once
        // Looper.loop() runs.
        Looper.prepare();
    }
}
