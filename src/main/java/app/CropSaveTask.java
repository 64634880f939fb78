/*
 * Crops the frame area out of the loaded bitmap, scales it to the output size, writes it to the
 * greetings picture directory under a time-based id and then sends message 1, which the handler
 * turns into finishing with a result. It reads the activity's current image matrix through a
 * shared static values array, so the matrix must already match what the view shows.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsCropActivity;

public class CropSaveTask implements Runnable {
    final GreetingsCropActivity activity;

    public CropSaveTask(GreetingsCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no bitmap nothing is saved and message 1 is never sent.
        if (GreetingsCropActivity.getBitmap(this.activity) != null) {
            // getValues fills the 3x3 matrix row by row, so index 0 is the X scale, 2 the X
            // translation and 5 the Y translation; the X scale alone divides both axes.
            GreetingsCropActivity.getImageMatrix(this.activity).getValues(GreetingsCropActivity.getMatrixValues());
            float scale = GreetingsCropActivity.getMatrixValues()[0];
            float translationX = GreetingsCropActivity.getMatrixValues()[2];
            float translationY = GreetingsCropActivity.getMatrixValues()[5];
            // Map the crop frame from view coordinates back into source bitmap coordinates
            Rect rect = new Rect((int) ((((float) (GreetingsCropActivity.getCropRect(this.activity).left - GreetingsCropActivity.getImageRect(this.activity).left)) - translationX) / scale), (int) ((((float) (GreetingsCropActivity.getCropRect(this.activity).top - GreetingsCropActivity.getImageRect(this.activity).top)) - translationY) / scale), (int) ((((float) (GreetingsCropActivity.getCropRect(this.activity).right - GreetingsCropActivity.getImageRect(this.activity).left)) - translationX) / scale), (int) ((((float) (GreetingsCropActivity.getCropRect(this.activity).bottom - GreetingsCropActivity.getImageRect(this.activity).top)) - translationY) / scale));
            // Worked example: crop left 100, image left 0, translationX -50 and scale 0.5 give
            // ((100 - 0) - (-50)) / 0.5 = 300 bitmap pixels. Clamping keeps the source rect inside
            // the bitmap when the frame extends past the image.
            if (rect.left < 0) {
                rect.left = 0;
            }
            if (rect.top < 0) {
                rect.top = 0;
            }
            if (rect.right > GreetingsCropActivity.getBitmap(this.activity).getWidth()) {
                rect.right = GreetingsCropActivity.getBitmap(this.activity).getWidth();
            }
            if (rect.bottom > GreetingsCropActivity.getBitmap(this.activity).getHeight()) {
                rect.bottom = GreetingsCropActivity.getBitmap(this.activity).getHeight();
            }
            // RGB_565 has no alpha. The clamped source rect is stretched to fill outputX by
            // outputY, so it is distorted whenever its aspect ratio differs.
            Bitmap outputBm = Bitmap.createBitmap((int) GreetingsCropActivity.getOutputX(this.activity), (int) GreetingsCropActivity.getOutputY(this.activity), Bitmap.Config.RGB_565);
            new Canvas(outputBm).drawBitmap(GreetingsCropActivity.getBitmap(this.activity), rect, new Rect(0, 0, (int) GreetingsCropActivity.getOutputX(this.activity), (int) GreetingsCropActivity.getOutputY(this.activity)), null);
            // The id gets the current time in milliseconds appended and is stored on the activity
            // before the file is written under it.
            GreetingsCropActivity.setPicId(this.activity, "greetings_crop_pic_id" + System.currentTimeMillis());
            BitmapUtils.saveBitmapToFile(outputBm, GreetingsCropActivity.getGreetingsPicDir(), GreetingsCropActivity.getPicId(this.activity), true);
            // Recycling frees the output pixels right after the save; the source bitmap is kept.
            if (!outputBm.isRecycled()) {
                outputBm.recycle();
            }
            // Message 1 goes out only after the file write has returned.
            GreetingsCropActivity.getHandler(this.activity).sendEmptyMessage(1);
        }
    }
}
