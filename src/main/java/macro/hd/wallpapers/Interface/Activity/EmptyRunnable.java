/*
 * Runnable that does nothing when run.
 */
package macro.hd.wallpapers.Interface.Activity;

class EmptyRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
    }
}
