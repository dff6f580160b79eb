/*
 * Defines an extension on an AppCompatActivity that calls the given callback at once.
 */
package macro.hd.wallpapers.Utilily

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.runFinishCallback(finish: () -> Unit) {
    finish()
}
