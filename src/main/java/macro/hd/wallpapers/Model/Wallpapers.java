package macro.hd.wallpapers.Model;

/** A wallpaper: an image, or a live wallpaper when it has a video. */
public class Wallpapers implements IModel {
    private String postId;
    private String img;
    private String vid;
    private String is_share;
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

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
