/*
 * The response listing the user's liked images, live wallpapers and exclusive wallpapers, with
 * status and msg inherited from IModelBase. A list is null until it is filled.
 */
package macro.hd.wallpapers.Model;

import java.util.List;

/** The user's liked wallpapers, live wallpapers and exclusive wallpapers. */
public class GetLikeModel extends IModelBase {
    private List<Wallpapers> like;
    private List<Wallpapers> like_live;
    private List<Wallpapers> like_exclusive;

    public List<Wallpapers> getLike() {
        return like;
    }

    public List<Wallpapers> getLike_live() {
        return like_live;
    }

    public List<Wallpapers> getLike_exclusive() {
        return like_exclusive;
    }
}
