/*
 * Implements m8 by returning the i8 array from one static factory call, chosen by the index given
 * at construction. Indices 0 to 13 each map to their own factory. Any other value, such as 14 or
 * -1, falls through to tc.i(). Because the index is final, one instance always calls the same
 * factory.
 */
package unnamed;

import com.applovin.impl.dp;
import com.applovin.impl.jf;
import com.applovin.impl.mr;
import com.applovin.impl.tc;

public final class AdapterFactory
implements com.applovin.impl.m8 {
    public final int index;

    @Override
    public final com.applovin.impl.i8[] a() {
        switch (this.index) {
            case 13: {
                return com.applovin.impl.t8.d();
            }
            case 12: {
                return com.applovin.impl.q0.e();
            }
            case 11: {
                return mr.d();
            }
            case 10: {
                return com.applovin.impl.m8.c();
            }
            case 9: {
                return com.applovin.impl.l.c();
            }
            case 8: {
                return com.applovin.impl.kf.h();
            }
            case 7: {
                return jf.e();
            }
            case 6: {
                return com.applovin.impl.j0.c();
            }
            case 5: {
                return com.applovin.impl.i.c();
            }
            case 4: {
                return com.applovin.impl.h9.e();
            }
            case 3: {
                return com.applovin.impl.ei.c();
            }
            case 2: {
                return dp.e();
            }
            case 1: {
                return com.applovin.impl.dg.c();
            }
            case 0: {
                return com.applovin.impl.c9.e();
            }
        }
        // Reached for every index outside 0 to 13.
        return tc.i();
    }

    public AdapterFactory(int index) {
        this.index = index;
    }
}
