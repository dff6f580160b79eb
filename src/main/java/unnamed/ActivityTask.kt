/*
 * Wraps a single UI step in a Runnable so it can be handed to any executor or handler. It holds
 * only the target activity and the mode chosen at construction, and each run() rereads the
 * activity's current state.
 */
package unnamed

import android.Manifest
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import macro.hd.wallpapers.R
import macro.hd.wallpapers.Interface.Activity.PermissionActivity

/**
 * Runs one of two UI actions chosen by mode: 0 hides a paywall's progressbar (PaymentActivityMain or
 * SubscriptionActivity), any other asks a PermissionActivity for storage.
 */
class ActivityTask(
    val activity: AppCompatActivity,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> activity.findViewById<View>(R.id.progressbar)!!.visibility =
                View.GONE
            else -> {
                // For any nonzero mode the activity must be a PermissionActivity. The cast sits
                // outside the try, so a mismatch throws out of run().
                val permissionActivity = activity as PermissionActivity
                try {
                    if (!permissionActivity.isFinishing
                        && !permissionActivity.marshMallowPermission!!.hasStoragePermission()
                    ) {
                        // Request code 2 is the value that comes back with the permission result,
                        // so the activity can tell this request apart.
                        ActivityCompat.requestPermissions(
                            permissionActivity.marshMallowPermission!!.activity, arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), 2
                        )
                    }
                } catch (e: Exception) {
                    // Failures here, such as a null marshMallowPermission, are printed and
                    // swallowed.
                    e.printStackTrace()
                }
            }
        }
    }
}
