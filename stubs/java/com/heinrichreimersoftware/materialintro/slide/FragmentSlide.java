// Stand-in for material-intro's FragmentSlide (not served by any registry here): a slide that
// shows a fragment on a background colour.
package com.heinrichreimersoftware.materialintro.slide;

import androidx.fragment.app.Fragment;

public class FragmentSlide {
    /**
     * Public fields here, where material-intro's FragmentSlide gives these through getters such as
     * getFragment.
     */
    public final Fragment fragment;
    public final int background;
    public final int backgroundDark;

    private FragmentSlide(Builder builder) {
        fragment = builder.fragment;
        background = builder.background;
        backgroundDark = builder.backgroundDark;
    }

    public static class Builder {
        private Fragment fragment;
        private int background;
        private int backgroundDark;

        public Builder background(int colorRes) {
            background = colorRes;
            return this;
        }

        public Builder backgroundDark(int colorRes) {
            backgroundDark = colorRes;
            return this;
        }

        public Builder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public FragmentSlide build() {
            return new FragmentSlide(this);
        }
    }
}
