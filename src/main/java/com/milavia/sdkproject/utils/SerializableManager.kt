package com.milavia.sdkproject.utils

import android.content.Context

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object SerializableManager {
    /**
     * This method saves any serializable object to a path (fileName) using a context
      */
    fun <T : Serializable> saveSerializable(context: Context, objectToSave: T, fileName: String?) {
        try {
            // MODE_PRIVATE without MODE_APPEND replaces any earlier contents of the file, so each
            // save holds exactly one object.
            // use closes the file stream also when a write throws.
            context.openFileOutput(fileName, Context.MODE_PRIVATE).use { fos ->
                val os = ObjectOutputStream(fos)
                os.writeObject(objectToSave)
                // Closing the object stream flushes its buffer and also closes the file stream
                // beneath it.
                os.close()
            }
        } catch (e: IOException) {
            // Failures are only logged; the caller gets no sign that the save did not happen.
            e.printStackTrace()
        }
    }
    /**
     * This method saves any serializable object to a path (fileName) using a context
     * @param context Context of current activity
     * @param fileName File to save
     *
     */
    fun saveSerializable(context: Context, objectToSave: String, fileName: String?) {
        try {
            context.openFileOutput(fileName, Context.MODE_PRIVATE).use { fos ->
                val os = ObjectOutputStream(fos)
                os.writeObject(objectToSave)
                os.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * This method reads any serializable object from a path (fileName) and it opens the file stream using
     * a context.
     * @param context Context of current activity
     * @param fileName File to read
     */
    fun <T : Serializable?> readSerializable(context: Context, fileName: String?): T? {
        // Stays null when the file is missing, since FileNotFoundException is an IOException, or
        // when it cannot be read.
        var returnResult: Serializable? = null
        try {
            // use closes the file stream also when the file is corrupt and a read throws.
            context.openFileInput(fileName).use { fis ->
                val oin = ObjectInputStream(fis)
                // This cast is unchecked because T is erased, so a wrong type shows up where the
                // caller uses the result.
                returnResult = oin.readObject() as T
                /* You could close when have finished readin the object */
                oin.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return returnResult as T?
    }

    /**
     * This method removes any serializable object from a path (fileName) using a context.
     * @param context Context of current activity
     * @param fileName File to remove
     */
    fun removeSerializable(context: Context, fileName: String?) {
        // Deleting a file that does not exist returns false, which is ignored, so this is a no-op
        // then.
        context.deleteFile(fileName)
    }

    /**
     * This method loads a serializable object from a path (fileName) and it opens the file stream using
     * a context.
     * @param context Context of current activity
     * @param fileName File to read
     *
     */
    fun readSerializableString(context: Context, fileName: String?): String? {
        var returnResult: String? = null
        try {
            context.openFileInput(fileName).use { fis ->
                val oin = ObjectInputStream(fis)
                // A stored non-String object gives null, like a file that cannot be read.
                returnResult = oin.readObject() as? String
                /* You could close when have finished readin the object */
                oin.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return returnResult
    }
}
