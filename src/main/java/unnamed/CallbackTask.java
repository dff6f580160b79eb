/*
 * Runnable that carries a code and a timestamp to one of three static callbacks, chosen by mode.
 * Modes 0 and 1 cast the target to xq.a_2 and call i or j with code before time. Any other mode
 * casts it to com.inmobi.media.v6 and calls f7.a_2.b with time before code.
 */
package unnamed;

import com.applovin.impl.xq;

public final class CallbackTask implements Runnable {
    public final int mode;
    public final Object target;
    public final int code;
    public final long time;

    /**
     * With this general constructor the caller must pass a target that matches the mode, or run()
     * throws ClassCastException.
     */
    public CallbackTask(long time, int code, Object target, int mode) {
        this.mode = mode;
        this.target = target;
        this.time = time;
        this.code = code;
    }

    /**
     * Shortcut for mode 0 that accepts only xq.a_2, so the cast in run() cannot fail for tasks
     * built here.
     */
    public CallbackTask(int code, long time, xq.a_2 target) {
        this.mode = 0;
        this.target = target;
        this.code = code;
        this.time = time;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long time = this.time;
        int code = this.code;
        Object target = this.target;
        switch (mode) {
            case 0 -> {
                xq.a_2.i(code, time, (xq.a_2) target);
            }
            case 1 -> {
                xq.a_2.j(code, time, (xq.a_2) target);
            }
            default -> {
                com.inmobi.media.f7.a_2.b((com.inmobi.media.v6) target, time, code);
            }
        }
    }
}
