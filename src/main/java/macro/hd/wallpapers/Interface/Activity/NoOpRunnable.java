/*
 * Stands in wherever a Runnable is required but no work should happen.
 */
package macro.hd.wallpapers.Interface.Activity;

/**
 * Empty task; running it has no effect.
 */
class NoOpRunnable implements Runnable {
    public NoOpRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
