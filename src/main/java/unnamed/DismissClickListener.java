package unnamed;

import android.content.DialogInterface;

import com.calldorado.ui.debug_dialog_items.debug_fragments.ServerFragment;

import macro.hd.wallpapers.utils.CalldoradoPermissions;

/**
 * Dialog click listener that dismisses the dialog in every mode; the mode only decides which class
 * is read first.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        switch (mode) {
            case 0 -> {
                // Static read keeps the owning class initialized.
                int ignored = ServerFragment.q;
                dialogInterface.dismiss();
            }
            default -> {
                // Reading INSTANCE initializes CalldoradoPermissions before the dialog closes.
                CalldoradoPermissions calldoradoPermissions = CalldoradoPermissions.INSTANCE;
                dialogInterface.dismiss();
            }
        }
    }
}
