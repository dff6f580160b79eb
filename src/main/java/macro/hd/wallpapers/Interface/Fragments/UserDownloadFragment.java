/*
 * Shows the user's saved wallpapers in a three-column grid. onCreateView keeps the root view and
 * onViewCreated shows a spinner. Each onResume, and each refresh after two seconds, runs
 * checkPermissionAndLoad, which checks the permission for the API level, reads the downloads from
 * SettingStore on a background thread, then on the UI thread replaces the shared list and calls
 * updateView. updateView switches between an empty message and the grid, building the adapter
 * once. permissionDenied stops repeated permission prompts after a refusal.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Activity.MyDownloadActivity;
import macro.hd.wallpapers.Interface.Adapters.AllInOneAdapter;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.Utilily.SpacesItemDecoration;

public class UserDownloadFragment extends BaseFragment {
    public static final int INITIAL_COUNT = 0;
    public AllInOneAdapter adapter;
    public RecyclerView recyclerView;
    public View rootView;

    /**
     * The adapter is built on this very list, so reloads change its contents with clear and addAll
     * and then notify, instead of assigning a new list.
     */
    public ArrayList downloads = new ArrayList<>();
    /** Set when the user denies the permission: the screen then stops asking on every resume. */
    public boolean permissionDenied;

    /**
     * Runs on the UI thread after the list is filled. An empty list shows the "no wallpaper saved"
     * message and hides the grid; the adapter is notified first so it drops rows from a list that
     * was just emptied.
     */
    public static void updateView(UserDownloadFragment fragment) {
        fragment.downloads.size();
        fragment.downloads.size();
        if (fragment.downloads == null || fragment.downloads.size() <= 0) {
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
            String message = fragment.getActivity().getResources().getString(R.string.no_wallpaper_saved);
            fragment.rootView.findViewById(R.id.txtStatus).setVisibility(View.GONE);
            fragment.rootView.findViewById(R.id.full_layoutErrorMessage).setVisibility(View.VISIBLE);
            ((TextView) fragment.rootView.findViewById(R.id.ShowStatus)).setText(message);
            fragment.recyclerView.setVisibility(View.GONE);
            return;
        }
        // The host must be MyDownloadActivity; its loaded flag makes the banner ad load only on
        // the first non-empty update, not on every reload.
        MyDownloadActivity activity = (MyDownloadActivity) fragment.getActivity();
        if (!activity.loaded) {
            activity.loaded = true;
            activity.loadBannerAd(activity, (FrameLayout) activity.findViewById(R.id.banner));
        }
        fragment.rootView.findViewById(R.id.full_layoutErrorMessage).setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        // Only the first non-empty load sets up the adapter, layout and spacing; adding the
        // decoration on every call would stack the spacing, so later loads only notify.
        if (fragment.adapter == null) {
            fragment.adapter = new AllInOneAdapter(2, fragment.getActivity(), fragment.downloads);
            fragment.recyclerView.setHasFixedSize(true);
            // Three columns, scrolling vertically.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.getActivity(), 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            fragment.recyclerView.setLayoutManager(gridLayoutManager);
            fragment.recyclerView.addItemDecoration(new SpacesItemDecoration((int) fragment.getResources().getDimension(R.dimen.padding_smallest)));
            fragment.recyclerView.setAdapter(fragment.adapter);
            // Returns here because the freshly set adapter already reflects the list.
            return;
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is the view that onCreateView just returned, so it is set before this runs.
        this.recyclerView = this.rootView.findViewById(R.id.recycler_view);
        this.rootView.findViewById(R.id.txtStatus).setVisibility(View.GONE);
        // The spinner stays up until the UI-thread step of the load hides it.
        this.rootView.findViewById(R.id.loading_spinner).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume picks up wallpapers saved while the screen was in the
        // background.
        checkPermissionAndLoad();
    }

    public final void checkPermissionAndLoad() {
        // From API 33, READ_MEDIA_IMAGES gates the load; earlier versions go through
        // checkStoragePermission. Without the permission nothing loads now; the answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                if (!permissionDenied) {
                    // Request code 1000 is the one onRequestPermissionsResult matches.
                    requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1000);
                }
                return;
            }
        } else if (!checkStoragePermission()) {
            return;
        }

        // Loads the saved downloads off the UI thread, newest first, into a list of its own; the
        // adapter's list changes only on the UI thread
        new Thread() {
            public void run() {
                super.run();
                ArrayList loaded = new ArrayList<>();
                try {
                    // The fragment may be detached while the thread runs, which makes getActivity
                    // return null, so the activity is checked before each use.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        loaded.addAll(new SettingStore(getActivity()).getDownloads());
                        Collections.reverse(loaded);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread, since the activity can finish
                            // between posting and running.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                try {
                                    if (downloads != null) {
                                        downloads.clear();
                                    }
                                    downloads.addAll(loaded);
                                    rootView.findViewById(R.id.loading_spinner).setVisibility(View.GONE);
                                    updateView(UserDownloadFragment.this);
                                    // Called after updateView, so it runs once the list and grid
                                    // state are in place.
                                    onContentLoaded();
                                    ((TextView) rootView.findViewById(R.id.txtStatus)).setText(CommonFunctions.getStatusText());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Returns true when the permission is held, and also when the check throws. Returns false when
     * it is missing, after starting a request unless the user has denied it.
     */
    public final boolean checkStoragePermission() {
        try {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (!permissionDenied) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Handles code 1000 for either permission. A grant reruns the load; a denial shows a toast and
     * sets permissionDenied. An empty result, as when the dialog is dismissed, does nothing.
     */
    public final @Override void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionAndLoad();
            } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_storage_permissions_granted), Toast.LENGTH_SHORT).show();
                permissionDenied = true;
                // With permissionDenied now true this call only checks, and it never asks again.
                checkStoragePermission();
            }
        }
    }

    @Override
    public final void refresh() {
        // The Handler binds to the calling thread's looper, so refresh must run on a thread with
        // one, such as the main thread; the load starts 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermissionAndLoad();
            }
        }, 2000L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        this.rootView = inflater.inflate(R.layout.fragment_my_download, parent, false);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        // Drops the list, views, adapter and inherited activity reference, so the destroyed
        // fragment holds none of them.
        super.onDestroy();
        if (this.downloads != null) {
            this.downloads.clear();
            this.downloads = null;
        }
        this.recyclerView = null;
        this.adapter = null;
        this.rootView = null;
        this.activity = null;
    }
}
