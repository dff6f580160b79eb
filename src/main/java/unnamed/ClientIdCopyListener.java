/*
 * Long-click handler on the settings screen that puts the client ID on the clipboard as plain text
 * labelled ClientID, then shows a toast confirming the copy.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.calldorado.ui.settings.SettingsActivity;

public final class ClientIdCopyListener implements View.OnLongClickListener {
    public final SettingsActivity activity;
    public final String clientId;

    public ClientIdCopyListener(SettingsActivity settingsActivity, String string) {
        this.activity = settingsActivity;
        this.clientId = string;
    }

    @Override
    public final boolean onLongClick(View view) {
        SettingsActivity settingsActivity = activity;
        ((ClipboardManager) settingsActivity.z.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("ClientID", clientId));
        Toast.makeText(settingsActivity.z, "Client ID is copied to clipboard", 0).show();
        // Returning true consumes the long click, so no ordinary click follows it.
        return true;
    }
}
