/*
 * Shows and removes an invisible, non-cancelable dialog that swallows every touch while it is up.
 * lockHomeKey only builds and shows a dialog when none is held, so repeated locks do not stack
 * dialogs. unlockHomeKey dismisses and forgets the held dialog, and with nothing held it just
 * logs. Both methods log the current dialog under the mQA tag.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calldorado.util.ViewUtil;

public class HomeKeyLocker {
    public HomeKeyDialog dialog;

    public final void unlockHomeKey() {
        Dialog current = this.dialog;
        if (current != null) {
            current.dismiss();
            // Clearing the field lets a later lockHomeKey build a fresh dialog instead of keeping
            // the dismissed one.
            this.dialog = null;
        }
        AppLog.d("mQA", "Unlocking Homekey - dialog = " + this.dialog);
    }

    public final void lockHomeKey(Activity activity) {
        if (this.dialog == null) {
            HomeKeyDialog homeKeyDialog = new HomeKeyDialog(activity);
            this.dialog = homeKeyDialog;
            homeKeyDialog.show();
        }
        AppLog.d("mQA", "Locking Homekey - dialog = " + this.dialog);
    }

    /** Invisible overlay dialog that swallows every touch event. */
    public static class HomeKeyDialog extends AlertDialog {
        public HomeKeyDialog(Activity activity) {
            super(activity, R.style.Calldorado_InvisibleDialogStyle);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            int ignored = ViewUtil.a;
            // The window type depends on the platform level: API 26 and later get one value, older
            // releases another.
            attributes.type = Build.VERSION.SDK_INT >= 26 ? 2038 : 2010;
            // A dim amount of zero leaves the screen behind the dialog undarkened.
            attributes.dimAmount = 0.0f;
            attributes.width = 0;
            attributes.height = 0;
            attributes.gravity = 80;
            getWindow().setAttributes(attributes);
            getWindow().setFlags(524320, 16777215);
            setOwnerActivity(activity);
            // Being non-cancelable, the dialog is not closed by the back key, and unlockHomeKey
            // dismisses it.
            setCancelable(false);
        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
            // Every touch is reported as handled and passed no further, which is what blocks input
            // while the dialog is shown.
            return true;
        }

        @Override
        public final void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Falls back to the dialog's own context when no owner activity is set. The
            // transparent frame gives the dialog a content view that draws nothing.
            View frameLayout = new FrameLayout(getOwnerActivity() == null ? getContext() : getOwnerActivity());
            frameLayout.setBackgroundColor(0);
            setContentView(frameLayout);
        }
    }
}
