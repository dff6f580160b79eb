/*
 * Touch listener on GradientActivity that shows or hides four controls: the heading, seek bar,
 * toggle and up-arrow views. On each press it flips the activity's controlsVisible flag, then
 * fades the four views out or in to match.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import macro.hd.wallpapers.Interface.Activity.GradientActivity;

public final class GradientTouchToggleListener implements View.OnTouchListener {
    public final GradientActivity activity;

    public GradientTouchToggleListener(GradientActivity activity) { this.activity = activity; }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int i = GradientActivity.initMarker;
        activity.getClass();
        // Only action 0 toggles. Every other action returns false and is left unconsumed, so one
        // tap flips the controls once rather than on both press and release.
        if (event.getAction() != 0) {
            return false;
        }
        // Each touch down toggles the visibility of the controls
        if (activity.controlsVisible) {
            activity.controlsVisible = false;
            activity.fadeOut(activity.findViewById(R.id.textview_head));
            activity.fadeOut(activity.findViewById(R.id.seekbar));
            activity.fadeOut(activity.findViewById(R.id.toggle));
            activity.fadeOut(activity.findViewById(R.id.img_arrow_up));
        } else {
            activity.controlsVisible = true;
            activity.fadeIn(activity.findViewById(R.id.textview_head));
            activity.fadeIn(activity.findViewById(R.id.seekbar));
            activity.fadeIn(activity.findViewById(R.id.toggle));
            activity.fadeIn(activity.findViewById(R.id.img_arrow_up));
        }
        // Returning true consumes the press, so the view keeps receiving the rest of that gesture.
        return true;
    }
}
