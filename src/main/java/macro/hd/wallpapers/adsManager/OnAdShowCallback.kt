/*
 * Declares an empty interface that has no members to implement.
 */
package macro.hd.wallpapers.adsManager

interface OnAdShowCallback
