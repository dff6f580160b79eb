/*
 * Shows a three-column grid of wallpapers fetched page by page through
 * RequestManager.loadWallpapers. onCreateView builds the grid, and a scroll listener calls
 * loadPage when the last item comes into view. The network callback goes to onPageLoaded, which
 * appends items and advances page, or to onPageFailed. The list, page number and the loading and
 * lastPage flags live on the fragment, not the view, so they survive view recreation. reset clears
 * them, and a caller must then call loadPage to fetch page 1 again.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import macro.hd.wallpapers.AppController.RequestManager;
import macro.hd.wallpapers.Interface.Activity.BaseActivity;
import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity;
import macro.hd.wallpapers.Interface.Adapters.AllInOneAdapter;
import macro.hd.wallpapers.Model.Category;
import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.Model.WallInfoModel;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;
import macro.hd.wallpapers.NetworkManager.WebServiceError;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.Utilily.SpacesItemDecoration;
import macro.hd.wallpapers.calldorado.CadConstant;

/**
 * A list of the server's wallpapers, page by page as the user scrolls: those of the "type" argument
 * (a tab's viewPager key, the kind the list request asks for; none asks for all), or of the
 * "category" argument. The chosen sort menu position is the list request's filter.
 */
public class ParentHomeFragment extends Fragment {
    /**
     * Sent as the list request's filter. A caller that changes it should call reset and then
     * loadPage, or the new filter only applies from the next page onward.
     */
    public int selectedMenuPosition;
    /**
     * The same list instance is handed to the adapter, so adding to or clearing it followed by
     * notifyDataSetChanged is how the grid is updated.
     */
    public final ArrayList wallpapers = new ArrayList();
    public AllInOneAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The number of the next page to request. It advances only after a page with at least one item
     * arrives.
     */
    public int page = 1;
    /**
     * Set while a request is in flight, so the many onScrolled calls during one fling start only
     * one request.
     */
    public boolean loading;
    /**
     * Once set, no further request is made until reset clears it.
     */
    public boolean lastPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_home, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Three columns, so each row holds three wallpapers.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(4));
        // The adapter gets mode 0 for the Home tab key and mode 1 for every other type, including
        // a category list, whose type is "".
        adapter = new AllInOneAdapter(CadConstant.homeWallpaperKey.equals(type()) ? 0 : 1, getActivity(), wallpapers);
        recyclerView.setAdapter(adapter);
        // Scrolling down to the last row asks for the next page.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires only when scrolling down and the last visible position reaches the final
                // item. For example, with 30 items, position 29 being visible triggers the next
                // page.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= wallpapers.size() - 1) {
                    loadPage();
                }
            }
        });
        // When the view is recreated with items already held, no request is sent and the existing
        // list is shown again.
        if (wallpapers.isEmpty()) {
            loadPage();
        }
        return view;
    }

    /** Asks for the next page unless one is on its way or the last page came. */
    public void loadPage() {
        // getActivity is null once the fragment is detached, and the activity is needed for the
        // content resolver and the request below.
        if (loading || lastPage || getActivity() == null) {
            return;
        }
        loading = true;
        // A category list sends its cat_id, and every other list sends "-1".
        Category category = getArguments() == null ? null : (Category) getArguments().getSerializable("category");
        // The device's ANDROID_ID is sent along with the page request.
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The page number goes as a string, so page 3 is sent as "3".
        new RequestManager(getActivity()).loadWallpapers(CommonFunctions.getBaseUrl() + "wallpapers", String.valueOf(page), deviceId, "",
                category == null ? "-1" : category.getCat_id(), "", null, selectedMenuPosition, type(), new NetworkCommunicationManager.CommunicationListnerNew<IModel>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(IModel model) {
                        onPageLoaded(model);
                    }

                    @Override
                    public void onError(WebServiceError error) {
                        onPageFailed();
                    }
                });
    }

    public String type() {
        // Returns "" when there are no arguments or no "type" key, which is also what makes the
        // adapter use mode 1.
        return getArguments() == null ? "" : getArguments().getString("type", "");
    }

    /** Empties the list, so that the next load starts at the first page. */
    public void reset() {
        // Clearing the shared list and calling notifyDataSetChanged empties the grid at once, and
        // the fields below make the next loadPage ask for page 1.
        wallpapers.clear();
        page = 1;
        loading = false;
        lastPage = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onPageLoaded(IModel model) {
        loading = false;
        WallInfoModel info = (WallInfoModel) model;
        // A status other than "1", or a null or empty post list, ends paging. For example, if page
        // 4 returns no posts, lastPage becomes true and page stays at 4.
        if (info == null || !"1".equals(info.getStatus()) || info.getPost() == null || info.getPost().isEmpty()) {
            lastPage = true;
        } else {
            wallpapers.addAll(info.getPost());
            // The page number advances only here, after items were added.
            page++;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Any progress dialog is closed on both success and end of list.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialogs();
        }
    }

    /** A first page that fails shows the main screen's empty view, which reloads. */
    public void onPageFailed() {
        // Clearing loading without setting lastPage or advancing page lets the next scroll retry
        // the same page.
        loading = false;
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialogs();
        }
        // The empty view only appears when nothing is listed yet. A failure on a later page keeps
        // the items already shown.
        if (wallpapers.isEmpty() && getActivity() instanceof MainNavigationActivity) {
            ((MainNavigationActivity) getActivity()).emptyView.setVisibility(View.VISIBLE);
        }
    }
}
