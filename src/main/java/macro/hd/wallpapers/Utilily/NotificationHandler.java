/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package macro.hd.wallpapers.Utilily;

public class NotificationHandler {
}
