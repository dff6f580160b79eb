/*
 * Shows each Category as a checkbox and writes the user's tick straight back into that Category
 * object, so the list passed in is itself the selection state. Every change then calls
 * imagesCallback, which the owner sets after construction.
 */
package macro.hd.wallpapers.Interface.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import macro.hd.wallpapers.Model.Category;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.ImagesCallback;

/** The auto wallpaper changer's categories, each one ticked or not; a tick tells imagesCallback. */
public class AutoWallChangerAdapter extends RecyclerView.Adapter<AutoWallChangerAdapter.ViewHolder> {
    /**
     * Set by the owner after construction; while it is null, ticks are stored without any notice.
     */
    public ImagesCallback imagesCallback;
    public Context context;
    public ArrayList<Category> categories;

    public AutoWallChangerAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        public ViewHolder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((CheckBox) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = categories.get(position);
        // The old listener is removed before setChecked; otherwise rebinding a recycled box would
        // fire it and overwrite the previous category's selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(category.getDisplay_name());
        holder.checkBox.setChecked(category.isSelected());
        holder.checkBox.setOnCheckedChangeListener((view, checked) -> {
            category.setSelected(checked);
            if (imagesCallback != null) {
                imagesCallback.onImagesReady();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list instead of a crash, and onBindViewHolder is then never
        // called.
        return categories == null ? 0 : categories.size();
    }
}
