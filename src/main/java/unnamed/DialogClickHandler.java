/*
 * Dialog button listener that forwards the dialog and the clicked button index, together with a
 * stored payload, to one of three static handlers chosen by kind.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object payload;

    public DialogClickHandler(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 needs a Uri payload, kind 1 a Runnable, and any other value a pe instance. A
        // payload of the wrong type throws ClassCastException on click.
        switch (this.kind) {
            case 0:
                com.applovin.impl.f4.e((Uri) this.payload, dialogInterface, i);
                return;
            case 1:
                com.applovin.impl.gb.b((Runnable) this.payload, dialogInterface, i);
                return;
            default:
                com.applovin.impl.pe.e((com.applovin.impl.pe) this.payload, dialogInterface, i);
                return;
        }
    }
}
