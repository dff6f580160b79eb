/*
 * Declares an empty class whose only content is the BindingBuildInfo annotation.
 */
package macro.hd.wallpapers;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
