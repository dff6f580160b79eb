/*
 * Declares an empty public class with no fields or methods.
 */
package macro.hd.wallpapers.Utilily;

public class TextRect {
}
