/*
 * Crops an image off the UI thread and hands the outcome back to a CropImageView. One constructor
 * takes a source Uri plus its original width and height, and the other takes a Bitmap already in
 * memory. doInBackground crops from whichever source is set, resizes the result, and then either
 * returns the bitmap or writes it to saveUri and returns that Uri. onPostExecute passes the
 * CropResult to the view through a weak reference, and recycles an unclaimed bitmap. Any exception
 * during the work becomes an error CropResult instead of being thrown.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.lang.ref.WeakReference;

public final class ImageCropTask extends AsyncTask<Void, Void, ImageCropTask.CropResult> {


    /**
     * Held weakly so a running task does not keep the view alive; onPostExecute treats a cleared
     * reference like a cancelled task.
     */
    private final WeakReference<CropImageView> viewRef;


    /**
     * Taken from the view at construction so background work never needs the view itself; a null
     * view throws here.
     */
    private final Context context;

    /**
     * Non-null only with the Uri constructor, and when set it wins over bitmap in doInBackground.
     */
    private final Uri sourceUri;


    private final Bitmap bitmap;


    /**
     * Stored as given and handed unchanged to BitmapUtils, so the caller should not change the
     * array while the task runs.
     */
    private final float[] cropRect;

    private final int rotation;


    private final Uri saveUri;

    private final boolean fixAspectRatio;


    private final int aspectRatioX;


    /**
     * Passed into the crop call; the sample size reported in the result comes from the crop result
     * instead.
     */
    private final int sampleSize;

    private final int reqWidth;


    private final int reqHeight;

    private final boolean flipHorizontal;


    private final boolean flipVertical;

    private final CropImageView.RequestSizeOptions cropOptions;


    private final Bitmap.CompressFormat compressFormat;


    private final int compressQuality;

    /**
     * Only the Uri path reads sourceWidth and sourceHeight; the bitmap constructor sets both to 0.
     */
    private final int sourceWidth;


    private final int sourceHeight;

    /**
     * @param cropImageView       the image View of the source bitmap to crop
     * @param bitmap              the bitmap to crop
     * @param saveUri             the Android Uri to save the cropped image to, if null return bitmap
     * @param saveCompressFormat  the compression format to use when writing the image
     * @param saveCompressQuality the quality to use when writing the image
     */
    public ImageCropTask(
            CropImageView cropImageView,
            Bitmap bitmap,
            float[] cropRect,
            int rotation,
            boolean fixAspectRatio,
            int aspectRatioX,
            int sampleSize,
            int reqWidth,
            int reqHeight,
            boolean flipHorizontally,
            boolean flipVertically,
            CropImageView.RequestSizeOptions options,
            Uri saveUri,
            Bitmap.CompressFormat saveCompressFormat,
            int saveCompressQuality) {

        viewRef = new WeakReference<>(cropImageView);
        context = cropImageView.getContext();
        this.bitmap = bitmap;
        this.cropRect = cropRect;
        // Leaving sourceUri null makes doInBackground take the bitmap branch.
        this.sourceUri = null;
        this.rotation = rotation;
        this.fixAspectRatio = fixAspectRatio;
        this.aspectRatioX = aspectRatioX;
        this.sampleSize = sampleSize;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.flipHorizontal = flipHorizontally;
        this.flipVertical = flipVertically;
        this.cropOptions = options;
        this.saveUri = saveUri;
        compressFormat = saveCompressFormat;
        compressQuality = saveCompressQuality;
        sourceWidth = 0;
        sourceHeight = 0;
    }

    /**
     * @param cropImageView       the image View of the source bitmap to crop
     * @param sourceUri           the Android Uri to load the bitmap to crop
     * @param saveUri             the Android Uri to save the cropped image to, if null return bitmap
     * @param saveCompressFormat  the compression format to use when writing the image
     * @param saveCompressQuality the quality to use when writing the image
     */
    public ImageCropTask(
            CropImageView cropImageView,
            Uri sourceUri,
            float[] cropRect,
            int rotation,
            int orgWidth,
            int orgHeight,
            boolean fixAspectRatio,
            int aspectRatioX,
            int sampleSize,
            int reqWidth,
            int reqHeight,
            boolean flipHorizontally,
            boolean flipVertically,
            CropImageView.RequestSizeOptions options,
            Uri saveUri,
            Bitmap.CompressFormat saveCompressFormat,
            int saveCompressQuality) {

        viewRef = new WeakReference<>(cropImageView);
        context = cropImageView.getContext();
        this.sourceUri = sourceUri;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.fixAspectRatio = fixAspectRatio;
        this.aspectRatioX = aspectRatioX;
        this.sampleSize = sampleSize;
        this.sourceWidth = orgWidth;
        this.sourceHeight = orgHeight;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.flipHorizontal = flipHorizontally;
        this.flipVertical = flipVertically;
        this.cropOptions = options;
        this.saveUri = saveUri;
        compressFormat = saveCompressFormat;
        compressQuality = saveCompressQuality;
        // With bitmap null, the Uri branch is the only source this task can use.
        bitmap = null;
    }


    @Override
    public ImageCropTask.CropResult doInBackground(Void... params) {
        try {
            // A task cancelled before it starts skips all work and returns null, which
            // onPostExecute ignores.
            if (!isCancelled()) {

                BitmapUtils.BitmapSampled decodeResult = null;
                if (this.sourceUri != null) {
                    decodeResult =
                            BitmapUtils.cropImage(
                                    context,
                                    sourceUri,
                                    cropRect,
                                    rotation,
                                    sourceWidth,
                                    sourceHeight,
                                    fixAspectRatio,
                                    aspectRatioX,
                                    sampleSize,
                                    reqWidth,
                                    reqHeight,
                                    flipHorizontal,
                                    flipVertical);
                } else if (this.bitmap != null) {
                    // The bitmap path gets no requested size here, so reqWidth, reqHeight and
                    // cropOptions only take effect through resizeBitmap below.
                    decodeResult =
                            BitmapUtils.cropBitmap(
                                    bitmap,
                                    cropRect,
                                    rotation,
                                    fixAspectRatio,
                                    aspectRatioX,
                                    sampleSize,
                                    flipHorizontal,
                                    flipVertical);
                } else {
                    // With neither source set, the result is a success with a null bitmap and
                    // sample size 1, not an error.
                    return new ImageCropTask.CropResult((Bitmap) null, 1);
                }

                // Both source paths go through this resize, so the requested size and options
                // apply the same way to either.
                Bitmap bitmp =
                        BitmapUtils.resizeBitmap(
                                decodeResult.bitmap,
                                reqWidth,
                                reqHeight,
                                cropOptions);

                // Without a save target, the caller owns the returned bitmap and no file is
                // written.
                if (this.saveUri == null) {
                    return new ImageCropTask.CropResult(bitmp, decodeResult.sampleSize);
                } else {
                    // Writing happens before recycling because the bitmap must still be valid
                    // while it is compressed.
                    BitmapUtils.writeBitmapToUri(context, bitmp, this.saveUri, compressFormat, compressQuality);
                    if (bitmp != null) {
                        // Recycled because a save result carries only the Uri; the caller reads
                        // the cropped image back from saveUri.
                        bitmp.recycle();
                    }
                    return new ImageCropTask.CropResult(this.saveUri, decodeResult.sampleSize);
                }
            }
            return null;
        } catch (Exception e) {
            // Catches failures from cropping, resizing and writing alike; fromUri marks whether a
            // save had been requested, and sampleSize is fixed at 1.
            return new ImageCropTask.CropResult(e, this.saveUri != null);
        }
    }

    /**
     * Returns null for tasks built from a bitmap.
     */
    public Uri getSourceUri() {
        return sourceUri;
    }

    /**
     * Once complete set the result in the CropImageView if still available.
     */
    @Override
    public void onPostExecute(ImageCropTask.CropResult result) {
        // A null result means the task was cancelled before it did any work, so there is nothing
        // to deliver or free.
        if (result != null) {
            boolean completeCalled = false;
            if (!isCancelled()) {
                CropImageView cropImageView = viewRef.get();
                if (cropImageView != null) {
                    completeCalled = true;
                    cropImageView.onImageCroppingAsyncComplete(result);
                }
            }
            // If the view never received the result, no one else holds this bitmap, so it is freed
            // here; Uri and error results carry no bitmap.
            if (!completeCalled && result.bitmap != null) {

                result.bitmap.recycle();
            }
        }
    }


    /**
     * describes the result of a crop image operation.
     */
    public static final class CropResult {


        /**
         * Set only for an in-memory success; null for save and error results.
         */
        public final Bitmap bitmap;


        public final Uri uri;


        public final Exception error;


        /**
         * True for Uri results, and also for errors raised while a save was requested, so the
         * receiver can tell which kind of call failed.
         */
        public final boolean fromUri;


        /**
         * Sample size reported by the crop step; error results always use 1.
         */
        public final int sampleSize;

        public CropResult(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.uri = null;
            this.error = null;
            this.fromUri = false;
            this.sampleSize = sampleSize;
        }

        public CropResult(Uri uri, int sampleSize) {
            this.bitmap = null;
            this.uri = uri;
            this.error = null;
            this.fromUri = true;
            this.sampleSize = sampleSize;
        }

        /**
         * isSave becomes fromUri, which lets the view report a failed save differently from a
         * failed in-memory crop.
         */
        public CropResult(Exception error, boolean isSave) {
            this.bitmap = null;
            this.uri = null;
            this.error = error;
            this.fromUri = isSave;
            this.sampleSize = 1;
        }
    }
}
