/*
 * Callback that removes a category id from the fragment's favorites, saves the list and refreshes
 * the screen. invoke() returns early if the id is absent. Otherwise it removes the id, writes the
 * whole remaining list as JSON under "IntegerList", notifies the adapter and calls updateCategory
 * with the stored flags. It returns null in every case.
 */
package unnamed;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Fragments.CategoryHomeFragment;
import macro.hd.wallpapers.Model.Category;

public final class FavoriteRemover implements Function0<Object> {
    public final CategoryHomeFragment fragment;
    public final int categoryId;
    public final Category category;
    public final boolean skipRefresh;
    public final boolean animate;
    public final boolean forceReload;

    public FavoriteRemover(CategoryHomeFragment fragment, int categoryId, Category category, boolean forceReload) {
        this.fragment = fragment;
        this.categoryId = categoryId;
        this.category = category;
        // skipRefresh and animate are always false from this constructor; only forceReload comes
        // from the caller.
        this.skipRefresh = false;
        this.animate = false;
        this.forceReload = forceReload;
    }

    @Override
    public final Object invoke() {
        int id = this.categoryId;
        if (!fragment.favoriteIds.contains(Integer.valueOf(id))) {
            return null;
        }
        // Boxing picks remove(Object). On a List, a plain int would remove by index instead, so id
        // 3 would drop the fourth element rather than the value 3.
        fragment.favoriteIds.remove(Integer.valueOf(id));
        SettingStore store = SettingStore.getInstance(fragment.getActivity());
        // Persist the updated id list as JSON.
        StringHelpers.saveStringPreference(store.preferences, "IntegerList", new Gson().toJson(fragment.favoriteIds));
        fragment.adapter.notifyDataSetChanged();
        fragment.updateCategory(this.category, this.skipRefresh, animate, forceReload);
        return null;
    }
}
