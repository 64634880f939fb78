/*
 * Camera callback that writes the captured picture bytes, as given, to the path from
 * getPicturePath. It then tells the camera handler with message 1, whose obj is the file's URI
 * string rather than a plain path. A failure while writing is swallowed and no message is sent, so
 * onPictureSaved is not called.
 */
package app;

import android.hardware.Camera;
import android.os.Message;

import com.iflytek.inputmethod.ocr.view.OCRCameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureSaver implements Camera.PictureCallback {
    final OCRCameraActivity activity;

    public PictureSaver(OCRCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        FileOutputStream fos = null;
        try {
            File imageFile = new File(OCRCameraActivity.getPicturePath());
            fos = new FileOutputStream(imageFile);
            fos.write(data);
            fos.close();

                    Message msg = OCRCameraActivity.getHandler(this.activity).obtainMessage();
                    msg.what = 1;
            msg.obj = imageFile.toURI().toString();
            OCRCameraActivity.getHandler(this.activity).sendMessage(msg);
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
