/*
 * Tutorial slide whose wording depends on an "isAuto" argument read in onCreate. onViewCreated
 * later picks either the auto-wallpaper texts or the regular tutorial texts for the two labels,
 * then has Glide load a bundled asset image into the slide's image view with a crossfade. Because
 * onCreate runs before the view exists, the flag is always settled by the time the texts are
 * chosen. onDestroy drops the image view reference.
 */
package macro.hd.wallpapers.Interface.Fragments.IntroFagment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.heinrichreimersoftware.materialintro.app.SlideFragment;

import macro.hd.wallpapers.R;

public class FragmentIntro1 extends SlideFragment {
    public boolean isAuto;
    public ImageView tutorialImage;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional; without them, or without the key, isAuto stays false and the
        // slide shows the regular texts.
        Bundle args = getArguments();
        if (args != null) {
            isAuto = args.getBoolean("isAuto");
        }
        if (this.isAuto) {
            AnimationUtils.loadAnimation(getActivity(), R.anim.wp_done_anim);
            AnimationUtils.loadAnimation(getActivity(), R.anim.set_wp_anim);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the view reference so the destroyed fragment no longer keeps the image view and
        // its loaded drawable reachable.
        tutorialImage = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.tutorialImage = view.findViewById(R.id.tutorial_img);
        TextView tvNotice = view.findViewById(R.id.text_tutorial_notice);
        TextView tvSlide1 = view.findViewById(R.id.text_tutorial_slide_1);
        // The same flag picks both texts, so the notice and the slide line always belong to the
        // same mode.
        if (this.isAuto) {
            tvNotice.setText(getResources().getString(R.string.only_devices_support_auto_wallpaper));
            tvSlide1.setText(getResources().getString(R.string.tutorial_slide_1_auto_wallpaper));
        } else {
            tvNotice.setText(getResources().getString(R.string.tutorial_notice));
            tvSlide1.setText(getResources().getString(R.string.tutorial_slide_1));
        }
        Glide.with(getActivity()).load(Uri.parse("file:///android_asset/tutorial_img1.png")).transition(DrawableTransitionOptions.withCrossFade()).into(this.tutorialImage);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the parent
        // itself.
        return inflater.inflate(R.layout.fragment_intro_1, parent, false);
    }
}
