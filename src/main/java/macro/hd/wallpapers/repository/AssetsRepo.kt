package macro.hd.wallpapers.repository

import android.util.Log
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject

object AssetsRepo {

    // fileName holds the JSON text itself, not a path.
    fun parseStringList(context: FragmentActivity,fileName:String,key: String): ArrayList<String>? {


        val stringList = ArrayList<String>()

        // Throws JSONException if the text is not a JSON object.
        val dataJsonModel = JSONObject(fileName)
        val stringListItem = ArrayList<String>()
        // getJSONArray throws JSONException when the key is missing or is not an array.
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
