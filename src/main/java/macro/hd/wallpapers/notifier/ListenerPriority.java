/*
 * Declares an empty public class with no fields or methods.
 */
package macro.hd.wallpapers.notifier;

public class ListenerPriority {
}
