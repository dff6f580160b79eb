/*
 * Holds one global flag that the rewarded-ad code raises while an ad is on screen.
 */
package macro.hd.wallpapers.adsManager

object MaxAdConstants {

    var adDisplayed = false
}
