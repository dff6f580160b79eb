/*
 * Runnable whose run method throws a NullPointerException, catches it at once and prints its stack
 * trace.
 */
package macro.hd.wallpapers.Interface.Fragments;

class LiveWallDetailFragmentRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            throw new NullPointerException();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
