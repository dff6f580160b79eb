/*
 * An immutable device file entry: both fields are final and set only in the constructor.
 */
package macro.hd.wallpapers.Model;

import java.io.Serializable;

/** A status file on the device: an image, or a video. */
public class Images implements Serializable {
    private final String path;
    private final boolean video;

    public Images(String path, boolean video) {
        this.path = path;
        this.video = video;
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return video;
    }
}
