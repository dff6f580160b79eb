/*
 * Coordinates a one-thread ThinDownloadManager, the SettingStore and the system live wallpaper
 * picker for one exclusive wallpaper. onCreate derives imagePath, and onCreateView starts the
 * download. Every event that can change what the user may do ends in showActions, which rereads
 * premium, unlock and file presence: a finished download, onResume and a spent unlock. The file at
 * imagePath is the shared state that gates the full preview and Apply, and its path is what apply
 * and onActivityResult save.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.util.ArrayList;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.ExclusiveService.ExclusiveLiveWallpaperService;
import macro.hd.wallpapers.Interface.Activity.LiveWallDetailActivity;
import macro.hd.wallpapers.Interface.Activity.SubscriptionActivity;
import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.billing.BillingManager;
import unnamed.StringHelpers;

/**
 * Detail of an exclusive 4K wallpaper (argument "post", its thumbnail "path"): its picture is
 * downloaded from the server's "uhd/" folder with progress and one retry; a tap on the preview
 * shows it whole in the flip-image layout, which a tap or back hides; Apply makes it the exclusive
 * 4K live wallpaper. Like the live wallpapers, Apply shows only for premium users or once the
 * wallpaper is unlocked with 5 golden tickets; otherwise Unlock and Subscribe show.
 */
public class ExclusiveDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated in onCreateView; showActions and the click handlers find every control in it, so
     * they must run after the view exists.
     */
    public View rootView;
    /**
     * Read from the "post" argument; a fragment created without arguments throws in
     * requireArguments.
     */
    public Wallpapers wallpaper;
    public SettingStore settings;
    /** The downloaded picture: "exclusive_<postId><extension>" in the temp folder. */
    public String imagePath;
    public ProgressBar progressBar;
    /**
     * Set on the first failure, so a second failure ends the screen instead of retrying again.
     */
    public boolean retried;
    /** Downloads the picture; its thread ends with the screen. */
    public ThinDownloadManager downloadManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallpaper = (Wallpapers) requireArguments().getSerializable("post");
        settings = SettingStore.getInstance(requireContext());
        // Example: post id 42 with image "w.jpg" maps to <temp>/exclusive_42 plus whatever
        // getFileExtension returns; the same post always maps to the same file, which lets an
        // earlier download be reused.
        imagePath = CommonFunctions.getTempDirectory() + "/exclusive_" + wallpaper.getPostId() + CommonFunctions.getFileExtension(wallpaper.getImg(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_exclusive_detail, container, false);
        // One fragment handles all five clicks and tells them apart by id in onClick.
        for (int id : new int[]{R.id.exclusive_preview, R.id.fragment_flipimage_dialoglayout, R.id.exclusive_apply, R.id.unlock_layout, R.id.subscribe_button}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        progressBar = rootView.findViewById(R.id.progress_bar);
        Glide.with(this).load(requireArguments().getString("path")).into((ImageView) rootView.findViewById(R.id.exclusive_preview));
        download();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadManager != null) {
            downloadManager.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from SubscriptionActivity or the ticket store shows
        // Apply if the user became premium or unlocked the wallpaper meanwhile.
        showActions();
    }

    /** The gate: Apply once the picture is there for premium or unlocked, else Unlock and Subscribe. */
    public void showActions() {
        boolean unlocked = settings.isPremium() || settings.isUnlocked(wallpaper);
        // Apply needs both the right to use the wallpaper and the finished file; an unlocked
        // wallpaper whose download is still running keeps Apply hidden until showPicture calls
        // this again.
        rootView.findViewById(R.id.exclusive_apply).setVisibility(unlocked && new File(imagePath).exists() ? View.VISIBLE : View.GONE);
        for (int id : new int[]{R.id.info_layout, R.id.unlock_layout, R.id.subscribe_button}) {
            rootView.findViewById(id).setVisibility(unlocked ? View.GONE : View.VISIBLE);
        }
        // The host must be a LiveWallDetailActivity, or the cast on the next line throws.
        if (unlocked) {
            ((LiveWallDetailActivity) requireActivity()).proBadge.setVisibility(View.GONE);
        }
        ((TextView) rootView.findViewById(R.id.ticket_count)).setText("" + settings.getInteger("total_golden_tickets"));
    }

    /** Downloads the picture unless it is there, then shows it; a failure is retried once, then closes the screen. */
    public void download() {
        if (new File(imagePath).exists()) {
            showPicture();
            return;
        }
        // A retry releases the manager of the failed download first.
        if (downloadManager != null) {
            downloadManager.release();
        }
        downloadManager = new ThinDownloadManager(1);
        // The server file keeps its image name under "uhd/", while the local copy is named after
        // the post id.
        downloadManager.add(new DownloadRequest(Uri.parse(CommonFunctions.getBaseUrl() + "uhd/" + wallpaper.getImg()))
                .setDestinationURI(Uri.parse(imagePath)).setRetryPolicy(new DefaultRetryPolicy())
                .setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest request) {
                        // getActivity is null once the fragment is detached, so late callbacks are
                        // dropped instead of touching the old view.
                        if (getActivity() != null) {
                            showPicture();
                        }
                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest request, int errorCode, String errorMessage) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (!retried) {
                            retried = true;
                            // The retry calls download again, which finds the file absent,
                            // releases this manager and queues a fresh request.
                            download();
                        } else {
                            Toast.makeText(getActivity(), R.string.couldnt_download, Toast.LENGTH_SHORT).show();
                            // A second failure closes the whole screen, since the wallpaper can be
                            // neither shown nor applied without the file.
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onProgress(DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {
                        // The progress value the library reports goes to the bar unchanged.
                        progressBar.setProgress(progress);
                    }
                }));
    }

    public void showPicture() {
        progressBar.setVisibility(View.GONE);
        Glide.with(this).load(new File(imagePath)).into((ImageView) rootView.findViewById(R.id.flip_image));
        showActions();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A tap on the preview before the file exists does nothing, so the full view never opens
        // empty.
        if (id == R.id.exclusive_preview && new File(imagePath).exists()) {
            rootView.findViewById(R.id.fragment_flipimage_dialoglayout).setVisibility(View.VISIBLE);
        } else if (id == R.id.fragment_flipimage_dialoglayout) {
            view.setVisibility(View.GONE);
        } else if (id == R.id.exclusive_apply) {
            apply();
        } else if (id == R.id.subscribe_button) {
            startActivity(new Intent(requireActivity(), SubscriptionActivity.class));
        } else if (id == R.id.unlock_layout) {
            unlock();
        }
    }

    /** True when the exclusive 4K live wallpaper is the one in use. */
    public boolean exclusiveInUse() {
        try {
            WallpaperInfo info = WallpaperManager.getInstance(getActivity()).getWallpaperInfo();
            // Compares the running service's class name with ExclusiveLiveWallpaperService; any
            // exception or error from the system lookup counts as not in use.
            return info != null && info.getServiceName().equals(ExclusiveLiveWallpaperService.class.getName());
        } catch (Exception | Error e) {
            return false;
        }
    }

    /**
     * In use, the exclusive wallpaper takes the picture once the user confirms; otherwise the
     * system's preview of it opens on the picture, which it takes once the user sets it.
     */
    public void apply() {
        if (exclusiveInUse()) {
            CommonFunctions.showConfirmDialog(getActivity(), getString(R.string.title_wallpaper_in_use), getString(R.string.message_wallpaper_in_use), new CommonFunctions.DialogOnButtonClickListener() {
                @Override
                public void onPrimaryClick() {
                    // Only the saved path changes here; no picker opens, because the exclusive
                    // service is already the active wallpaper.
                    settings.saveExclusiveWallpaperPath(imagePath);
                    Toast.makeText(getActivity(), R.string.wallpaper_set_successfully, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSecondaryClick() {
                }
            });
            return;
        }
        // The path goes under the "four_k_wallpaper_path_temp" key before the picker opens;
        // saveExclusiveWallpaperPath runs only later, once the result confirms it.
        StringHelpers.saveStringPreference(settings.preferences, "four_k_wallpaper_path_temp", imagePath);
        try {
            // Request code 200 ties this launch to the check in onActivityResult.
            startActivityForResult(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(requireActivity(), ExclusiveLiveWallpaperService.class)), 200);
        } catch (Exception e) {
            // Any failure to start the picker shows a toast; by then only the temp path has been
            // written.
            Toast.makeText(getActivity(), R.string.live_wallpaper_chooser_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview may answer cancelled although the user set the wallpaper.
        if (requestCode == 200 && (resultCode == Activity.RESULT_OK || exclusiveInUse())) {
            settings.saveExclusiveWallpaperPath(imagePath);
        }
    }

    /** Takes 5 golden tickets for the wallpaper after the user agrees; with fewer, offers the ticket store. */
    public void unlock() {
        // Example: with 7 tickets the confirm dialog shows and accepting leaves 2; with 4 the
        // out-of-tickets dialog shows instead.
        if (settings.getInteger("total_golden_tickets") >= 5) {
            CommonFunctions.showMessageDialog(getActivity(), false, true, "Unlock\nWallpaper", "No", new CommonFunctions.DialogOnButtonClickListener() {
                @Override
                public void onPrimaryClick() {
                    settings.setInteger(settings.getInteger("total_golden_tickets") - 5, "total_golden_tickets");
                    // The unlocked list is read, extended and saved back as a whole before
                    // showActions runs again.
                    ArrayList<Wallpapers> unlocked = settings.getUnlockedWallpapers();
                    unlocked.add(wallpaper);
                    settings.setUnlockedWallpapers(unlocked);
                    showActions();
                }

                @Override
                public void onSecondaryClick() {
                }
            });
        } else {
            CommonFunctions.showMessageDialog(getActivity(), false, false, "Oops, it seems you are\nout of tickets", "BUY MORE\nTICKETS", new CommonFunctions.DialogOnButtonClickListener() {
                @Override
                public void onPrimaryClick() {
                }

                @Override
                public void onSecondaryClick() {
                    // The secondary button starts a new BillingManager query for ticket products.
                    // When any arrive, they go into SettingStore.productDetailsList, and the store
                    // dialog shows from this fragment's child manager, as TicketStoreListener does
                    // for the main screen.
                    new BillingManager(requireActivity(), (BillingManager.QueryListener) productDetails -> {
                        if (productDetails.size() > 0) {
                            SettingStore.productDetailsList = productDetails;
                            new StoreDialogFragment().show(getChildFragmentManager(), "dialog");
                        }
                    }).queryTicketProducts();
                }
            });
        }
    }
}
