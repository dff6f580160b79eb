/*
 * Stateless Runnable; every instance behaves the same, so one can be reused freely.
 */
package macro.hd.wallpapers.Interface.Activity;

/**
 * Empty task, so running it has no effect.
 */
class LiveWallEmptyRunnable implements Runnable {
    public LiveWallEmptyRunnable() {
    }

    @Override
    public void run() {
    }
}
