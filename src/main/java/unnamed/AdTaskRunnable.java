/*
 * Runnable that defers one of four static a_2 calls, each given the stored task and its y6 owner.
 */
package unnamed;

public final class AdTaskRunnable implements Runnable {
    public final int kind;
    public final com.applovin.impl.y6.a_2 task;
    public final com.applovin.impl.y6 owner;

    public AdTaskRunnable(com.applovin.impl.y6.a_2 task, com.applovin.impl.y6 owner, int kind) { this.kind = kind; this.task = task; this.owner = owner; }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 run e, c and d. Any other value, negatives included, falls through to
        // b.
        switch (kind) {
            case 0: com.applovin.impl.y6.a_2.e(task, owner); break;
            case 1: com.applovin.impl.y6.a_2.c(task, owner); break;
            case 2: com.applovin.impl.y6.a_2.d(task, owner); break;
            default: com.applovin.impl.y6.a_2.b(task, owner); break;
        }
    }
}
