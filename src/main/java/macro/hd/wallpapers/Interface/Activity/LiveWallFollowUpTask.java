/*
 * A Runnable with a package-private constructor, so only this package can create it.
 */
package macro.hd.wallpapers.Interface.Activity;

/**
 * Task with no fields, so everything it does happens inside run.
 */
class LiveWallFollowUpTask implements Runnable {
    LiveWallFollowUpTask() {
    }

    @Override
    public void run() {
        throw null;
    }
}
