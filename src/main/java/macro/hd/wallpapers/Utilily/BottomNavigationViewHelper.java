/*
 * A public utility class that declares no fields or methods.
 */
package macro.hd.wallpapers.Utilily;

public class BottomNavigationViewHelper {
}
