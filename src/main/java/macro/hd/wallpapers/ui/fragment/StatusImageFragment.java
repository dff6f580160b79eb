/*
 * Builds one viewer page from the Images passed under the "images" argument. A video path goes to
 * a VideoView with playback controls. Any other path is loaded from its file by Glide into the
 * ImageView. The view that is not used is hidden.
 */
package macro.hd.wallpapers.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.io.File;

import macro.hd.wallpapers.Model.Images;
import macro.hd.wallpapers.R;

/** One page of the status viewer: the image, or the video, which plays at once when "isPlay". */
public class StatusImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_image, container, false);
        // The fragment needs arguments holding "images"; without them the call throws
        // NullPointerException.
        Images status = (Images) getArguments().getSerializable("images");
        ImageView image = view.findViewById(R.id.image);
        VideoView video = view.findViewById(R.id.video);
        if (status.isVideo()) {
            image.setVisibility(View.GONE);
            video.setVideoPath(status.getPath());
            video.setMediaController(new MediaController(getActivity()));
            // A missing "isPlay" reads as false, so the video waits until the user starts it from
            // the controls.
            if (getArguments().getBoolean("isPlay")) {
                video.start();
            }
        } else {
            video.setVisibility(View.GONE);
            Glide.with(this).load(new File(status.getPath())).into(image);
        }
        return view;
    }
}
