/*
 * Declares an empty public class with no fields or methods.
 */
package macro.hd.wallpapers;

public class Last14DayCountWorkManager {
}
