package macro.hd.wallpapers.Utilily;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class MarshMallowPermission {
    public Activity activity;

    public MarshMallowPermission(Activity activity) {
        this.activity = activity;
    }

    public final boolean hasStoragePermission() {
        // 0 is PackageManager.PERMISSION_GRANTED, and a denied permission returns -1.
        return ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }
}
