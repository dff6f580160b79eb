/*
 * Shows one help page as a single TextView. newInstance stores the page index in the arguments,
 * and onCreateView uses it to pick an entry from the status_intro_pages string array.
 */
package macro.hd.wallpapers.ui.fragment.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heinrichreimersoftware.materialintro.app.SlideFragment;

import macro.hd.wallpapers.R;

/** One page (0 to 2) of the status saver's help. */
public class StatusIntroFragment extends SlideFragment {

    public static StatusIntroFragment newInstance(int page) {
        StatusIntroFragment fragment = new StatusIntroFragment();
        Bundle bundle = new Bundle();
        // page must be a valid index into status_intro_pages, or onCreateView throws
        // ArrayIndexOutOfBoundsException.
        bundle.putInt("page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a TextView, or this cast throws ClassCastException.
        TextView text = (TextView) inflater.inflate(R.layout.fragment_status_intro, container, false);
        text.setText(getResources().getStringArray(R.array.status_intro_pages)[getArguments().getInt("page")]);
        return text;
    }
}
