/*
 * A wallpaper as returned by the server. Its flags such as is_share and is_exclusive are strings,
 * so they are compared as text, for example "1".
 */
package macro.hd.wallpapers.Model;

/** A wallpaper: an image, or a live wallpaper when it has a video; is_exclusive "1" marks an exclusive 4K one. */
public class Wallpapers implements IModel {
    private String postId;
    private String img;
    private String vid;
    private String is_share;
    private String is_exclusive;
    /**
     * transient, so Java serialization skips it and a deserialized item reads as not downloading.
     * It only has a setter.
     */
    private transient boolean downloading;

    public String getPostId() {
        return postId;
    }

    public String getImg() {
        return img;
    }

    public String getVid() {
        return vid;
    }

    public String getIs_share() {
        return is_share;
    }

    public String getIs_exclusive() {
        return is_exclusive;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
