// Stand-in for uCrop (com.yalantis.ucrop, not served by any registry here): a crop ratio offered by
// name; 0:0 keeps the picture's own ratio.
package com.yalantis.ucrop.model;

/**
 * Not Parcelable here, unlike uCrop's AspectRatio.
 */
public class AspectRatio {
    private final String title;
    private final float x;
    private final float y;

    public AspectRatio(String aspectRatioTitle, float aspectRatioX, float aspectRatioY) {
        title = aspectRatioTitle;
        x = aspectRatioX;
        y = aspectRatioY;
    }

    public String getAspectRatioTitle() {
        return title;
    }

    public float getAspectRatioX() {
        return x;
    }

    public float getAspectRatioY() {
        return y;
    }
}
