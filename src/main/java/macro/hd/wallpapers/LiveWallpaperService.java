/*
 * Plays a looping, muted video as a live wallpaper. At creation the service reads the saved video
 * path from SettingStore. Each LoveEngine it creates builds a MediaPlayer on its surface when the
 * surface appears, rebuilds it through startVideo when it becomes visible outside preview, pauses
 * it when hidden, and releases it when the surface is destroyed. In preview, a non-empty
 * "video_wallpaper_temp" preference takes the place of the stored path. All engines share the
 * service's videoPath and settings fields, so a path chosen by one engine stays in the field for
 * the next.
 */
package macro.hd.wallpapers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import macro.hd.wallpapers.DB.SettingStore;

public class LiveWallpaperService extends WallpaperService {

    /**
     * Shared by every engine and overwritten by onSurfaceCreated and startVideo.
     */
    public String videoPath;

    public SettingStore settings;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned here, before the system asks for any engine, so engines can usually rely on it
        // being set.
        settings = SettingStore.getInstance(this);
        videoPath = settings.getVideoPath();

    }

    @Override
    public final WallpaperService.Engine onCreateEngine() {
        // An inner-class instance bound to this service, so the engine reads and writes the
        // service's settings and videoPath.
        return this.new LoveEngine();
    }


    @Override
    public final int onStartCommand(Intent intent, int startFlags, int startId) {

        return super.onStartCommand(intent, startFlags, startId);
    }


    public class LoveEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        public MediaPlayer mediaPlayer;
        public SharedPreferences prefs;
        public boolean previewMode = false;
        /**
         * Wrapped surface used by setDisplay; it stays null until onSurfaceCreated runs.
         */
        public VideoSurfaceHolder holder;

        public LoveEngine() {

        }

        @Override
        public final void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            prefs = PreferenceManager.getDefaultSharedPreferences(LiveWallpaperService.this.getApplicationContext());
            // Registered here and removed in onDestroy, so the listener lives only as long as the
            // engine.
            prefs.registerOnSharedPreferenceChangeListener(this);

        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            prefs.unregisterOnSharedPreferenceChangeListener(this);

        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key.equalsIgnoreCase("video_wallpaper")) {


            }

        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            try {
                settings.getVideoPath();

                previewMode = isPreview();
                // Push buffers are the surface type MediaPlayer output is drawn to; the wrapper
                // below also forces this type.
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

                if (settings == null) {
                    settings = SettingStore.getInstance(LiveWallpaperService.this);
                }

                if (previewMode && !TextUtils.isEmpty(settings.preferences.getString("video_wallpaper_temp", ""))) {

                    videoPath = settings.preferences.getString("video_wallpaper_temp", "");
                } else {

                    // Outside preview, the cached path is reloaded when it is empty or differs,
                    // ignoring case, from the stored one.
                    if (TextUtils.isEmpty(videoPath) || !settings.getVideoPath().equalsIgnoreCase(videoPath)) {
                        videoPath = settings.getVideoPath();
                    }

                }

                // MediaPlayer gets the wrapper, so its setType and setKeepScreenOn calls go
                // through VideoSurfaceHolder.
                this.holder = new VideoSurfaceHolder(holder);

                // MediaPlayer.create prepares the player and returns null if it fails; the calls
                // after it would then throw, and the catch below takes that.
                mediaPlayer = MediaPlayer.create(LiveWallpaperService.this.getApplicationContext(), Uri.parse(videoPath));
                mediaPlayer.setDisplay(this.holder);
                mediaPlayer.setLooping(true);

                // Volume 0 on both channels keeps the wallpaper silent.
                mediaPlayer.setVolume(0f, 0f);
                mediaPlayer.start();


            } catch (Exception e) {
                e.printStackTrace();

            }


        }


        /**
         * Unlike onSurfaceCreated, always reloads the path from settings and builds no player when
         * the path is empty.
         */
        public void startVideo() {
            if (settings == null) {
                settings = SettingStore.getInstance(LiveWallpaperService.this);
            }


            try {
                if (previewMode && !TextUtils.isEmpty(settings.preferences.getString("video_wallpaper_temp", ""))) {

                    videoPath = settings.preferences.getString("video_wallpaper_temp", "");
                } else {

                    videoPath = settings.getVideoPath();
                }

                // With an empty path, mediaPlayer keeps its current value, which is null when
                // called from onVisibilityChanged.
                if (!TextUtils.isEmpty(videoPath)) {
                    mediaPlayer = MediaPlayer.create(LiveWallpaperService.this.getApplicationContext(), Uri.parse(videoPath));
                    mediaPlayer.setDisplay(this.holder);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setVolume(0f, 0f);
                    mediaPlayer.start();
                }
            } catch (Exception e) {
                e.printStackTrace();


            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Stop, reset and release each have their own try, so a failure in one still lets the
            // later steps run.
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mediaPlayer.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mediaPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared so that onVisibilityChanged builds a new player through startVideo.
                mediaPlayer = null;
            }

        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Recomputed on every visibility change, because startVideo reads it to choose the
            // path.
            previewMode = isPreview();
            if (visible) {
                if (mediaPlayer != null) {
                    // Outside preview, the old player is thrown away and rebuilt, so a changed
                    // path takes effect; in preview the existing player is resumed.
                    if (!previewMode) {
                        try {
                            mediaPlayer.stop();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {

                            mediaPlayer.reset();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startVideo();
                    } else {
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    }

                } else {
                    // No player exists, e.g. after the surface was destroyed or create failed, so
                    // one is built now.
                    startVideo();

                }

            } else {
                // Pauses only a player that is playing; a missing or stopped player is left as it
                // is.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }

            }
        }
    }


}
