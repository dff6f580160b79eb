/*
 * Runnable that calls one of five static m1 methods on the stored target, picked by kind.
 */
package unnamed;

public final class InMobiMediaTask implements Runnable {
    public final int kind;
    public final com.inmobi.media.m1 target;

    public InMobiMediaTask(com.inmobi.media.m1 target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        // Kinds 0 to 3 run f, d, c and e. Any other value, negatives included, runs g.
        switch (kind) {
            case 0: com.inmobi.media.m1.f(target); break;
            case 1: com.inmobi.media.m1.d(target); break;
            case 2: com.inmobi.media.m1.c(target); break;
            case 3: com.inmobi.media.m1.e(target); break;
            default: com.inmobi.media.m1.g(target); break;
        }
    }
}
