/*
 * Turns JSON object text into a list of the strings in one named array, keeping the array's order.
 */
package macro.hd.wallpapers.repository

import android.util.Log
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject

object AssetsRepo {

    fun parseStringList(context: FragmentActivity,jsonText:String,key: String): ArrayList<String>? {


        val stringList = ArrayList<String>()

        val dataJsonModel = JSONObject(jsonText)
        val stringListItem = ArrayList<String>()
        // getJSONArray throws JSONException if the key is missing or is not an array, and
        // JSONObject throws on malformed text.
        var wallpapers  = dataJsonModel.getJSONArray(key)

        if (wallpapers != null) {
            for (i in 0 until wallpapers.length()) {
                stringListItem.add(wallpapers.getString(i))
            }
        }

        Log.e("dataJson",">>>" + stringList)

        return stringListItem
    }

}
