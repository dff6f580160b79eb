/*
 * Shows the second intro slide of the material-intro sequence. onCreate reads the "isAuto" flag
 * from the arguments and, when it is set, loads the slide-up animations. onViewCreated
 * inflates-then-styles the title, giving its first word a custom font and underlining the rest.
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

public class TutorialTwoFragment extends SlideFragment {

    /**
     * False unless the fragment arguments carry "isAuto" as true; it is read only once in
     * onCreate.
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
        return inflater.inflate(R.layout.fragment_slide2, container, false);
    }



    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The span offsets below depend on this exact 25-character text.
        SpannableString spannableString = new SpannableString("Exclusive Live Wallpapers");
        TextView txtTitle = view.findViewById(R.id.txt_Titlle);
        Typeface fontRubicMed = ResourcesCompat.getFont(getActivity(), R.font.rubic_med);
        // Range 0 to 10 covers "Exclusive" plus the following space at index 9, and the underline
        // from 10 to 25 covers "Live Wallpapers" up to the end.
        spannableString.setSpan(new CustomTypefaceSpan( fontRubicMed), 0, 10,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 10, 25, 0);

        txtTitle.setText(spannableString);



    }
}
