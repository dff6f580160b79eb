/*
 * A Runnable with no fields and no constructor arguments, built around one call to
 * CommonFunctions.prepare().
 */
package macro.hd.wallpapers.Interface.Activity;

import macro.hd.wallpapers.Utilily.CommonFunctions;

class LiveWallBackgroundTask implements Runnable {
    public LiveWallBackgroundTask() {
        throw null;
    }

    @Override
    public void run() {
        // CommonFunctions.prepare() runs first, on whichever thread runs this task.
        CommonFunctions.prepare();
        throw null;
    }
}
