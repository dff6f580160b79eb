/*
 * A single page for ParentHomeFragment, where a null or empty post list, or a status other than
 * "1", marks the last page.
 */
package macro.hd.wallpapers.Model;

import java.util.List;

/** One page of wallpapers. */
public class WallInfoModel extends IModelBase {
    private List<Wallpapers> post;

    public List<Wallpapers> getPost() {
        return post;
    }
}
