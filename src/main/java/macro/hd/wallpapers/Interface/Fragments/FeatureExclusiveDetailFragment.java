package macro.hd.wallpapers.Interface.Fragments;

/**
 * The detail of an exclusive 4K wallpaper from the Home tab: the same picture, preview, download,
 * apply and gate as from the Dynamic tab, from the same "post" and "path" arguments.
 */
public class FeatureExclusiveDetailFragment extends ExclusiveDetailFragment {
}
