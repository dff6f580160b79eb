/*
 * Base activity with shared screen helpers. It loads the SettingStore in onCreate, applies the
 * stored language and theme, shows a banner ad through MaxAdManager, and manages two reusable
 * ProgressDialogs. The loading and message dialogs are created on first show and reused
 * afterwards. showProgress builds on showLoadingDialog and then rebinds the indicator and text
 * views. onDestroy dismisses whichever dialog is showing and then drops all dialog and view
 * references.
 */
package macro.hd.wallpapers.Interface.Activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator

import com.applovin.mediation.ads.MaxAdView

import java.util.Locale

import macro.hd.wallpapers.DB.SettingStore
import macro.hd.wallpapers.R
import macro.hd.wallpapers.Utilily.CommonFunctions
import macro.hd.wallpapers.WallpapersApplication
import macro.hd.wallpapers.adsManager.MaxAdManager
import macro.hd.wallpapers.adsManager.MaxBannerAdListener
import macro.hd.wallpapers.adsManager.MaxUtils

abstract class BaseBannerActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, so it is null for any code that reads it before super.onCreate runs.
     */
    @JvmField
    var settingStore: SettingStore? = null
    /**
     * Created by showLoadingDialog on first use and reused; showProgress also depends on it.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Created by showMessageDialog on first use; later calls reuse it and replace its text.
     */
    var messageDialog: ProgressDialog? = null
    /**
     * The loader_view inside progressDialog; each show through these helpers resets it to 0 out of
     * 100.
     */
    @JvmField
    var progressIndicator: CircularProgressIndicator? = null
    /**
     * Bound by showProgress to progress_TV inside progressDialog.
     */
    @JvmField
    var messageText: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingStore = SettingStore.getInstance(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dialogs are dismissed before the references are cleared so that no dialog window stays
        // attached to the destroyed activity.
        dismissDialogs()
        progressDialog = null
        messageDialog = null
        progressIndicator = null
        messageText = null
    }

    fun dismissDialogs() {
        val progress = progressDialog
        if (progress != null && progress.isShowing()) {
            progress.dismiss()
        }
        val message = messageDialog
        if (message != null && message.isShowing()) {
            message.dismiss()
        }
    }

    /**
     * Delegates to MaxAdManager with the given activity, which need not be this one.
     */
    fun loadBannerAd(activity: Activity, bannerView: FrameLayout) {
        MaxAdManager.showBannerAd(activity, bannerView)
    }

    /**
     * Language setting 0 maps to "en" and 1 to "hi"; any other value keeps the initial string.
     */
    fun applyLocale() {
        val store = SettingStore.getInstance(this)
        var language = ""
        if (store.getLanguage() == 0) {
            language = "en"
        } else if (store.getLanguage() == 1) {
            language = "hi"
        }
        val locale = Locale(language)
        // This also replaces the process-wide default locale, which affects formatting outside
        // this activity.
        Locale.setDefault(locale)
        val resources: Resources = resources
        val config: Configuration = resources.getConfiguration()
        config.setLocale(locale)
        createConfigurationContext(config)
        // Updates this activity's Resources in place, so strings loaded afterwards use the new
        // locale.
        resources.updateConfiguration(config, resources.getDisplayMetrics())
    }

    /**
     * setTheme only affects views inflated later, so call this before setContentView. Theme modes
     * other than 0 and 1 leave the current theme unchanged.
     */
    fun applyTheme() {
        val store = SettingStore.getInstance(this)
        if (store.getThemeMode() == 0) {
            setTheme(R.style.AppTheme_Light)
        } else if (store.getThemeMode() == 1) {
            setTheme(R.style.AppTheme_Dark)
        }
    }

    /**
     * The first call creates the dialog, binds its loader, resets it and shows it. Later calls
     * only re-show the dialog when it is hidden. Nothing is shown while the activity is finishing,
     * and exceptions are printed rather than thrown.
     */
    fun showLoadingDialog() {
        try {
            val dialog = progressDialog
            if (dialog == null) {
                progressDialog = CommonFunctions.createLoadingDialog(this)
                progressIndicator = progressDialog!!.findViewById(R.id.loader_view)
                progressIndicator?.setProgress(0.0, 100.0)
                if (!isFinishing) {
                    progressDialog!!.show()
                }
            } else if (!dialog.isShowing() && !isFinishing()) {
                progressDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Switches the shared loading dialog to its progress layout by hiding msgTV, then rebinds
     * progressIndicator and messageText and resets progress to 0 out of 100.
     */
    fun showProgress(message: String?) {
        try {
            showLoadingDialog()
            // A layout without these ids makes !! throw, and the catch below only prints the
            // exception.
            progressDialog!!.findViewById<View>(R.id.msgTV)!!.visibility = View.GONE
            progressDialog!!.findViewById<View>(R.id.progress_layout)!!.visibility = View.VISIBLE
            progressIndicator = progressDialog!!.findViewById(R.id.loader_view)
            messageText = progressDialog!!.findViewById(R.id.progress_TV)
            progressIndicator?.setProgress(0.0, 100.0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A new dialog gets the message when it is created. A reused hidden dialog has its msgTV text
     * replaced before it is shown. A dialog that is already showing keeps its old text.
     */
    fun showMessageDialog(message: String?) {
        try {
            val dialog = messageDialog
            if (dialog == null) {
                messageDialog = CommonFunctions.createMessageDialog(this, message)
                if (!isFinishing) {
                    messageDialog!!.show()
                }
            } else if (!dialog.isShowing() && !isFinishing()) {
                messageDialog!!.findViewById<TextView>(R.id.msgTV)!!.text = message
                messageDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
