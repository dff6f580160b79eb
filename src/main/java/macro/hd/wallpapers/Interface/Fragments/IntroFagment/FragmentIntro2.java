/*
 * Tutorial slide that plays the layout's VideoView muted and on a loop. onViewCreated finds the
 * view, makes it visible, registers the prepared listener and starts playback. onDestroy stops
 * playback, clears the video source and drops both view references. Failures in either step are
 * printed rather than thrown, so the slide never crashes the intro over the video.
 */
package macro.hd.wallpapers.Interface.Fragments.IntroFagment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heinrichreimersoftware.materialintro.app.SlideFragment;

import macro.hd.wallpapers.R;

public class FragmentIntro2 extends SlideFragment {
   public VideoView videoView;
    public View rootView;
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro_2, parent, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Teardown runs inside try so a failing stopPlayback cannot escape onDestroy.
        try {
            if (videoView != null) {
                videoView.stopPlayback();
                // Clearing the URI detaches the video source before the field is nulled.
                videoView.setVideoURI(null);
                videoView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rootView = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        try {
            videoView = view.findViewById(R.id.videoview);
            videoView.setVisibility(View.VISIBLE);

            // Muted, looping playback
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Volume and looping are set here because the MediaPlayer only becomes
                    // reachable once preparation finishes.
                    mediaPlayer.setVolume(0f,0f);
                    mediaPlayer.setLooping(true);
                }
            });
            // Calling start before preparation is allowed; VideoView begins playing once the
            // player is prepared.
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
