/*
 * Live wallpaper that draws a glowing edge border around the screen. The border is a rotating
 * red/yellow/blue/green sweep gradient stroked along a rounded-rectangle path, which can include a
 * top notch cut-out. An optional background image is drawn under it. Each engine reads its
 * settings from the "borderlightwall" shared preferences. A change listener rebuilds the border
 * path or reloads the image. Once the engine becomes visible, a self-reposting runnable on the
 * engine's handler draws one frame per run. Each frame blends border width, image saturation and
 * brightness between the lock-screen and unlocked settings, based on how long ago the keyguard was
 * dismissed.
 */
package macro.hd.wallpapers.LightWallpaperService;

import android.app.KeyguardManager;
import android.app.WallpaperColors;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.SweepGradient;
import android.os.Build;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.RequiresApi;

import java.io.File;

import macro.hd.wallpapers.R;
import unnamed.StringLogHelpers;

public class EdgeWallpaperService extends WallpaperService {

    /**
     * Dash pattern for the "is_dash" option, alternating 50 pixels drawn with 20 pixels skipped.
     */
    public final float[] dashIntervals = new float[] {50,20};

    /**
     * One engine per wallpaper instance. Its geometry, paints and paths are built in
     * onSurfaceChanged, which therefore has to run before the draw runnable reads them.
     */
    public class EdgeEngine extends Engine {
        public final EdgeWallpaperService service;

        public final Runnable drawRunnable;
        /**
         * Created in the constructor, so frames run on the thread that constructed the engine.
         */
        public final Handler handler;

        /**
         * Always stored in portrait terms; in landscape the surface's two sides are swapped here,
         * and the canvas is rotated when drawing.
         */
        public int width;
        public int height;

        public Paint fillPaint;
        public Paint strokePaint;

        public Paint imagePaint;
        public SweepGradient gradient;

        public Path borderPath;
        public Path maskPath;

        public SurfaceHolder surfaceHolder;

        public SharedPreferences preferences;

        // SharedPreferences only keeps a weak reference to its listeners
        public PreferenceListener preferenceListener;

        public boolean visible;
        public boolean landscape;
        public boolean keyguardLocked;


        /**
         * Both come from System.nanoTime. visibleStartTime drives the grow-in of the border, and
         * lockChangeTime marks the moment an unlock was observed.
         */
        public long visibleStartTime;
        public long lockChangeTime;

        /**
         * True when the engine became visible while already unlocked, so the lock-to-unlock blend
         * jumps straight to its end state.
         */
        public boolean skipAnimation;

        public Bitmap backgroundImage;
        /**
         * saturationMatrix is rewritten on each frame that draws the image, and scaleMatrix holds
         * that frame's brightness scale.
         */
        public ColorMatrix saturationMatrix;
        public ColorMatrix scaleMatrix;

        public final int colorRed = 0xFFFF0000;
        public final int colorYellow = 0xFFFFFF00;
        public final int colorBlue = 0xFF0000FF;
        public final int colorGreen = 0xFF00FF00;

        public EdgeEngine(EdgeWallpaperService service) {
            drawRunnable = new UpdateRunnable();
            handler = new Handler();

            visibleStartTime = 0;
            lockChangeTime = 0;

            this.service = service;
        }


        @Override
        public final void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            this.surfaceHolder = surfaceHolder;
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunnable);
        }


        /**
         * Rebuilds every paint, shader and path for the new size. Example: a 2400x1080 landscape
         * surface is stored as width 1080 and height 2400 with landscape true.
         */
        @Override
        public final void onSurfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            super.onSurfaceChanged(holder, format, w, h);
            Context context = service;

            int tempWidth = w;
            int tempHeight = h;

            if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                width = tempHeight;
                height = tempWidth;
                landscape = true;
            }
            else {
                width = tempWidth;
                height = tempHeight;
                landscape = false;
            }

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(0xFF000000);

            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(0xFFFFFFFF);

            imagePaint = new Paint();
            imagePaint.setColor(0xFFFFFFFF);

            // Two identity matrices, so the image filter starts out leaving colours unchanged
            // until the first frame sets real values.
            saturationMatrix = new ColorMatrix();
            scaleMatrix = new ColorMatrix();
            saturationMatrix.postConcat(scaleMatrix);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(saturationMatrix);
            imagePaint.setColorFilter(filter);

            // The gradient is centred on the portrait-space centre; each frame rotates it about
            // that same point.
            gradient = new SweepGradient(width/2, height/2, new int[]{colorRed, colorYellow, colorBlue, colorGreen}, null);
            strokePaint.setShader(gradient);

            // preferences must be assigned before updatePath runs below, because updatePath reads
            // every border setting from it.
            preferences = context.getSharedPreferences("borderlightwall", Context.MODE_PRIVATE);
            preferenceListener = new PreferenceListener(this);
            preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

            loadImage();
            updatePath();
        }

        @Override
        public final void onVisibilityChanged(boolean visible) {
            this.visible = visible;

            Runnable drawRunnable = this.drawRunnable;
            Handler handler = this.handler;

            // Becoming visible restarts the grow-in timer and re-reads the lock state before the
            // first frame is posted.
            if (visible) {
                visibleStartTime = System.nanoTime();

                checkKeyguard();

                // If the screen is already unlocked, there is no lock-to-unlock transition to
                // animate, so the timestamp is reset and progress reports 1.
                skipAnimation = !keyguardLocked;
                if (skipAnimation)
                    lockChangeTime = 0;


                handler.post(drawRunnable);
            } else {
                // Removing the pending callback is what ends the draw loop, since each run reposts
                // itself.
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.O_MR1)
        public final WallpaperColors onComputeColors() {
            // Reports colours taken from a bundled drawable rather than from the user's chosen
            // image; this override needs API 27 or later.
            return WallpaperColors.fromBitmap(BitmapFactory.decodeResource(service.getResources(), R.drawable.previw_white_theam));
        }

        /**
         * Builds a closed outline that starts just below the top-right corner, then runs left
         * along the top edge, down the left side, right along the bottom and back up. Adding 2 to
         * the size and starting at -1 puts the straight edges 1 pixel outside the surface. For
         * example, with width 1080 the left edge ends at x = 1081 - 1082 = -1.
         */
        public final void updatePath() {
            float radiusTop      = preferences.getInt("radiustop", 0);
            float radiusBottom   = preferences.getInt("radiusbottom", 0);
            float notchHeight    = preferences.getInt("notchheight", 0);
            // The stored notch width is doubled, so the preference holds half the notch's width.
            float notchWidth     = preferences.getInt("notchwidth", 0) * 2;
            float notchRadiusTop = preferences.getInt("notchradiustop", 0);

            float notchRadiusBottom = preferences.getInt("notchradiusbottom", 0);

            float width = this.width + 2;
            float height = this.height + 2;

            float widthLessRad = width - radiusTop - radiusTop;
            // Length of each flat top segment beside the notch. Example: a 1082 path width,
            // radiusTop 40 and notchWidth 200 give widthLessRad 1002 and widthLessNotch 401.
            float widthLessNotch = (widthLessRad - notchWidth) / 2;

            // notchfullnessbottom runs as a percentage, scaling rn2 from notchRadiusBottom at 0
            // down to 0 at 100; it moves the control points of the notch's two lower curves.
            float flipFlatNess = 1 - preferences.getInt("notchfullnessbottom", 0) / 100f;
            float rn2 = notchRadiusBottom * flipFlatNess;

            {
                borderPath = new Path();
                {
                    borderPath.moveTo(width - 1, -1 + radiusTop);
                    borderPath.rQuadTo(0, -radiusTop, -radiusTop, -radiusTop);

                    // The notch is only drawn in portrait. Its horizontal steps add up to 2 *
                    // widthLessNotch + notchWidth, which equals widthLessRad, so the path still
                    // reaches the top-left corner.
                    if (!landscape && preferences.getBoolean("enablenotch", false)) {
                        borderPath.rLineTo(-widthLessNotch + notchRadiusTop, 0);
                        borderPath.rQuadTo(-notchRadiusTop, 0, -notchRadiusTop, notchRadiusTop);
                        borderPath.rLineTo(0, notchHeight - notchRadiusTop - notchRadiusBottom);
                        borderPath.rQuadTo(-rn2, notchRadiusBottom - rn2, -notchRadiusBottom, notchRadiusBottom);
                        borderPath.rLineTo(-notchWidth + notchRadiusBottom + notchRadiusBottom, 0);
                        borderPath.rQuadTo(rn2 - notchRadiusBottom, -rn2, -notchRadiusBottom, -notchRadiusBottom);
                        borderPath.rLineTo(0, -notchHeight + notchRadiusTop + notchRadiusBottom);
                        borderPath.rQuadTo(0, -notchRadiusTop, -notchRadiusTop, -notchRadiusTop);
                        borderPath.rLineTo(-widthLessNotch + notchRadiusTop, 0);

                    } else {
                        borderPath.rLineTo(-widthLessRad, 0);
                    }

                    borderPath.rQuadTo(-radiusTop, 0, -radiusTop, radiusTop);

                    // Straight length of each side edge once the top and bottom corner arcs are
                    // taken out.
                    float heightLessRad = height - radiusTop - radiusBottom;

                    borderPath.rLineTo(0, heightLessRad);
                    borderPath.rQuadTo(0, radiusBottom, radiusBottom, radiusBottom);
                    borderPath.rLineTo(width - radiusBottom - radiusBottom, 0);
                    borderPath.rQuadTo(radiusBottom, 0, radiusBottom, -radiusBottom);
                    borderPath.rLineTo(0, -heightLessRad);

                    borderPath.close();
                }

                // The copy uses an inverse fill, so filling it paints everything outside the
                // border shape.
                maskPath = new Path(borderPath);
                maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            }
        }

        /**
         * The image path is stored relative to the app's files directory. A missing file leaves
         * backgroundImage null, and the draw runnable then skips the image.
         */
        public final void loadImage() {
            Context context = service.getApplicationContext();

            String directory = context.getFilesDir() + File.separator;
            String filename = context.getSharedPreferences("borderlightwall", Context.MODE_PRIVATE).getString("image_path", "");

            File file = new File(directory + filename);
            if (!file.exists())
                backgroundImage = null;
            else
                backgroundImage = BitmapFactory.decodeFile(context.getFilesDir() + File.separator + filename);
        }

        /**
         * lockChangeTime is set only on a locked-to-unlocked transition, so repeated calls while
         * unlocked keep the original unlock time.
         */
        public final void checkKeyguard() {
            KeyguardManager kgm = (KeyguardManager) service.getApplicationContext().getSystemService(KEYGUARD_SERVICE);

            if (kgm.inKeyguardRestrictedInputMode()) {
                keyguardLocked = true;
            } else {
                if (keyguardLocked) {
                    keyguardLocked = false;
                    lockChangeTime = System.nanoTime();
                }
            }
        }

        /**
         * The elapsed time is cut to whole milliseconds by the long division. Example: an unlock
         * 100 ms after becoming visible is under the 200 ms threshold and uses 120 ms, so 60 ms
         * after the unlock the progress is 0.5.
         */
        public final float getAnimationProgress() {
            // If the screen is locked, the animation should not play so return 0
            if (keyguardLocked)
                return 0;

            // If skipAnimation is set, return 1 to indicate the animation has finished
            if (skipAnimation)
                return 1;

            float animationTime;

            // An unlock shortly after becoming visible is animated over a shorter time period.
            if (lockChangeTime-visibleStartTime < 200000000)
                animationTime = 120;
            else
                animationTime = 500;

            float progress = (System.nanoTime()-lockChangeTime) / 1000000;
            return Math.min(1, progress/animationTime);
        }

        /**
         * Geometry keys rebuild the border path, and image keys reload the bitmap. Writing
         * hasnewimage back to false does fire this listener again, but that second call fails the
         * true check, so it does not loop.
         */
        public class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
            public final EdgeEngine engine;

            public PreferenceListener(EdgeEngine engine) {
                this.engine = engine;
            }

            @Override
            public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                if (key.equals("enablenotch") || key.equals("radiustop") || key.equals("radiusbottom") ||
                        key.equals("notchwidth") || key.equals("notchheight") || key.equals("notchradiustop") ||
                        key.equals("notchradiusbottom") || key.equals("notchfullnessbottom")) {
                    synchronized(this) {
                        updatePath();
                    }
                } else if (( key.equals("hasnewimage") && (engine.preferences.getBoolean("hasnewimage", false))) ||
                        key.equals("image_path") || (key.equals("enableimage") && (engine.preferences.getBoolean("enableimage", false)))) {
                    engine.preferences.edit().putBoolean("hasnewimage", false).apply();
                    loadImage();
                }
            }
        }

        /**
         * Each run draws one frame and reposts itself. If a run returns early while hidden or
         * throws, the loop stops until the next post from onVisibilityChanged.
         */
        public class UpdateRunnable implements Runnable {
            public final EdgeEngine engine;

            UpdateRunnable() {
                this.engine = EdgeEngine.this;
            }

            @Override
            public final void run() {
                try {
                    if (!engine.visible)
                        return;

                    engine.checkKeyguard();

                    // lockHardwareCanvas needs API 26 or later, and the canvas must be handed back
                    // by unlockCanvasAndPost below.
                    Canvas canvas = engine.surfaceHolder.getSurface().lockHardwareCanvas();
                    float borderWidth = 0;
                    // The width starts at the lock-screen size and moves toward "bordersize" as
                    // the unlock progresses. Example: 20 locked, 40 unlocked and progress 0.5 give
                    // 30.
                    borderWidth = engine.preferences.getInt("bordersizelockscreen", 20);

                    // Rotating by -90 and shifting down by the portrait width maps a portrait
                    // point (x, y) to (y, width - x), which keeps the portrait-space path on the
                    // landscape surface.
                    if (engine.landscape) {
                        Matrix transformMatrix = new Matrix();
                        transformMatrix.preRotate(-90);
                        transformMatrix.postTranslate(0, engine.width);
                        canvas.setMatrix(transformMatrix);
                    }

                    // Milliseconds since visibility began, minus a 300 ms delay. The value is
                    // clamped to 0 to 1000 and run through an overshoot curve, so the border grows
                    // from zero over one second after the delay and briefly exceeds full size.
                    int time = (int) ((System.nanoTime() - (engine.visibleStartTime + 300000000)) / 1000000);
                    Interpolator interpolator = new OvershootInterpolator();
                    float out = interpolator.getInterpolation(Math.max(Math.min(time, 1000), 0) / 1000.f);


                    float bordersize = engine.preferences.getInt("bordersize", 20);

                    borderWidth += (bordersize - borderWidth) * engine.getAnimationProgress();
                    borderWidth *= out;


                    // Each frame clears the whole surface first, because nothing from the previous
                    // frame is kept.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);


                    if (engine.backgroundImage != null && engine.preferences.getBoolean("enableimage", false)) {

                        // Centres the image; an image larger than the screen gets negative offsets
                        // and is cropped evenly.
                        float x = (engine.width - engine.backgroundImage.getWidth()) / 2;
                        float y = (engine.height - engine.backgroundImage.getHeight()) / 2;

                        // Settings are percentages: a desaturation of 50 becomes saturation 0.5,
                        // and a visibility of 50 becomes 0.5.
                        float saturationLockScreen = 1 - engine.preferences.getInt("imagedesaturationlocked", 50) / 100.0f;
                        float saturationUnlocked = 1 - engine.preferences.getInt("imagedesaturationunlocked", 50) / 100.0f;
                        float visibilityLockScreen = engine.preferences.getInt("imagevisibilitylocked", 50) / 100.0f;
                        float visibilityUnlocked = engine.preferences.getInt("imagevisibilityunlocked", 50) / 100.0f;
                        float brightness = StringLogHelpers.scaleAndOffset(visibilityUnlocked, visibilityLockScreen, engine.getAnimationProgress(), visibilityLockScreen);
                        // Linear blend of the two saturations. Example: 0.5 locked, 1.0 unlocked
                        // and progress 0.5 give 0.75.
                        float saturation = saturationLockScreen + (saturationUnlocked - saturationLockScreen) * engine.getAnimationProgress();

                        // setSaturation resets the matrix, so the brightness scale concatenated
                        // after it applies only once per frame instead of accumulating.
                        engine.saturationMatrix.setSaturation(saturation);
                        engine.scaleMatrix.setScale(brightness, brightness, brightness, 1.0f);
                        engine.saturationMatrix.postConcat(new ColorMatrix(engine.scaleMatrix));

                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(engine.saturationMatrix);

                        engine.imagePaint.setColorFilter(filter);

                        canvas.drawBitmap(engine.backgroundImage, x, y, engine.imagePaint);
                    }

                    double time2d = time;
                    // Rotation in degrees grows with the unclamped time. Example: cyclespeed 10
                    // gives a divisor of 11^1.3, about 22.6, so roughly 44 degrees per second;
                    // higher values spin faster.
                    double rot = time2d / Math.pow(21.f - engine.preferences.getInt("cyclespeed", 10), 1.3d);
                    Matrix m = new Matrix();
                    m.preRotate((float) rot, engine.width / 2, engine.height / 2);
                    engine.gradient.setLocalMatrix(m);

                    engine.strokePaint.setStrokeWidth(borderWidth);

                    if (engine.preferences.getBoolean("is_dash", false)) {
                        PathEffect effects = new DashPathEffect(outerService().dashIntervals, 0);
                        engine.strokePaint.setPathEffect(effects);
                    }
                    else {
                        PathEffect effects = null;
                        engine.strokePaint.setPathEffect(effects);
                    }


                    // Skips the stroke while the width is effectively zero, such as during the
                    // first 300 ms.
                    if (borderWidth > 0.001f)
                        canvas.drawPath(engine.borderPath, engine.strokePaint);

                    // Painted after the stroke, so the black mask hides the outer half of the
                    // centred stroke and everything outside the rounded outline.
                    canvas.drawPath(engine.maskPath, engine.fillPaint);


                    // The next frame is queued only after this one is posted, so a failure before
                    // this point ends the loop.
                    engine.surfaceHolder.getSurface().unlockCanvasAndPost(canvas);
                    engine.handler.post(drawRunnable);
                }
                catch(Exception error) {
                    // Any Exception or Error is printed and swallowed, and because the repost is
                    // skipped, drawing stops.
                    error.printStackTrace();
                } catch( Error error) {
                    error.printStackTrace();
                }
            }
        }

        // Gives the inner classes access to the enclosing service.
        final EdgeWallpaperService outerService() {
            return EdgeWallpaperService.this;
        }
    }

    @Override
    public final Engine onCreateEngine() {
        // Each wallpaper instance gets its own engine with separate state.
        return new EdgeEngine(this);
    }

}
