/*
 * Receives an s0 result and forwards it, with the source and exception captured at construction,
 * to one of four static r0 methods. Mode 0 selects M, 1 selects K, 2 selects E, and any other mode
 * selects u. The incoming object is cast to s0, so another type throws ClassCastException.
 */
package unnamed;

import com.applovin.impl.cc;

public final class TaskResultCallback
implements cc.a_2 {
    public final int mode;
    public final com.applovin.impl.s0.a_2 source;
    public final Exception error;

    @Override
    public final void a(Object object) {
        switch (this.mode) {
            default: {
                com.applovin.impl.r0.u(this.source, this.error, (com.applovin.impl.s0)object);
                return;
            }
            case 2: {
                com.applovin.impl.r0.E(this.source, this.error, (com.applovin.impl.s0)object);
                return;
            }
            case 1: {
                com.applovin.impl.r0.K(this.source, this.error, (com.applovin.impl.s0)object);
                return;
            }
            case 0: 
        }
        com.applovin.impl.r0.M(this.source, this.error, (com.applovin.impl.s0)object);
    }

    public TaskResultCallback(com.applovin.impl.s0.a_2 source, Exception exception, int mode) {
        this.mode = mode;
        this.source = source;
        this.error = exception;
    }
}
