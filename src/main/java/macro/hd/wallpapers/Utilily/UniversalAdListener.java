package macro.hd.wallpapers.Utilily;

/**
 * Declares an empty interface with no methods for implementers to supply.
 */
public interface UniversalAdListener {
}
