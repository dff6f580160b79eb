/*
 * When run, calls finish on the held MainNavigationActivity, so that closing the activity can be
 * posted as a task.
 */
package macro.hd.wallpapers.Interface.Activity;

class FinishRunnable implements Runnable {
    public final MainNavigationActivity activity;

    public FinishRunnable(MainNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
