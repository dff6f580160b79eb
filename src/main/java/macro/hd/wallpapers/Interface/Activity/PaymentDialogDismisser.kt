/*
 * Overrides dismissDialogs only to delegate to the superclass, changing no behavior.
 */
package macro.hd.wallpapers.Interface.Activity

class PaymentDialogDismisser : BaseActivity() {
    override fun dismissDialogs() {
        super.dismissDialogs()
    }
}
