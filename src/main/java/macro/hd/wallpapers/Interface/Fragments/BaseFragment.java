/*
 * Keeps the attaching activity for subclasses.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/** Base of the list fragments: the host activity, and hooks for a reload and a loaded list. */
public class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is null until the fragment is attached.
     */
    public Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    public void refresh() {
    }

    public void onContentLoaded() {
    }
}
