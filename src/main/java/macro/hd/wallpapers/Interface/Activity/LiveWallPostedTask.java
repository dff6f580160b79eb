/*
 * A Runnable with a package-private constructor and no state, created only inside this package.
 */
package macro.hd.wallpapers.Interface.Activity;

/**
 * Task with no fields, so everything it does happens inside run.
 */
class LiveWallPostedTask implements Runnable {
    LiveWallPostedTask() {
    }

    @Override
    public void run() {
        throw null;
    }
}
