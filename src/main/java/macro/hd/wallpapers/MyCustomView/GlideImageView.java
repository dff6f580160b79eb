/*
 * A plain AppCompat image view with only the layout-inflation constructor, so it can only be
 * created from XML.
 */
package macro.hd.wallpapers.MyCustomView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that Glide or a blur fills: the detail screen's blurred header. */
public class GlideImageView extends AppCompatImageView {
    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
