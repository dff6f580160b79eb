/*
 * Shows the third intro slide as a plain androidx Fragment, with no arguments or animations. It
 * inflates its layout, then sets a title in which the first line uses a custom font and the second
 * line is underlined.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.CustomTypefaceSpan;

public class TutorialThreeFragment extends Fragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slide3, container, false);
    }



    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView txtTitle = view.findViewById(R.id.txt_Titlle);
        // The newline sits at index 24, which splits the text into two 24- and 15-character lines
        // that the spans below target.
        SpannableString spannableString = new SpannableString("Download and use all our\nLive Wallpapers");
        Typeface customFont = ResourcesCompat.getFont(getActivity(), R.font.rubic_med);
        // Indices 0 to 24 cover exactly "Download and use all our", and 25 to 40 cover "Live
        // Wallpapers", skipping the newline and ending at the full length of 40.
        spannableString.setSpan(new CustomTypefaceSpan( customFont), 0, 24,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 25, 40, 0);
        txtTitle.setText(spannableString);


    }

}
