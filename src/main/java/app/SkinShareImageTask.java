/*
 * Builds a share image for SkinTryActivity. It first deletes older share images with the same name
 * suffix. It then draws the user's image onto a background resource, stamps today's date, saves
 * the result to outputPath and posts message 3 to the activity's handler. The activity is held
 * weakly, so the task does not keep it alive, and if it is gone the task stops after the cleanup.
 */
package app;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.format.DateFormat;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 合成分享图片的任务。
 */
class SkinShareImageTask implements Runnable
{

    WeakReference<SkinTryActivity> ownerRef;

    /** 待合成的图片路径。 */
    String imagePath;

    /** 合成后的分享图片路径。 */
    String outputPath;

    SkinShareImageTask(SkinTryActivity activity, String imagePath, String outputPath)
    {
        this.ownerRef = new WeakReference<SkinTryActivity>(activity);
        this.imagePath = imagePath;
        this.outputPath = outputPath;
    }

    @Override
    public void run()
    {
        // Cleanup runs before the activity check, so old images are deleted even when nothing new
        // is made. A file name shorter than 11 characters makes it throw outside the try block.
        deleteOldImages();

        SkinTryActivity self = ownerRef.get();
        if(self == null)
            return;

        try
        {
            Resources res = self.context.getResources();

            Bitmap image = BitmapUtils.createBitmapFromResources(res,
                    R.drawable.user_define_skin_share_bg, 0, 0);

            // 合成图片。
            image = BitmapUtils.mergeBitmap(image,
                    BitmapUtils.createBitmapFromFile(this.imagePath, 371, 297),
                    58,
                    131, true);

            // 写时间。
            String date = DateFormat.format("yyyy.MM.dd", new Date()).toString();
            image = BitmapUtils.drawText(image, date, 358.0F, 470.0F,
                    res.getDimension(R.dimen.DPX_14), res.getColor(R.color.share_text_color), true);

            // Nothing is saved for a null bitmap, but message 3 is still sent below unless an
            // exception was thrown.
            if(image != null)
            {
                File img = new File(this.outputPath);
                BitmapUtils.saveBitmapToFile(image, img.getParent(), img.getName(), false);
                image.recycle();
            }

            if(self.handler != null)
                self.handler.obtainMessage(3).sendToTarget();
        }
        catch(Exception e)
        {
            // Failures are logged only when debug logging is on, and the handler gets no message.
            if(Logging.isDebugLogging())
                Logging.d("SkinTryActivity", "exception occurs when merging shared image", e);
        }

    }

    /**
     * 删除旧的分享截图。
     */
    private void deleteOldImages()
    {
        // 删除同目录下后缀相同的旧图片，后缀为文件名去掉前 11 个字符后的部分
        final int pos = outputPath.lastIndexOf(File.separator) + 1;
        // Example: for /d/ABCDEFGHIJK_skin.png, dir is /d/ and the suffix is _skin.png, so every
        // file in /d/ ending in _skin.png is deleted, including an earlier file at outputPath
        // itself.
        final String dir = outputPath.substring(0, pos);
        final String suffix = outputPath.substring(pos).substring(11);
        for(String name : FileUtils.getStringsByFileFilter(dir, new SuffixFilenameFilter2(this, suffix)))
        {
            FileUtils.deleteFile(new File(dir, name));
        }

    }

}
