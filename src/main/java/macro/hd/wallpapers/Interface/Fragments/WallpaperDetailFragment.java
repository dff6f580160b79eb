package macro.hd.wallpapers.Interface.Fragments;

/**
 * The detail of a wallpaper from a list other than Home, or of a saved one: the same preview, full
 * preview, save and set as the featured detail, from the same "path" and "staticwall" arguments.
 */
public class WallpaperDetailFragment extends FeatureWallpaperDetailFragment {
}
