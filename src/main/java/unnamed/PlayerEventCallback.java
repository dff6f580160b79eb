/*
 * cc.a_2 callback that carries a listener, a flag and an index. On a(obj) it passes them, with obj
 * cast to s0, to r0.h when kind is 0 and to r0.Q otherwise.
 */
package unnamed;

import com.applovin.impl.cc;

public final class PlayerEventCallback implements cc.a_2 {
    public final com.applovin.impl.s0.a_2 listener;
    public final boolean flag;
    public final int index;
    public final int kind;

    /**
     * The argument order differs from the field order: the third argument is the index, and the
     * fourth is kind.
     */
    public PlayerEventCallback(com.applovin.impl.s0.a_2 listener, boolean flag, int i, int i2) {
        this.kind = i2;
        this.listener = listener;
        this.flag = flag;
        this.index = i;
    }

    @Override // com.applovin.impl.cc.a_2
    public final void a(Object obj) {
        int i = this.kind;
        boolean flag = this.flag;
        com.applovin.impl.s0.a_2 listener = this.listener;
        int i2 = this.index;
        switch (i) {
            case 0:
                com.applovin.impl.r0.h(listener, flag, i2, (com.applovin.impl.s0) obj);
                return;
            default:
                com.applovin.impl.r0.Q(listener, flag, i2, (com.applovin.impl.s0) obj);
                return;
        }
    }
}
