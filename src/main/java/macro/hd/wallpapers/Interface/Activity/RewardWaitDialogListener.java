/*
 * Fills a CommonFunctions dialog's listener slot with callbacks that do nothing. The dialog can
 * then be shown without reacting to either choice.
 */
package macro.hd.wallpapers.Interface.Activity;

import macro.hd.wallpapers.Utilily.CommonFunctions;

/**
 * Both button callbacks are empty, so choosing either has no effect here.
 */
class RewardWaitDialogListener implements CommonFunctions.DialogOnButtonClickListener {
    @Override // macro.hd.wallpapers.Utilily.CommonFunctions.DialogOnButtonClickListener
    public final void onSecondaryClick() {
    }

    public RewardWaitDialogListener() {
    }

    @Override // macro.hd.wallpapers.Utilily.CommonFunctions.DialogOnButtonClickListener
    public final void onPrimaryClick() {
    }
}
