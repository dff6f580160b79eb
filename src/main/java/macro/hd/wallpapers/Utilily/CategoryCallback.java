/*
 * Reports a changed Category together with click, first-time and position details.
 */
package macro.hd.wallpapers.Utilily;

import macro.hd.wallpapers.Model.Category;

public interface CategoryCallback {
    void onCategoryChanged(Category category, boolean isFromClick, boolean isFirst, int position);
}
