package macro.hd.wallpapers.Interface.Activity;

/**
 * Empty task, so running it has no effect.
 */
class LiveWallDetailActivity$9 implements Runnable {
    public LiveWallDetailActivity$9() {
    }

    @Override
    public void run() {
    }
}
