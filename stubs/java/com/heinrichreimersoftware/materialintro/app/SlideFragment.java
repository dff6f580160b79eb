// Stand-in for material-intro's SlideFragment (not served by any registry here): a page of an
// intro pager.
package com.heinrichreimersoftware.materialintro.app;

import androidx.fragment.app.Fragment;

public class SlideFragment extends Fragment {
    public boolean canGoForward() {
        return true;
    }

    public boolean canGoBackward() {
        return true;
    }
}
