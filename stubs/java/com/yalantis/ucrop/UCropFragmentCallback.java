// Stand-in for uCrop (com.yalantis.ucrop, not served by any registry here): the host of a crop.
package com.yalantis.ucrop;

public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
