/*
 * Runs a live wallpaper that shows images whose file paths are stored in preferences, and fetches
 * a new wallpaper for a chosen category over the network once a set interval has passed. Each
 * engine decodes the saved files with Glide into screen-sized bitmaps, then redraws every 100 ms
 * through a handler loop that counts frames and crossfades near the end of each interval. On
 * becoming visible it checks whether a change is due; if so, a web request returns a wallpaper
 * record, and the image is downloaded, saved to the temp directory, recorded in preferences and
 * drawn. Preview engines read preview-specific keys, while the loading flag and last-change time
 * live on the service and are shared by every engine.
 */
package macro.hd.wallpapers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import macro.hd.wallpapers.AppController.RequestManager;
import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.Model.WallInfoModel;
import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;
import macro.hd.wallpapers.NetworkManager.WebServiceError;
import macro.hd.wallpapers.NetworkManager.WebServices.AutoWallpaperWebservice;
import macro.hd.wallpapers.Utilily.AppConstant;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.notifier.IEventListener;
import macro.hd.wallpapers.notifier.NotifierFactory;

import unnamed.StringHelpers;

public class AutoWallpaperChangerService extends WallpaperService {
    /**
     * Set while a network fetch is running, so that a visibility change in this engine or any
     * other does not start a second fetch.
     */
    public boolean imageLoading = false;
    /**
     * Cached time of the last change in milliseconds. A value of 0 means not cached, so the next
     * visibility check reads it from preferences.
     */
    public long lastAutoChangeTime = 0;

    /**
     * One engine per wallpaper instance. It also acts as a notifier listener, so an outside change
     * to the saved image can trigger a reload.
     */
    public class WallpaperEngine extends WallpaperService.Engine implements IEventListener {
        /**
         * Decoded images in display order. onDestroy sets this to null, so code that runs later
         * checks for null before using it.
         */
        public ArrayList<Bitmap> bitmaps;
        public boolean changePending;
        public Canvas canvas;
        /**
         * Alpha of the outgoing image during a crossfade. It is reset to 255 whenever the index
         * advances and lowered by 25.5 on each draw inside the fade window.
         */
        public int fadeAlpha;
        /**
         * Ticks since the image last advanced. Only drawRunnable increments it, so it counts 100
         * ms steps while the loop runs.
         */
        public int frameCount;
        public int imageIndex;
        /**
         * How long each image is shown, taken from AppConstant.intervalMillis by a stored index.
         * It also serves as the minimum gap between network fetches. It stays 1000 until onCreate
         * reads the setting.
         */
        public int intervalMs;
        public final Handler handler = new Handler();
        /**
         * Each tick counts a frame before it draws, so the fade and advance decisions in draw see
         * the updated count.
         */
        public final Runnable drawRunnable = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                WallpaperEngine.this.frameCount++;
                WallpaperEngine.this.draw();
            }
        };
        public boolean visible = false;
        /**
         * Width and height are used both as the Glide target size and for centering in draw. They
         * are read once here and are not updated on surface changes.
         */
        public int screenHeight;
        public final int screenWidth;
        public SettingStore settings;

        public WallpaperEngine() {
            this.intervalMs = 1000;
            this.imageIndex = 0;
            this.fadeAlpha = 255;
            this.bitmaps = new ArrayList<>();
            this.frameCount = 0;
            DisplayMetrics displayMetrics = AutoWallpaperChangerService.this.getApplicationContext().getResources().getDisplayMetrics();
            this.screenWidth = displayMetrics.widthPixels;
            Context applicationContext = AutoWallpaperChangerService.this.getApplicationContext();
            int realHeight = 0;
            try {
                // getRealMetrics is called through reflection and reports the full display height,
                // including system bars. Any failure leaves realHeight at 0.
                Display defaultDisplay = ((WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                DisplayMetrics realMetrics = new DisplayMetrics();
                try {
                    Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(defaultDisplay, realMetrics);
                    realHeight = realMetrics.heightPixels;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // display not available; the height falls back below
            }
            this.screenHeight = realHeight;
            // Fallback when the real height could not be read: the app-visible height plus the
            // navigation bar height stands in for the full screen.
            if (realHeight <= 0) {
                int heightPixels = displayMetrics.heightPixels;
                this.screenHeight = CommonFunctions.getNavigationBarHeight(AutoWallpaperChangerService.this.getApplicationContext()) + heightPixels;
            }
            this.settings = SettingStore.getInstance(AutoWallpaperChangerService.this.getApplicationContext());
        }

        /**
         * Preview engines read "images_temp" and others read "AUTO_images"; the value is a
         * '#'-separated list of file paths. An empty preference splits into one empty path, which
         * fails exists() and loads nothing. Decoding is asynchronous, so the list stays empty and
         * draw paints nothing until Glide delivers a bitmap.
         */
        public final void loadImages(final boolean refresh) {
            ArrayList<Bitmap> arrayList = this.bitmaps;
            if (arrayList != null) {
                arrayList.clear();
            }
            String[] images = (isPreview() ? this.settings.preferences.getString("images_temp", "") : this.settings.preferences.getString("AUTO_images", "")).split("#");
            for (int i = 0; i < images.length; i++) {
                File file = new File(images[i]);
                if (file.exists()) {
                    try {
                        // Both memory and disk caching are off, so every call decodes the file
                        // again and picks up a file rewritten under the same path.
                        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop();
                        // centerCrop into a target of the screen size makes each bitmap match the
                        // dimensions read in the constructor.
                        Glide.with(AutoWallpaperChangerService.this.getApplicationContext().getApplicationContext()).asBitmap().load(Uri.fromFile(file)).apply(options).into(new SimpleTarget<Bitmap>(this.screenWidth, this.screenHeight) {
                            @Override
                            public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                if (WallpaperEngine.this.bitmaps == null) {
                                    WallpaperEngine.this.bitmaps = new ArrayList<>();
                                }
                                // Each delivered bitmap clears the list first, so once every
                                // callback has run the list holds one bitmap, the last to finish.
                                ArrayList<Bitmap> current = WallpaperEngine.this.bitmaps;
                                if (current != null) {
                                    current.clear();
                                    WallpaperEngine.this.bitmaps.add(bitmap);
                                    // refresh is true only when called from onEvent. In that case
                                    // the reload counts as a change: the change time is stored,
                                    // the cache is zeroed for rereading, and the bitmap is drawn
                                    // at once instead of on the next tick.
                                    if (refresh) {
                                        AutoWallpaperChangerService.this.lastAutoChangeTime = 0L;
                                        WallpaperEngine.this.settings.updateLastAutoChangeTime();
                                        WallpaperEngine.this.draw();
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public final void draw() {
            int nextIndex;
            // With no bitmaps nothing is painted, but the tick is still rescheduled below while
            // visible, so the loop keeps running until images arrive.
            if (this.bitmaps != null && this.bitmaps.size() > 0) {
                SurfaceHolder surfaceHolder = getSurfaceHolder();
                this.canvas = null;
                try {
                    this.canvas = surfaceHolder.lockCanvas();
                    // The whole surface is cleared first, so no pixels from the previous frame
                    // remain where the bitmap does not cover.
                    this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // The image advances once frameCount reaches intervalMs/100 ticks; for 60000
                    // ms that is 600 ticks. Past the last bitmap the index wraps to 0, and the
                    // frame count and fade alpha restart.
                    if (this.frameCount >= this.intervalMs / 100) {
                        int newIndex = this.imageIndex + 1;
                        this.imageIndex = newIndex;
                        this.frameCount = 0;
                        this.fadeAlpha = 255;
                        if (newIndex >= this.bitmaps.size()) {
                            this.imageIndex = 0;
                        }
                    }
                    Paint paint = new Paint();
                    paint.setColor(Color.BLACK);
                    int framesPerImage = this.intervalMs / 100;
                    int frame = this.frameCount;
                    int width = this.screenWidth;
                    int height = this.screenHeight;
                    // during the last 10 frames the current image fades out over the next one
                    if (framesPerImage - frame < 10) {
                        // The next image wraps to index 0 after the last one. With a single
                        // bitmap, both layers are the same image.
                        if (this.imageIndex >= this.bitmaps.size() - 1) {
                            nextIndex = 0;
                        } else {
                            nextIndex = this.imageIndex + 1;
                        }
                        Bitmap nextBitmap = this.bitmaps.get(nextIndex);
                        this.changePending = true;
                        // A bitmap more than 20 px shorter than the screen is centered vertically;
                        // otherwise it is aligned to the top. Every draw centers horizontally: a
                        // 1200 px bitmap on a 1080 px screen lands at x = 540 - 600 = -60,
                        // cropping 60 px on each side.
                        if (nextBitmap.getHeight() < height - 20) {
                            this.canvas.drawBitmap(nextBitmap, (width / 2) - (nextBitmap.getWidth() / 2), (height / 2) - (nextBitmap.getHeight() / 2), null);
                        } else {
                            this.canvas.drawBitmap(nextBitmap, (width / 2) - (nextBitmap.getWidth() / 2), 0.0f, null);
                        }
                        // The next image is drawn opaque underneath, and the current one is drawn
                        // on top with falling alpha. For 600 ticks, fading runs at frames 591 to
                        // 599 with alpha 229, 203, 177 and so on down to 21, because each cast
                        // truncates (229.5 becomes 229). At frame 600 the advance above resets the
                        // frame to 0 and the alpha to 255.
                        this.fadeAlpha = (int) (this.fadeAlpha - 25.5d);
                        paint.setAlpha(this.fadeAlpha);
                        Bitmap currentBitmap = this.bitmaps.get(this.imageIndex);
                        if (currentBitmap.getHeight() < height - 20) {
                            this.canvas.drawBitmap(currentBitmap, (width / 2) - (currentBitmap.getWidth() / 2), (height / 2) - (currentBitmap.getHeight() / 2), paint);
                        } else {
                            this.canvas.drawBitmap(currentBitmap, (width / 2) - (currentBitmap.getWidth() / 2), 0.0f, paint);
                        }
                    } else {
                        // Outside the fade window, the current image is drawn at full opacity.
                        paint.setAlpha(255);
                        Bitmap currentBitmap = this.bitmaps.get(this.imageIndex);
                        if (currentBitmap.getHeight() < height - 20) {
                            this.canvas.drawBitmap(currentBitmap, (width / 2) - (currentBitmap.getWidth() / 2), (height / 2) - (currentBitmap.getHeight() / 2), paint);
                        } else {
                            this.canvas.drawBitmap(currentBitmap, (width / 2) - (currentBitmap.getWidth() / 2), 0.0f, paint);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e2) {
                    e2.printStackTrace();
                } finally {
                    // The canvas is posted only when lockCanvas returned one. Posting releases the
                    // surface for the next frame.
                    try {
                        Canvas lockedCanvas = this.canvas;
                        if (lockedCanvas != null) {
                            surfaceHolder.unlockCanvasAndPost(lockedCanvas);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
            // draw is also called from surface, visibility and load callbacks. Removing the
            // pending tick before posting keeps at most one tick queued; without it, each extra
            // call would start a parallel loop and speed up frameCount.
            this.handler.removeCallbacks(this.drawRunnable);
            // While hidden, no tick is scheduled, which stops the loop until a draw call is made
            // while visible.
            if (this.visible) {
                this.handler.postDelayed(this.drawRunnable, 100L);
            }
        }

        /**
         * Handles only event 11; every event returns 0. If the downloaded Auto.jpg exists, the
         * images are reloaded from preferences with refresh set. Otherwise the cached and stored
         * change times are zeroed, so the next visibility check finds a change due.
         */
        @Override // macro.hd.wallpapers.notifier.IEventListener
        public final int onEvent(int event, Object data) {
            if (event != 11) {
                return 0;
            }
            // Same fixed path that the download callback writes to.
            String directory = CommonFunctions.getTempDirectory();
            boolean exists = new File(directory + "/Auto.jpg").exists();
            if (exists) {
                loadImages(true);
                return 0;
            }
            AutoWallpaperChangerService.this.lastAutoChangeTime = 0L;
            SettingStore settingStore = this.settings;
            settingStore.getClass();
            Log.i("LastAutoChangedTime", "Reset LastAutoChangedTime:::0");
            // commit writes synchronously, so the zero is stored before any later read.
            settingStore.preferences.edit().putLong("Last_Auto_Change_Time", 0L).commit();
            return 0;
        }

        /**
         * Returns the extras bundle unchanged and acts on no command.
         */
        @Override // android.service.wallpaper.WallpaperService.Engine
        public final Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            return extras;
        }

        /**
         * Reads the interval, registers for notifier 7 when not a preview, and starts the first
         * image load. A stored index outside intervalMillis throws and falls back to the last
         * entry of the array.
         */
        @Override // android.service.wallpaper.WallpaperService.Engine
        public final void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            if (isPreview()) {
                try {
                    this.intervalMs = AppConstant.intervalMillis[this.settings.preferences.getInt("time_duration_index_temp", 0)];
                } catch (Exception e) {
                    e.printStackTrace();
                    int[] intervals = AppConstant.intervalMillis;
                    this.intervalMs = intervals[intervals.length - 1];
                }
            } else {
                try {
                    this.intervalMs = AppConstant.intervalMillis[this.settings.preferences.getInt("time_duration_index", 0)];
                } catch (Exception e2) {
                    e2.printStackTrace();
                    int[] intervals = AppConstant.intervalMillis;
                    this.intervalMs = intervals[intervals.length - 1];
                }
            }
            // Only non-preview engines listen. onDestroy unregisters under the same isPreview
            // test, keeping the two calls paired.
            if (!isPreview()) {
                NotifierFactory.getInstance().getClass();
                NotifierFactory.getNotifier(7).registerListener(this);
            }
            // With refresh false, the first load records no change and does not draw. Drawing
            // starts when the surface changes or the engine becomes visible.
            loadImages(false);
        }

        /**
         * Clearing visible before other cleanup stops any later draw call, such as one from a late
         * Glide delivery, from rescheduling the loop.
         */
        @Override // android.service.wallpaper.WallpaperService.Engine
        public final void onDestroy() {
            super.onDestroy();
            this.visible = false;
            if (!isPreview()) {
                NotifierFactory.getInstance().getClass();
                NotifierFactory.getNotifier(7).unregisterListener(this);
            }
            this.handler.removeCallbacks(this.drawRunnable);
            ArrayList<Bitmap> arrayList = this.bitmaps;
            if (arrayList != null) {
                arrayList.clear();
                this.bitmaps = null;
                CommonFunctions.releaseMemory();
            }
        }

        /**
         * Redraws at once after a surface change; the bitmaps keep the size read in the
         * constructor.
         */
        @Override // android.service.wallpaper.WallpaperService.Engine
        public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            draw();
        }

        /**
         * With no surface left to lock, the loop is stopped here.
         */
        @Override // android.service.wallpaper.WallpaperService.Engine
        public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            this.visible = false;
            this.handler.removeCallbacks(this.drawRunnable);
        }

        /**
         * On becoming visible, it rereads the interval, restarts the draw loop and checks whether
         * a new wallpaper is due. An invalid index here keeps the previous interval. On hiding, it
         * only cancels the pending tick.
         */
        @Override // android.service.wallpaper.WallpaperService.Engine
        public final void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                if (isPreview()) {
                    try {
                        this.intervalMs = AppConstant.intervalMillis[this.settings.preferences.getInt("time_duration_index_temp", 0)];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        this.intervalMs = AppConstant.intervalMillis[this.settings.preferences.getInt("time_duration_index", 0)];
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    this.bitmaps.size();
                }
                draw();
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                AutoWallpaperChangerService service = AutoWallpaperChangerService.this;
                // 0 means not cached, so the time is loaded from preferences, using the preview
                // key for preview engines.
                if (service.lastAutoChangeTime == 0) {
                    if (isPreview()) {
                        service.lastAutoChangeTime = SettingStore.getInstance(service.getApplicationContext()).preferences.getLong("Last_Auto_Change_Time_Temp", 0L);
                    } else {
                        service.lastAutoChangeTime = SettingStore.getInstance(service.getApplicationContext()).preferences.getLong("Last_Auto_Change_Time", 0L);
                    }
                }
                // Example with a 3600000 ms interval: a last change at 1000000 and a current time
                // of 4700000 give 3700000 > 3600000, so a change is due. A stored time of 0 makes
                // any current clock reading due.
                boolean due = timeInMillis - service.lastAutoChangeTime > this.intervalMs;
                this.changePending = due;
                // Without a network connection nothing is fetched; the check runs again on the
                // next visibility change.
                if (due && CommonFunctions.isNetworkAvailable(service)) {
                    this.settings = SettingStore.getInstance(service.getApplicationContext());
                    String categoryId = isPreview() ? this.settings.preferences.getString("AUTO_CATEGORY_TEMP", "") : this.settings.preferences.getString("CAT_ID", "");
                    StringBuilder sb = new StringBuilder();
                    sb.append("AutoWallpaperChanges: ");
                    sb.append(service.imageLoading);
                    Log.i("isImageLoading", sb.toString());
                    // With no chosen category, or a fetch already running in any engine, the
                    // method returns before the flag is set.
                    if (TextUtils.isEmpty(categoryId) || service.imageLoading) {
                        return;
                    }
                    // Cleared in onError, on an answer with no wallpaper, when onSuccess throws,
                    // and at the end of the loader thread.
                    service.imageLoading = true;
                    RequestManager requestManager = new RequestManager(service);
                    requestManager.listener = new NetworkCommunicationManager.CommunicationListnerNew() {
                        @Override // macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager.CommunicationListnerNew
                        public final void onStart() {
                        }

                        @Override // macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager.CommunicationListnerNew
                        public final void onError(WebServiceError webServiceError) {
                            AutoWallpaperChangerService.this.imageLoading = false;
                        }

                        @Override // macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager.CommunicationListnerNew
                        public final void onSuccess(IModel model) {
                            try {
                                WallInfoModel wallInfoModel = (WallInfoModel) model;
                                // Only status "1" counts as success, and only the first post of
                                // the answer is used.
                                if (wallInfoModel == null || !wallInfoModel.getStatus().equalsIgnoreCase("1")) {
                                    AutoWallpaperChangerService.this.imageLoading = false;
                                    return;
                                }
                                final Wallpapers wallpapers = (Wallpapers) wallInfoModel.getPost().get(0);
                                new Thread() {
                                    @Override // java.lang.Thread
                                    public final void run() {
                                        super.run();
                                        try {
                                            // The image URL is the base URL, then "uhd/", then the
                                            // image name from the record.
                                            String url = CommonFunctions.getImageBaseUrl() + "uhd/" + wallpapers.getImg();
                                            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop();
                                            Glide.with(AutoWallpaperChangerService.this.getApplicationContext().getApplicationContext()).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>(WallpaperEngine.this.screenWidth, WallpaperEngine.this.screenHeight) {
                                                @Override
                                                public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                    ArrayList<Bitmap> arrayList = WallpaperEngine.this.bitmaps;
                                                    if (arrayList != null) {
                                                        arrayList.clear();
                                                    }
                                                    // The old file is deleted so that the new image
                                                    // takes over the fixed Auto.jpg path that onEvent
                                                    // checks.
                                                    String directory = CommonFunctions.getTempDirectory();
                                                    File file = new File(directory + "/Auto.jpg");
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                    String savedPath = null;
                                                    try {
                                                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                                                        try {
                                                            // Encoded as WEBP at quality 90. The stream is
                                                            // closed in finally even if compress or flush
                                                            // throws.
                                                            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, fileOutputStream);
                                                            fileOutputStream.flush();
                                                        } finally {
                                                            fileOutputStream.close();
                                                        }
                                                        savedPath = file.getAbsolutePath();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    // savedPath stays null if writing failed, so
                                                    // preferences keep their previous paths. Otherwise
                                                    // the key is overwritten with this single path,
                                                    // replacing any '#'-separated list, so a later
                                                    // loadImages reads only this file.
                                                    if (!TextUtils.isEmpty(savedPath)) {
                                                        if (WallpaperEngine.this.isPreview()) {
                                                            StringHelpers.saveStringPreference(WallpaperEngine.this.settings.preferences, "images_temp", savedPath);
                                                        } else {
                                                            StringHelpers.saveStringPreference(WallpaperEngine.this.settings.preferences, "AUTO_images", savedPath);
                                                        }
                                                    }
                                                    // The list is about to hold only the new bitmap, so
                                                    // the index goes back to 0 to keep draw within
                                                    // range.
                                                    WallpaperEngine.this.imageIndex = 0;
                                                    ArrayList<Bitmap> currentBitmaps = WallpaperEngine.this.bitmaps;
                                                    if (currentBitmaps != null) {
                                                        currentBitmaps.clear();
                                                    } else {
                                                        WallpaperEngine.this.bitmaps = new ArrayList<>();
                                                    }
                                                    WallpaperEngine.this.bitmaps.add(bitmap);
                                                    // The new image is drawn at once, before the change
                                                    // time is recorded.
                                                    WallpaperEngine.this.draw();
                                                    if (WallpaperEngine.this.isPreview()) {
                                                        WallpaperEngine.this.settings.updateLastAutoChangeTimeTemp();
                                                    } else {
                                                        WallpaperEngine.this.settings.updateLastAutoChangeTime();
                                                    }
                                                    // Zeroing the cache makes the next visibility check
                                                    // reread the change time from preferences.
                                                    AutoWallpaperChangerService.this.lastAutoChangeTime = 0L;
                                                    WallpaperEngine.this.changePending = false;
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        AutoWallpaperChangerService.this.imageLoading = false;
                                    }
                                }.start();
                            } catch (Exception e3) {
                                AutoWallpaperChangerService.this.imageLoading = false;
                                e3.printStackTrace();
                            }
                        }
                    };
                    // The category id and request manager go to the web service; the answer
                    // arrives at the listener set above.
                    NetworkCommunicationManager webservice = new AutoWallpaperWebservice(service, categoryId, requestManager);
                    webservice.requestId = 124;
                    webservice.sendRequest();
                    return;
                }
                return;
            }
            // Hidden: the pending tick is cancelled, and draw does not repost while visible is
            // false.
            this.handler.removeCallbacks(this.drawRunnable);
        }
    }

    /**
     * Each call creates an independent engine; all of them share imageLoading and
     * lastAutoChangeTime on this service.
     */
    @Override // android.service.wallpaper.WallpaperService
    public final WallpaperService.Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    /**
     * Delegates to the default service behavior and returns its result unchanged.
     */
    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
