/*
 * Lists status files from one of two folders in a three-column grid. load rebuilds the shared
 * statuses list from the folder, updates the empty text and the adapter, and asks the hosting
 * StatusSaverActivity to show an ad. It runs when the view is created and again on each event 15
 * from notifier 8 once the view exists. The fragment registers with that notifier in onCreate and
 * unregisters in onDestroy. Tapping a tile sends a copy of the list, the tapped position and the
 * type to the pager screen.
 */
package macro.hd.wallpapers.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import macro.hd.wallpapers.Interface.Activity.StatusSaverActivity;
import macro.hd.wallpapers.Interface.Activity.StatusViewPagerActivity;
import macro.hd.wallpapers.Model.Images;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.FileUtils;
import macro.hd.wallpapers.notifier.IEventListener;
import macro.hd.wallpapers.notifier.NotifierFactory;

/**
 * One tab of the status saver: the images (type 0) or videos (type 1) in the messaging app's
 * status folder, or the statuses saved in the app's folder (type 2). A tap opens the list in
 * StatusViewPagerActivity; event 15 on notifier 8 reads the folder again.
 */
public class StatusListFragment extends Fragment implements IEventListener {
    /**
     * Shared with the adapter, which reads it for the count and for binding; load clears and
     * refills it in place.
     */
    public final ArrayList<Images> statuses = new ArrayList<>();
    private int type;
    private RecyclerView recyclerView;
    private TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must exist; a missing "type" reads as 0, the images tab.
        type = getArguments().getInt("type");
        // Registered for the fragment's whole life, from here until onDestroy, which is longer
        // than the view exists.
        NotifierFactory.getInstance().getNotifier(8).registerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_list, container, false);
        emptyText = view.findViewById(R.id.txtStatus);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new StatusAdapter());
        load();
        return view;
    }

    /** Newest first. A name that starts with "." (such as .nomedia) is no status; .mp4 is a video. */
    public void load() {
        statuses.clear();
        // Type 2 reads the download folder and any other type reads the status folder. listFiles
        // returns null when the folder is missing or unreadable, which leaves the list empty.
        File[] files = new File(type == 2 ? FileUtils.getDownloadPath() : FileUtils.getStatusPath()).listFiles();
        if (files != null) {
            // Largest last-modified time first. Long.compare avoids the overflow that subtracting
            // two longs could cause.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                boolean video = file.getName().toLowerCase(Locale.ROOT).endsWith(".mp4");
                // Type 2 keeps every file that does not start with a dot. Otherwise video must
                // equal type == 1, so type 0 keeps non-.mp4 files and type 1 keeps .mp4 files;
                // "a.MP4" counts as a video because the name is lowercased first.
                if (!file.getName().startsWith(".") && (type == 2 || video == (type == 1))) {
                    statuses.add(new Images(file.getPath(), video));
                }
            }
        }
        // The empty text shows exactly when no file passed the filter, including when the folder
        // is missing.
        emptyText.setVisibility(statuses.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.getAdapter().notifyDataSetChanged();
        ((StatusSaverActivity) getActivity()).showAd();
    }

    @Override
    public int onEvent(int event, Object data) {
        // recyclerView is set only in onCreateView, so an event that comes before the view exists
        // does nothing.
        if (event == 15 && recyclerView != null) {
            load();
        }
        // Returns 0 whatever the event.
        return 0;
    }

    @Override
    public void onDestroy() {
        NotifierFactory.getInstance().getNotifier(8).unregisterListener(this);
        super.onDestroy();
    }

    private class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item layout's root is used as the ImageView itself. The subclass is anonymous
            // because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_wallpaper, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Loads the file at that position from disk on every bind.
            Glide.with(StatusListFragment.this).load(new File(statuses.get(position).getPath())).into((ImageView) holder.itemView);
            // The position is read when the tile is tapped, so it is current after a reload. The
            // list is copied, so a later load does not change what was sent.
            holder.itemView.setOnClickListener(view -> startActivity(new Intent(getActivity(), StatusViewPagerActivity.class)
                    .putExtra("list", new ArrayList<>(statuses)).putExtra("pos", holder.getAdapterPosition()).putExtra("type", type)));
        }

        @Override
        public int getItemCount() {
            return statuses.size();
        }
    }
}
