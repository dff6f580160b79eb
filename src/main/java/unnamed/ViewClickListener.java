/*
 * Click listener that passes its target and the clicked view to a static method chosen by mode:
 * n9.h for mode 0, s6.a for 1, and w4.g for any other value. Target is cast to the matching class
 * first.
 */
package unnamed;

import android.view.View;

public final class ViewClickListener
implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                com.applovin.impl.w4.g((com.applovin.impl.w4)this.target, view);
                return;
            }
            case 1: {
                com.applovin.impl.s6.a((com.applovin.impl.s6)this.target, view);
                return;
            }
            case 0: 
        }
        com.applovin.impl.n9.h((com.applovin.impl.n9)this.target, view);
    }

    public ViewClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
