/*
 * Runnable that catches and logs its own exception inside run, so it always returns normally to
 * whatever executes it.
 */
package macro.hd.wallpapers.Interface.Fragments;

/**
 * Has no state; run has no effect beyond the logged stack trace.
 */
class FeatureWallpaperDetailFragmentRunnable implements Runnable {
    @Override
    public final void run() {
        // Catching Exception here keeps the exception from reaching the thread or handler that
        // runs this task.
        try {
            // Always throws a NullPointerException, which is caught and logged
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
