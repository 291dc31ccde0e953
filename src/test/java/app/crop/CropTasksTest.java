/*
 * Tests the image load and crop tasks with real bitmaps. Each test draws a blue picture with a red
 * top-left quarter, may write it to the cache folder, and runs a task on the shared CropImageView.
 * It then waits on the main looper until the view's loadResult or cropResult field is set. The
 * checks cover output sizes, where the red quarter ended up, and the error field. Tests that run
 * several tasks clear the result field between them, so each wait sees only the newest result.
 */
package app.crop;

import static android.graphics.Bitmap.CompressFormat.JPEG;
import static android.graphics.Bitmap.CompressFormat.PNG;
import static android.graphics.Color.BLUE;
import static android.graphics.Color.RED;
import static android.graphics.Color.red;
import static com.garlenor.infosoft.miniaturephotoeditor.Support.waitFor;
import static com.theartofdev.edmodo.cropper.CropImageView.RequestSizeOptions.NONE;
import static com.theartofdev.edmodo.cropper.CropImageView.RequestSizeOptions.RESIZE_INSIDE;
import static org.junit.Assert.*;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class CropTasksTest {
    /**
     * Per-test values: the app's cache folder for written images, and the view whose result fields
     * the tasks fill.
     */
    File dir = RuntimeEnvironment.getApplication().getCacheDir();
    CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());

    // blue, with the top-left quarter red
    static Bitmap img(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(BLUE);
        Paint p = new Paint();
        p.setColor(RED);
        // The red rectangle spans half of each side, from (0,0) to (w/2, h/2); for 200x100 that is
        // x 0..100, y 0..50.
        new Canvas(b).drawRect(0, 0, w / 2f, h / 2f, p);
        return b;
    }

    Uri file(Bitmap b, Bitmap.CompressFormat f, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream o = new FileOutputStream(file)) {
            // Quality 100 keeps JPEG blur small enough for the isRed threshold; try-with-resources
            // closes the file before the Uri is handed out.
            b.compress(f, 100, o);
        }
        return Uri.fromFile(file);
    }

    static boolean isRed(Bitmap b, int x, int y) {
        // Blue pixels have a red channel near 0, so a threshold of 200 separates the two colours
        // despite compression.
        return red(b.getPixel(x, y)) > 200;
    }

    static float[] rect(float l, float t, float r, float b) {
        // Gives the four corners as x,y pairs, clockwise from top-left: rect(0,0,160,80) is {0,0,
        // 160,0, 160,80, 0,80}.
        return new float[] {l, t, r, t, r, b, l, b};
    }

    @Test
    public void loadsSampledAndTurnedByExif() throws Exception {
        Uri u = file(img(1600, 1200), JPEG, "l.jpg");
        ExifInterface exif = new ExifInterface(u.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        new ImageLoadTask(view, u).execute();
        ImageLoadTask.LoadResult r = waitFor(() -> view.loadResult);
        // screen 320x470: sample 2
        assertEquals(2, r.loadSampleSize);
        assertEquals(90, r.degreesRotated);
        // Sampled by 2, the 1600x1200 picture is 800x600; the 90-degree EXIF turn swaps it to
        // 600x800.
        assertEquals(600, r.bitmap.getWidth());
        assertEquals(800, r.bitmap.getHeight());
        // After the turn, the red quarter that was top-left sits top-right, so x 590 is red and x
        // 10 is not.
        assertTrue(isRed(r.bitmap, 590, 10));
        assertFalse(isRed(r.bitmap, 10, 10));
    }

    @Test
    public void loadUnreadableGivesErrorAndCancelledHandsNothing() throws Exception {
        new ImageLoadTask(view, Uri.fromFile(new File(dir, "none.jpg"))).execute();
        assertNotNull(waitFor(() -> view.loadResult).error);
        // Cleared so that the next assertion sees only what the cancelled task delivers.
        view.loadResult = null;
        ImageLoadTask t = new ImageLoadTask(view, file(img(40, 40), PNG, "c.png"));
        t.cancel(false);
        // Both steps run on the test thread; the task is cancelled first, so the result it
        // computes is not delivered to the view.
        t.onPostExecute(t.doInBackground());
        assertNull(view.loadResult);
    }

    @Test
    public void cropsBitmapTurnedFlippedAndResized() throws Exception {
        new ImageCropTask(view, img(200, 100), rect(0, 0, 160, 80), 90, false, 0, 1, 40, 40,
                true, false, RESIZE_INSIDE, null, null, 0).execute();
        Bitmap b = waitFor(() -> view.cropResult).bitmap;
        // The 160x80 crop turned by 90 is 80x160; fitted inside 40x40 with the same 1:2 ratio it
        // becomes 20x40.
        assertEquals(20, b.getWidth());
        assertEquals(40, b.getHeight());
        // In the crop, red covers x 0..100, y 0..50; turned it lies top-right, the flip brings it
        // back to the left, and scaled by 1/4 it covers about x 0..12, y 0..25.
        assertTrue(isRed(b, 2, 2));
        assertFalse(isRed(b, 18, 2));
        assertFalse(isRed(b, 2, 38));
    }

    @Test
    public void cropsUriWithAspectToSaveUriAndFailureGivesError() throws Exception {
        Uri src = file(img(200, 100), PNG, "s.png"), out = Uri.fromFile(new File(dir, "o.png"));
        new ImageCropTask(view, src, rect(0, 0, 200, 100), 0, 200, 100, true, 1, 1, 0, 0,
                false, true, NONE, out, PNG, 100).execute();
        assertEquals(out, waitFor(() -> view.cropResult).uri);
        Bitmap b = BitmapFactory.decodeFile(out.getPath());
        assertEquals(100, b.getWidth());
        assertEquals(100, b.getHeight());
        // The checks expect the middle 100x100 square of the 200x100 rect, flipped top to bottom:
        // red then covers only the bottom-left quarter.
        assertTrue(isRed(b, 10, 90));
        assertFalse(isRed(b, 10, 10));
        assertFalse(isRed(b, 90, 90));
        // Cleared so that the wait below returns the second task's result.
        view.cropResult = null;
        new ImageCropTask(view, src, rect(0, 0, 200, 100), 0, 200, 100, false, 0, 1, 0, 0,
                false, false, NONE, Uri.fromFile(new File(dir, "no/o.png")), PNG, 100).execute();
        assertNotNull(waitFor(() -> view.cropResult).error);
    }
}
