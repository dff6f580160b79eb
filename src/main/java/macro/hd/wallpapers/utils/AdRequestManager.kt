/*
 * Declares an empty singleton object with no members or behaviour.
 */
package macro.hd.wallpapers.utils

object AdRequestManager
