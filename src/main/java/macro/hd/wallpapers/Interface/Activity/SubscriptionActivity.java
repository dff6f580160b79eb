/*
 * Runs a purchase screen for one subscription product through Play Billing. onCreate binds the
 * views and click listeners, highlights the default plan, then builds and connects a BillingClient
 * whose purchase-update listener is BillingCallbacks. When setup returns OK, the product's details
 * are queried, and BillingCallbacks also receives that reply. Purchases and details are published
 * through LiveData for observers. The billing connection lasts from onCreate until onDestroy,
 * which ends it.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.R;

import unnamed.BillingCallbacks;
import unnamed.PurchaseReportTask;

/**
 * The subscription paywall (weekly_subscription3), opened from the main screen's drawer, after the
 * tutorial and from the live wallpaper screens. It loads the plan's price (BillingCallbacks and
 * SubscriptionUiUpdater), buys through Play Billing (SubscriptionClickListener) and acknowledges
 * what was bought; "not now" skips it. Opened after the tutorial ("fromStart"), leaving it goes on
 * to the permission screen, the tutorial's other way.
 */
public class SubscriptionActivity extends AppCompatActivity implements BillingClientStateListener {
    /**
     * Index into SelectedPlan.values(), so 0 selects WEEKLY.
     */
    public static final int defaultPlanIndex = 0;

    /**
     * The order matters because defaultPlanIndex picks an entry by position.
     */
    public enum SelectedPlan {WEEKLY, YEARLY}

    /** The views that the price updater sets. */
    public static class Binding {
        public View tvFreeTrial;
        public View linear1;
        public View linear2;
        public View linear3;
        public TextView tvSubscriptionInfo;
    }

    public final String logTag = "SubscriptionActivity";
    public final String productId = "weekly_subscription3";
    /**
     * Holds only productId, so changing productId changes both the details query and this list.
     */
    public final List<String> productIds = Collections.singletonList(productId);
    /**
     * Written with postValue, so it can be updated from any thread; observers get the latest list.
     */
    public final MutableLiveData<List<Purchase>> purchasesLiveData = new MutableLiveData<>();
    /**
     * Keyed by product id.
     */
    public final MutableLiveData<Map<String, ProductDetails>> productDetailsLiveData = new MutableLiveData<>();
    public SelectedPlan selectedPlan = SelectedPlan.values()[defaultPlanIndex];
    public boolean billingEnabled = true;
    public BillingClient billingClient;
    public ProductDetails productDetails;
    public SettingStore settingStore;
    public TextView subscribeButton;
    /**
     * Its views are null until onCreate fills them.
     */
    public final Binding binding = new Binding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingStore = SettingStore.getInstance(this);
        setContentView(R.layout.activity_subscription);
        binding.tvFreeTrial = findViewById(R.id.tvFreeTrial);
        binding.linear1 = findViewById(R.id.linear1);
        binding.linear2 = findViewById(R.id.linear2);
        binding.linear3 = findViewById(R.id.linear3);
        binding.tvSubscriptionInfo = findViewById(R.id.tvSubscriptionInfo);
        subscribeButton = findViewById(R.id.subscribe_button);
        // SubscriptionClickListener's kinds: privacy, terms, weekly (2), yearly (4), buy (6), not now.
        int[] views = {R.id.tvPrivacy, R.id.tvTerms, R.id.purchase_weekly, 0, R.id.purchase_annually, 0, R.id.subscribe_button, R.id.not_now};
        for (int kind = 0; kind < views.length; kind++) {
            if (views[kind] != 0) {
                findViewById(views[kind]).setOnClickListener(new SubscriptionClickListener(this, kind));
            }
        }
        // Runs before billing connects, so the default plan is highlighted at once, before any
        // price arrives.
        updateButtonBackgrounds();
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(new BillingCallbacks(this)).build();
        // The connection is asynchronous. This activity is the state listener, so the product
        // query waits for onBillingSetupFinished.
        billingClient.startConnection(this);
    }

    /** Marks the selected plan. */
    public void updateButtonBackgrounds() {
        // Both plan views are set on every call, so exactly one shows the selected color.
        findViewById(R.id.purchase_weekly).setBackgroundResource(selectedPlan == SelectedPlan.WEEKLY ? R.color.plan_selected : R.color.plan_normal);
        findViewById(R.id.purchase_annually).setBackgroundResource(selectedPlan == SelectedPlan.YEARLY ? R.color.plan_selected : R.color.plan_normal);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A setup result other than OK ends here, with no retry and no price loaded.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId).setProductType(BillingClient.ProductType.SUBS).build();
            // A new BillingCallbacks instance receives the details reply.
            billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                    .setProductList(Collections.singletonList(product)).build(), new BillingCallbacks(this));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logged; nothing here reconnects the client.
        Log.i(logTag, "onBillingServiceDisconnected");
    }

    /**
     * Keeps the owned purchases for the already-owned check; a bought one is acknowledged, and an
     * acknowledged one goes to PurchaseReportTask's kind 28.
     */
    public void processPurchases(List<Purchase> purchases) {
        // A null list is posted too, and observers receive it.
        purchasesLiveData.postValue(purchases);
        // The null check in the loop condition lets a null list pass without any work.
        for (int i = 0; purchases != null && i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            // Pending purchases match neither branch and are skipped. A purchase that is not yet
            // acknowledged is acknowledged but not reported in this call, and only an already
            // acknowledged purchase is reported.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), new BillingCallbacks(this));
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // Queued on the UI thread with kind 28, this activity and the purchase.
                runOnUiThread(new PurchaseReportTask(28, this, purchase));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // fromStart defaults to false, so only a launch that set it goes on to the permission
        // screen.
        if (getIntent().getBooleanExtra("fromStart", false)) {
            startActivity(new Intent(this, PermissionActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // billingClient is set in onCreate, so it is not null here; ending the connection releases
        // the billing service.
        billingClient.endConnection();
        super.onDestroy();
    }
}
