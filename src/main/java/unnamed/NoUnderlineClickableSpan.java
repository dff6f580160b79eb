/*
 * Clickable text span base that draws its text in the fixed colour #1b76d3 with no underline.
 * Subclasses only have to supply onClick.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineClickableSpan extends ClickableSpan {
    /**
     * Always false, because the one constructor sets it that way.
     */
    public final boolean underlined;

    public NoUnderlineClickableSpan() { this.underlined = false; }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(this.underlined);
        textPaint.setColor(Color.parseColor("#1b76d3"));
    }
}
