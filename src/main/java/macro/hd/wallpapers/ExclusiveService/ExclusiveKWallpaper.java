package macro.hd.wallpapers.ExclusiveService;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The exclusive wallpaper's picture as GL textures: square tiles of tileSize (GL's largest texture
 * size once known), row 0 at the bottom, stored row by row. The picture spans -1..1 in y and
 * -horizontalScale..horizontalScale in x; each tile is two triangles whose corners the renderer
 * writes into vertices and vertexBuffer, and whose texture coordinates cover the whole tile.
 */
public class ExclusiveKWallpaper {
    public static int program;
    public static int positionAttrib;
    public static int texCoordAttrib;
    public static int mvpUniform;
    public static int textureUniform;
    public static int maxTextureSize;

    public final float[] vertices = new float[18];
    public final FloatBuffer vertexBuffer = floatBuffer(18);
    public final FloatBuffer texCoordBuffer = floatBuffer(12);
    public final float width;
    public final float height;
    public final float tileSize;
    public final int rows;
    public final int columns;
    public final float horizontalScale;
    public final int[] textureIds;
    public boolean loaded;

    public ExclusiveKWallpaper(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        tileSize = maxTextureSize > 0 ? maxTextureSize : 2048;
        columns = (int) Math.ceil(width / tileSize);
        rows = (int) Math.ceil(height / tileSize);
        horizontalScale = width / height;
        // the corners in the renderer's order: (left,top), (left,bottom), (right,bottom), (left,top), (right,bottom), (right,top)
        ((Buffer) texCoordBuffer.put(new float[]{0, 0, 0, 1, 1, 1, 0, 0, 1, 1, 1, 0})).position(0);
        textureIds = new int[rows * columns];
        GLES20.glGenTextures(textureIds.length, textureIds, 0);
        for (int row = 0; row < rows; row++) {
            int bottom = (int) (height - row * tileSize);
            int top = (int) Math.max(0, height - (row + 1) * tileSize);
            for (int column = 0; column < columns; column++) {
                int left = (int) (column * tileSize);
                int right = (int) Math.min(width, (column + 1) * tileSize);
                Bitmap tile = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[columns * row + column]);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, tile, 0);
                GLUtil.checkGlError("texImage2D");
                if (tile != bitmap) {
                    tile.recycle();
                }
            }
        }
        loaded = true;
    }

    private static FloatBuffer floatBuffer(int floats) {
        return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
