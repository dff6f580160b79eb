/*
 * Builds a single RecyclerView of category names from the user profile held by UserInfoManager.
 * onCreateView installs an inline adapter over the categories list and fills it through
 * showCategories. Each call of showCategories rebuilds that list: entries with status "0" are
 * dropped, and the rest are ordered by numeric priority. updateCategory reruns the same rebuild,
 * and a tap starts CategoryListingActivity with the category and its name.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.Interface.Activity.CategoryListingActivity;
import macro.hd.wallpapers.Model.Category;
import macro.hd.wallpapers.R;

/**
 * The main screen's category tab: the categories of the user's profile (status "0" hidden, by
 * priority); a tap opens the category's list.
 */
public class CategoryHomeFragment extends Fragment {
    public final ArrayList<Category> categories = new ArrayList<>();
    /** Ids of the favourite categories (saved as JSON under "IntegerList"). */
    public final ArrayList<Integer> favoriteIds = new ArrayList<>();
    /**
     * Null until onCreateView runs; showCategories checks it, so it can be called before the view
     * exists without effect.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_parent_home, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The item layout's root must be a TextView, or the cast on the next line throws.
                Category category = categories.get(position);
                ((TextView) holder.itemView).setText(category.getDisplay_name());
                holder.itemView.setOnClickListener(view -> openCategory(category));
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        };
        recyclerView.setAdapter(adapter);
        showCategories();
        return recyclerView;
    }

    /** Shows the categories of the profile, once it is loaded. */
    public void showCategories() {
        if (adapter == null) {
            return;
        }
        // requireContext throws when the fragment is not attached, so this must run while it is.
        UserInfoManager manager = UserInfoManager.getInstance(requireContext().getApplicationContext());
        // A profile that is not yet loaded, or one without categories, leaves the list empty.
        List<Category> all = manager.userInfo == null ? null : manager.userInfo.getCategory();
        // The list is cleared before refilling, so repeated calls do not duplicate entries.
        categories.clear();
        if (all != null) {
            for (Category category : all) {
                if (!"0".equals(category.getStatus())) {
                    categories.add(category);
                }
            }
            // Example: priorities 10 and 2 come out as 2 then 10, since the Integer values are
            // compared rather than text.
            categories.sort((a, b) -> Integer.valueOf(a.getPriority()).compareTo(Integer.valueOf(b.getPriority())));
        }
        adapter.notifyDataSetChanged();
    }

    /** Shows the categories again after one of them changed. */
    public void updateCategory(Category category, boolean skipRefresh, boolean animate, boolean forceReload) {
        showCategories();
    }

    public void openCategory(Category category) {
        Intent listing = new Intent(getActivity(), CategoryListingActivity.class);
        listing.putExtra("category", category);
        listing.putExtra("category_name", category.getDisplay_name());
        startActivity(listing);
    }
}
