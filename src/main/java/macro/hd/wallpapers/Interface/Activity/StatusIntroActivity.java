/*
 * Runs a three-slide help intro for the status saver, set up entirely from boolean intent extras.
 * onCreate reads the extras and applies fullscreen before calling super.onCreate, so the flag is
 * in place before the base IntroActivity runs its own creation. It then sets the behaviour and
 * visibility of each button and adds three StatusIntroFragment slides, indexes 0 to 2, all on the
 * same background colours.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.FragmentSlide;

import macro.hd.wallpapers.R;
import macro.hd.wallpapers.ui.fragment.intro.StatusIntroFragment;

public class StatusIntroActivity extends IntroActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Missing extras fall back to the defaults given in each call, so an Intent with no extras
        // runs windowed and shows every button.
        Intent data = getIntent();

        // Get the extras
        boolean fullscreen = data.getBooleanExtra("macro.hd.wallpapers.EXTRA_FULLSCREEN", false);
        data.getBooleanExtra("macro.hd.wallpapers.EXTRA_SCROLLABLE", false);
        data.getBooleanExtra("macro.hd.wallpapers.EXTRA_CUSTOM_FRAGMENTS", true);
        data.getBooleanExtra("macro.hd.wallpapers.EXTRA_PERMISSIONS", true);
        boolean showBackButton = data.getBooleanExtra("macro.hd.wallpapers.EXTRA_SHOW_BACK", true);
        boolean showNextButton = data.getBooleanExtra("macro.hd.wallpapers.EXTRA_SHOW_NEXT", true);
        boolean showSkipButton = data.getBooleanExtra("macro.hd.wallpapers.EXTRA_SKIP_ENABLED", true);
        boolean showFinishButton = data.getBooleanExtra("macro.hd.wallpapers.EXTRA_FINISH_ENABLED", true);
        boolean showGetStartedButton = data.getBooleanExtra("macro.hd.wallpapers.EXTRA_GET_STARTED_ENABLED", true);

        // Configure the full screen mode
        setFullscreen(fullscreen);

        // Call super
        super.onCreate(savedInstanceState);

        // Configure the intro buttons from the extras
        setButtonBackFunction(showSkipButton ? BUTTON_BACK_FUNCTION_SKIP : 1);
        // The back button skips the intro only when the skip extra is true, and the next button
        // finishes on the last slide only when the finish extra is true; otherwise the literal 1
        // is passed to each setter.
        setButtonNextFunction(showFinishButton ? BUTTON_NEXT_FUNCTION_NEXT_FINISH : 1);
        setButtonBackVisible(showBackButton);
        setButtonNextVisible(showNextButton);
        // StatusSaverActivity passes false for the get-started extra, so when the intro is opened
        // from its help menu this button stays hidden.
        setButtonCtaVisible(showGetStartedButton);

        setButtonCtaTintMode(BUTTON_CTA_TINT_MODE_TEXT);

        // Tapping the call-to-action ends the activity directly, without setting any result.
        setButtonCtaClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the intro
                finish();
            }
        });

        // Add the intro fragments
        addSlide(new FragmentSlide.Builder()
                .background(R.color.color_custom_status_intro)
                .backgroundDark(R.color.color_dark_status_intro)
                .fragment(StatusIntroFragment.newInstance(0))
                .build());

        addSlide(new FragmentSlide.Builder()
                .background(R.color.color_custom_status_intro)
                .backgroundDark(R.color.color_dark_status_intro)
                .fragment(StatusIntroFragment.newInstance(1))
                .build());


        addSlide(new FragmentSlide.Builder()
                .background(R.color.color_custom_status_intro)
                .backgroundDark(R.color.color_dark_status_intro)
                .fragment(StatusIntroFragment.newInstance(2))
                .build());


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
