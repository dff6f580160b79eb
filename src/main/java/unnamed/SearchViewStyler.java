/*
 * Runnable that applies one of three changes to a CdoSearchView's text field, chosen by mode. Mode
 * 0 styles the field as a centered phone-number input that stays on one line, with hint, padding,
 * a trailing drawable and a background. Mode 1 clears the field and shows an "Invalid number"
 * hint, and any other mode disables it. Mode 0 picks between two color schemes by the boolean from
 * CalldoradoApplication.q(context).a.i().p().
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ui.views.custom.CdoSearchView;
import com.calldorado.util.CustomizationUtil;

public final class SearchViewStyler implements Runnable {
    public final int mode;
    public final CdoSearchView view;

    public SearchViewStyler(CdoSearchView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        CdoSearchView view = this.view;
        switch (mode) {
            case 0 -> {
                // 17 = Gravity.CENTER
                view.f.setGravity(17);
                TextView input = view.f;
                Context context = view.b;
                // The hint comes from the localized string set for this context.
                input.setHint(LocalizedStrings.getInstance(context).searchHint);
                // Unit 2 = TypedValue.COMPLEX_UNIT_SP
                view.f.setTextSize(2, 12.0F);
                // 6 = IME_ACTION_DONE, 3 = TYPE_CLASS_PHONE
                view.f.setImeOptions(6);
                view.f.setInputType(3);
                view.f.setHorizontallyScrolling(true);
                view.f.setPadding(0, CustomizationUtil.b(context, 4), CustomizationUtil.b(context, 8),
                        CustomizationUtil.b(context, 4));
                // Sets a drawable only at the right position; 0 means no drawable on the other
                // sides.
                view.f.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231059, 0);
                if (CalldoradoApplication.q(context).a.i().p()) {
                    // The resource is cast to GradientDrawable, so it must inflate to a shape
                    // drawable or the cast throws ClassCastException.
                    GradientDrawable background = (GradientDrawable) AppCompatResources.getDrawable(context, 2131231111);
                    // setStroke takes its width in pixels, so the border is 3 px on every screen
                    // density.
                    background.setStroke(3, CalldoradoApplication.q(context).g().a());
                    background.setColor(CalldoradoApplication.q(context).g().b(false));
                    view.f.setBackground(background);
                    view.f.setTextColor(CalldoradoApplication.q(context).g().v());
                } else {
                    GradientDrawable background = (GradientDrawable) AppCompatResources.getDrawable(context, 2131231111);
                    background.setStroke(3, ColorUtils.i(CalldoradoApplication.q(context).g().g(), 25));
                    background.setColor(ColorUtils.i(CalldoradoApplication.q(context).g().g(), 25));
                    view.f.setBackground(background);
                    view.f.setTextColor(CalldoradoApplication.q(context).g().g());
                    // Only this branch sets a hint color. The other branch leaves the hint color
                    // as it already was.
                    view.f.setHintTextColor(ColorUtils.i(CalldoradoApplication.q(context).g().g(), 95));
                }
            }
            case 1 -> {
                // Clearing the text first makes the hint visible.
                view.f.setText("");
                view.f.setHint("Invalid number");
            }
            default -> {
                view.f.setEnabled(false);
            }
        }
    }
}
