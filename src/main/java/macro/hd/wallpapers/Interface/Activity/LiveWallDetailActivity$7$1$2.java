package macro.hd.wallpapers.Interface.Activity;

/**
 * Task with no fields, so everything it does happens inside run.
 */
class LiveWallDetailActivity$7$1$2 implements Runnable {
    LiveWallDetailActivity$7$1$2() {
    }

    @Override
    public void run() {
        throw null;
    }
}
