/*
 * Shows the first intro slide of the material-intro sequence by inflating its layout and then
 * restyling the title text. After the view exists, part of the title gets a custom font and an
 * underline through character spans, and the text is set on the layout's title view. When the
 * fragment arguments say so, it also loads the slide-up animations in onCreate.
 */
package macro.hd.wallpapers.Interface.Fragments.IntroFagment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.heinrichreimersoftware.materialintro.app.SlideFragment;

import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.CustomTypefaceSpan;

public class TutorialOneFragment extends SlideFragment {

    /**
     * Read from the "isAuto" argument in onCreate and false when there are no arguments or the key
     * is absent, since getBoolean defaults to false.
     */
    public boolean isAuto;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.isAuto = args.getBoolean("isAuto");
        }
        if (this.isAuto) {
            AnimationUtils.loadAnimation(getActivity(), R.anim.tutorial_slide_out_up);
            AnimationUtils.loadAnimation(getActivity(), R.anim.tutorial_slide_in_up);

        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slide1, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView txtTitle = view.findViewById(R.id.txt_Titlle);
        // The span indices count characters of this exact text, so editing the wording also means
        // recomputing the offsets below.
        SpannableString spannableString = new SpannableString("The Best Customization for your phone");
        Typeface customFont = ResourcesCompat.getFont(getActivity(), R.font.rubic_sm);
        // Offsets 4 to 23 (end exclusive) cover "Best Customization " with its trailing space, and
        // the underline stops at 22, just before that space.
        spannableString.setSpan(new CustomTypefaceSpan( customFont), 4, 23,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 4, 22, 0);
        txtTitle.setText(spannableString);

    }
}
