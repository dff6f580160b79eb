/*
 * String values sent as the "viewPager" extra by AftercallCustomView; @JvmField exposes each as a
 * plain static field to Java.
 */
package macro.hd.wallpapers.calldorado

object CadConstant {

    @JvmField
    val homeWallpaperKey = "home_wall"
    @JvmField
    val liveWallpaperKey = "live_wall"
    @JvmField
    val dynamicWallpaperKey = "dynamic_wall"
    @JvmField
    val standardWallpaperKey = "standard_wall"
    @JvmField
    val categoryWallpaperKey = "category_wall"

}
