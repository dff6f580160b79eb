// Stand-in for material-intro's IntroActivity (not served by any registry here): a pager of
// slides with a back (or skip) button, a next (or finish) button and a call-to-action button.
package com.heinrichreimersoftware.materialintro.app;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.heinrichreimersoftware.materialintro.slide.FragmentSlide;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {
    public static final int BUTTON_BACK_FUNCTION_SKIP = 2;
    public static final int BUTTON_NEXT_FUNCTION_NEXT_FINISH = 2;
    public static final int BUTTON_CTA_TINT_MODE_TEXT = 2;

    private final List<FragmentSlide> slides = new ArrayList<>();
    private boolean fullscreen;
    private int backFunction = BUTTON_BACK_FUNCTION_SKIP;
    private int nextFunction = BUTTON_NEXT_FUNCTION_NEXT_FINISH;
    private int ctaTintMode = BUTTON_CTA_TINT_MODE_TEXT;
    private boolean backVisible = true;
    private boolean nextVisible = true;
    private boolean ctaVisible = true;
    private View.OnClickListener ctaListener;
    public ViewPager pager;
    private Button backButton;
    public Button nextButton;
    public Button ctaButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public Fragment getItem(int position) {
                return slides.get(position).fragment;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                update();
            }
        });
        backButton = new Button(this);
        // The slide is not asked here, unlike material-intro, which keeps the user on a slide
        // whose SlideFragment.canGoBackward returns false.
        backButton.setOnClickListener(v -> pager.setCurrentItem(backFunction == BUTTON_BACK_FUNCTION_SKIP ? slides.size() - 1 : pager.getCurrentItem() - 1));
        nextButton = new Button(this);
        // Moves on without asking the slide, and the pager can be swiped freely; material-intro
        // holds a slide whose SlideFragment.canGoForward returns false.
        nextButton.setOnClickListener(v -> {
            if (pager.getCurrentItem() < slides.size() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                finish();
            }
        });
        ctaButton = new Button(this);
        ctaButton.setText("Get started");
        ctaButton.setOnClickListener(v -> {
            if (ctaListener != null) {
                ctaListener.onClick(v);
            }
        });
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(backButton);
        buttons.addView(ctaButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(nextButton);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /** Shows the buttons that fit the current slide, on its background. */
    private void update() {
        if (pager == null || slides.isEmpty()) {
            return;
        }
        int index = pager.getCurrentItem();
        boolean last = index == slides.size() - 1;
        FragmentSlide slide = slides.get(index);
        ((View) pager.getParent()).setBackgroundColor(ContextCompat.getColor(this, slide.background));
        boolean skip = backFunction == BUTTON_BACK_FUNCTION_SKIP;
        backButton.setText(skip ? "Skip" : "Back");
        backButton.setVisibility(backVisible && (skip ? !last : index > 0) ? View.VISIBLE : View.INVISIBLE);
        nextButton.setText(last ? "Done" : "Next");
        nextButton.setVisibility(nextVisible && (!last || nextFunction == BUTTON_NEXT_FUNCTION_NEXT_FINISH) ? View.VISIBLE : View.INVISIBLE);
        ctaButton.setVisibility(ctaVisible ? View.VISIBLE : View.INVISIBLE);
        int dark = ContextCompat.getColor(this, slide.backgroundDark);
        if (ctaTintMode == BUTTON_CTA_TINT_MODE_TEXT) {
            ctaButton.setTextColor(dark);
        } else {
            ctaButton.setBackgroundColor(dark);
        }
    }

    /** Takes effect when set before onCreate. */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setButtonBackFunction(int function) {
        backFunction = function;
        update();
    }

    public void setButtonNextFunction(int function) {
        nextFunction = function;
        update();
    }

    public void setButtonBackVisible(boolean visible) {
        backVisible = visible;
        update();
    }

    public void setButtonNextVisible(boolean visible) {
        nextVisible = visible;
        update();
    }

    public void setButtonCtaVisible(boolean visible) {
        ctaVisible = visible;
        update();
    }

    public void setButtonCtaTintMode(int tintMode) {
        ctaTintMode = tintMode;
        update();
    }

    public void setButtonCtaClickListener(View.OnClickListener listener) {
        ctaListener = listener;
    }

    public boolean addSlide(FragmentSlide slide) {
        slides.add(slide);
        pager.getAdapter().notifyDataSetChanged();
        update();
        return true;
    }
}
