package macro.hd.wallpapers.Interface.Activity;

/**
 * Task with no fields, so everything it does happens inside run.
 */
class LiveWallDetailActivity$7$1$1 implements Runnable {
    LiveWallDetailActivity$7$1$1() {
    }

    @Override
    public void run() {
        throw null;
    }
}
