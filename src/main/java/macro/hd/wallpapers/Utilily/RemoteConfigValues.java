package macro.hd.wallpapers.Utilily;

/**
 * Both flags stay false until something assigns them directly.
 */
public class RemoteConfigValues {
    public boolean showAds = false;
    public boolean showRewards = false;

    /**
     * The field is public, so it can be set back to null; getInstance then builds a fresh object
     * with both flags false.
     */
    public static RemoteConfigValues instance;

    public static RemoteConfigValues getInstance() {
        if (instance == null) instance = new RemoteConfigValues();
        return instance;
    }

}
