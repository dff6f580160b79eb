/*
 * Intro slide fragment that inflates the shared slide layout and picks its text from a flag read
 * from the arguments. onCreate stores the flag before onViewCreated reads it.
 */
package macro.hd.wallpapers.Interface.Fragments.IntroFagment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heinrichreimersoftware.materialintro.app.SlideFragment;

import macro.hd.wallpapers.R;

/**
 * Intro slide 7 of the old intro. The "isAuto" argument switches its text between the
 * auto-wallpaper and regular tutorial wording.
 */
public class FragmentIntro7 extends SlideFragment {
    /**
     * Stays false when there are no arguments or the "isAuto" key is missing, because
     * Bundle.getBoolean defaults to false.
     */
    public boolean isAuto;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // This is read in onCreate, which runs before onViewCreated, so the flag is set before
            // the text is chosen.
            isAuto = args.getBoolean("isAuto");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the parent
        // itself.
        return inflater.inflate(R.layout.fragment_intro_slide, parent, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvSlide = view.findViewById(R.id.text_tutorial_slide);
        // Only the string resource differs between the two modes. The layout and the view id are
        // the same for both.
        tvSlide.setText(isAuto ? R.string.tutorial_slide_7_auto_wallpaper : R.string.tutorial_slide_7);
    }
}
