// Stand-in for nabinbhandari's Android permissions library (not served by any registry here):
// answers granted when every permission is held; otherwise asks the activity for the missing ones
// and answers with those denied for now.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class Permissions {
    public static final int REQUEST_CODE = 6739;

    /**
     * The rationale is ignored here, while the library shows it in a dialog before asking again.
     */
    public static void check(Context context, String[] permissions, String rationale, PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onGranted();
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), REQUEST_CODE);
        }
        handler.onDenied(context, denied);
    }
}
