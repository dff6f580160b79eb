/*
 * Holds an empty nested ImageAttachmentListener interface, with the SdCardPath lint check
 * suppressed for the class.
 */
package macro.hd.wallpapers.Utilily;

import android.annotation.SuppressLint;

@SuppressLint("SdCardPath")
public class Imageutils {

    public interface ImageAttachmentListener {

    }

}
