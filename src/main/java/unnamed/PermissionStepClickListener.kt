/*
 * On a tap, records acceptance of the EULA and privacy policy with the Calldorado SDK and reads
 * the accepted conditions back. If EULA is stored as true, it hands on to
 * CalldoradoPermissions.checkPermissions to request the next missing permission. If the shared
 * acceptPrivacyAndEula flag is set, the acceptance and the check run a second time and the flag is
 * cleared. Every kind takes this same path.
 */
package unnamed

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.calldorado.Calldorado
import macro.hd.wallpapers.utils.CalldoradoPermissions
import macro.hd.wallpapers.utils.OverlayPermissionManager

/**
 * The permission screen's step: context must be an Activity and manager an
 * OverlayPermissionManager. Kinds 0 and 1, the SDK's debug ad screen, are left out with the SDK.
 */
class PermissionStepClickListener(val context: Any, val manager: Any, val permissionLayout: View, val homeLayout: View, val kind: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            else -> {
                // These casts work as Kotlin smart casts: each throws ClassCastException on a
                // wrong type and lets the later lines use the typed value.
                context as Activity
                manager as OverlayPermissionManager
                homeLayout as RelativeLayout
                Calldorado.acceptConditions(context, HashMap<Calldorado.Condition, Boolean>().apply {
                    put(Calldorado.Condition.EULA, true)
                    put(Calldorado.Condition.PRIVACY_POLICY, true)
                })
                // The conditions are written first and read back right after. The permission check
                // runs only if the read-back holds EULA as true.
                val acceptedConditions = Calldorado.getAcceptedConditions(context)
                // With no EULA entry in the read-back, neither the permission check nor the flag
                // block runs.
                if (acceptedConditions.containsKey(Calldorado.Condition.EULA)) {
                    if (acceptedConditions[Calldorado.Condition.EULA]!!) {
                        CalldoradoPermissions.checkPermissions(
                            context, manager,
                            permissionLayout, homeLayout
                        )
                        Log.e("calldorado", "EULAAcceptAleady")
                    }

                    // This block depends only on the EULA entry being present, not on its value.
                    if (CalldoradoPermissions.acceptPrivacyAndEula) {
                        // The flag is cleared before the repeat call, so this block runs once each
                        // time the flag is set.
                        CalldoradoPermissions.acceptPrivacyAndEula = false
                        Log.e("calldorado", "EULAAccept")
                        Calldorado.acceptConditions(context, HashMap<Calldorado.Condition, Boolean>().apply {
                            put(Calldorado.Condition.EULA, true)
                            put(Calldorado.Condition.PRIVACY_POLICY, true)
                        })
                        // With EULA true and the flag set, checkPermissions runs twice in one tap.
                        CalldoradoPermissions.checkPermissions(context, manager,
                            permissionLayout, homeLayout)
                    }
                }
            }
        }
    }

}
