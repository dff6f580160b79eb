/*
 * Checked-change listener for the three gradient style toggles of GradientActivity, where mode
 * picks which toggle this instance serves. When its toggle turns on, it shows only the control row
 * that style uses, stores the style in gradientType as 1, 2 or 3, and calls updateGradient to
 * redraw. Turning a toggle off changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import macro.hd.wallpapers.Interface.Activity.GradientActivity;

public final class GradientModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final GradientActivity activity;

    public GradientModeSwitchListener(GradientActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                int i = GradientActivity.initMarker;
                if (isChecked) {
                    // Mode 0 shows only the shape row and hides the noise row.
                    activity.findViewById(R.id.linear_noise).setVisibility(View.GONE);
                    activity.findViewById(R.id.linear_shap).setVisibility(View.VISIBLE);
                    activity.gradientType = 1;
                    activity.updateGradient();
                    break;
                }
                activity.getClass();
                return;
            case 1:
                int j = GradientActivity.initMarker;
                if (isChecked) {
                    activity.findViewById(R.id.linear_noise).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.linear_shap).setVisibility(View.GONE);
                    activity.gradientType = 2;
                    // Each switch to the noise style resets the noise slider to 500 before the
                    // redraw, so that style starts from the same noise level every time it is
                    // chosen.
                    activity.noiseSeekBar.setProgress(500);
                    activity.updateGradient();
                    break;
                }
                activity.getClass();
                return;
            // Every mode other than 0 and 1 lands here, negatives included, and this style hides
            // both control rows.
            default:
                int k = GradientActivity.initMarker;
                if (!isChecked) {
                    activity.getClass();
                    return;
                }
                activity.findViewById(R.id.linear_noise).setVisibility(View.GONE);
                activity.findViewById(R.id.linear_shap).setVisibility(View.GONE);
                activity.gradientType = 3;
                activity.updateGradient();
                break;
        }
    }
}
