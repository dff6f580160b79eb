/*
 * Presents a full-screen store of four golden-ticket packs, priced from the shared product list
 * and sold through Google Play Billing. onCreateView builds a BillingClient with this fragment as
 * its purchase listener, starts the connection, and wires each pack view to launchBillingFlow.
 * Play reports the outcome to onPurchasesUpdated, which consumes completed purchases, credits
 * tickets in SettingStore, reports to QuimeraInit and dismisses. The static
 * WallpapersApplication.storeDialogShown flag is raised while the view exists and lowered on
 * dismiss or destroy, and purchaseProcessed stops one showing from crediting twice.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.WallpapersApplication;
import macro.hd.wallpapers.quimera.QuimeraInit;

public class StoreDialogFragment extends DialogFragment implements PurchasesUpdatedListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in onCreateView and ended in onDestroyView; it is null before the view exists, which
     * is why teardown checks for null.
     */
    public BillingClient billingClient;
    public SettingStore settings;
    public ImageView closeButton;
    public TextView ticket18View, ticket30View, ticket5View, ticket12View;
    /**
     * Guards onPurchasesUpdated so one showing of the dialog credits tickets at most once; reset
     * on each view creation and on dismiss.
     */
    public boolean purchaseProcessed = false;
    /**
     * Same list object as SettingStore.productDetailsList, read at positions 0 to 3 as the 30, 5,
     * 12 and 18 ticket packs by the views below.
     */
    public List<ProductDetails> productList;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before onCreateDialog to take effect, so it is set here rather than
        // when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.PremDialog);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();

        if (window != null) {
            // Requested on the raw window because the fragment's content view is attached later,
            // and features cannot be requested after content exists.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            int width = getActivity().getResources().getDisplayMetrics().widthPixels;
            int height = getActivity().getResources().getDisplayMetrics().heightPixels;
            // The window fills the screen and its transparent background lets the layout draw its
            // own card, while the activity behind is dimmed to 40 percent.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.4f;
            window.setAttributes(params);
        }

        dialog.setCancelable(false); // Set dialog non-cancellable
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_store_dialog, container, false);
        settings = SettingStore.getInstance(getActivity());
        WallpapersApplication.storeDialogShown = true;

        closeButton = view.findViewById(R.id.close_button);
        ticket18View = view.findViewById(R.id.ticket_18_view);
        ticket30View = view.findViewById(R.id.ticket_30_view);
        ticket5View = view.findViewById(R.id.ticket_5_view);
        ticket12View = view.findViewById(R.id.ticket_12_view);


        purchaseProcessed = false;
        // The builder needs enablePendingPurchases before build(); pending purchases still reach
        // onPurchasesUpdated but are dropped there, since only the PURCHASED state is credited.
        billingClient = BillingClient.newBuilder(getActivity()).enablePendingPurchases().setListener(this).build();
        // The connection completes asynchronously; until the client reports ready,
        // launchBillingFlow logs and returns early, so early taps do nothing.
        billingClient.startConnection(new TicketStoreConnectionListener(this));

        productList = SettingStore.productDetailsList;


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                WallpapersApplication.storeDialogShown = true;
                dismiss();
            }
        });

        // The root listener catches taps on any part of the layout that no child handles, closing
        // the store just as the close button does.
        view.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });

        // Views map to fixed list positions: 3 for 18 tickets, 0 for 30, 1 for 5 and 2 for 12. The
        // null check only skips the QuimeraInit start report; launchBillingFlow runs either way
        // and rejects a null product itself.
        ticket18View.setOnClickListener(view1 -> {
            if (SettingStore.productDetailsList.get(3) != null && getActivity() != null) {
                QuimeraInit.purchaseFlowStarted = true;
                QuimeraInit.logPurchaseStarted(getActivity(), SettingStore.productDetailsList.get(3));
            }
            launchBillingFlow(getActivity(), SettingStore.productDetailsList.get(3));
        });

        ticket30View.setOnClickListener(view1 -> {
            if (SettingStore.productDetailsList.get(0) != null && getActivity() != null) {
                QuimeraInit.purchaseFlowStarted = true;
                QuimeraInit.logPurchaseStarted(getActivity(), SettingStore.productDetailsList.get(0));
            }
            launchBillingFlow(getActivity(), SettingStore.productDetailsList.get(0));
        });

        ticket5View.setOnClickListener(view1 -> {
            if (SettingStore.productDetailsList.get(1) != null && getActivity() != null) {
                QuimeraInit.purchaseFlowStarted = true;
                QuimeraInit.logPurchaseStarted(getActivity(), SettingStore.productDetailsList.get(1));
            }
            launchBillingFlow(getActivity(), SettingStore.productDetailsList.get(1));
        });

        ticket12View.setOnClickListener(view1 -> {
            if (SettingStore.productDetailsList.get(2) != null && getActivity() != null) {
                QuimeraInit.purchaseFlowStarted = true;
                QuimeraInit.logPurchaseStarted(getActivity(), SettingStore.productDetailsList.get(2));
            }
            launchBillingFlow(getActivity(), SettingStore.productDetailsList.get(2));
        });

        // Prices are read without checks, so the list must already hold four entries with one-time
        // offer details when the view is created.
        ticket18View.setText(productList.get(3).getOneTimePurchaseOfferDetails().getFormattedPrice());
        ticket30View.setText(productList.get(0).getOneTimePurchaseOfferDetails().getFormattedPrice());
        ticket5View.setText(productList.get(1).getOneTimePurchaseOfferDetails().getFormattedPrice());
        ticket12View.setText(productList.get(2).getOneTimePurchaseOfferDetails().getFormattedPrice());

        return view;
    }


    /**
     * Runs when Play finishes a purchase attempt. On OK it keeps only PURCHASED entries, consumes
     * each so the pack can be bought again, reports them to QuimeraInit, then credits tickets by
     * the first product ID of the first completed purchase. Every other response code maps to its
     * own QuimeraInit report, and every path except an unknown product ID ends in dismiss().
     */
    @Override
    public final void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Log.d("jamie_purchase: ", "NO");
        // When a purchase was already processed for this showing, the whole body is skipped and
        // the dialog just dismisses.
        if (!purchaseProcessed) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                List<Purchase> completedPurchases = new ArrayList<>();
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        completedPurchases.add(purchase);
                    }
                }
                // An OK result with no completed purchases, for example only pending ones, credits
                // nothing and falls through to dismiss.
                if (completedPurchases.size() > 0) {
                    for (Purchase purchase : completedPurchases) {
                        String purchaseToken = purchase.getPurchaseToken();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        ConsumeResponseListener listener = new TicketConsumeListener();
                        // The consume result arrives later in TicketConsumeListener; the crediting
                        // below does not wait for it.
                        billingClient.consumeAsync(params, listener);

                    }
                    if (getActivity() != null) {
                        QuimeraInit.onPurchasesReceived(getActivity(), completedPurchases);
                    }

                    // Set before crediting so a repeat callback during the same showing cannot add
                    // tickets again.
                    purchaseProcessed = true;
                    // Only one product is credited even when several purchases completed. For
                    // example, with total_golden_tickets at 7 and the ID "12_tickets", the stored
                    // total becomes 19.
                    String productId = completedPurchases.get(0).getProducts().get(0);
                    switch (productId) {
                        case "30_tickets":
                            settings.setInteger(settings.getInteger("total_golden_tickets") + 30, "total_golden_tickets");
                            break;
                        case "5_tickets":
                            settings.setInteger(settings.getInteger("total_golden_tickets") + 5, "total_golden_tickets");
                            break;
                        case "12_tickets":
                            settings.setInteger(settings.getInteger("total_golden_tickets") + 12, "total_golden_tickets");
                            break;
                        case "18_tickets":
                            settings.setInteger(settings.getInteger("total_golden_tickets") + 18, "total_golden_tickets");
                            break;
                        default:
                            // unknown product: the dialog stays open
                            return;
                    }
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.e("usercancelled", "inapp");


                if (getContext() != null) {
                    QuimeraInit.onUserCanceled(getContext());
                }

            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
                if (getContext() != null) {
                    QuimeraInit.onItemUnavailable(getContext());
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                if (getContext() != null) {
                    QuimeraInit.onBillingUnavailable(getContext());
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                if (getContext() != null) {
                    QuimeraInit.onServiceDisconnected(getContext());
                }
            } else {
                if (getContext() != null) {
                    QuimeraInit.onBillingError(getContext());
                }
            }

        }
        // dismiss() leads to onDismiss, which clears storeDialogShown and purchaseProcessed for
        // the next showing.
        dismiss();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The connection is ended only when the client is connected; a fresh client is built in
        // the next onCreateView.
        if (billingClient != null) {
            if (billingClient.isReady()) {
                billingClient.endConnection();
            }
        }
    }

    /**
     * Opens the Play purchase sheet for one product from the given activity. It logs and returns
     * if the client is not ready or the product is null; otherwise the returned BillingResult only
     * says whether the sheet launched, and the purchase outcome arrives later in
     * onPurchasesUpdated.
     */
    public final void launchBillingFlow(FragmentActivity activity, ProductDetails productDetails) {

        if (billingClient != null && !billingClient.isReady()) {
            Log.e("PURCHASE", "launchBillingFlow: BillingClient is not ready");
            return;
        }
        if (productDetails == null) {
            Log.e("PURCHASE", "Could not find SkuDetails to make purchase.");
            return;
        }


        // The flow takes a list of product entries; here it always holds exactly one.
        ImmutableList productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(new ArrayList(productDetailsParamsList))
                .build();

        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);


        Log.d("PURCHASE", "launchBillingFlow: BillingResponse " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());

    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared here as well as in onDismiss, so the flag is false once the fragment is gone
        // however it closed.
        WallpapersApplication.storeDialogShown = false;
    }


    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        WallpapersApplication.storeDialogShown = false;
        // Reset so the next showing of this fragment can credit a new purchase.
        purchaseProcessed = false;
    }

}
