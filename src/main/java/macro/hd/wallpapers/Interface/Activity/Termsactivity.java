/*
 * Shows a web page in a WebView under a toolbar, picking both the page and the title from the
 * boolean "help" and "privacy" intent extras. The nested client keeps link clicks in the same
 * WebView and toggles the progress view as each page starts and finishes. The back key steps
 * through web history before the activity closes.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.ActivityExtensionKt;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import unnamed.ActivityCallback;

public class Termsactivity extends BaseActivity {
    public static final int defaultCode = 0;
    /**
     * Set from the intent extras in onCreate; stays false when the intent has no extras.
     */
    public boolean showPrivacy;
    public boolean showHelp;
    public WebView webView;

    @Override 
    public final void onBackPressed() {
        // These two calls run on every back press, including presses that only step back one web
        // page.
        new SettingStore(this).recordAction();
        ActivityExtensionKt.runFinishCallback(this, new ActivityCallback(19));
        // Web history is consumed first: after following two links, two presses go back before the
        // activity itself closes.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override 
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyTheme();
        applyLocale();
        setContentView(R.layout.activity_privacy_policy);
        Bundle data = getIntent().getExtras();
        // A missing key reads as false, so absent extras give the help-center title and the
        // privacy page.
        if (data != null) {
            this.showPrivacy = data.getBoolean("privacy");
            this.showHelp = data.getBoolean("help");
        }
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.lbl_term_condition));
        // Title precedence: help wins over everything; privacy alone gives the terms title;
        // neither gives the help-center title.
        if (this.showPrivacy) {
            getSupportActionBar().setTitle(getString(R.string.lbl_term_condition));
        } else {
            getSupportActionBar().setTitle(getString(R.string.lbl_help_center));
        }
        if (this.showHelp) {
            getSupportActionBar().setTitle(getString(R.string.lbl_help));
        }
        this.webView = findViewById(R.id.webView);
        // Shown before the first load and hidden again by onPageFinished.
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new MyWebViewClient());
        // Help takes precedence when both flags are true.
        if (this.showHelp) {
            this.webView.loadUrl(CommonFunctions.getBaseUrl() + "live_help.html");
        } else if (this.showPrivacy) {
            this.webView.loadUrl(CommonFunctions.getBaseUrl() + "privacy_policy_new.html");
        } else {
            this.webView.loadUrl(CommonFunctions.getBaseUrl() + "privacy_policy_new.html");
        }
        this.webView.requestFocus();
    }

    @Override 
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow finishes at once, skipping web history and the back-press
            // calls.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class MyWebViewClient extends WebViewClient {

        // Keep link navigation inside the same WebView
        @Override 
        public final boolean shouldOverrideUrlLoading(WebView view, String link) {
            view.loadUrl(link);
            return true;
        }

        @Override 
        public final void onPageStarted(WebView view, String link, Bitmap icon) {
            super.onPageStarted(view, link, icon);
            // Each navigation, including in-page link loads, shows the progress view again.
            findViewById(R.id.progress).setVisibility(View.VISIBLE);
        }

        @Override 
        public final void onPageFinished(WebView view, String link) {
            super.onPageFinished(view, link);
            findViewById(R.id.progress).setVisibility(View.GONE);
        }
    }
}
