/*
 * Binds a list of either Wallpapers or saved Files to image cells and sends taps to the matching
 * detail screen. The mode fixed at construction decides how entries are cast: mode 2 treats every
 * entry as a File, any other mode as a Wallpapers, so the list must hold only that one type.
 * Thumbnails load through Glide from thumbnailUrl. The static openWallpaper and openDownload
 * helpers build the detail intents and can be called without an adapter.
 */
package macro.hd.wallpapers.Interface.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import macro.hd.wallpapers.Interface.Activity.LiveWallDetailActivity;
import macro.hd.wallpapers.Interface.Activity.WallpaperDetailActivity;
import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.CommonFunctions;

/**
 * Grid of wallpaper thumbnails (a live wallpaper shows its live thumbnail), or in mode 2 of the
 * saved downloads (files); a tap opens the wallpaper. Modes: 0 the Home tab, 1 another list, 2 My
 * downloads.
 */
public class AllInOneAdapter extends RecyclerView.Adapter<AllInOneAdapter.ViewHolder> {
    /**
     * Apart from choosing how entries are cast, only the value 0 changes the extras openWallpaper
     * sends.
     */
    public final int mode;
    public final FragmentActivity activity;
    /**
     * The caller's list is kept by reference, not copied; changes to it show only once the adapter
     * is notified.
     */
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
        // Example: with base B, a still named "a.jpg" gives B + "thumb/a.jpg", and one with a vid
        // set gives B + "liveimg/a.jpg"; a null or empty vid counts as a still.
        return CommonFunctions.getImageBaseUrl() + (TextUtils.isEmpty(wallpaper.getVid()) ? "thumb/" : "liveimg/") + wallpaper.getImg();
    }

    /**
     * Opens a wallpaper's detail screen: from the Home tab (mode 0) the featured detail, from
     * another list the plain one; a video or an exclusive 4K wallpaper opens the live wallpaper
     * screen, whose video is the server's "live/" one (named without its extension), a still the
     * wallpaper screen, whose full-size image is the server's "uhd/" one.
     */
    public static void openWallpaper(Activity activity, Wallpapers wallpaper, int mode) {
        String vid = wallpaper.getVid();
        // Exclusive is matched on the exact string "1"; any other value, or null, takes the still
        // path unless a vid is set.
        if (!TextUtils.isEmpty(vid) || "1".equals(wallpaper.getIs_exclusive())) {
            Intent intent = new Intent(activity, LiveWallDetailActivity.class).putExtra("post", wallpaper).putExtra("path", thumbnailUrl(wallpaper));
            if (TextUtils.isEmpty(vid)) {
                intent.putExtra(mode == 0 ? "isfeaturedynamic" : "isExclusive", true);
            } else {
                // The extra drops as many trailing characters as getFileExtension returns, so a
                // 4-character result for "clip.mp4" leaves "clip".
                intent.putExtra("isfeaturevideo", mode == 0).putExtra("vid", vid.substring(0, vid.length() - CommonFunctions.getFileExtension(vid, true).length()));
            }
            activity.startActivity(intent);
            return;
        }
        activity.startActivity(new Intent(activity, WallpaperDetailActivity.class).putExtra("isfeaturewall", mode == 0)
                .putExtra("path", thumbnailUrl(wallpaper)).putExtra("staticwall", wallpaper.getImg()));
    }

    /** Opens a saved wallpaper's detail. */
    public static void openDownload(Activity activity, File file) {
        activity.startActivity(new Intent(activity, WallpaperDetailActivity.class).putExtra("path", file.getPath()).putExtra("staticwall", file.getName()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mode == 2) {
            // The cast throws if a mode 2 list holds anything other than File.
            File file = (File) items.get(position);
            Glide.with(activity).load(file).into(holder.image);
            // The lambda captures this item, so a recycled holder gets a fresh listener on every
            // bind.
            holder.itemView.setOnClickListener(view -> openDownload(activity, file));
            return;
        }
        Wallpapers wallpaper = (Wallpapers) items.get(position);
        Glide.with(activity).load(thumbnailUrl(wallpaper)).into(holder.image);
        holder.itemView.setOnClickListener(view -> openWallpaper(activity, wallpaper, mode));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
