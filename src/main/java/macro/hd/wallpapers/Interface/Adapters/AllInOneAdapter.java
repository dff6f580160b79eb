package macro.hd.wallpapers.Interface.Adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.CommonFunctions;

/**
 * Grid of wallpaper thumbnails (a live wallpaper shows its live thumbnail); a tap opens the
 * wallpaper.
 */
public class AllInOneAdapter extends RecyclerView.Adapter<AllInOneAdapter.ViewHolder> {
    public final int mode;
    public final FragmentActivity activity;
    public final ArrayList items;

    public AllInOneAdapter(int mode, FragmentActivity activity, ArrayList items) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    /** The thumbnail of a wallpaper on the server. */
    public static String thumbnailUrl(Wallpapers wallpaper) {
        return CommonFunctions.getImageBaseUrl() + (TextUtils.isEmpty(wallpaper.getVid()) ? "thumb/" : "liveimg/") + wallpaper.getImg();
    }

    /**
     * Opens a wallpaper's detail screen. The detail screens (WallpaperDetailActivity,
     * LiveWallDetailActivity) are not in the build yet; they are started here once they are.
     */
    public static void openWallpaper(Activity activity, Wallpapers wallpaper) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Wallpapers wallpaper = (Wallpapers) items.get(position);
        Glide.with(activity).load(thumbnailUrl(wallpaper)).into(holder.image);
        holder.itemView.setOnClickListener(view -> openWallpaper(activity, wallpaper));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
