/*
 * Thread subclass whose constructor always throws a NullPointerException; its run method throws
 * and catches one, printing the stack trace.
 */
package macro.hd.wallpapers.Interface.Fragments;

class LiveWallDetailFragmentThread extends Thread {
    public LiveWallDetailFragmentThread() {
        throw new NullPointerException();
    }

    @Override
    public final void run() {
        super.run();
        try {
            throw new NullPointerException();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
