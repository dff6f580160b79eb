/*
 * The user's profile data. Categories, likes, downloads and views are held as lists that are null
 * until filled, and the setters let a caller replace a whole list.
 */
package macro.hd.wallpapers.Model;

import java.util.List;

/** The user's profile: id, country, app settings, categories, likes, downloads and views. */
public class UserInfo implements IModel {
    private String user_id;
    private String country_code;
    /**
     * App settings nested in the profile. The getter returns null when there are none.
     */
    private AppSettings app_settings;
    private List<Category> category;
    private List<Wallpapers> like;
    private List<Wallpapers> like_live;
    private List<Wallpapers> like_exclusive;
    /**
     * download and view are plain string lists, kept apart from the Wallpapers lists of likes.
     */
    private List<String> download;
    private List<String> view;

    public String getUser_id() {
        return user_id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public AppSettings getApp_settings() {
        return app_settings;
    }

    public List<Category> getCategory() {
        return category;
    }

    public List<Wallpapers> getLike() {
        return like;
    }

    /**
     * The list reference is replaced, not copied, so later changes to the caller's list show up
     * here too.
     */
    public void setLike(List<Wallpapers> like) {
        this.like = like;
    }

    public List<Wallpapers> getLike_live() {
        return like_live;
    }

    public void setLike_live(List<Wallpapers> like_live) {
        this.like_live = like_live;
    }

    public void setLike_exclusive(List<Wallpapers> like_exclusive) {
        this.like_exclusive = like_exclusive;
    }

    public List<String> getDownload() {
        return download;
    }

    public void setDownload(List<String> download) {
        this.download = download;
    }

    public List<String> getView() {
        return view;
    }

    public void setView(List<String> view) {
        this.view = view;
    }
}
