/*
 * A pass-through screen with no layout of its own: it finishes inside onCreate right after
 * launching the main screen.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Opened after a new language was saved: applies it as every screen does, then returns to the
 * main screen, which comes back in that language.
 */
public class LanguageChangeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyLocale();
        startActivity(new Intent(this, MainNavigationActivity.class));
        // Zero enter and exit animations hide the hop, so the switch looks like a single redraw.
        overridePendingTransition(0, 0);
        finish();
    }
}
