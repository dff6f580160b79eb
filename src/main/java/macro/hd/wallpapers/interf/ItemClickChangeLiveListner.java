/*
 * Declares an empty public interface with no methods to implement.
 */
package macro.hd.wallpapers.interf;

public interface ItemClickChangeLiveListner {
}
