package macro.hd.wallpapers.Utilily;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Style-aware replacement for {@link android.text.style.TypefaceSpan TypefaceSpan}.
 * <p>
 * This implementation stacks on top of existing styles using bitwise operators: styles the
 * given {@link Typeface Typeface} lacks are faked with bold text and text skew.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    /**
     * Creates a new {@link CustomTypefaceSpan CustomTypefaceSpan}.
     *
     * @param typeface the {@link Typeface Typeface} to be applied to the span
     */
    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }

    /**
     * A paint without a typeface counts as normal style, so nothing is faked for it.
     */
    public final void applyTypeface(Paint paint) {
        int oldStyle;

        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // These are the style bits the old paint had but the new typeface lacks. Example:
        // BOLD_ITALIC (3) over a plain typeface (0) gives 3, so both styles are faked.
        int fakeStyle = oldStyle & ~typeface.getStyle();

        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // Negative skew slants glyphs to the right.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }
}
