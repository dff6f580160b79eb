/*
 * Restyles a Snackbar's root view in three steps. It adds bottomPadding to the first child's
 * bottom margin, sets the snackbar_bg drawable as the background, and applies an elevation of 6.
 * The first two steps each sit in their own try block, so a failure in one is printed and does not
 * stop the next.
 */
package macro.hd.wallpapers.Utilily;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import macro.hd.wallpapers.R;

public class SnackbarHelper
{

    public static void adjustSnackbar(FragmentActivity fragmentActivity, Snackbar snackbar, int bottomPadding)
    {

        ViewGroup layout = (ViewGroup) snackbar.getView();

        try {
            View view = layout.getChildAt(0);
            // The cast assumes FrameLayout.LayoutParams, and any other type throws
            // ClassCastException, which is caught below with the margins left unchanged. Example:
            // a bottom margin of 8 with bottomPadding 16 becomes 24, while left, top and right
            // keep their values.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ((FrameLayout.LayoutParams) layoutParams).setMargins(((FrameLayout.LayoutParams) layoutParams).leftMargin
                    , ((FrameLayout.LayoutParams) layoutParams).topMargin
                    , ((FrameLayout.LayoutParams) layoutParams).rightMargin
                    , ((FrameLayout.LayoutParams) layoutParams).bottomMargin + bottomPadding);
            // Setting the params again makes the view request a new layout, so the changed margin
            // takes effect.
            layout.getChildAt(0).setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();

        }

        try {
            layout.setBackground(fragmentActivity.getDrawable(R.drawable.snackbar_bg));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Elevation is set outside both try blocks, so it applies even when the margin or
        // background step fails.
        ViewCompat.setElevation(layout, 6f);

    }

}
