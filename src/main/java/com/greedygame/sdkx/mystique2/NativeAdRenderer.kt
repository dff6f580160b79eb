/*
 * Base class for objects that render a native ad asset into a View, configured through the mutable
 * nested Builder. The constructor copies the builder's context and its required fields, and throws
 * NullPointerException if viewLayer, nativeAdAsset, assetInterface or mediationType is unset. It
 * then resolves text, background and palette colors from the palette data, or from default
 * Specifics when there is none. Subclasses build the view in createView.
 */
package com.greedygame.sdkx.mystique2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import com.greedygame.commons.AssetInterface
import com.greedygame.commons.models.NativeAdAsset
import com.greedygame.commons.models.PaletteData
import com.greedygame.commons.models.Specifics
import com.greedygame.mystique2.models.MediationType
import com.greedygame.mystique2.models.ViewLayer

internal abstract class NativeAdRenderer(val builder: Builder) {

    protected val context = builder.context
    protected val viewLayer = builder.viewLayer!!
    protected val nativeAdAsset = builder.nativeAdAsset!!
    protected val assetInterface = builder.assetInterface!!
    /**
     * init always replaces textColor and backgroundColor; paletteColor stays black unless palette
     * data is present.
     */
    protected var textColor = Color.WHITE
    protected var backgroundColor = Color.WHITE
    protected var paletteColor = Color.BLACK

    init {
        // This line only checks for null; mediationType is not stored in this class.
        builder.mediationType!!

        // Without palette data the colors come from default specifics
        val paletteData = builder.paletteData
            ?: run {
                val defaultSpecifics = Specifics()
                backgroundColor = defaultSpecifics.b
                textColor = defaultSpecifics.a
                // The run block returns null, so the let below is skipped on this path.
                null
            }
        paletteData?.let {
            paletteColor = it.a
            // Inside with, a and b refer to the fields of paletteData.d, not to the palette's own
            // a used just above.
            with(paletteData.d) {
                backgroundColor = b
                textColor = a
            }
        }
    }

    /**
     * init has finished before this can be called, so implementations can rely on the colors
     * already being resolved.
     */
    abstract fun createView(): View?

    internal class Builder(val context: Context) {
        var viewLayer: ViewLayer? = null
        var nativeAdAsset: NativeAdAsset? = null
        var assetInterface: AssetInterface? = null
        var mediationType: MediationType? = null
        var paletteData: PaletteData? = null
        // The base class reads neither errorListener nor typeface; subclasses can reach them
        // through builder.
        var errorListener: ((errorMsg: String) -> Unit)? = null
        var typeface: Typeface? = null
    }
}
