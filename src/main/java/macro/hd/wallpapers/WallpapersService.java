/*
 * Runs a live wallpaper that shows a slideshow of image files whose paths are stored in
 * preferences as one "#"-joined string. Each LoveEngine decodes the images on a worker thread with
 * Glide, then hands each bitmap to its Handler's thread, which owns the bitmap list and the
 * surface. A self-reposting tick Runnable calls drawFrame every tenth of the slide interval while
 * the engine is visible. drawFrame moves to the next slide when tickCount reaches duration /
 * tickDelay or when the stored last-change time is at least one interval old. Preview engines keep
 * their change time under a separate preference key, and only non-preview engines listen for
 * reload events.
 */
package macro.hd.wallpapers;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Utilily.AppConstant;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.notifier.IEventListener;
import macro.hd.wallpapers.notifier.NotifierFactory;

public class WallpapersService extends WallpaperService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * One engine per wallpaper instance, preview or home screen; it is its own gesture and
     * double-tap listener and receives reload events through onEvent.
     */
    public class LoveEngine extends Engine implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, IEventListener {
        //used to store the images
        public ArrayList<Bitmap> bitmaps = new ArrayList<>();
        /**
         * width and height are both the decode size and the frame used for centring; currentIndex
         * is the slot shown now and goes back to 0 on reload or wrap-around.
         */
        public int width, height, currentIndex;
        /**
         * visible decides whether drawFrame reschedules tickTask; timeUp is set by drawFrame when
         * the interval has elapsed and is used within that same call.
         */
        public boolean visible, timeUp;
        public SettingStore settings;
        public GestureDetector gestureDetector;
        //used to count the number of ticks
        public int tickCount = 0;
        //delay between each tick
        public int tickDelay = 1000 * 60 * 10,
                //duration between each slide
                duration = 1000;
        public Canvas canvas;
        /**
         * Bound to the looper of the thread that constructs the engine; tickTask and the per-image
         * callbacks run there one at a time.
         */
        public final Handler handler = new Handler();
        //cached time of the last wallpaper change, 0 means it is read again from the settings
        public long lastChangeTime = 0;
        //counts the loads, so a load that a later one replaced adds nothing
        public int loadCount = 0;
        /**
         * Each run counts one tick and redraws; drawFrame reposts it, so it keeps firing every
         * tickDelay ms while visible.
         */
        public final Runnable tickTask = new Runnable() {
            @Override
            public void run() {
                tickCount++;
                drawFrame();
            }
        };

        public LoveEngine() {
            currentIndex = 0;
            visible = false;
            int w, h, navHeight;
            final Resources resources = getApplicationContext().getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            w = metrics.widthPixels;
            h = metrics.heightPixels;

            navHeight = CommonFunctions.getNavigationBarHeight(getApplicationContext());
            //get screen size
            width = w;
            // The frame includes the navigation bar, e.g. a 2220 px display with a 120 px bar
            // gives height 2340.
            height = h + navHeight;

            settings = SettingStore.getInstance(getApplicationContext());

            try {
                // A stored index outside intervalMillis throws here and falls back to the last
                // entry.
                duration = AppConstant.intervalMillis[settings.preferences.getInt("time_duration_index", 0)];
            } catch (Exception e) {
                e.printStackTrace();
                duration = AppConstant.intervalMillis[AppConstant.intervalMillis.length - 1];
            }
            try {
                // One tick is a tenth of the interval, e.g. 600000 ms gives 60000 ms ticks and a
                // change after duration / tickDelay = 10 ticks.
                tickDelay = duration / 10;
            } catch (Exception e) {
                e.printStackTrace();
            }

            gestureDetector = new GestureDetector(this);
            gestureDetector.setOnDoubleTapListener(this);


            // Starts the first load at once; frames drawn before any bitmap arrives only
            // reschedule the tick.
            loadImages();
        }

        /**
         * Replaces the slideshow: empties the list, bumps loadCount and decodes each listed file
         * that exists, in order. Missing files and failed decodes are skipped, so the list can be
         * shorter than the path count.
         */
        public void loadImages() {
            if (bitmaps != null) {
                bitmaps.clear();
                currentIndex = 0;
            }
            // Captured per call; a callback whose load no longer equals loadCount belongs to a
            // replaced load and is dropped, so two reloads never mix their images.
            final int load = ++loadCount;
            final String[] paths = settings.preferences.getString("images", "").split("#");
            settings.updateLastAutoChangeTime();
            // The blocking get() waits for each image to load, so loading runs on its own thread
            // instead of the main one. Each image is added and drawn on the main thread, which
            // alone uses the list and the surface.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    int l = paths.length;
                    for (int i = 0; i < l; i++) {
                        File file = new File(paths[i]);
                        if (file.exists()) {
                            try {
                                // Decodes centre-cropped to the frame size; the blocking get()
                                // throws on a failed load, and the catch skips just that file.
                                final Bitmap bitmap = Glide.with(getService().getApplicationContext()).asBitmap().load(Uri.fromFile(file)
                                ).apply(new RequestOptions().centerCrop()).override(width, height).submit().get();

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (load != loadCount) {
                                            return;
                                        }
                                        if (bitmaps != null) {
                                            bitmaps.add(bitmap);
                                        }

                                        try {
                                            // l is the path count and a load adds at most one
                                            // bitmap per path, so the frame is redrawn after each
                                            // arrival. If onDestroy has nulled bitmaps, size()
                                            // throws and the catch calls drawFrame, which draws
                                            // nothing for a null list.
                                            if (l >= bitmaps.size()) {
                                                drawFrame();
                                            }
                                        } catch (Exception vx) {
                                            vx.printStackTrace();
                                            drawFrame();
                                        }
                                    }
                                });
                            } catch (Exception x) {
                                x.printStackTrace();
                            }
                        }
                    }
                }
            }.start();
        }

        /**
         * Draws one frame and reschedules tickTask. Its callers are engine callbacks and handler
         * posts, which keeps bitmaps, currentIndex and tickCount on one thread. With no bitmaps it
         * draws nothing but still keeps the tick alive while visible.
         */
        public void drawFrame() {
            int index = 0;
            Bitmap bitmap;
            if (bitmaps != null && bitmaps.size() > 0) {
                final SurfaceHolder holder = getSurfaceHolder();
                // Reset so that finally posts only a canvas this call locked; if lockCanvas yields
                // null the next call throws, the catch absorbs it and nothing is posted.
                canvas = null;
                try {
                    canvas = holder.lockCanvas();
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    final long lastTime = getLastChangeTime();
                    final long currentTime = Calendar.getInstance().getTimeInMillis();
                    // The elapsed-time check lets a slide change even when ticks were lost while
                    // hidden, e.g. last change at 0 and now at 650000 with duration 600000 sets
                    // timeUp.
                    if ((currentTime - lastTime) >= duration) {
                        timeUp = true;
                    } else {
                        timeUp = false;
                    }

                    //check if we are ready to change the image
                    if (tickCount >= (duration / tickDelay) || timeUp) {
                        // Advances with wrap-around: with 3 bitmaps and currentIndex 2, index
                        // becomes 3, so currentIndex resets to 0.
                        index = ++currentIndex;
                        tickCount = 0;
                        if (index >= bitmaps.size()) {
                            currentIndex = 0;
                        }
                        if (isPreview()) {
                            // Writes the timestamp matching the key that getLastChangeTime reads
                            // in each mode.
                            settings.updateLastAutoChangeTimeTemp();
                        } else {
                            settings.updateLastAutoChangeTime();
                        }

                        // Clears the cache so the next getLastChangeTime reads the timestamp just
                        // stored.
                        lastChangeTime = 0;
                    }


                    Paint paint = new Paint();
                    paint.setColor(Color.BLACK);

                    // Ticks left before the next change: 10 right after a change when the ratio is
                    // 10, counting down to 0 on the last tick.
                    int parts = (duration / tickDelay) - tickCount;

                    final int width = this.width;
                    final int height = this.height;

                    //distort effect
                    if (parts < 10 || timeUp) {
                        timeUp = false;
                        if (currentIndex >= (bitmaps.size() - 1)) {
                            bitmap = bitmaps.get(0);//next bitmap
                        } else {
                            bitmap = bitmaps.get(currentIndex + 1);
                        }
                        // Bitmaps shorter than the frame minus 20 px are centred vertically,
                        // taller ones are top-aligned; all are centred horizontally, e.g. width
                        // 1080 and bitmap width 1200 give x = 540 - 600 = -60.
                        int bSize = height - 20;
                        if (bitmap.getHeight() < bSize) {
                            canvas.drawBitmap(bitmap, (width / 2) - (bitmap.getWidth() / 2),
                                    (height / 2) - (bitmap.getHeight() / 2), null);
                        } else {
                            canvas.drawBitmap(bitmap, (width / 2) - (bitmap.getWidth() / 2),
                                    0, null);
                        }

                        bitmap = bitmaps.get(currentIndex);

                        if (bitmap.getHeight() < bSize) {
                            canvas.drawBitmap(bitmap, (width / 2) - (bitmap.getWidth() / 2),
                                    (height / 2) - (bitmap.getHeight() / 2), paint);
                        } else {
                            canvas.drawBitmap(bitmap, (width / 2) - (bitmap.getWidth() / 2),
                                    0, paint);
                        }
                    } else {
                        bitmap = bitmaps.get(currentIndex);
                        int bSize = height - 20;
                        if (bitmap.getHeight() < bSize) {
                            canvas.drawBitmap(bitmap, (width / 2) - (bitmap.getWidth() / 2),
                                    (height / 2) - (bitmap.getHeight() / 2), paint);
                        } else {
                            canvas.drawBitmap(bitmap, (width / 2) - (bitmap.getWidth() / 2),
                                    0, paint);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } catch (Error ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        if (canvas != null) {
                            holder.unlockCanvasAndPost(canvas);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // Removing before reposting keeps at most one pending tick, however many paths call
            // drawFrame.
            handler.removeCallbacks(tickTask);

            if (visible) {
                handler.postDelayed(tickTask, tickDelay);
            }

        }

        /**
         * Returns the cached change time and reads the preview or home-screen preference only
         * while the cache is 0. A missing key gives 0, so the first frame counts as time up.
         */
        public long getLastChangeTime() {
            if (lastChangeTime == 0) {
                if (isPreview()) {
                    lastChangeTime = SettingStore.getInstance(getApplicationContext()).preferences.getLong("Last_Auto_Change_Time_Temp", 0L);
                } else {
                    lastChangeTime = SettingStore.getInstance(getApplicationContext()).preferences.getLong("Last_Auto_Change_Time", 0L);
                }
            }
            return lastChangeTime;
        }

        @Override
        public int onEvent(int event, Object metaData) {
            switch (event) {
                case 10:
                    if (metaData != null) {
                        lastChangeTime = 0;
                    }

                    loadImages();
                    break;
            }
            return 0;
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z,
                                Bundle extras, boolean resultRequested) {
            return extras;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            // Only the non-preview engine subscribes to notifier 6, so previews do not reload on
            // its events; onDestroy unregisters under the same condition.
            if (!isPreview()) {
                NotifierFactory factory = NotifierFactory.getInstance();
                factory.getNotifier(6).registerListener(this);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (!isPreview()) {
                NotifierFactory factory = NotifierFactory.getInstance();
                factory.getNotifier(6).unregisterListener(this);
            }

            visible = false;
            handler.removeCallbacks(tickTask);

            // After this, pending load callbacks see a null list and add nothing.
            if (bitmaps != null) {
                bitmaps.clear();
                bitmaps = null;
                CommonFunctions.releaseMemory();
            }

        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // When the setting is on, backdates the cached change time by one interval so the
            // following drawFrame finds it due and moves to the next slide, e.g. now 1000000 and
            // duration 600000 store 400000.
            if (visible) {
                boolean isDoubleTapEnabled = settings.preferences.getBoolean("DOUBLE TAP", false);
                if (isDoubleTapEnabled) {
                    long time = Calendar.getInstance().getTimeInMillis() - duration;
                    lastChangeTime = time;
                    drawFrame();
                }
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Redraws on every surface change; width and height stay those computed in the
            // constructor.
            drawFrame();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Stops the tick loop until the engine becomes visible again.
            visible = false;
            handler.removeCallbacks(tickTask);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            // Passes touches to the gesture detector, which calls back onDoubleTap.
            gestureDetector.onTouchEvent(event);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                try {
                    // Rereads the interval on each show so a changed setting takes effect; a bad
                    // index throws before either field changes, so both keep their old values.
                    duration = AppConstant.intervalMillis[settings.preferences.getInt("time_duration_index", 0)];
                    tickDelay = duration / 10;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                drawFrame();
            } else {
                handler.removeCallbacks(tickTask);
            }
        }


        /**
         * The outer service, used as the Glide context from the loader thread.
         */
        final WallpapersService getService() {
            return WallpapersService.this;
        }
    }

    @Override
    public Engine onCreateEngine() {
        // Each wallpaper instance, previews included, gets its own engine, image list and tick
        // loop.
        return new LoveEngine();
    }
}
