/*
 * Checks whether the stored Activity holds WRITE_EXTERNAL_STORAGE by comparing ContextCompat's
 * result with PERMISSION_GRANTED. It only checks and never requests.
 */
package macro.hd.wallpapers.Utilily;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class MarshMallowPermission {
    public Activity activity;

    public MarshMallowPermission(Activity activity) {
        this.activity = activity;
    }

    public final boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }
}
