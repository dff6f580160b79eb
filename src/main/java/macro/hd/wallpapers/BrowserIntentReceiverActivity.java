/*
 * Turns an incoming link into a launch of NotificationAlertActivity, passing a Category built from
 * the link's last path segment when one exists. If anything fails, the same screen opens without a
 * category. The activity then clears the stored link and finishes.
 */
package macro.hd.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import macro.hd.wallpapers.Interface.Activity.NotificationAlertActivity;
import macro.hd.wallpapers.Model.Category;
import macro.hd.wallpapers.Utilily.EventManager;

public class BrowserIntentReceiverActivity extends Activity {


    /**
     * Other code can set this before launch, and it then takes priority over the intent's data.
     */
    public static Uri deepLinkUri;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            if(deepLinkUri == null){
                deepLinkUri = getIntent().getData();
            }

            // If both sources are null, this throws and the outer catch opens the screen without a
            // category.
            String scheme = deepLinkUri.getScheme();
            String path = deepLinkUri.getEncodedPath();

            // The last path segment of the link names the category to open
            String categoryName = "";
            try {
                if(!TextUtils.isEmpty(path) && !path.contains("/.*")){
                    // For example, "/walls/nature" gives "nature", while a trailing slash gives
                    // "", so no category is sent.
                    categoryName = path.substring(path.lastIndexOf("/") +1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            Category category = null;
            if(!TextUtils.isEmpty(categoryName)){
                category = new Category();
                category.setCat_id(categoryName);
                category.setDisplay_name(categoryName);
                category.setName(categoryName);

            }

            EventManager.logEvent("Home Screen", "Web Deeplink","OPEN");

            Intent openCatbyIndex = new Intent(this, NotificationAlertActivity.class);

            if (category != null){
                Bundle bundle = new Bundle();
                bundle.putSerializable("category", category);
                openCatbyIndex.putExtra("bundle", bundle);
            }
            openCatbyIndex.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(openCatbyIndex);


        } catch (Exception e) {
            // Fallback launch with no extras.
            Intent openCatbyIndex = new Intent(this, NotificationAlertActivity.class);
            openCatbyIndex.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(openCatbyIndex);
        }

        // Cleared so the next launch reads its own intent data.
        deepLinkUri = null;
        finish();
    }


}
