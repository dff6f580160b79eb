package com.milavia.sdkproject.utils

import android.app.Activity
import android.content.Context

import java.util.HashSet

object SharedPreferences {
    /**
     * Every method shares this one file, so a key name may hold only one type; getInt on a key
     * stored as a String throws.
     */
    private const val FILE_NAME = "mediation_stored_info"

    /**
     * This method stores a String in File name mediation_stored_info using a key [param] and parameter
     * [value] that represents the data to store.
     * @see getStringValue
     */
    fun storeString(param: String, value: String, activity: Activity) {
        val sharedPref = activity.getSharedPreferences(
            FILE_NAME,
            Context.MODE_PRIVATE
        )
        val editor = sharedPref.edit()
        editor.putString(param, value)
        // apply() writes to disk in the background, but later reads in this process see the new
        // value at once.
        editor.apply()
    }

    /**
     * This method stores an Int in File name mediation_stored_info using a key [param] and parameter
     * [value] that represents the data to store.
     * @see getIntValue
     */
    fun storeInt(param: String, value: Int, activity: Activity) {
        val sharedPref = activity.getSharedPreferences(
            FILE_NAME,
            Context.MODE_PRIVATE
        )
        val editor = sharedPref.edit()
        editor.putInt(param, value)
        editor.apply()
    }

    /**
     * This method stores a String in File name mediation_stored_info using a key info_cache and parameter
     * [jsonObject] that represents the data to store
     * @see loadStoredInfo
     */
    fun storeInfo(jsonObject: String, activity: Activity) {
        val sharedPref = activity.getSharedPreferences(
            FILE_NAME,
            Context.MODE_PRIVATE
        )
        val editor = sharedPref.edit()
        // A new one-element set replaces whatever was stored, so the key only ever holds the last
        // jsonObject.
        val set: MutableSet<String> = HashSet()
        set.add(jsonObject)
        editor.putStringSet("info_cache", set)
        // commit() writes on the calling thread, so the data is on disk when this returns.
        editor.commit()
    }

    /**
     * This method stores a String in File name mediation_stored_info using a key info_device and parameter
     * [jsonObject] that represents the data to store
     * @see loadFromStorageInfoDevice
     */
    fun storeInfoDevice(jsonObject: String, activity: Activity) {
        val sharedPref = activity.getSharedPreferences(
            FILE_NAME,
            Context.MODE_PRIVATE
        )
        val editor = sharedPref.edit()
        val set: MutableSet<String> = HashSet()
        set.add(jsonObject)
        editor.putStringSet("info_device", set)
        editor.commit()
    }

    /**
     * This method loads from key info_cache in mediation_stored_info file data stored in this key.
     * [activity] parameter represents the current activity to do this call.
     * @see storeInfo
     * @return jsonObject Retrieved from file
     */
    fun loadStoredInfo(activity: Activity): String {
        val sharedPref = activity.getSharedPreferences(
            FILE_NAME,
            Context.MODE_PRIVATE
        )
        val setDevice = sharedPref.getStringSet("info_cache", null)
        if (setDevice != null) {
            // The set holds at most one element because storeInfo writes a single-item set, so the
            // first element is the stored value.
            for (jsonObj in setDevice) {
                return jsonObj
            }
        }
        // An empty string means nothing was stored under info_cache.
        return ""
    }

    /**
     * This method loads from key info_device in mediation_stored_info file data stored in this key.
     * [activity] parameter represents the current activity to do this call.
     * @see storeInfoDevice
     * @return jsonObject Retrieved from file
     */
    fun loadFromStorageInfoDevice(activity: Activity): String {
        val sharedPref = activity.getSharedPreferences(
            FILE_NAME,
            Context.MODE_PRIVATE
        )
        val setDevice = sharedPref.getStringSet("info_device", null)
        if (setDevice != null) {
            // Only one element can exist, as storeInfoDevice writes a single-item set.
            for (jsonObj in setDevice) {
                return jsonObj
            }
        }
        return ""
    }

    /**
     * This method loads from [param] key in mediation_stored_info file data stored in this key.
     * [activity] parameter represents the current activity to do this call.
     * @see storeString
     * @return String Result from key stored (Empty if wasn't found)
     */
    fun getStringValue(param: String, activity: Activity): String {
        val sharedPref = activity.getSharedPreferences(
            FILE_NAME,
            Context.MODE_PRIVATE
        )
        // The default is non-null and storeString only writes non-null values, so the !! holds for
        // keys written here.
        return sharedPref.getString(param, "")!!
    }

    /**
     * This method loads from [param] key in mediation_stored_info file data stored in this key.
     * [activity] parameter represents the current activity to do this call.
     * @see storeInt
     * @return Int Result from key stored (9999999 if wasn't found)
     */
    fun getIntValue(param: String, activity: Activity): Int {
        val sharedPref = activity.getSharedPreferences(
            FILE_NAME,
            Context.MODE_PRIVATE
        )
        // 9999999 is the "not found" value, so a stored 9999999 cannot be told apart from a
        // missing key.
        return sharedPref.getInt(param, 9999999)
    }
}
