/*
 * Home screen of the app. onCreate applies the saved locale and theme before super.onCreate, then
 * wires the drawer, the sort menu and a pager of five tabs (four ParentHomeFragment lists keyed by
 * TAB_KEYS, then CategoryHomeFragment), starts the billing and subscription checks, handles launch
 * extras and syncs the user's profile; the profile's event 3 then shows the categories and
 * requests the likes. Drawer dialogs write their picks into selectedOption and languageChoice,
 * while each tab's fragment keeps its own sort position, which reset and loadPage reload. The
 * activity listens on notifier 3 from onCreate until onDestroy.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.material.tabs.TabLayout;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import macro.hd.wallpapers.AppController.RequestManager;
import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Adapters.AllInOneAdapter;
import macro.hd.wallpapers.Interface.Fragments.CategoryHomeFragment;
import macro.hd.wallpapers.Interface.Fragments.ParentHomeFragment;
import macro.hd.wallpapers.Model.Category;
import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.LightWallpaperService.EdgeWallpaperService;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.billing.BillingManager;
import macro.hd.wallpapers.WallpapersService;
import macro.hd.wallpapers.calldorado.CadConstant;
import macro.hd.wallpapers.notifier.IEventListener;
import macro.hd.wallpapers.notifier.NotifierFactory;

/**
 * The main screen: toolbar, drawer, tabs and the pager of wallpaper lists, each with its sort menu.
 * It declares no anonymous classes of its own: its handlers are classes of their own in this
 * package (MainDrawerToggle, TabChangeListener, ThemeChoiceListener, ...).
 */
public class MainNavigationActivity extends BaseActivity implements View.OnClickListener, OnMenuItemClickListener<PowerMenuItem>, IEventListener,
        NavigationView.OnNavigationItemSelectedListener {
    /** The "viewPager" extra's keys, in tab order. */
    public static final List<String> TAB_KEYS = Arrays.asList(CadConstant.homeWallpaperKey, CadConstant.liveWallpaperKey, CadConstant.dynamicWallpaperKey,
            CadConstant.standardWallpaperKey, CadConstant.categoryWallpaperKey);
    /** True once the likes request has answered. */
    public static boolean likesLoaded;
    /** The request code of the in-app update flow. */
    public static final int UPDATE_REQUEST_CODE = 101;
    /** The old app that the user is asked to uninstall when it is installed. */
    public static final String OLD_APP_PACKAGE = "macro.hd.wallpapers.old";

    /**
     * Set first in onCreate, so it exists before anything else in this class runs; the dialog
     * handlers reach the store through this field.
     */
    public SettingStore settingStore;
    /**
     * Indexes 0 to 3 hold the ParentHomeFragment lists and index 4 holds CategoryHomeFragment,
     * which onEvent relies on when it casts index 4.
     */
    public ViewPagerAdapter pagerAdapter;
    /**
     * Built once in onCreate with three items, position 0 latest, 1 popular, 2 random; the clicked
     * position becomes the current tab's selectedMenuPosition.
     */
    public AbstractPowerMenu powerMenu;
    /**
     * Clicks on it reach onClick, which matches the view by identity.
     */
    public View emptyView;
    public ViewPager viewPager;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Read by onPrepareOptionsMenu; change it through setTabMenuVisible so the menu is rebuilt.
     */
    public boolean tabMenuVisible = true;
    /** The subscription that the start checks, and its billing client. */
    public static final List<String> productIds = BillingManager.PRODUCT_IDS;
    /**
     * Connected in onCreate and closed in onDestroy; handlePurchases acknowledges through it, so
     * it needs a finished connection first.
     */
    public BillingClient billingClient;
    public final MutableLiveData<Map<String, ProductDetails>> productDetailsLiveData = new MutableLiveData<>();
    /**
     * Shows the stored total_golden_tickets count as set in onCreate.
     */
    public TextView ticketCountText;
    /** The theme dialog's pick: 0 light, 1 dark, 2 follow the system. */
    public int selectedOption;
    /** The language dialog's pick: 0 English, 1 Hindi. */
    public int languageChoice;
    /**
     * Set to OLD_APP_PACKAGE in onCreate just before the package lookup.
     */
    public String packageToUninstall;
    /**
     * Queried in onCreate for an available update and again in every onResume to finish or resume
     * one.
     */
    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installStateListener;
    public ReviewManager reviewManager;

    /**
     * Keeps fragments and titles in two parallel lists, so addFragment must be the only way
     * entries are added; one position indexes both.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab reaches the resumed
            // state; the others stop at started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The store is fetched before the locale and theme are applied; the theme has to be set
        // before super.onCreate and setContentView to take effect on this window.
        settingStore = SettingStore.getInstance(this);
        applyLocale();
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_navigation);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Shows the home button that the drawer toggle turns into the hamburger icon.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new MainDrawerToggle(this, drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState matches the icon to the drawer's current open or closed state.
        drawerToggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        powerMenu = new PowerMenu.Builder(this)
                .addItem(new PowerMenuItem(getString(R.string.sort_latest)))
                .addItem(new PowerMenuItem(getString(R.string.sort_popular)))
                .addItem(new PowerMenuItem(getString(R.string.sort_random)))
                .setOnMenuItemClickListener(this)
                .setLifecycleOwner(this)
                .build();

        emptyView = findViewById(R.id.empty_view);
        emptyView.setOnClickListener(this);

        viewPager = findViewById(R.id.viewpager);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Four titles for the four list tabs; the category tab is added after the loop, so
        // TAB_KEYS index 4 is only reached through indexOf in handleIntent.
        int[] titles = {R.string.tab_home, R.string.tab_live, R.string.tab_dynamic, R.string.tab_standard};
        for (int i = 0; i < titles.length; i++) {
            // Each list tab asks the server for its kind.
            Bundle args = new Bundle();
            args.putString("type", TAB_KEYS.get(i));
            ParentHomeFragment list = new ParentHomeFragment();
            list.setArguments(args);
            pagerAdapter.addFragment(list, getString(titles[i]));
        }
        pagerAdapter.addFragment(new CategoryHomeFragment(), getString(R.string.tab_category));
        // The limit equals the page count, 5, so no tab's view is destroyed when the user swipes
        // away from it.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabChangeListener(this));

        ticketCountText = findViewById(R.id.ticket_count);
        // Concatenating with "" turns the stored integer into text; setText with a bare int would
        // be read as a string resource id.
        ticketCountText.setText("" + settingStore.getInteger("total_golden_tickets"));
        // The subscription check at start: a bought purchase is acknowledged and reported to the
        // server (BillingSetupListener to PurchaseReportRunnable), and a verified subscription
        // confirms premium (SubscriptionCheckListener).
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingSetupListener(this));
        new BillingManager(this, new SubscriptionCheckListener(this)).querySubscription();

        // Runs after the pager exists, since a "viewPager" extra selects a tab.
        handleIntent(getIntent());
        // The user's profile syncs first; the likes sync follows once it is loaded (event 3).
        NotifierFactory.getInstance();
        // Registered before fetchUserInfo starts, so the profile's event 3 cannot arrive before
        // this screen is listening.
        NotifierFactory.getNotifier(3).registerListener(this);
        // A missing USER_ID is sent as an empty string, not null.
        UserInfoManager.getInstance(getApplicationContext()).fetchUserInfo(settingStore.preferences.getString("USER_ID", ""));

        reviewManager = ReviewManagerFactory.create(this);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        installStateListener = new UpdateInstallListener(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateCheckListener(this));
        packageToUninstall = OLD_APP_PACKAGE;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so the
            // uninstall dialog is shown only when the old app is installed.
            getPackageManager().getPackageInfo(packageToUninstall, 0);
            CommonFunctions.showConfirmDialog(this, getString(R.string.uninstall_title), getString(R.string.uninstall_message), new UninstallOldAppClickListener(this));
        } catch (PackageManager.NameNotFoundException e) {
            // the old app is not installed
        }
    }

    /** Completes an update downloaded meanwhile, or resumes an immediate update in progress. */
    @Override
    public void onResume() {
        super.onResume();
        // A new listener is attached on each resume, and each reads the update state at that
        // moment.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateResumeListener(this));
    }

    @Override
    public int onEvent(int event, Object data) {
        // The finishing check stops a late profile event from starting a likes request for a
        // screen being torn down.
        if (event == 3 && !isFinishing()) {
            ((CategoryHomeFragment) pagerAdapter.fragments.get(4)).showCategories();
            // Sends the user id, the liked post ids and the stored IS_UNLIKE_COUNT_LIVE value;
            // LikesResponseListener takes the answer.
            new RequestManager(this).loadLikes(settingStore.preferences.getString("USER_ID", ""), settingStore.getLikedPostIds(),
                    settingStore.preferences.getString("IS_UNLIKE_COUNT_LIVE", ""), new LikesResponseListener(this));
        }
        return 0;
    }

    /** Acknowledges each bought purchase not yet acknowledged; AcknowledgePurchaseListener then reports it. */
    public void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Example: a list with one PENDING purchase and one PURCHASED, unacknowledged purchase
            // sends a single acknowledgePurchase call.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        new AcknowledgePurchaseListener(this, purchase));
            }
        }
    }

    /** A verified subscription makes the user premium. */
    public void onPurchaseConfirmed() {
        // The flag is only set to true here; nothing in this class clears it.
        settingStore.setProUser(true);
    }

    /**
     * Takes the activity as its first argument, so callers outside this class pass the screen
     * explicitly; the OK button goes to DialogOkListener.
     */
    public static void showSuccessDialog(MainNavigationActivity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, new DialogOkListener()).show();
    }

    @Override
    public void onDestroy() {
        // Closes the billing connection opened in onCreate and stops listening on notifier 3, so a
        // later event 3 does not reach a destroyed screen.
        billingClient.endConnection();
        NotifierFactory.getNotifier(3).unregisterListener(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent afterwards, since the activity is
        // reused rather than recreated.
        setIntent(intent);
        handleIntent(intent);
    }

    /** Selects the tab named by the "viewPager" extra, and opens a post or a category handed in. */
    public void handleIntent(Intent intent) {
        // indexOf returns -1 for a missing extra or an unknown key, leaving the tab as it is; the
        // value of CadConstant.categoryWallpaperKey gives 4, the category tab.
        int tab = TAB_KEYS.indexOf(intent.getStringExtra("viewPager"));
        if (tab >= 0) {
            viewPager.setCurrentItem(tab);
        }
        Serializable post = intent.getSerializableExtra("post");
        // instanceof also rejects null, so a missing extra opens nothing.
        if (post instanceof Wallpapers) {
            AllInOneAdapter.openWallpaper(this, (Wallpapers) post, 0);
        }
        Serializable category = intent.getSerializableExtra("category");
        if (category instanceof Category) {
            Intent listing = new Intent(this, CategoryListingActivity.class);
            listing.putExtra("category", category);
            // The display name travels as its own extra next to the Category object.
            listing.putExtra("category_name", ((Category) category).getDisplay_name());
            startActivity(listing);
        }
    }

    /** Shows the new theme through ThemeChangingActivity, which opens the main screen again. */
    public static void restartActivity(MainNavigationActivity activity) {
        // Finishing right after the start, with no animation, replaces this screen instead of
        // stacking a second one.
        activity.startActivity(new Intent(activity, ThemeChangingActivity.class));
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    /** Shows or hides the sort menu of the toolbar. */
    public static void setTabMenuVisible(MainNavigationActivity activity, boolean visible) {
        activity.tabMenuVisible = visible;
        // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which applies
        // the new flag.
        activity.invalidateOptionsMenu();
    }

    public ParentHomeFragment currentFragment() {
        // Reads the fragment at the pager's current index from the adapter's own list.
        return (ParentHomeFragment) pagerAdapter.fragments.get(viewPager.getCurrentItem());
    }

    /** Empties every tab's list. */
    public void resetState() {
        for (Fragment fragment : pagerAdapter.fragments) {
            // The instanceof check skips the category tab, which has no list to empty.
            if (fragment instanceof ParentHomeFragment) {
                ((ParentHomeFragment) fragment).reset();
            }
        }
    }

    /** Loads every tab's first page again. */
    public void refreshUi() {
        for (Fragment fragment : pagerAdapter.fragments) {
            // Same filter as resetState, so only the four list tabs fetch a first page.
            if (fragment instanceof ParentHomeFragment) {
                ((ParentHomeFragment) fragment).loadPage();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The sort item follows tabMenuVisible on every rebuild of the menu.
        menu.findItem(R.id.action_sort).setVisible(tabMenuVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first look, so the home button opens the drawer instead of
        // reaching the sort code.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.action_sort) {
            // The menu highlights the current tab's own choice, since each tab keeps its sort
            // position separately.
            powerMenu.setSelectedPosition(currentFragment().selectedMenuPosition);
            powerMenu.showAsDropDown(findViewById(R.id.toolbar));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A sort choice reloads the current tab with that choice as the list's filter. */
    @Override
    public void onItemClick(int position, PowerMenuItem item) {
        powerMenu.setSelectedPosition(position);
        powerMenu.dismiss();
        ParentHomeFragment fragment = currentFragment();
        // The position is stored on the fragment first; reset then empties its list and loadPage
        // fetches the first page with the new sort.
        fragment.selectedMenuPosition = position;
        fragment.reset();
        fragment.loadPage();
    }

    /** A drawer item opens its screen or dialog. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        // The drawer has already been closed at this point for every item, including ones that end
        // up returning false.
        int id = item.getItemId();
        if (id == R.id.nav_store) {
            // The store opens once the ticket packs are loaded (TicketStoreListener).
            new BillingManager(this, new TicketStoreListener(this)).queryTicketProducts();
            return true;
        }
        if (id == R.id.nav_get_tickets) {
            // run() is called directly, so FreeTicketsRunnable works on the UI thread.
            new FreeTicketsRunnable(this).run();
            return true;
        }
        if (id == R.id.nav_premium) {
            startActivity(new Intent(this, SubscriptionActivity.class));
            return true;
        }
        if (id == R.id.nav_auto_wallpaper) {
            startActivity(new Intent(this, AutoWallChangerActivity.class));
            return true;
        }
        if (id == R.id.nav_slideshow) {
            // The slideshow shows the wallpapers saved in the app's folder; a running one reloads them.
            StringBuilder images = new StringBuilder();
            for (File saved : settingStore.getDownloads()) {
                // Example: two saved files give "pathA#pathB", and no files give an empty string;
                // the first path gets no leading separator.
                images.append(images.length() == 0 ? "" : "#").append(saved.getAbsolutePath());
            }
            // commit stores the list before event 10 is sent, so a slideshow that reloads on that
            // event reads the new paths.
            settingStore.preferences.edit().putString("images", images.toString()).commit();
            NotifierFactory.getNotifier(6).notifyEvent(10, null);
            openLiveWallpaper(WallpapersService.class);
            return true;
        }
        if (id == R.id.nav_edge_lighting) {
            openLiveWallpaper(EdgeWallpaperService.class);
            return true;
        }
        if (id == R.id.nav_create_exclusive) {
            startActivity(new Intent(this, CreateExclusiveActivity.class));
            return true;
        }
        if (id == R.id.nav_status) {
            startActivity(new Intent(this, StatusSaverActivity.class));
            return true;
        }
        if (id == R.id.nav_theme) {
            // A system-following setting wins over the stored mode and is shown as option 2;
            // otherwise the stored mode, 0 or 1, is preselected.
            int mode = settingStore.preferences.getBoolean("theme_system_set", false) ? 2 : settingStore.getThemeMode();
            // selectedOption starts at the current mode, so pressing OK without a tap keeps it;
            // ThemeConfirmListener receives the old mode as well.
            selectedOption = mode;
            new AlertDialog.Builder(this).setTitle(R.string.choose_theme)
                    .setSingleChoiceItems(R.array.theme_options, mode, new ThemeChoiceListener(this))
                    .setPositiveButton(android.R.string.ok, new ThemeConfirmListener(this, mode))
                    .setNegativeButton(android.R.string.cancel, new ThemeCancelListener()).show();
            return true;
        }
        if (id == R.id.nav_language) {
            // Seeded with the saved language, so LanguageConfirmListener sees no change unless the
            // user taps another item.
            languageChoice = settingStore.getLanguage();
            new AlertDialog.Builder(this).setTitle(R.string.choose_language)
                    .setSingleChoiceItems(R.array.language_options, languageChoice, new LanguageChoiceListener(this))
                    .setPositiveButton(android.R.string.ok, new LanguageConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, new LanguageCancelListener()).show();
            return true;
        }
        if (id == R.id.nav_help) {
            new AlertDialog.Builder(this).setTitle(R.string.lbl_help_center).setMessage(R.string.help_message)
                    .setPositiveButton(R.string.lbl_help, new HelpPageClickListener(this))
                    .setNegativeButton(android.R.string.cancel, new HelpCancelListener()).show();
            return true;
        }
        if (id == R.id.nav_privacy) {
            // putExtra returns the same Intent, so it can be chained inside startActivity.
            startActivity(new Intent(this, Termsactivity.class).putExtra("privacy", true));
            return true;
        }
        if (id == R.id.nav_rate) {
            // The date is formatted with Locale.US so its digits stay ASCII in yyyy-MM-dd,
            // whichever app language is active.
            new RateAppRunnable(this, settingStore, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())).run();
            return true;
        }
        // false tells NavigationView the item was not handled, so it is not shown as selected.
        return false;
    }

    /** Opens the system's preview of one of the app's live wallpapers, where the user sets it. */
    public void openLiveWallpaper(Class<?> service) {
        // The component names the app's own wallpaper service class, so the system preview shows
        // that wallpaper.
        ComponentName component = new ComponentName(this, service);
        try {
            // ACTION_CHANGE_LIVE_WALLPAPER opens that wallpaper's preview directly; if starting it
            // throws, the generic chooser is tried next, and the toast appears only when both
            // fail.
            startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component));
        } catch (Exception e) {
            try {
                startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component));
            } catch (Exception e1) {
                Toast.makeText(this, R.string.msg_wallpaper_not_set, Toast.LENGTH_LONG).show();
            }
        }
    }

    /** The empty view (a list that failed to load) reloads everything. */
    @Override
    public void onClick(View view) {
        // Only the empty view is handled; any other view sent here does nothing.
        if (view == emptyView) {
            // run() is called directly, on the UI thread.
            new DelayedReloadRunnable(this).run();
        }
    }
}
