/*
 * Holds a list of wallpaper strings, empty by default.
 */
package macro.hd.wallpapers.repository

data class ItemModels(
    val wallpapers: ArrayList<String> = ArrayList()
)
