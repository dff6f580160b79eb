/*
 * Declares an empty interface with no methods for implementers to supply.
 */
package macro.hd.wallpapers.Utilily;

public interface RewardDialogCallback {
}
