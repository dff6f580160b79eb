/*
 * Opens the system overlay-permission screen for this package and polls on a background thread
 * until the permission is granted. Once it is, the activity's own class is started with
 * REORDER_TO_FRONT to bring it back. Each request resets checkingEnabled to true, and the polling
 * thread reads it; clearing it ends polling without bringing the activity back.
 */
package macro.hd.wallpapers.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.annotation.RequiresApi

class OverlayPermissionManager(private val activity: Activity) {
    private var checkingEnabled = true
    fun requestOverlayPermission() {
        checkingEnabled = true
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + activity.packageName)
        )
        // Keeps the settings screen out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        activity.startActivityForResult(intent, 2803)
        // Polls until the permission is granted, then brings this activity back to the front
        object : Thread() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            override fun run() {
                var i = 0
                // Stops when granted, when checking is cleared, or after 100 polls of 200 ms
                // (about 20 seconds).
                while (!Settings.canDrawOverlays(activity) && checkingEnabled && i < 100) {
                    ++i
                    try {
                        Log.d("OverlayPermissionManage", "run: still no permission")
                        sleep(200)
                    } catch (exception: InterruptedException) {
                        exception.printStackTrace()
                    }
                }
                // If the grant is first seen only after the 100th poll, i is 100 and nothing is
                // started.
                if (checkingEnabled && i < 100) {
                    val intent = Intent(activity, activity.javaClass)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) activity.startActivity(intent)
                    else activity.startActivityIfNeeded(intent, 0)
                }
            }
        }.start()
    }

    fun hasOverlayPermission(): Boolean {
        return Settings.canDrawOverlays(activity)
    }

    companion object
}
