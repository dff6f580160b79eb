/*
 * Empty class in the app package, declaring no members.
 */
package macro.hd.wallpapers;

public class BR {
}
