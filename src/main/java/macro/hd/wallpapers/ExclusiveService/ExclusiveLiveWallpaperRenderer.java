/*
 * Renders a picture as a full-screen OpenGL ES 2.0 wallpaper that shifts slightly with device
 * angles and pans with a horizontal offset. onSurfaceCreated builds the shader program, and
 * onSurfaceChanged sets the projection and marks the picture dirty. onDrawFrame then reloads the
 * picture if it is dirty, trying the given path, then the stored preference path, then a bundled
 * asset. It downsizes the picture, uploads it as tiles and draws every tile through a look-at
 * camera. A single-thread scheduler runs stepAnimation every 16 ms to ease the camera toward the
 * target from setTargetFromAngles and apply queued offsets, calling Callbacks.requestRedraw when
 * anything moved; release deletes the textures and shuts that scheduler down.
 */
package macro.hd.wallpapers.ExclusiveService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Utilily.EventManager;
import macro.hd.wallpapers.WallpapersApplication;

public class ExclusiveLiveWallpaperRenderer implements GLSurfaceView.Renderer {
    /**
     * Projection times view, recomputed every frame and uploaded as uMVPMatrix.
     */
    public final float[] mvpMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    /**
     * A single thread, so animation steps never overlap each other and run apart from the GL
     * thread.
     */
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Caps the zoom in updateViewBounds at 1 + 1/(3 × zoomSensitivity); zero or below disables
     * zoom entirely.
     */
    public float zoomSensitivity = 1.0f;
    /**
     * Pending values for normalizedOffset. It is a concurrent deque because setAutoScroll fills it
     * on the caller's thread while stepAnimation drains it on the scheduler thread.
     */
    public final ConcurrentLinkedDeque<Float> smoothingQueue = new ConcurrentLinkedDeque<>();
    public boolean autoScroll = true;
    /**
     * Divisor of the easing step in stepAnimation; larger values make the camera follow its target
     * more slowly.
     */
    public int smoothingDelay = 3;
    /**
     * Catches everything because the executor does not run a periodic task again once a run has
     * thrown.
     */
    public final Runnable frameTask = new Runnable() {
        @Override
        public final void run() {
            try {
                stepAnimation(ExclusiveLiveWallpaperRenderer.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public final Context context;
    public ScheduledFuture<?> scheduledTask;
    /**
     * When set, the next onDrawFrame reloads the picture and rebuilds the texture, then clears it.
     */
    public boolean dirty;
    /**
     * Largest camera shift produced by device angles; it also pulls the eye closer so that the
     * shift does not show the picture's edge.
     */
    public float motionAmplitude;
    public float aspectRatio;
    /**
     * Width divided by height of the picture, as last measured by resizeBitmap.
     */
    public float imageAspect;
    public float zoomFactor;
    /**
     * Extent of horizontal panning: normalizedOffset moves the camera between +horizontalRange and
     * -horizontalRange.
     */
    public float horizontalRange;
    /**
     * Camera z position; negative, so the camera faces the picture plane z = 0 from in front.
     */
    public float eyeZ;
    /**
     * Eased camera offset that stepAnimation moves toward targetX and targetY.
     */
    public float currentX;
    public float currentY;
    public float targetX;
    public float targetY;
    /**
     * While true, onDrawFrame loads nothing and keeps the current texture; it is also set after
     * falling back to the bundled asset.
     */
    public boolean useDefaultImage;
    public ExclusiveKWallpaper texture;
    public int screenHeight;
    /**
     * Pan position from 0 to 1, where 0.5 centers the picture.
     */
    public float normalizedOffset = 0.5f;
    public final Callbacks callbacks;
    /**
     * Offset queued when auto scroll is switched on.
     */
    public float restingValue = 0.5f;
    /**
     * When non-empty, used instead of the path stored in preferences.
     */
    public String imagePath;

    public ExclusiveLiveWallpaperRenderer(Context context, Callbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    // Moves the camera a step towards its target and applies a queued offset, redrawing on change.
    public static void stepAnimation(ExclusiveLiveWallpaperRenderer renderer) {
        boolean updated = false;
        // Each axis closes 1/smoothingDelay of its remaining gap until within 0.0001. With delay 3
        // and a target of 0.03 from 0, X goes 0.01, 0.0167, 0.0211.
        if (Math.abs(renderer.currentX - renderer.targetX) > 0.0001 || Math.abs(renderer.currentY - renderer.targetY) > 0.0001) {
            renderer.currentX += (renderer.targetX - renderer.currentX) / (renderer.smoothingDelay * 1.0f);
            renderer.currentY += (renderer.targetY - renderer.currentY) / (renderer.smoothingDelay * 1.0f);
            updated = true;
        }
        ConcurrentLinkedDeque<Float> frameQueue = renderer.smoothingQueue;
        // Only one queued offset is applied per tick, so a burst of offsets plays out one every 16
        // ms.
        if (!frameQueue.isEmpty()) {
            renderer.normalizedOffset = frameQueue.poll();
            updated = true;
        }
        // Asks for a frame only when something changed, so an idle wallpaper does not redraw.
        if (updated) {
            renderer.callbacks.requestRedraw();
        }
    }

    /**
     * Downsizes the decoded picture to at most 1.1 × the screen height and records imageAspect.
     * When it resizes, it recycles the argument and returns a new bitmap, so callers must use only
     * the returned one.
     */
    public final Bitmap resizeBitmap(Bitmap src) {
        // The mode is read once from preferences and cached in a static field. Both -1 (unset) and
        // 1 resize; any other value returns the picture unchanged.
        if (WallpapersApplication.resizeBitmapMode == -1) {
            try {
                if (WallpapersApplication.instance != null) {
                    WallpapersApplication.resizeBitmapMode = SettingStore.getInstance(WallpapersApplication.instance).preferences.getInt("EXCLUSIVE_resize_bitmap", -1);
                }
            } catch (Exception e) {
            }
        }
        boolean needToResize = WallpapersApplication.resizeBitmapMode == -1 || WallpapersApplication.resizeBitmapMode == 1;
        Log.i("needToResize", "" + needToResize);
        if (needToResize) {
            float srcWidth = src.getWidth();
            float srcHeight = src.getHeight();
            Log.i("CropBitmap", "CropBitmap:width : " + srcWidth + " :: Height:" + srcHeight);
            imageAspect = srcWidth / srcHeight;
            // A picture narrower than the screen is center-cropped vertically to the screen's
            // aspect. Example: 1000×2000 on a 0.6 screen gives targetHeight 1666.7 and y = 333/2 =
            // 166 by integer division, so the crop is 1000×1666.
            if (imageAspect < aspectRatio) {
                zoomFactor = 1.0f;
                float targetHeight = srcWidth / aspectRatio;
                int y = (int) (srcHeight - targetHeight) / 2;
                Bitmap dst = Bitmap.createBitmap(src, 0, y, (int) srcWidth, (int) targetHeight);
                src.recycle();
                // If the crop is still taller than 1.1 × screen height it is scaled at screen
                // aspect; an 1800-pixel screen caps it at 1980 rows.
                if (dst.getHeight() > screenHeight * 1.1d) {
                    double renderHeight = screenHeight * 1.1d;
                    Bitmap resized = Bitmap.createScaledBitmap(dst, (int) (aspectRatio * renderHeight), (int) renderHeight, true);
                    dst.recycle();
                    return resized;
                }
                return dst;
            } else if (src.getHeight() > screenHeight * 1.1d) {
                double targetRenderHeight = screenHeight * 1.1d;
                Bitmap resized = Bitmap.createScaledBitmap(src, (int) (imageAspect * targetRenderHeight), (int) targetRenderHeight, true);
                src.recycle();
                return resized;
            }
        }
        return src;
    }

    public final void updateViewBounds() {
        // With zoomSensitivity 1 the cap is 1.333. For a 0.6 screen and a 1.333 picture, 1.333 >
        // 0.8, so zoomFactor is 1.333 and horizontalRange is 0.6 × 0.333 = 0.2. Pictures between
        // the screen aspect and the cap zoom to their aspect relative to the screen, and narrower
        // ones stay at 1.
        if (zoomSensitivity > 0.0f) {
            if (imageAspect > aspectRatio * ((1.0f / (zoomSensitivity * 3.0f)) + 1.0f)) {
                zoomFactor = (1.0f / (zoomSensitivity * 3.0f)) + 1.0f;
            } else if (imageAspect >= aspectRatio) {
                zoomFactor = imageAspect / aspectRatio;
            } else {
                zoomFactor = 1.0f;
            }
        } else {
            zoomFactor = 1.0f;
        }
        horizontalRange = aspectRatio * (zoomFactor - 1.0f);
        // The visible half-height at z = 0 equals the camera distance -eyeZ. Moving the eye in
        // from -1 by motionAmplitude, scaled by the aspect, trims the view and leaves margin for
        // the angle shift; amplitude 0.03 on a 0.6 screen gives eyeZ -0.95.
        if (aspectRatio < 1.0f) {
            eyeZ = (motionAmplitude / aspectRatio) + -1.0f;
        } else {
            eyeZ = (motionAmplitude * aspectRatio) + -1.0f;
        }
    }

    /**
     * Deleting textures needs the GL context current on the calling thread. Afterwards the
     * scheduler is shut down for good, and startRendering only logs the rejection.
     */
    public final void release() {
        if (texture != null && texture.textureIds != null) {
            int[] ids = texture.textureIds;
            GLES20.glDeleteTextures(ids.length, ids, 0);
            GLUtil.checkGlError("Destroy picture");
        }
        cancelScheduledTask();
        scheduler.shutdown();
    }

    public final void setAmplitude(int level) {
        // Level 0 gives 0.03 and each step adds 0.003, so level 10 gives 0.06. eyeZ depends on
        // this value, hence the call to updateViewBounds.
        motionAmplitude = 0.03f + (level * 0.003f);
        updateViewBounds();
        callbacks.requestRedraw();
    }

    public final void setSmoothingDelay(int delay) {
        Log.i("onProgressChanged", "Renderrer delay: " + delay);
        smoothingDelay = delay;
    }

    public final void setDefaultImage(boolean useDefault) {
        // Marking dirty makes the next frame act on the flag.
        useDefaultImage = useDefault;
        dirty = true;
        callbacks.requestRedraw();
    }

    public final void setTargetFromAngles(float angleX, float angleY) {
        // The sine keeps each target within ±motionAmplitude whatever the angle.
        targetX = (float) (motionAmplitude * Math.sin(angleX));
        targetY = (float) (motionAmplitude * Math.sin(angleY));
    }

    public final void setAutoScroll(boolean enabled) {
        autoScroll = enabled;
        // Switching on queues restingValue. Switching off drops any pending offsets and queues
        // 0.5, so the picture recenters on the next tick.
        if (enabled) {
            smoothingQueue.offer(restingValue);
            return;
        }
        smoothingQueue.clear();
        smoothingQueue.offer(0.5f);
    }

    public final void startRendering() {
        // Cancels any earlier task first so that only one periodic task runs; 16 ms gives about 60
        // steps per second.
        cancelScheduledTask();
        try {
            scheduledTask = scheduler.scheduleAtFixedRate(frameTask, 0L, 16, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        Bitmap bitmap = null;
        String picturePath = "";
        // Loading runs on the GL thread and blocks it until decoding finishes.
        if (dirty) {
            if (!useDefaultImage) {
                SettingStore settingsStore = SettingStore.getInstance(context);
                if (TextUtils.isEmpty(imagePath)) {
                    picturePath = settingsStore.preferences.getString("four_k_wallpaper_path", "");
                } else {
                    picturePath = imagePath;
                }
                String fileUri = picturePath;
                try {
                    if (!picturePath.contains("file://")) {
                        fileUri = "file://".concat(picturePath);
                    }
                    // Glide loads with disk and memory caching off, so every reload decodes the
                    // file afresh, and target.get() blocks until it does.
                    RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).load(fileUri);
                    FutureTarget<Bitmap> target = builder.submit();
                    bitmap = target.get();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error error) {
                    error.printStackTrace();
                }
                if (bitmap == null) {
                    InputStream fn = null;
                    try {
                        File file = new File(fileUri.replace("file://", ""));
                        Log.i("LoadFile", "FourK File: " + file.getAbsolutePath());
                        fn = new FileInputStream(file);
                        bitmap = BitmapFactory.decodeStream(fn);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("loadTexture()", "loadTexture:: Exceptions");
                    } catch (Error error) {
                        error.printStackTrace();
                        try {
                            String fileName = imagePath;
                            try {
                                fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                            if (!TextUtils.isEmpty(fileName)) {
                                EventManager.logEvent("Exclusive Wallpaper Screen", "OOM Error", fileName);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                    try {
                        fn.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // Last resort is the bundled asset. useDefaultImage is set so that later dirty
                // frames skip loading.
                if (bitmap == null) {
                    useDefaultImage = true;
                    InputStream is = null;
                    try {
                        is = context.getAssets().open("Exclusive1.jpg");
                    } catch (Exception e) {
                    }
                    try {
                        Bitmap defaultBitmap = BitmapFactory.decodeStream(is);
                        try {
                            is.close();
                        } catch (Exception es) {
                            es.printStackTrace();
                        }
                        bitmap = defaultBitmap;
                    } catch (Exception es) {
                        es.printStackTrace();
                    }
                }
            }
            if (bitmap != null) {
                // The old tile textures are deleted before the new picture is uploaded.
                if (!(texture == null || texture.textureIds == null)) {
                    int[] ids = texture.textureIds;
                    GLES20.glDeleteTextures(ids.length, ids, 0);
                    GLUtil.checkGlError("Destroy picture");
                }
                try {
                    texture = new ExclusiveKWallpaper(resizeBitmap(bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error error) {
                    error.printStackTrace();
                    try {
                        try {
                            picturePath = picturePath.substring(picturePath.lastIndexOf("/") + 1);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(picturePath)) {
                            EventManager.logEvent("Exclusive Wallpaper Screen", "OOM Error", picturePath);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                // Must run after resizeBitmap, because it reads the imageAspect that call just
                // measured.
                updateViewBounds();
                System.gc();
            }
            // Cleared even when nothing loaded, so a failed load is not retried until something
            // sets dirty again.
            dirty = false;
        }

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Eye and center share x and y, so the camera looks straight along z. The pan term
        // horizontalRange × (1 − 2 × normalizedOffset) is 0.2 at offset 0, 0 at 0.5 and −0.2 at 1
        // when horizontalRange is 0.2, and the eased angle offset is added to it.
        Matrix.setLookAtM(viewMatrix, 0, (horizontalRange * ((normalizedOffset * -2.0f) + 1.0f)) + currentX, currentY, eyeZ, (horizontalRange * ((normalizedOffset * -2.0f) + 1.0f)) + currentX, currentY, 0.0f, 0.0f, 1.0f, 0.0f);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        if (texture != null) {
            FloatBuffer vertexBuffer = texture.vertexBuffer;
            float textureHeight = texture.height;
            float[] vertices = texture.vertices;
            if (texture.loaded) {
                try {
                    GLES20.glUseProgram(ExclusiveKWallpaper.program);
                    GLES20.glUniformMatrix4fv(ExclusiveKWallpaper.mvpUniform, 1, false, mvpMatrix, 0);
                    GLUtil.checkGlError("glUniformMatrix4fv");
                    GLES20.glEnableVertexAttribArray(ExclusiveKWallpaper.positionAttrib);
                    GLES20.glVertexAttribPointer(ExclusiveKWallpaper.positionAttrib, 3, GLES20.GL_FLOAT, false, 12, texture.vertexBuffer);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glUniform1i(ExclusiveKWallpaper.textureUniform, 0);
                    GLES20.glVertexAttribPointer(ExclusiveKWallpaper.texCoordAttrib, 2, GLES20.GL_FLOAT, false, 8, texture.texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(ExclusiveKWallpaper.texCoordAttrib);
                    // The picture is split into tiles; each tile is drawn as two triangles with its own texture.
                    for (int row = 0; row < texture.rows; row++) {
                        for (int column = 0; column < texture.columns; column++) {
                            // x is negated because, seen from negative z with y up, world +x
                            // appears on the screen's left; negating keeps the picture unmirrored.
                            float xScale = -texture.horizontalScale;
                            float tileSize = texture.tileSize;
                            float width = texture.width;
                            // Tile edges map pixel positions to −1…1, clamped at 1 so a partial
                            // last tile ends at the edge. Width 2640 and tileSize 1024 give left
                            // edges −1, −0.224 and 0.552, and the last right edge is min(1.327, 1)
                            // = 1.
                            float left = Math.min(column * 2.0f * tileSize / width + -1.0f, 1.0f) * xScale;
                            // Only x and y slots are written, giving the triangles (left-top,
                            // left-bottom, right-bottom) and (left-top, right-bottom, right-top);
                            // the z slots are left as they are.
                            vertices[9] = left;
                            vertices[3] = left;
                            vertices[0] = left;
                            float top = Math.min((row + 1) * 2.0f * tileSize / textureHeight + -1.0f, 1.0f);
                            vertices[16] = top;
                            vertices[10] = top;
                            vertices[1] = top;
                            float right = xScale * Math.min((column + 1) * 2.0f * tileSize / width + -1.0f, 1.0f);
                            vertices[15] = right;
                            vertices[12] = right;
                            vertices[6] = right;
                            float bottom = Math.min(row * 2.0f * tileSize / textureHeight + -1.0f, 1.0f);
                            vertices[13] = bottom;
                            vertices[7] = bottom;
                            vertices[4] = bottom;
                            // Rewound after the put because the attribute pointer reads from the
                            // buffer's position when the draw call runs.
                            vertexBuffer.put(vertices);
                            ((Buffer) vertexBuffer).position(0);
                            // Texture ids are stored row by row, one per tile.
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.textureIds[texture.columns * row + column]);
                            GLUtil.checkGlError("glBindTexture");
                            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices.length / 3);
                        }
                    }
                    GLES20.glDisableVertexAttribArray(ExclusiveKWallpaper.positionAttrib);
                    GLES20.glDisableVertexAttribArray(ExclusiveKWallpaper.texCoordAttrib);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error error) {
                    error.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // A zero height is treated as 1 so the aspect ratio never divides by zero.
        if (height == 0) {
            height = 1;
        }
        aspectRatio = (float) width / height;
        screenHeight = height;
        GLES20.glViewport(0, 0, width, height);
        // A near plane at 0.1 with half-height 0.1 gives a 90-degree vertical field, so the
        // visible half-height at distance d is d. The picture is marked dirty because its crop and
        // scaling depend on the screen's size and aspect.
        Matrix.frustumM(projectionMatrix, 0, -0.1f * aspectRatio, 0.1f * aspectRatio, -0.1f, 0.1f, 0.1f, 2.0f);
        dirty = true;
        callbacks.requestRedraw();
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        int vs = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        GLES20.glShaderSource(vs, "uniform mat4 uMVPMatrix;attribute vec4 aPosition;attribute vec2 aTexCoords;varying vec2 vTexCoords;void main(){  vTexCoords = aTexCoords;  gl_Position = uMVPMatrix * aPosition;}");
        GLES20.glCompileShader(vs);
        GLUtil.checkGlError("glCompileShader");
        int fs = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        GLES20.glShaderSource(fs, "precision mediump float;uniform sampler2D uTexture;varying vec2 vTexCoords;void main(){  gl_FragColor = texture2D(uTexture, vTexCoords);}");
        GLES20.glCompileShader(fs);
        GLUtil.checkGlError("glCompileShader");
        int program = GLES20.glCreateProgram();
        GLUtil.checkGlError("glCreateProgram");
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        GLUtil.checkGlError("glLinkProgram");
        // Shaders already attached and linked can be flagged for deletion here; GL frees them
        // together with the program.
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        // The program and its locations are kept in static fields of ExclusiveKWallpaper and must
        // be set before any tile is drawn.
        ExclusiveKWallpaper.program = program;
        ExclusiveKWallpaper.positionAttrib = GLES20.glGetAttribLocation(program, "aPosition");
        ExclusiveKWallpaper.texCoordAttrib = GLES20.glGetAttribLocation(ExclusiveKWallpaper.program, "aTexCoords");
        ExclusiveKWallpaper.mvpUniform = GLES20.glGetUniformLocation(ExclusiveKWallpaper.program, "uMVPMatrix");
        ExclusiveKWallpaper.textureUniform = GLES20.glGetUniformLocation(ExclusiveKWallpaper.program, "uTexture");
        int[] maxSize = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        ExclusiveKWallpaper.maxTextureSize = maxSize[0];
    }

    public final void cancelScheduledTask() {
        ScheduledFuture future = scheduledTask;
        if (future != null) {
            // cancel(true) may interrupt a step in progress. The future is kept, so calling this
            // again is harmless.
            future.cancel(true);
        }
    }

    /**
     * Invoked from setters and from the scheduler thread whenever the next frame would look
     * different.
     */
    public interface Callbacks {
        void requestRedraw();
    }

    public static class BiasChangeEvent {
    }
}
