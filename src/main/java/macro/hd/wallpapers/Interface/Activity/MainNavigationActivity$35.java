package macro.hd.wallpapers.Interface.Activity;

/**
 * Empty task; running it has no effect.
 */
class MainNavigationActivity$35 implements Runnable {
    public MainNavigationActivity$35() {
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
