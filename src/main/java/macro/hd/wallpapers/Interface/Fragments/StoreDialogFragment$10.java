package macro.hd.wallpapers.Interface.Fragments;

class StoreDialogFragment$10 implements Runnable {
    @Override
    public final void run() {
        int defaultValue = StoreDialogFragment.DEFAULT_VALUE;
        throw new NullPointerException();
    }

}
