package unnamed

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.calldorado.Calldorado
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment
import macro.hd.wallpapers.utils.CalldoradoPermissions
import macro.hd.wallpapers.utils.OverlayPermissionManager

/**
 * kind decides what the Any-typed fields must be. Kinds 0 and 1 need an AdFragment, a LinearLayout
 * and two Buttons. Other kinds need an Activity and an OverlayPermissionManager. A mismatch throws
 * ClassCastException on click.
 */
class ClickListener(val context: Any, val manager: Any, val permissionLayout: View, val homeLayout: View, val kind: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            // Kinds 1 and 0 mirror each other. Kind 1 stores load type 1, hides the layout and
            // enables only the second button. Kind 0 stores 4 and reverses each step.
            1 -> {
                context as AdFragment
                manager as LinearLayout
                permissionLayout as Button
                homeLayout as Button
                context.j.b().apply {
                    g = 1
                    c("loadType", 1, true, false)
                }
                manager.visibility = View.GONE
                permissionLayout.isEnabled = false
                homeLayout.isEnabled = true
            }
            0 -> {
                context as AdFragment
                manager as LinearLayout
                permissionLayout as Button
                homeLayout as Button
                context.j.b().apply {
                    g = 4
                    c("loadType", 4, true, false)
                }
                manager.visibility = View.VISIBLE
                permissionLayout.isEnabled = true
                homeLayout.isEnabled = false
            }
            else -> {
                context as Activity
                manager as OverlayPermissionManager
                homeLayout as RelativeLayout
                Calldorado.a(context, HashMap<Calldorado.Condition, Boolean>().apply {
                    put(Calldorado.Condition.EULA, true)
                    put(Calldorado.Condition.PRIVACY_POLICY, true)
                })
                // The conditions are written first and read back right after. The permission check
                // runs only if the read-back holds EULA as true.
                val acceptedConditions = Calldorado.b(context)
                if (acceptedConditions.containsKey(Calldorado.Condition.EULA)) {
                    if (acceptedConditions[Calldorado.Condition.EULA]!!) {
                        CalldoradoPermissions.checkPermissions(
                            context, manager,
                            permissionLayout, homeLayout
                        )
                        Log.e("calldorado", "EULAAcceptAleady")
                    }

                    if (CalldoradoPermissions.acceptPrivacyAndEula) {
                        // The flag is cleared before the repeat call, so this block runs once each
                        // time the flag is set.
                        CalldoradoPermissions.acceptPrivacyAndEula = false
                        Log.e("calldorado", "EULAAccept")
                        Calldorado.a(context, HashMap<Calldorado.Condition, Boolean>().apply {
                            put(Calldorado.Condition.EULA, true)
                            put(Calldorado.Condition.PRIVACY_POLICY, true)
                        })
                        CalldoradoPermissions.checkPermissions(context, manager,
                            permissionLayout, homeLayout)
                    }
                }
            }
        }
    }

}
