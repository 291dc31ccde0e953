package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap work of the crop tasks: decode, EXIF turn, crop, resize, save. rotateBitmapByExif and
 * resizeBitmap recycle the bitmap they are given when they return a new one; cropBitmap never
 * returns (or recycles) its input.
 */
final class BitmapUtils {

    /** A bitmap and the sample size it was decoded at. */
    static final class BitmapSampled {
        final Bitmap bitmap;
        final int sampleSize;

        BitmapSampled(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    /** A bitmap and the degrees it was turned by. */
    static final class RotateBitmapResult {
        final Bitmap bitmap;
        final int degrees;

        RotateBitmapResult(Bitmap bitmap, int degrees) {
            this.bitmap = bitmap;
            this.degrees = degrees;
        }
    }

    /** Decodes the image at uri, sampled down while it stays at least reqWidth x reqHeight. */
    static BitmapSampled decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight)
            throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // First pass reads only the size, with no pixels allocated. If the size can't be read,
        // sample() stays 1 and the second decode throws.
        o.inJustDecodeBounds = true;
        // A separate stream for each pass, as the first read consumes it.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, o);
        }
        int s = sample(o.outWidth, o.outHeight, reqWidth, reqHeight);
        return new BitmapSampled(decode(context, uri, s), s);
    }

    /** Turns bmp by the EXIF orientation of the image at uri; 0 and bmp itself when none. */
    static RotateBitmapResult rotateBitmapByExif(Bitmap bmp, Context context, Uri uri) {
        int deg = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            int o = new ExifInterface(in).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Any other orientation, flips included, counts as no turn.
            deg = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (Exception e) {
            // unreadable EXIF: no turn
        }
        if (deg == 0) {
            return new RotateBitmapResult(bmp, 0);
        }
        Matrix m = new Matrix();
        m.setRotate(deg);
        Bitmap out = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
        // Recycle only a true copy; the caller owns the result from here on.
        if (out != bmp) {
            bmp.recycle();
        }
        return new RotateBitmapResult(out, deg);
    }

    /**
     * Crops the image at uri; cropPoints are in the orgWidth x orgHeight image. With reqWidth and
     * reqHeight > 0 the decode is sampled while the crop stays at least that big (turn counted);
     * otherwise it uses sampleSize as given.
     */
    static BitmapSampled cropImage(Context context, Uri uri, float[] cropPoints, int rotation,
            int orgWidth, int orgHeight, boolean fixAspectRatio, int aspectRatioX, int sampleSize,
            int reqWidth, int reqHeight, boolean flipH, boolean flipV) throws IOException {
        // A sampleSize below 1 is treated as 1.
        int s = Math.max(1, sampleSize);
        if (reqWidth > 0 && reqHeight > 0) {
            float[] r = bounds(cropPoints);
            // A turn of 90, 270 or -90 swaps which crop side must meet reqWidth, since the
            // output's width comes from the crop's height.
            boolean turned = Math.round(rotation / 90f) % 2 != 0;
            // Sampled on the crop's box in original pixels, not the whole image, so a small crop
            // keeps its detail.
            s = sample(Math.round(r[2] - r[0]), Math.round(r[3] - r[1]),
                    turned ? reqHeight : reqWidth, turned ? reqWidth : reqHeight);
        }
        Bitmap bmp = decode(context, uri, s);
        // from the actual decoded size, as decoders may round the sample
        float sx = bmp.getWidth() / (float) orgWidth, sy = bmp.getHeight() / (float) orgHeight;
        // A copy, so the caller's cropPoints stay in original coordinates.
        float[] p = new float[cropPoints.length];
        for (int i = 0; i < p.length; i++) {
            // Even indexes are x and odd ones y; each is scaled by its own axis factor.
            p[i] = cropPoints[i] * (i % 2 == 0 ? sx : sy);
        }
        BitmapSampled res =
                cropBitmap(bmp, p, rotation, fixAspectRatio, aspectRatioX, s, flipH, flipV);
        // cropBitmap always returns a new bitmap, so the decoded one is no longer needed.
        bmp.recycle();
        return res;
    }

    /**
     * Crops the bounding rect of cropPoints (4 corners, x,y pairs, in bmp's pixels), turns it by
     * rotation degrees, then flips it in the output's axes. A turn that is not a multiple of 90 is
     * cut back to the rectangle the points describe. fixAspectRatio trims the result, centred, to
     * width:height = aspectRatioX:1 (1:1 when aspectRatioX <= 0). Always returns a new bitmap.
     */
    static BitmapSampled cropBitmap(Bitmap bmp, float[] cropPoints, int rotation,
            boolean fixAspectRatio, int aspectRatioX, int sampleSize, boolean flipH,
            boolean flipV) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        float[] r = bounds(cropPoints);
        // Clamped so the source rect lies in bmp and is at least 1x1; createBitmap throws on a
        // rect outside the bitmap.
        int left = clamp(Math.round(r[0]), 0, w - 1), top = clamp(Math.round(r[1]), 0, h - 1);
        int right = clamp(Math.round(r[2]), left + 1, w);
        int bottom = clamp(Math.round(r[3]), top + 1, h);
        Matrix m = new Matrix();
        m.setRotate(rotation);
        // Flips come after the turn, so flipH mirrors the output's horizontal axis, not the
        // source's.
        m.postScale(flipH ? -1 : 1, flipV ? -1 : 1);
        Bitmap out = Bitmap.createBitmap(bmp, left, top, right - left, bottom - top, m, true);
        int ow = out.getWidth(), oh = out.getHeight();
        // Turning the box by other angles gives a larger image with empty corners; this cuts it
        // back to the points' own side lengths.
        if (rotation % 90 != 0) {
            // the sides of the points' rectangle; the first one lies across after the turn?
            float[] v = {cropPoints[2] - cropPoints[0], cropPoints[3] - cropPoints[1]};
            float s1 = (float) Math.hypot(v[0], v[1]);
            float s2 = (float) Math.hypot(cropPoints[4] - cropPoints[2],
                    cropPoints[5] - cropPoints[3]);
            // Maps the first side through the same turn and flip; a flip changes only the sign, so
            // the abs test below is unaffected.
            m.mapVectors(v);
            boolean across = Math.abs(v[0]) >= Math.abs(v[1]);
            ow = Math.min(ow, Math.round(across ? s1 : s2));
            oh = Math.min(oh, Math.round(across ? s2 : s1));
        }
        if (fixAspectRatio) {
            float ar = aspectRatioX > 0 ? aspectRatioX : 1;
            // E.g. 900x600 with ar 1 gives 600x600; with aspectRatioX 2 it gives 900x450.
            if (ow > oh * ar) {
                ow = Math.round(oh * ar);
            } else {
                oh = Math.round(ow / ar);
            }
        }
        // Rounding can give 0, and createBitmap needs at least 1x1.
        ow = Math.max(1, ow);
        oh = Math.max(1, oh);
        if (ow != out.getWidth() || oh != out.getHeight()) {
            Bitmap cut = Bitmap.createBitmap(
                    out, (out.getWidth() - ow) / 2, (out.getHeight() - oh) / 2, ow, oh);
            // out equals bmp only when createBitmap handed back the source, which stays the
            // caller's.
            if (out != bmp) {
                out.recycle();
            }
            out = cut;
        }
        if (out == bmp) {
            // whole unturned image: copy, as callers recycle the result
            out = bmp.copy(bmp.getConfig(), false);
        }
        return new BitmapSampled(out, sampleSize);
    }

    /**
     * Resizes bmp to reqWidth x reqHeight: RESIZE_EXACT to that size, RESIZE_FIT up or down and
     * RESIZE_INSIDE only down, both keeping the aspect. NONE and SAMPLING keep it as is.
     */
    static Bitmap resizeBitmap(Bitmap bmp, int reqWidth, int reqHeight,
            CropImageView.RequestSizeOptions options) {
        // Without a full request the input comes back as it is, not recycled.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return bmp;
        }
        int nw = reqWidth, nh = reqHeight;
        if (options == CropImageView.RequestSizeOptions.RESIZE_FIT
                || options == CropImageView.RequestSizeOptions.RESIZE_INSIDE) {
            // Scale that fits both sides; e.g. 1000x500 into 400x400 gives min(0.4, 0.8) = 0.4, so
            // 400x200.
            float s = Math.min(reqWidth / (float) bmp.getWidth(),
                    reqHeight / (float) bmp.getHeight());
            // The bitmap already fits, and RESIZE_INSIDE never enlarges.
            if (s >= 1 && options == CropImageView.RequestSizeOptions.RESIZE_INSIDE) {
                return bmp;
            }
            nw = Math.max(1, Math.round(bmp.getWidth() * s));
            nh = Math.max(1, Math.round(bmp.getHeight() * s));
        } else if (options != CropImageView.RequestSizeOptions.RESIZE_EXACT) {
            return bmp;
        }
        Bitmap out = Bitmap.createScaledBitmap(bmp, nw, nh, true);
        // createScaledBitmap may return the input when the size is unchanged; that one must not be
        // recycled.
        if (out != bmp) {
            bmp.recycle();
        }
        return out;
    }

    /** Writes bmp to uri. */
    static void writeBitmapToUri(Context context, Bitmap bmp, Uri uri, Bitmap.CompressFormat format,
            int quality) throws IOException {
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // compress reports failure by returning false; the stream is still closed by the try
            // block.
            if (!bmp.compress(format, quality, out)) {
                throw new IOException("Cannot write image: " + uri);
            }
        }
    }

    private static Bitmap decode(Context context, Uri uri, int sample) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bmp;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bmp = BitmapFactory.decodeStream(in, null, o);
        }
        // The decoder returns null instead of throwing on data it can't read.
        if (bmp == null) {
            throw new IOException("Cannot decode image: " + uri);
        }
        return bmp;
    }

    /** Largest power of two that keeps w x h at least reqW x reqH; 1 without a request. */
    private static int sample(int w, int h, int reqW, int reqH) {
        int s = 1;
        if (reqW > 0 && reqH > 0) {
            // E.g. 2000x1500 for 400x300: s goes 2, then 4 (500x375); at 8 it would be 250 wide,
            // so 4.
            while (w / (s * 2) >= reqW && h / (s * 2) >= reqH) {
                s *= 2;
            }
        }
        return s;
    }

    /** Bounding box {left, top, right, bottom} of x,y pairs. */
    private static float[] bounds(float[] p) {
        // Needs at least one x,y pair; a trailing odd value is ignored.
        float[] r = {p[0], p[1], p[0], p[1]};
        for (int i = 2; i + 1 < p.length; i += 2) {
            r[0] = Math.min(r[0], p[i]);
            r[1] = Math.min(r[1], p[i + 1]);
            r[2] = Math.max(r[2], p[i]);
            r[3] = Math.max(r[3], p[i + 1]);
        }
        return r;
    }

    /**
     * When lo > hi, lo wins.
     */
    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
