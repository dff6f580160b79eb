package macro.hd.wallpapers.Utilily;

/**
 * Both flags stay false until something assigns them directly.
 */
public class RemoteConfigValues {
    public boolean showAds = false;
    public boolean showRewards = false;
    public boolean inAppRating = false;

    /**
     * The field is public, so it can be set back to null; getInstance then builds a fresh object
     * with both flags false.
     */
    public static RemoteConfigValues instance;

    public static RemoteConfigValues getInstance() {
        if (instance == null) instance = new RemoteConfigValues();
        return instance;
    }

    /** True: the rate prompt asks for Play's in-app review; false: the app's own rating dialog. */
    public boolean isInAppRating() {
        return inAppRating;
    }

}
