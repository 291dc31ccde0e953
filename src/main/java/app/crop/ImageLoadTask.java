/*
 * Loads an image from a Uri on a background thread for display in a CropImageView. The constructor
 * works out a target size from the screen metrics. doInBackground decodes a sampled bitmap at that
 * size and then applies the EXIF rotation. onPostExecute delivers the LoadResult through a weak
 * reference, or recycles the bitmap when the view is gone or the task was cancelled.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.lang.ref.WeakReference;

public final class ImageLoadTask extends AsyncTask<Void, Void, ImageLoadTask.LoadResult> {

    private final Uri sourceUri;
    private final WeakReference<CropImageView> viewRef;
    /**
     * Captured at construction so background decoding can resolve the Uri without touching the
     * view.
     */
    private final Context context;
    private final int reqWidth;
    private final int reqHeight;

    public ImageLoadTask(CropImageView imageView, Uri uri) {
        sourceUri = uri;
        viewRef = new WeakReference<>(imageView);
        context = imageView.getContext();

        DisplayMetrics dm = imageView.getResources().getDisplayMetrics();
        // requested size in density-independent pixels on high-density screens
        double display = dm.density > 1 ? 1 / dm.density : 1;
        // For example, density 2 and 1080 by 1920 pixels gives 540 by 960; at density 1 or below
        // the full pixel size is requested.
        reqWidth = (int) (dm.widthPixels * display);
        reqHeight = (int) (dm.heightPixels * display);
    }

    @Override
    public LoadResult doInBackground(Void... params) {
        try {
            if (!isCancelled()) {

                BitmapUtils.BitmapSampled decodeResult =
                        BitmapUtils.decodeSampledBitmap(
                                context,
                                sourceUri,
                                reqWidth,
                                reqHeight);

                // Checked again after the slow decode, so a task cancelled during decoding skips
                // rotation and returns null.
                if (!isCancelled()) {

                    BitmapUtils.RotateBitmapResult orientationResult =
                            BitmapUtils.rotateBitmapByExif(decodeResult.bitmap, context, sourceUri);

                    // The bitmap comes from the rotation step and may differ from the decoded one,
                    // while the sample size comes from the decode.
                    return new LoadResult(
                            sourceUri,
                            orientationResult.bitmap,
                            decodeResult.sampleSize,
                            orientationResult.degrees);
                }
            }
            return null;
        } catch (Exception e) {
            // Error results still carry the source Uri, with sample size and degrees 0.
            return new LoadResult(sourceUri, e);
        }
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    @Override
    public void onPostExecute(ImageLoadTask.LoadResult result) {
        // Null results come from cancellation and are dropped without a callback.
        if (result != null) {
            boolean completeCalled = false;
            if (!isCancelled()) {
                CropImageView imageView = viewRef.get();
                if (imageView != null) {
                    completeCalled = true;
                    imageView.onSetImageUriAsyncComplete(result);
                }
            }
            // Recycles a bitmap that no view will take ownership of; error results have a null
            // bitmap and are skipped.
            if (!completeCalled && result.bitmap != null) {

                result.bitmap.recycle();
            }
        }
    }

    public static final class LoadResult {


        public final Bitmap bitmap;

        public final Uri uri;


        public final Exception error;

        /**
         * Zero on error results; otherwise the sample size used when decoding.
         */
        public final int loadSampleSize;


        /**
         * Rotation taken from EXIF, or 0 on error results.
         */
        public final int degreesRotated;

        public LoadResult(Uri uri, Bitmap bitmap, int loadSampleSize, int degreesRotated) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.loadSampleSize = loadSampleSize;
            this.degreesRotated = degreesRotated;
            this.error = null;
        }

        public LoadResult(Uri uri, Exception error) {
            this.uri = uri;
            this.bitmap = null;
            this.loadSampleSize = 0;
            this.degreesRotated = 0;
            this.error = error;
        }
    }
}
