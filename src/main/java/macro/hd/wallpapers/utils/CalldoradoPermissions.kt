/*
 * Tracks the permission steps behind the caller-ID screen, with a storage permission that depends
 * on the Android version. bindPermissionViews enables and dims each step's row from the current
 * grants, so the overlay row opens only after storage is granted, and it gives both rows a step
 * listener. A tap goes through that listener to checkPermissions, which requests storage or, once
 * storage is held, the overlay permission. The shared flags are plain properties that other code
 * sets and reads.
 */
package macro.hd.wallpapers.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import macro.hd.wallpapers.R
import unnamed.PermissionStepClickListener

/**
 * The permissions that the caller-ID screen and the app need (storage or media), and the steps of
 * the permission screen: storage first (request 356), then drawing over other apps.
 */
object CalldoradoPermissions {
    /** True while the caller-ID screen is in front. */
    var isCallerScreenShowing = false
    /** "granted" or "notGranted" after the storage request answers. */
    var permissionState: String = ""
    /** Set when the user accepts the privacy policy and EULA again. */
    var acceptPrivacyAndEula = false

    /**
     * Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES and earlier versions for
     * READ_EXTERNAL_STORAGE, so only one permission is ever requested.
     */
    private fun permissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Because the array has one entry, all is true exactly when that permission is granted.
     */
    fun hasPermissions(context: Context): Boolean =
        permissions().all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Asks for the first step not yet granted. */
    fun checkPermissions(activity: Activity, manager: OverlayPermissionManager, permissionLayout: View, homeLayout: RelativeLayout) {
        // The answer to this request arrives in the activity's onRequestPermissionsResult with
        // code 356, so the overlay step is never reached in the same call.
        if (!hasPermissions(activity)) {
            ActivityCompat.requestPermissions(activity, permissions(), 356)
        } else if (!manager.hasOverlayPermission()) {
            // When both permissions are already granted, nothing happens.
            manager.requestOverlayPermission()
        }
    }

    /** Shows which steps are done and lets a tap on a step accept the conditions and ask for it. */
    fun bindPermissionViews(activity: Activity, permissionLayout: View, storageLayout: RelativeLayout, overlayLayout: RelativeLayout,
                            manager: OverlayPermissionManager, description: TextView) {
        val storageGranted = hasPermissions(activity)
        // A granted step is disabled and drawn at half opacity, so it cannot be tapped again.
        storageLayout.isEnabled = !storageGranted
        storageLayout.alpha = if (storageGranted) 0.5f else 1f
        // For example, storage granted and overlay missing gives an enabled overlay row at full
        // opacity; with storage missing the row stays disabled whatever the overlay state.
        overlayLayout.isEnabled = storageGranted && !manager.hasOverlayPermission()
        overlayLayout.alpha = if (overlayLayout.isEnabled) 1f else 0.5f
        description.setText(if (storageGranted) R.string.permission_overlay_desc else R.string.permission_storage_desc)
        // Both rows get kind 2, so both run the same accept-and-check path; a disabled row
        // receives no clicks.
        storageLayout.setOnClickListener(PermissionStepClickListener(activity, manager, permissionLayout, storageLayout, 2))
        overlayLayout.setOnClickListener(PermissionStepClickListener(activity, manager, permissionLayout, overlayLayout, 2))
    }
}
