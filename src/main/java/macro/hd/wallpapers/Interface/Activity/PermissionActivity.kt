/*
 * Gates entry to the app on two permissions and shows a permission screen until both hold.
 * onCreate binds the permission views and, one second later, asks for storage access if
 * CalldoradoPermissions.hasPermissions is false. A granted result for request code 356 leads on to
 * the overlay request and records the answer in CalldoradoPermissions.permissionState. Each
 * onResume checks both permissions again: when both hold it saves consent and opens
 * MainNavigationActivity, otherwise it binds the views again.
 */
package macro.hd.wallpapers.Interface.Activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import macro.hd.wallpapers.DB.SettingStore
import macro.hd.wallpapers.R
import macro.hd.wallpapers.Utilily.MarshMallowPermission
import macro.hd.wallpapers.utils.CalldoradoPermissions
import macro.hd.wallpapers.utils.OverlayPermissionManager
import macro.hd.wallpapers.utils.StoragePermissions

class PermissionActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var permission_layout: View? = null
    private var storageLayout: RelativeLayout? = null
    private var overlayLayout: RelativeLayout? = null
    private var permissionDescription: TextView? = null

    private lateinit var settingStore: SettingStore

    var marshMallowPermission: MarshMallowPermission? = null
    /**
     * Only results carrying this code are handled in onRequestPermissionsResult; any other code
     * goes only to the superclass.
     */
    private val PERMISSION_REQUEST_CODE = 356
    /**
     * Built when the activity is constructed, so the checks here and bindPermissionViews share
     * this one manager.
     */
    private val overlayPermissionManager = OverlayPermissionManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)

        settingStore = SettingStore.getInstance(this)
        marshMallowPermission = MarshMallowPermission(this)

        bindViews()
        // Handler() takes this thread's looper, so the check runs on the UI thread 1000 ms after
        // the layout is set.
        Handler().postDelayed({
            if (!CalldoradoPermissions.hasPermissions(this)) StoragePermissions.requestStoragePermission(this)
        }, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the helper's back reference so it no longer holds this destroyed activity.
        marshMallowPermission?.activity = null
        marshMallowPermission = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first entry is read; an empty array, as on a cancelled request, counts as
            // not granted.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Overlay is asked for only after storage is granted, so the two prompts come one
                // after the other.
                if (!overlayPermissionManager.hasOverlayPermission()) {
                    overlayPermissionManager.requestOverlayPermission()
                }
                CalldoradoPermissions.permissionState = "granted"
            } else {
                CalldoradoPermissions.permissionState = "notGranted"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (CalldoradoPermissions.hasPermissions(this) && overlayPermissionManager.hasOverlayPermission()) {
            // commit() writes synchronously, so the consent flag is stored before this activity
            // finishes.
            settingStore.preferences.edit().putBoolean("is_consent", true).commit()
            startActivity(Intent(this, MainNavigationActivity::class.java))
            // Finishing removes this screen from the back stack, so Back from the main screen does
            // not return here.
            finish()
        } else {
            bindViews()
        }
        // Asked on a return only until the user has answered, so a denial is not asked again at
        // once on every return.
        if (StoragePermissions.permissionState.isEmpty()) StoragePermissions.requestStoragePermission(this)
    }

    // Looks up the permission views and lets CalldoradoPermissions set them up
    fun bindViews() {
        permission_layout = findViewById(R.id.calldoradoPermissionLayout)
        storageLayout   = findViewById(R.id.StorageLayout)
        overlayLayout   = findViewById(R.id.OverlayLayout)
        permissionDescription = findViewById(R.id.permissionDescription)
        // Each !! throws if the layout lacks that id.
        CalldoradoPermissions.bindPermissionViews(this, permission_layout!!,      storageLayout!!, overlayLayout!!, overlayPermissionManager, permissionDescription!!)
    }
}
