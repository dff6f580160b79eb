/*
 * Wraps a SurfaceHolder and forwards each call to it, with three changes. setKeepScreenOn does
 * nothing, setType always asks for push buffers whatever type is passed, and setFixedSize is
 * followed at once by setSizeFromLayout. LiveWallpaperService hands this wrapper to
 * MediaPlayer.setDisplay, so the player's surface calls pass through it.
 */
package macro.hd.wallpapers;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

public class VideoSurfaceHolder implements SurfaceHolder {
    public final SurfaceHolder delegate;

    public VideoSurfaceHolder(SurfaceHolder delegate)
    {
        this.delegate = delegate;
    }

    public void addCallback(Callback callback)
    {
        delegate.addCallback(callback);
    }

    public boolean isCreating()
    {
        return delegate.isCreating();
    }

    public Canvas lockCanvas()
    {
        return delegate.lockCanvas();
    }

    public Canvas lockCanvas(Rect dirty)
    {
        return delegate.lockCanvas(dirty);
    }

    public void removeCallback(Callback callback)
    {
        delegate.removeCallback(callback);
    }

    public void setFixedSize(int width, int height)
    {
        delegate.setFixedSize(width, height);
        // Calling setSizeFromLayout straight after setFixedSize lets the surface follow its
        // container's layout again instead of keeping the fixed size.
        delegate.setSizeFromLayout();
    }

    @Override
    public void setSizeFromLayout() {
        delegate.setSizeFromLayout();
    }

    public void setFormat(int format)
    {
        delegate.setFormat(format);
    }

    public void setKeepScreenOn(boolean screenOn)
    {/* ignored */
    }

    public void setType(int type)
    {
        // The type argument is ignored, and push buffers are always requested.
        delegate.setType(SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void unlockCanvasAndPost(Canvas canvas)
    {
        delegate.unlockCanvasAndPost(canvas);
    }

    public Surface getSurface()
    {
        return delegate.getSurface();
    }

    public Rect getSurfaceFrame()
    {
        return delegate.getSurfaceFrame();
    }
}
