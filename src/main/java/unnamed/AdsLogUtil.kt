/*
 * Stateless static helpers, callable from Java through @JvmStatic, that fill a JSON object, list,
 * Bundle or StringBuilder, or mix a value into an int hash. No helper keeps state, so the calls
 * need no order.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import macro.hd.wallpapers.WallpapersApplication
import org.json.JSONObject

/**
 * Small helpers for bundles, builders and hashes. Its SDK callbacks and SDK logging helpers are
 * left out with the ad SDKs they served.
 */
class AdsLogUtil() {

    constructor(position: Long) : this()

    companion object {
        @JvmStatic
        fun buildJsonPair(key1: String?, value1: Int, key2: String?, value2: Int): JSONObject {
            // If key1 equals key2, the second put overwrites the first, leaving one key holding value2.
            val json = JSONObject()
            json.put(key1, value1)
            json.put(key2, value2)
            return json
        }

        @JvmStatic
        fun addFourStrings(
            list: ArrayList<String?>,
            a: String?,
            b: String?,
            c: String?,
            d: String?
        ) {
            // Appends in argument order, nulls included, so the list always grows by exactly four.
            list.add(a)
            list.add(b)
            list.add(c)
            list.add(d)
        }

        @JvmStatic
        fun makeBundle(key: String?, value: String?): Bundle =
            Bundle().apply { putString(key, value) }

        @JvmStatic
        fun appendLongAndChar(builder: StringBuilder, a: Long, b: Char): String {
            // Mutates the caller's builder and returns a snapshot of all its contents. For
            // example, a builder holding "id=" with 42 and ';' returns "id=42;".
            builder.append(a)
            builder.append(b)
            return builder.toString()
        }

        // A null uri is rendered as the text "null" by the string template.
        @JvmStatic
        fun buildUriMessage(prefix: String, uri: Uri?): String =
            "$prefix$uri"

        // A null argument is appended as the text "null", not skipped.
        @JvmStatic
        fun newStringBuilder(a: String?): StringBuilder =
            StringBuilder().append(a)

        @JvmStatic
        fun newCheckedBuilder(a: String, b: String?, c: String): StringBuilder =
            StringBuilder(c)

        // As with append elsewhere, a null b or c adds the text "null".
        @JvmStatic
        fun newConcatBuilder(a: String, b: String?, c: String?): StringBuilder =
            StringBuilder(a).append(b).append(c)

        @JvmStatic
        fun setDrawableFromResource(
            app: WallpapersApplication,
            resId: Int,
            imageView: ImageView
        ) {
            // Resolves the drawable through the application's resources, not the ImageView's own
            // context.
            imageView.setImageDrawable(app.resources.getDrawable(resId))
        }

        // Example: Long 5 hashes to 5, so a=5, b=3, i=31 gives (5+3)*31 = 248. The multiplication
        // wraps silently on Int overflow.
        @JvmStatic
        fun hashLongCombine(a: Long, b: Int, i: Int): Int =
            (a.hashCode() + b) * i

        @JvmStatic
        fun hashIntCombine(a: Int, b: Int, i: Int): Int =
            (a.hashCode() + b) * i

        // Example: "a".hashCode() is 97, so b=1, i=31 gives (97+1)*31 = 3038.
        @JvmStatic
        fun hashStringCombine(a: String, b: Int, i: Int): Int =
            (a.hashCode() + b) * i

    }
}
