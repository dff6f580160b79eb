/*
 * Subclass of androidx FileProvider that adds and overrides nothing.
 */
package macro.hd.wallpapers.Utilily;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
