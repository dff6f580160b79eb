/*
 * Profile response. getData returns null when the response has no data object, so callers check
 * status first.
 */
package macro.hd.wallpapers.Model;

/** The user's profile response. */
public class UserInfoModel extends IModelBase {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
