/*
 * Runs on a background thread to prepare a picture for the target app and post the result to the
 * manager's main-thread handler. It reads the picture type from the file. Type 0 is posted as
 * commit failure (-3). Type 2 is first converted from PNG to JPG in a cache directory. Any other
 * type is posted unchanged. The message carries the app type as what and the picture type as arg1,
 * which the WeChat branch reads to choose between its GIF and static sends.
 */
package app;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.common.util.Environment;

import java.io.File;

class PictureConvertTask implements Runnable {

    private final EmojiSendManager manager;
    private final String path;
    private final SendCallback sendCallback;
    private final int type;

    PictureConvertTask(EmojiSendManager manager, String imagePath, SendCallback sendCallback, int type) {
        this.manager = manager;
        this.path = imagePath;
        this.sendCallback = sendCallback;
        this.type = type;
    }

    @Override
    public void run() {
        final int pictureType = BitmapUtils.getPictureType(new File(path));

        // Posted even when the callback is null; the handler checks the callback before calling
        // it.
        if(pictureType == 0){
            manager.resultHandler.obtainMessage(2,
                    -3, 0,
                    new SendRequest(path, sendCallback)).sendToTarget();
        } else if (pictureType == 2) {
            // png转成jpg
            final String imageCacheDir = Environment.getSdcardFlyImePath() + "doutucache" +
                    File.separator;
            File cacheDir = new File(imageCacheDir);
            // delete old cache
            if (cacheDir.exists() && cacheDir.isDirectory()) {
                // clear the cache every time we detect a cache
                File[] fileList = cacheDir.listFiles();
                if (fileList != null) {
                    for (File iFile : fileList) {
                        iFile.delete();
                    }
                }
            } else {
                cacheDir.mkdirs();
            }
            // The timestamp suffix gives each converted file a new name.
            final String cachePath = imageCacheDir + "qq_tmp_picture" + System.currentTimeMillis();
            boolean isSucc = BitmapUtils.changePngToJpg(path, cachePath);
            if (isSucc) {
                // arg1 stays 2 here, so a WeChat target takes the static-image branch with the
                // converted file.
                manager.resultHandler.obtainMessage(type, pictureType, 0, new SendRequest(cachePath, sendCallback)).sendToTarget();
            } else if (sendCallback != null) {
                manager.resultHandler.obtainMessage(2,
                        -3, 0,
                        new SendRequest(null, sendCallback)).sendToTarget();
            }
        } else {
            manager.resultHandler.obtainMessage(type, pictureType, 0, new SendRequest(path, sendCallback)).sendToTarget();
        }
    }
}
