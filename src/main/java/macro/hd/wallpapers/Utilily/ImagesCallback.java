/*
 * Callback interface with one no-argument method, onImagesReady.
 */
package macro.hd.wallpapers.Utilily;

public interface ImagesCallback {
    void onImagesReady();
}
