/*
 * Plays a short colour transition after the theme mode changes, then replaces itself with the main
 * screen. On resume it reads the theme mode and picks the dark and light primary colours. It
 * cross-fades the content background one way and the status text colour the other way over 800 ms.
 * When the background animation ends, it opens the main navigation activity without a transition
 * and finishes. If building an animator throws, each view jumps straight to its final colour, and
 * the navigation is posted after the same 800 ms delay.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.R;

public class ThemeChangingActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        // Lets the layout draw behind the status and navigation bars so the colour fills the whole
        // screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_theme_changing);
    }

    @Override
    public final void onResume() {
        super.onResume();
        int toColor;
        int fromColor;
        SettingStore settingStore = SettingStore.getInstance(this);
        // Mode 1 sets toColor to dark and fromColor to light; every other mode swaps them.
        if (settingStore.getThemeMode() == 1) {
            toColor = getResources().getColor(R.color.dark_primary);
            fromColor = getResources().getColor(R.color.light_primary);
        } else {
            toColor = getResources().getColor(R.color.light_primary);
            fromColor = getResources().getColor(R.color.dark_primary);
        }
        if (settingStore.getThemeMode() == 1) {
            ((TextView) findViewById(R.id.tv_theme_status)).setText(getString(R.string.all_dark_theme));
        } else {
            ((TextView) findViewById(R.id.tv_theme_status)).setText(getString(R.string.all_light_theme));
        }
        final View contentView = findViewById(R.id.fullscreen_content);
        // Navigation to the main screen starts only from this background animation's end or its
        // fallback, so it runs only when the two resolved colours differ.
        if (toColor != fromColor) {
            try {
                // The background runs from toColor to fromColor; in mode 1 that is dark to light.
                ValueAnimator backgroundAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), toColor, fromColor);
                backgroundAnimator.setDuration(800);
                backgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        contentView.setBackgroundColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                    }
                });
                backgroundAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Clearing the transition animations and finishing keeps this screen out
                        // of the back stack, so back from the main screen does not return here.
                        ThemeChangingActivity.this.startActivity(new Intent(ThemeChangingActivity.this, MainNavigationActivity.class));
                        ThemeChangingActivity.this.overridePendingTransition(0, 0);
                        ThemeChangingActivity.this.finish();
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }
                });
                backgroundAnimator.start();
            } catch (Exception e) {
                // The fallback shows the animation's end colour at once and waits the same 800 ms
                // before navigating.
                contentView.setBackgroundColor(fromColor);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ThemeChangingActivity.this.startActivity(new Intent(ThemeChangingActivity.this, MainNavigationActivity.class));
                            ThemeChangingActivity.this.overridePendingTransition(0, 0);
                            ThemeChangingActivity.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 800);
            }
        }
        final TextView textView = findViewById(R.id.tv_theme_status);
        if (fromColor != toColor) {
            try {
                // The text runs the opposite way, ending in the colour the background started
                // from, so it stays readable against the final background.
                ValueAnimator textAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
                textAnimator.setDuration(800);
                textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        textView.setTextColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                    }
                });
                textAnimator.start();
            } catch (Exception unused) {
                // Without an animator, the text takes its final colour immediately.
                textView.setTextColor(toColor);
            }
        }
    }
}
