/*
 * Abstract ad module: subclasses implement init, isAvailable, isLoaded and load, and may override
 * release, which does nothing here. The public fields carry the context, configs, ad profile and
 * callback objects, and reportStats sends an event together with whatever adProfile holds at call
 * time.
 */
package unnamed;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.configs.Configs;
import com.calldorado.stats.StatsReceiver;

public abstract class AdModuleBase {
    public Context context;
    public final Configs configs = CalldoradoApplication.q(context).a;
    /**
     * Starts false and nothing in this class changes it, so subclasses own this flag.
     */
    public boolean initialized = false;
    public AdLoadCallback primaryComponent;
    public TargetingInfo secondaryComponent;
   public AdProfileModel adProfile;
   public InterstitialEventListener tertiaryComponent;

    public abstract void init(Context context);

    public abstract boolean isAvailable();

    public abstract boolean isLoaded();

    public abstract void load();

    public void release() {}

    public final void reportStats(Context context, String event, String label, String value, String extra) {
       StatsReceiver.a(context, this.adProfile, event, label, value, extra);
    }
}
