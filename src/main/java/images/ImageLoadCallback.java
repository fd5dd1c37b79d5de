package images;

/**
 * Told whether an image loaded, or that it failed and with which error.
 */
public interface ImageLoadCallback {
   void onImageLoaded();

   void onImageFailed(Exception error);
}
