/*
 * Builds a title-less dialog from the rewarded-video layout and hooks click listeners onto its two
 * text views, close and try-again; each listener's only action is calling getClass() on the
 * dialog.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import macro.hd.wallpapers.R;

public class RewardedDialog extends Dialog {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, since the platform rejects
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rewarded_video);
        TextView close = findViewById(R.id.text_error_done);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                RewardedDialog.this.getClass();
            }
        });

        TextView tryAgain = findViewById(R.id.text_error_dot);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                RewardedDialog.this.getClass();

            }
        });

    }

    /**
     * Protected, so only subclasses or code in this package can create the dialog.
     */
    protected RewardedDialog(Context context) {
        super(context);
    }

}
