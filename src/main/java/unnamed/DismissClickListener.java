package unnamed;

import android.content.DialogInterface;

import macro.hd.wallpapers.utils.CalldoradoPermissions;

/**
 * Dialog click listener that dismisses the dialog. Mode 0, the SDK's debug server screen, is left
 * out with the SDK.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            default -> {
                // Reading INSTANCE initializes CalldoradoPermissions before the dialog closes.
                CalldoradoPermissions calldoradoPermissions = CalldoradoPermissions.INSTANCE;
                dialogInterface.dismiss();
            }
        }
    }
}
