package macro.hd.wallpapers;

public final class BuildConfig {
}
