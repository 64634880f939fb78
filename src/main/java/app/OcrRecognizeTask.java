/*
 * Background job that takes the activity's current crop and uploads it with language cn|en and
 * location output on, reporting back through OcrResponseListener.
 */
package app;

import android.graphics.Bitmap;

class OcrRecognizeTask implements Runnable {
    final OcrCropPresenter owner;

    OcrRecognizeTask(OcrCropPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Bitmap bitmap = owner.activity.getCroppedImage();
        OcrUploader uploader = new OcrUploader();
        uploader.uploadImage("cn|en", true, bitmap, new OcrResponseListener(this));
    }
}
