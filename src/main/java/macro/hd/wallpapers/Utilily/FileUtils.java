/*
 * Paths here are fixed strings under the external storage root: the messaging app's hidden status
 * folder for reading, and the app's Pictures folder plus Status for saving. saveFile copies the
 * bytes and then rescans. deleteFile removes the file and rescans the same path so galleries drop
 * it. shareFile and repostFile both build the same ACTION_SEND intent through sendIntent, whose
 * content uri comes from the provider named by the package name plus ".provider".
 */
package macro.hd.wallpapers.Utilily;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import macro.hd.wallpapers.R;
import macro.hd.wallpapers.WallpapersApplication;

/**
 * Files of the status saver: the messaging app's status folder, the app's folder of saved
 * statuses, and sending a status to other apps.
 */
public class FileUtils {

    /** Where the messaging app keeps the statuses the user has seen. */
    public static String getStatusPath() {
        return Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses";
    }

    /** The app's folder of saved statuses. */
    public static String getDownloadPath() {
        return Environment.getExternalStorageDirectory() + "/Pictures/"
                + WallpapersApplication.instance.getString(R.string.app_name) + "/Status";
    }

    /** Copies a status into the folder under the given name and tells the media store. */
    public static void saveFile(Activity activity, String sourcePath, String fileName, String folderPath) throws IOException {
        File target = new File(folderPath, fileName);
        // Creates missing parent folders, and a file already there under that name is overwritten.
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until the source ends. Both streams close even when a read or
            // write throws, and then no scan runs.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
        }
        MediaScannerConnection.scanFile(activity, new String[]{target.getPath()}, null, null);
    }

    public static void deleteFile(Context context, String path) {
        new File(path).delete();
        // Scanning the now-missing path makes the media store drop its entry.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** The share sheet for a status, under the given title, with the given text. */
    public static void shareFile(Activity activity, String title, String path, String text, boolean isVideo) {
        activity.startActivity(Intent.createChooser(sendIntent(activity, path, isVideo).putExtra(Intent.EXTRA_TEXT, text), title));
    }

    /** Hands a status back to the messaging app, to post it as the user's own status. */
    public static void repostFile(Activity activity, String path, boolean isVideo) {
        // setPackage limits the intent to that one app; when it is not installed, startActivity
        // throws ActivityNotFoundException.
        activity.startActivity(sendIntent(activity, path, isVideo).setPackage("com.whatsapp"));
    }

    private static Intent sendIntent(Context context, String path, boolean isVideo) {
        // A path outside the provider's configured folders makes getUriForFile throw
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        return new Intent(Intent.ACTION_SEND).setType(isVideo ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
