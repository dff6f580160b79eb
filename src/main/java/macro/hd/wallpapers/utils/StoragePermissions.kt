/*
 * On Android 13 and above, asks for READ_MEDIA_IMAGES when it is not yet granted; older versions
 * do nothing. The first request goes through Dexter, whose callbacks record the outcome in
 * permissionState after the call has returned. Once that state reads "notGranted", later calls use
 * Permissions.check instead. That path leaves the state untouched, so every later call stays on
 * it.
 */
package macro.hd.wallpapers.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions

object StoragePermissions {
    /**
     * Empty until Dexter answers; only "granted" or "notGranted" are written, and the value lasts
     * for the whole process.
     */
    var permissionState: String = ""

    fun requestStoragePermission(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Matches only "notGranted", so an empty or "granted" state takes the Dexter
                // branch.
                if (permissionState.contains("notGranted")) {
                    // Passes a null rationale to Permissions.check; its handler changes no state
                    // here.
                    Permissions.check(
                        context,
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                        null,
                        object : PermissionHandler() {
                            // Only delegates to the base class on denial.
                            override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
                                super.onDenied(context, deniedPermissions)
                            }

                            override fun onGranted() {
                                // permission granted
                            }
                        }
                    )
                } else {
                    Dexter.withContext(context)
                        .withPermission(Manifest.permission.READ_MEDIA_IMAGES)
                        .withListener(object : PermissionListener {
                            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                                permissionState = "granted"
                            }

                            // A denial switches every later call to the Permissions.check branch.
                            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                                permissionState = "notGranted"
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permission: PermissionRequest?,
                                token: PermissionToken?
                            ) {
                                // A rationale prompt is recorded the same as a denial, and the
                                // request is cancelled so Dexter takes the next one.
                                permissionState = "notGranted"
                                token?.cancelPermissionRequest()
                            }
                        }).check()
                }
            }
        }
    }
}
