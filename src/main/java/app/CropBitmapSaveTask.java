/*
 * Crops the activity's bitmap to the on-screen crop frame, writes it as a PNG in the user-defined
 * image directory and reports the outcome through the activity's Handler. The frame is mapped into
 * bitmap pixels with the image Matrix and clamped before Bitmap.createBitmap cuts it out. Writing
 * is tried up to twice, and the first exception seen stays on the activity through
 * setSaveException. Message 1 means the file was written and 0 that it was not; CropResultHandler
 * turns them into notifySaveFinished and notifySaveFailed.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;
import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.crop.CropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropBitmapSaveTask implements Runnable {

    final CropActivity activity;

    public CropBitmapSaveTask(CropActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no bitmap loaded the task returns without sending any message, so neither result
        // callback fires.
        if (CropActivity.getBitmap(activity) != null)
        {
            Matrix imageMatrix = CropActivity.getImageMatrix(activity);
            imageMatrix.getValues(CropActivity.getMatrixValues());
            // Only MSCALE_X is read; it divides both the horizontal and the vertical offsets
            // below.
            float scaleV = CropActivity.getMatrixValues()[Matrix.MSCALE_X];
            float translateX = CropActivity.getMatrixValues()[Matrix.MTRANS_X];
            float translateY = CropActivity.getMatrixValues()[Matrix.MTRANS_Y];
            // Each edge goes from view space to bitmap pixels as (crop edge - picture edge -
            // translation) / scale; for example crop left 300, picture left 0, translateX -100 and
            // scale 2 give bitmap x (300 - 0 + 100) / 2 = 200.
            Rect finalRect = new Rect((int) ((CropActivity.getCropAreaRect(activity).left - CropActivity.getPictureRect(activity).left - translateX) / scaleV),
                    (int) ((CropActivity.getCropAreaRect(activity).top - CropActivity.getPictureRect(activity).top - translateY) / scaleV),
                    (int) ((CropActivity.getCropAreaRect(activity).right - CropActivity.getPictureRect(activity).left - translateX) / scaleV),
                    (int) ((CropActivity.getCropAreaRect(activity).bottom - CropActivity.getPictureRect(activity).top - translateY) / scaleV));
            if (finalRect.left < 0)
            {
                finalRect.left = 0;
            }
            if (finalRect.top < 0)
            {
                finalRect.top = 0;
            }
            if (finalRect.right < 0)
            {
                finalRect.right = 0;
            }
            if (finalRect.bottom < 0)
            {
                finalRect.bottom = 0;
            }
            // Only right and bottom are capped at the bitmap size; a left or top beyond it leaves
            // a zero or negative width or height, which the check below catches.
            if (finalRect.right > CropActivity.getBitmap(activity).getWidth())
            {
                finalRect.right = CropActivity.getBitmap(activity).getWidth();
            }
            if (finalRect.bottom > CropActivity.getBitmap(activity).getHeight())
            {
                finalRect.bottom = CropActivity.getBitmap(activity).getHeight();
            }

            // createBitmap throws if the clamped width or height is zero or negative, for example
            // when the crop lies entirely off the image, so that case is reported as a failure.
            if (finalRect.width() <= 0 || finalRect.height() <= 0)
            {
                CropActivity.setSaveException(activity, new IllegalArgumentException("crop area outside bitmap"));
                CropActivity.getHandler(activity).sendEmptyMessage(0);
                return;
            }
            Bitmap afterCropBitmap = Bitmap.createBitmap(CropActivity.getBitmap(activity), finalRect.left, finalRect.top, finalRect.width(), finalRect.height());
            // Clearing the stored exception here lets the catch block below tell whether this run
            // has already recorded one.
            CropActivity.setSaveException(activity, null);
            boolean bSucess = false;
            FileOutputStream outputStream = null;
            for(int iCount = 0; iCount < 2; iCount++)
            {
                try
                {
                    // A new id is made on every attempt, so a retry writes to a different file
                    // name; the id left on the activity is the one from the last attempt.
                    CropActivity.setThemePicId(activity, "userdefined_theme_pic_id" + System.currentTimeMillis());
                    File file = new File(ThemeConstants.getSdcardUserDefImagePath(), CropActivity.getThemePicId(activity));
                    if(!file.exists()){
                        File fileParent = file.getParentFile();
                        // mkdir creates only the immediate parent; if it fails and the directory
                        // is still missing, the error is recorded but the attempt carries on.
                        if (!fileParent.mkdir() && !fileParent.exists()) {
                            CropActivity.setSaveException(activity, new RuntimeException("mkdir exceptions"));
                        }
                    }
                    file.createNewFile();
                    outputStream = new FileOutputStream(file);
                    afterCropBitmap.compress(Bitmap.CompressFormat.PNG,
                            100, outputStream);
                    // The stream is closed and nulled inside the try so the finally block does not
                    // close it again; a failed close is only logged and the attempt still counts
                    // as a success.
                    if(outputStream != null)
                    {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            if (Logging.isDebugLogging()) {
                                Logging.e("CropActivity",
                                        "close stream exception: "
                                                + e.getMessage());
                            }
                        } finally {
                            outputStream = null;
                        }
                    }
                    bSucess = true;
                    break;
                }
                catch (Throwable tr)
                {
                    if (Logging.isDebugLogging()) {
                        Logging.e("CropActivity",
                                "save bitmap exception: " + tr.getMessage());
                    }
                    // Only the first exception of the run is kept, so a mkdir error or a
                    // first-attempt failure is not replaced by a later one.
                    if (CropActivity.getSaveException(activity) == null) {
                        CropActivity.setSaveException(activity, tr);
                    }
                }
                finally
                {
                    // Reached with an open stream only when an exception skipped the close above,
                    // for example during compress.
                    if(outputStream != null)
                    {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            if (Logging.isDebugLogging()) {
                                Logging.e("CropActivity",
                                        "close stream exception: "
                                                + e.getMessage());
                            }
                        } finally {
                            outputStream = null;
                        }
                    }
                }
            }
            if(bSucess)
            {
                if (!afterCropBitmap.isRecycled()) {
                    afterCropBitmap.recycle();
                }
                CropActivity.getHandler(activity).sendEmptyMessage(1);
            }
            else
            {
                CropActivity.getHandler(activity).sendEmptyMessage(0);
            }
        }
    }

}
