package macro.hd.wallpapers.Interface.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The subscription paywall, which the tutorial opens when remote config enables rewards. Its offer
 * and purchase come with the subscription work.
 */
public class SubscriptionActivity extends AppCompatActivity {
}
