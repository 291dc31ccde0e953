// Stand-in for the Android Image Cropper library's CropImageView: shows what the app's crop tasks
// deliver; no crop window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.crop.ImageCropTask;
import app.crop.ImageLoadTask;

public class CropImageView extends ImageView {

    /** How a crop result is resized. */
    public enum RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    /** The last results handed in. */
    public ImageLoadTask.LoadResult loadResult;
    public ImageCropTask.CropResult cropResult;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Load finished: shows the bitmap, if any. */
    public void onSetImageUriAsyncComplete(ImageLoadTask.LoadResult r) {
        // Unlike the library's view, no load-complete or crop-complete listener is called.
        loadResult = r;
        if (r.bitmap != null) {
            setImageBitmap(r.bitmap);
        }
    }

    /** Crop finished: shows the bitmap, if any. */
    public void onImageCroppingAsyncComplete(ImageCropTask.CropResult r) {
        cropResult = r;
        if (r.bitmap != null) {
            setImageBitmap(r.bitmap);
        }
    }
}
