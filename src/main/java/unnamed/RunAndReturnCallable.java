/*
 * Adapts a Runnable to a Callable: call() runs the task, then returns the fixed result given at
 * construction, the same way in every mode. If the task throws, the exception propagates and no
 * result is returned.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunAndReturnCallable implements Callable {
    public final int mode;
    public final Runnable task;
    public final Object result;

    public RunAndReturnCallable(int mode, Object result, Runnable task) {
        this.mode = mode;
        this.task = task;
        this.result = result;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0 -> {
                task.run();
            }
            default -> {
                task.run();
            }
        }
        return result;
    }
}
