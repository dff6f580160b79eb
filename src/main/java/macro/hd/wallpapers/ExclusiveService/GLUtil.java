package macro.hd.wallpapers.ExclusiveService;

import android.opengl.GLES20;
import android.util.Log;

/** GL helpers of the exclusive wallpaper. */
public class GLUtil {

    /** Logs each error GL has recorded since the last check, naming the call that preceded it. */
    public static void checkGlError(String op) {
        for (int error; (error = GLES20.glGetError()) != GLES20.GL_NO_ERROR; ) {
            Log.e("GLUtil", op + ": glError " + error);
        }
    }
}
