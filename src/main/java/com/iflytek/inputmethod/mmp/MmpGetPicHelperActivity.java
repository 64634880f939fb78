/*
 * Launched with a picture URL, an optional title and a picking rule, it opens the system album and
 * passes a successful pick to an ImagePickTask run on a background executor. It finishes at once
 * when the URL is empty, when the rule allows no pictures, or when the album returns no result.
 * The rule sets how many pictures may be loaded and the thumbnail size, and static getters expose
 * the parsed URL, title and size to outside code.
 */
package com.iflytek.inputmethod.mmp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.ImagePickTask;
import app.StringRes3;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.sdk.thread.AsyncExecutor;

public class MmpGetPicHelperActivity extends FlytekActivity {
    private String picUrl;  //图片链接
    /**
     * The number of pictures the rule permits; zero or less makes the activity finish without
     * opening the album.
     */
    private int canLoadPicNum;
    private String title;
    /**
     * Taken from the rule, or converted from 55 when the size part is missing or not numeric; left
     * at 0 when the rule is rejected before the size part is read.
     */
    private int thumbnailWidth;
    private int thumbnailHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parseIntent(getIntent());
    }

    private void parseIntent(Intent intent) {
        picUrl = intent.getStringExtra("want_pic_url");
        if (TextUtils.isEmpty(picUrl)) {
            finish();
        } else {
            title = intent.getStringExtra("title");
            String rule = intent.getStringExtra("want_pic_rule");
            parsePicRule(rule);
            if (canLoadPicNum <= 0) {
                finish();
            } else {
                openAlbum();
            }
        }
    }

    // Drops the first and last character, then reads "count:width*height"
    private void parsePicRule(String rule) {
        // A null or too-short rule means nothing may be picked.
        if (rule == null || rule.length() < 2) {
            canLoadPicNum = 0;
        } else {
            // Example: a rule of "(3:120*90)" becomes "3:120*90", giving a count of 3, a width of
            // 120 and a height of 90.
            rule = rule.substring(1, rule.length() - 1);
            if (TextUtils.isEmpty(rule)) {
                canLoadPicNum = 0;
            } else {
                String[] splits = rule.split(":");
                // Exactly one colon is required, so a rule such as "3" or "3:1*1:2" yields a count
                // of 0.
                if (splits.length == 2) {
                    try {
                        canLoadPicNum = Integer.valueOf(splits[0]);
                    } catch (NumberFormatException e) {
                        canLoadPicNum = 0;
                    }

                    // The asterisk is escaped because split takes a regular expression; a bad
                    // width or height resets both values to the 55 default.
                    String[] wh = splits[1].split("\\*");
                    if (wh.length == 2) {
                        try {
                            thumbnailWidth = Integer.valueOf(wh[0]);
                            thumbnailHeight = Integer.valueOf(wh[1]);
                        } catch (NumberFormatException e) {
                            thumbnailWidth = ConvertUtils.convertDipOrPx(getApplicationContext(), 55);
                            thumbnailHeight = ConvertUtils.convertDipOrPx(getApplicationContext(), 55);
                        }
                    } else {
                        thumbnailWidth = ConvertUtils.convertDipOrPx(getApplicationContext(), 55);
                        thumbnailHeight = ConvertUtils.convertDipOrPx(getApplicationContext(), 55);
                    }
                } else {
                    canLoadPicNum = 0;
                }

                if (Logging.isDebugLogging()) {
                    Logging.i("MmpGetPicHelperActivity", "mCanLoadPicNum=" +
                            canLoadPicNum +
                            ", mThumbnailWidth=" +
                            thumbnailWidth +
                            ", mThumbnailHeight=" +
                            thumbnailHeight);
                }
            }
        }
    }

    private void openAlbum() {
        // Request code 100 must match the check in onActivityResult; if the album cannot be
        // opened, only a toast is shown and the activity stays open.
        if (!IntentUtils.openSystemAlbum(this, 100)) {
            ToastUtils.show(this, StringRes3.cannot_open_systemAlbum, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            // A cancelled pick or missing data ends the activity; otherwise the returned intent
            // goes to ImagePickTask, and results for other request codes are ignored.
            if (resultCode == Activity.RESULT_OK && data != null) {
                AsyncExecutor.execute(new ImagePickTask(this, data));
            } else {
                finish();
            }
        }
    }

    public static int getThumbnailWidth(MmpGetPicHelperActivity activity) {
        return activity.thumbnailWidth;
    }

    public static int getThumbnailHeight(MmpGetPicHelperActivity activity) {
        return activity.thumbnailHeight;
    }

    public static String getPicUrl(MmpGetPicHelperActivity activity) {
        return activity.picUrl;
    }

    public static String getTitle(MmpGetPicHelperActivity activity) {
        return activity.title;
    }
}
