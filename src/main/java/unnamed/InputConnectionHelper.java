/*
 * Writes the accepted rich-content MIME types straight into the given EditorInfo.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public final class InputConnectionHelper {

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
