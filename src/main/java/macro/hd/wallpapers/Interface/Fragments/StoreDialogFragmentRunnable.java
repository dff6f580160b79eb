/*
 * Runnable that reads StoreDialogFragment.DEFAULT_VALUE and then throws a NullPointerException to
 * whatever runs it.
 */
package macro.hd.wallpapers.Interface.Fragments;

class StoreDialogFragmentRunnable implements Runnable {
    @Override
    public final void run() {
        int defaultValue = StoreDialogFragment.DEFAULT_VALUE;
        throw new NullPointerException();
    }

}
