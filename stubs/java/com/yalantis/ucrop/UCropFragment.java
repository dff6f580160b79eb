// Stand-in for uCrop (com.yalantis.ucrop, not served by any registry here): the result that a crop
// hands to UCropFragmentCallback.
package com.yalantis.ucrop;

import android.content.Intent;

/**
 * Only the result type is here; uCrop's UCropFragment is itself a Fragment.
 */
public class UCropFragment {
    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
