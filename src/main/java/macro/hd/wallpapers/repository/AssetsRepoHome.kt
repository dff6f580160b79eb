/*
 * Reads DataModel.json from the app assets and returns the strings of the array named by category,
 * in order. If the file cannot be read, it prints the stack trace and returns null. JSON errors
 * are not caught.
 */
package macro.hd.wallpapers.repository

import android.util.Log
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream

object AssetsRepoHome {

    fun loadStringListFromAssets(context: FragmentActivity,category: String): ArrayList<String>? {


        val stringList = ArrayList<String>()

        var json: String = "";
        try {
            val inputStream: InputStream = context.assets.open("DataModel.json")

            // use closes the stream after the whole file is read into one string.
            json = inputStream.bufferedReader().use { it.readText() }


        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }

        val dataJsonModel = JSONObject(json)
        val stringListItem = ArrayList<String>()
        // Throws JSONException when category is not a key or is not an array.
        var wallpapers  = dataJsonModel.getJSONArray(category)

        if (wallpapers != null) {
            for (i in 0 until wallpapers.length()) {
                stringListItem.add(wallpapers.getString(i))
            }
        }

        Log.e("dataJson",">>>" + stringList)

        return stringListItem
    }

}
