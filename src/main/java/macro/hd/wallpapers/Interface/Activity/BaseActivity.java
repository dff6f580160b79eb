/*
 * Gives activities shared helpers: a reusable loading dialog with a circular progress indicator, a
 * message dialog, and locale and theme switching driven by values stored in SettingStore. Each
 * dialog is created lazily on first request and kept in a public field, so later calls reshow the
 * same instance and dismissDialogs can close both. onDestroy dismisses and clears the dialogs and
 * the progress views taken from the loading dialog. applyTheme needs to run before a subclass
 * calls setContentView to affect the inflated views, as the two screens below do.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import java.util.Locale;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.CommonFunctions;

public abstract class BaseActivity extends AppCompatActivity {

    /* ==========================================================
       Dialogs & Progress
       ========================================================== */

    public ProgressDialog loadingDialog;
    /**
     * Created on the first showMessageDialog call; null until then and again after onDestroy.
     */
    public ProgressDialog messageDialog;

    /**
     * Taken from the loading dialog's loader_view and reset to 0 of 100 each time the dialog is
     * built or showProgressWithMessage runs.
     */
    public CircularProgressIndicator progressIndicator;

    /**
     * Set only by showProgressWithMessage, from the dialog's progress_TV view.
     */
    public TextView progressTextView;

    /* ==========================================================
       Lifecycle
       ========================================================== */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // These are dismissed and cleared after super.onDestroy so the finished activity no longer
        // holds its dialogs and views through these fields.
        dismissDialogs();
        loadingDialog = null;
        messageDialog = null;

        progressIndicator = null;
        progressTextView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /* ==========================================================
       Dialog Helpers
       ========================================================== */

    public void dismissDialogs() {
        // Either dialog may not exist yet, so each is null-checked, and only a showing dialog is
        // dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }

    /* ==========================================================
       Locale & Theme (Centralized)
       ========================================================== */

    public void applyLocale() {

        // Language 0 selects English and 1 Hindi; other stored values match neither branch and
        // leave languageToLoad as initialized.
        SettingStore store = SettingStore.getInstance(this);
        String languageToLoad = "";

        if (store.getLanguage() == 0) {
            languageToLoad = "en";
        } else if (store.getLanguage() == 1) {
            languageToLoad = "hi";
        }

        Locale locale = new Locale(languageToLoad);
        // Setting the JVM default also changes locale-sensitive formatting elsewhere in the
        // process, not only this activity's resources.
        Locale.setDefault(locale);

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();

        configuration.setLocale(locale);
        createConfigurationContext(configuration);

        // updateConfiguration rewrites this activity's resources, so strings loaded afterwards
        // come from the chosen language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public final void applyTheme() {

        SettingStore store = SettingStore.getInstance(this);

        // Theme mode 0 selects the light style and 1 the dark one; any other value keeps whatever
        // theme the activity already has.
        if (store.getThemeMode() == 0) {
            setTheme(R.style.AppTheme_Light);
        } else if (store.getThemeMode() == 1) {
            setTheme(R.style.AppTheme_Dark);
        }
    }

    /* ==========================================================
   Loading Dialog (Generic Progress)
   ========================================================== */

    public final void showLoadingDialog() {

        try {
            // The dialog is built once; later calls only reshow it, so the progress reset below
            // happens only on the first build.
            if (loadingDialog == null) {

                // Create loading dialog
                loadingDialog = CommonFunctions.createLoadingDialog(this);

                progressIndicator =
                        loadingDialog.findViewById(R.id.loader_view);

                if (progressIndicator != null) {
                    progressIndicator.setProgress(0, 100);
                }

                // Showing a dialog for a finishing activity can fail with a window error, so show
                // is skipped then; the catch below only logs any other exception.
                if (!isFinishing()) {
                    loadingDialog.show();
                }

            } else if (!loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog switched to its progress layout: msgTV is hidden, progress_layout
     * shown, and both progress views re-fetched so the fields point at this dialog's views.
     */
    public final void showProgressWithMessage(String message) {

        try {
            showLoadingDialog();

            // If showLoadingDialog failed and left loadingDialog null, this throws and the catch
            // below only logs it.
            loadingDialog.findViewById(R.id.msgTV).setVisibility(View.GONE);
            loadingDialog.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);

            progressIndicator =
                    loadingDialog.findViewById(R.id.loader_view);

            progressTextView =
                    loadingDialog.findViewById(R.id.progress_TV);

            if (progressIndicator != null) {
                progressIndicator.setProgress(0, 100);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ==========================================================
       Message Dialog Only
       ========================================================== */

    public final void showMessageDialog(String message) {

        try {
            // The message is used only when the dialog is first created; a later call with
            // different text reshows the earlier dialog unchanged until onDestroy clears the
            // field.
            if (messageDialog == null) {
                messageDialog = CommonFunctions.createMessageDialog(this, message);
                if (!isFinishing()) {
                    messageDialog.show();
                }
            } else if (!messageDialog.isShowing() && !isFinishing()) {
                messageDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
