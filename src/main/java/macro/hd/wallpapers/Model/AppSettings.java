/*
 * The user's app settings, which arrive inside UserInfo. There is only a getter for
 * fb_ad_download.
 */
package macro.hd.wallpapers.Model;

/** The app settings in the user's profile. */
public class AppSettings implements IModel {
    private String fb_ad_download;

    public String getFb_ad_download() {
        return fb_ad_download;
    }
}
