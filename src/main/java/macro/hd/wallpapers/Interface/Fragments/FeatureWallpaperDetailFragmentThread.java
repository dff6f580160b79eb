/*
 * Thread subclass whose constructor throws, so no instance can be created. Its run would first
 * call Thread.run and then catch and log its own exception.
 */
package macro.hd.wallpapers.Interface.Fragments;

/**
 * The constructor always throws, so no instance can exist and run is never reached.
 */
class FeatureWallpaperDetailFragmentThread extends Thread {
    public FeatureWallpaperDetailFragmentThread() {
        // Construction always fails with a NullPointerException
        throw null;
    }

    @Override
    public final void run() {
        // Thread.run only calls a Runnable target passed to the constructor, and none is passed
        // here, so this call has no effect.
        super.run();
        try {
            // Always throws a NullPointerException, which is caught and logged
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
