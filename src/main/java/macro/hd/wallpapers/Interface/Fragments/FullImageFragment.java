/*
 * Shows one image full screen in a dialog, loaded with Glide from the "url" argument. Tapping the
 * image or the close button dismisses it.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import macro.hd.wallpapers.R;

public class FullImageFragment extends DialogFragment {
    public ImageView imageView;
    public RelativeLayout container;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate. The
        // theme gives a full-screen window with no title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.full_image_box, viewGroup, false);
        imageView = view.findViewById(R.id.fullImage);
        container = view.findViewById(R.id.rlLoading);

        // Both the image and the close button dismiss the dialog, so any tap on the picture closes
        // it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullImageFragment.this.dismiss();
            }
        });
        view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullImageFragment.this.dismiss();
            }
        });

        getArguments().getString("url_light");

        // getArguments() must be non-null. The url goes to Glide as is, and FullImageLoadListener
        // hides the loading overlay when it is ready.
        String url = getArguments().getString("url");


        // Glide.with(getActivity()) ties the request to the host activity's lifecycle rather than
        // to this fragment's.
        Glide.with(getActivity())
                .load(url)
                .listener(new FullImageLoadListener(this))
                .into(imageView);

        return view;
    }
}
