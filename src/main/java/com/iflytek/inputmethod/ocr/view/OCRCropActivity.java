/*
 * Shows a picture from the camera or the album for cropping, runs recognition on the crop and
 * passes a successful result to OCRResultActivity. The bitmap is decoded off the main thread by a
 * BitmapLoadTask, and onBitmapLoaded puts a bitmap into the crop view. Static accessors expose the
 * private views, presenter, handler and decoding helpers to the helper classes built with this
 * activity. showCroppedResult switches to a recognition view and starts the presenter's OCR task;
 * errors and responses come in through the static onRecognizeError and onRecognizeResult entry
 * points. Two flags carry state between these steps: recognizing marks the recognition view, and
 * pendingResult lets one successful response open the result screen.
 */
package com.iflytek.inputmethod.ocr.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.OcrIdRes;
import app.OcrLayoutRes;
import app.OcrStringRes;
import app.OcrResponse;
import app.OcrCropPresenter;
import app.BitmapLoadTask;
import app.CropLayoutListener;
import app.CropHandler2;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.ocr.croplib.CropImageView;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class OCRCropActivity extends FlytekActivity implements View.OnClickListener {
    private static final String TAG = OCRCropActivity.class.getName();
    private CropImageView cropImageView;
    RelativeLayout toolbar;
    private TextView titleView;
    private OcrCropPresenter cropController;
    private CropHandler2 handler;
    private ImageView croppedImageView;
    private TextView recognizeButton;
    /**
     * True while the recognition view is shown; back then returns to cropping instead of leaving,
     * and openResultActivity queues message 1 only while it is true.
     */
    private boolean recognizing = false;
    private LinearLayout scanLayout;
    private ImageView scanImageView;
    /**
     * Set when an OCR task starts and cleared by the first openResultActivity call or by a return
     * to crop mode, so one recognition opens at most one result screen and a response that arrives
     * after going back opens none.
     */
    private boolean pendingResult = false;

    // Accessors used by the crop helpers and handler

    public static String getTag() {
        return TAG;
    }

    public static OcrCropPresenter getPresenter(OCRCropActivity activity) {
        return activity.cropController;
    }

    public static CropHandler2 getHandler(OCRCropActivity activity) {
        return activity.handler;
    }

    public static Bitmap decodeSampledBitmap(OCRCropActivity activity, Context context, Uri uri, int reqWidth,
            int reqHeight, boolean original) {
        return activity.decodeBitmap(context, uri, reqWidth, reqHeight, original);
    }

    public static String getImagePath(OCRCropActivity activity, Uri uri) {
        return activity.resolvePath(uri);
    }

    public static int readPictureDegree(OCRCropActivity activity, String path) {
        return activity.readExifRotation(path);
    }

    /**
     * Message 1: back to cropping once the result screen is open.
     */
    public static void showCropMode(OCRCropActivity activity) {
        activity.showCropMode();
    }

    public static void onRecognizeError(OCRCropActivity activity, int code) {
        activity.handleError(code);
    }

    public static void onRecognizeResult(OCRCropActivity activity, String response) {
        activity.handleResponse(response);
    }

    public static void onBitmapLoaded(OCRCropActivity activity, Bitmap bitmap) {
        activity.setCropBitmap(bitmap);
    }

    /**
     * The view showing the cropped image, whose layout the scan line waits for.
     */
    public static ImageView getCropImageView(OCRCropActivity activity) {
        return activity.croppedImageView;
    }

    public static RectF getImageRect(OCRCropActivity activity, ImageView imageView) {
        return activity.getImageRect(imageView);
    }

    public static LinearLayout getCropFrame(OCRCropActivity activity) {
        return activity.scanLayout;
    }

    public static ImageView getScanLine(OCRCropActivity activity) {
        return activity.scanImageView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(OcrLayoutRes.layout_crop);


        cropController = new OcrCropPresenter(this);
        handler = new CropHandler2(this);
        initViews();

    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        titleView = (TextView) findViewById(OcrIdRes.title_name);
        cropImageView = (CropImageView) findViewById(OcrIdRes.crop_img);

        toolbar = (RelativeLayout) findViewById(OcrIdRes.crop_toolbar);
        TextView cropButton = (TextView) findViewById(OcrIdRes.crop_btn);
        ImageView rotate = (ImageView) findViewById(OcrIdRes.rotate);
        TextView back = (TextView) findViewById(OcrIdRes.bottom_back);

        // The aspect ratio is free; the crop view stays hidden until a bitmap arrives, as the
        // cropped view does until a crop is shown.
        cropImageView.setFixedAspectRatio(false);
        cropImageView.setVisibility(View.GONE);

        cropButton.setOnClickListener(this);
        rotate.setOnClickListener(this);
        back.setOnClickListener(this);

        croppedImageView = (ImageView) findViewById(OcrIdRes.cropped_img);
        croppedImageView.setVisibility(View.GONE);

        recognizeButton = (TextView) findViewById(OcrIdRes.go_to_recognize);
        recognizeButton.setOnClickListener(this);

        scanLayout = (LinearLayout) findViewById(OcrIdRes.scan_layout);
        scanImageView = (ImageView) findViewById(OcrIdRes.scan_img);

        Intent intent = this.getIntent();
        if (intent != null) {
            // When the camera flag is missing, the picture is treated as a camera capture.
            String path = intent.getStringExtra("img_path");
            Uri uri = Uri.parse(path);
            boolean isFromCamera = intent.getBooleanExtra("img_is_from_camera", true);
            HashMap<String, String> map = new HashMap<String, String>();
            // Both sources log opcode FT10205, camera pictures with d_from 1 and album pictures
            // with d_act 2.
            if(isFromCamera) {
                map.put("opcode", "FT10205");
                map.put("d_from", "1");
            } else {
                map.put("opcode", "FT10205");
                map.put("d_act", "2");
            }
            LogAgent.collectOpLog(map);
            if(uri == null) {
                ToastUtils.show(this, OcrStringRes.pic_not_found, false);
            } else {
                // Decoding runs on AsyncExecutor so the main thread is not blocked by a large
                // image.
                AsyncExecutor.execute(new BitmapLoadTask(this, uri, isFromCamera));
            }
        }
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<String, String>();
        int id = v.getId();
        if (id == OcrIdRes.crop_btn) {
            cropController.refreshCropImage();
            map.put("opcode", "FT10206");
            map.put("d_act", "2");
            LogAgent.collectOpLog(map);
        } else if (id == OcrIdRes.rotate) {
            // Before a bitmap is loaded the drawable is null and the tap does nothing; otherwise
            // the presenter's rotate90 result replaces the shown bitmap, so repeated taps build on
            // each other.
            BitmapDrawable drawable = (BitmapDrawable) cropImageView.getDrawable();
            if (drawable != null) {
                Bitmap src = drawable.getBitmap();
                if (src != null) {
                    Bitmap dst = cropController.rotate90(src);
                    cropImageView.setImageBitmap(dst);
                }
            }
        } else if (id == OcrIdRes.bottom_back) {
            // The tap is logged after finish, which only schedules the close.
            finish();
            map.put("opcode", "FT10206");
            map.put("d_act", "1");
            LogAgent.collectOpLog(map);
        }
    }

    public Bitmap getCroppedImage() {
        return cropImageView.getCroppedImage();
    }

    public void openResultActivity(String ocrResultJson) {
        Intent intent = new Intent(this, OCRResultActivity.class);
        intent.putExtra("ocr_result", ocrResultJson);
        // Only the first call after an OCR task starts opens a result screen; it is started for a
        // result, whose code onActivityResult checks.
        if(pendingResult) {
            startActivityForResult(intent, 1);
            pendingResult = false;
        }
        // While the recognition view is still up, message 1 is also queued 300 ms later.
        if (recognizing) {
            scheduleDelayedMessage();
        }
    }

    public void scheduleDelayedMessage() {
        if (handler != null)
            handler.sendEmptyMessageDelayed(1, 300L);
    }

    public void sendErrorCode(int code) {
        if (handler != null) {
            // what 2 carries the error code in arg1; the result message below uses what 3 with the
            // raw response in obj.
            Message message = handler.obtainMessage();
            message.what = 2;
            message.arg1 = code;
            handler.sendMessage(message);
        }
    }

    public void sendResultMessage(String response) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 3;
            message.obj = response;
            handler.sendMessage(message);
        }
    }

    /**
     * Restores the crop view, which clears both flags, and registers a layout listener that does
     * not wait for a result.
     */
    private void showCropMode() {
        switchMode(true);
        waitForLayout(false);
    }

    private void handleError(int code) {
        showCropMode();
        // Codes 806, 803 and 802 each get their own message; any other code gets the general
        // connection error, and its value is logged in debug builds.
        if (code == 806) {
            ToastUtils.show(this, OcrStringRes.connect_e, false);
        } else if (code == 803) {
            ToastUtils.show(this, OcrStringRes.time_out_e, false);
        } else if (code == 802) {
            ToastUtils.show(this, OcrStringRes.network_connection_exception, false);
        } else {
            if(Logging.isDebugLogging())
                Logging.e(TAG, "errorCode = " + code);
            ToastUtils.show(this, OcrStringRes.connect_error, false);
        }
    }

    private void handleResponse(String response) {

        // A null response is ignored: no message is queued and the view stays as it is.
        if (response != null) {
            try {
                JSONObject jsonobject = new JSONObject(response);
                OcrResponse ocrResponse = new OcrResponse();
                ocrResponse.parse(jsonobject);
                // Message 1 is queued for every parsed response, success or failure, before the
                // code is checked.
                scheduleDelayedMessage();

                if (ocrResponse.code != 0) {
                    // Failure details are logged only when config key 010108 is 1; d_fail joins
                    // the failure info and the code with a tilde.
                    int failLogSwitch = BlcConfig.getConfigValue("010108");
                    if (failLogSwitch == 1) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("opcode", "FT10208");
                        map.put("d_fail", ocrResponse.failInfo + "~" + ocrResponse.code);
                        LogAgent.collectOpLog(map);
                    }
                    // Code 10114 shows the local call-timeout string; any other nonzero code shows
                    // the message carried in the response.
                    if (ocrResponse.code == 10114) {
                        String timeoutMessage = super.getString(OcrStringRes.ocr_call_timeout);
                        ToastUtils.show(this, timeoutMessage, false);
                    } else {
                        ToastUtils.show(this, ocrResponse.message, false);
                    }
                } else {
                    String result = ocrResponse.getResult();
                    openResultActivity(result);
                }
            } catch (JSONException jsonexception) {
                // An unparsable response shows no toast and only queues message 1.
                scheduleDelayedMessage();
            }
        }
    }

    private void setCropBitmap(Bitmap bitmap) {
        if (cropImageView != null) {
            // The crop view is hidden in initViews and becomes visible only here, once a bitmap
            // arrives.
            cropImageView.setImageBitmap(bitmap);
            cropImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view switches to recognition mode before the drawable is checked, so with a null bitmap
     * the user stays in that mode with a toast and no OCR task.
     */
    public void showCroppedResult(Bitmap bitmap) {
        croppedImageView.setImageBitmap(bitmap);
        switchMode(false);
        if (croppedImageView.getDrawable() != null) {
            // After the OCR task starts, a layout listener is registered with wait4result true,
            // and pendingResult lets the next successful response open the result screen.
            cropController.startOcrTask();
            waitForLayout(true);
            pendingResult = true;
        } else {
            ToastUtils.show(this, getResources().getText(OcrStringRes.pic_not_found), false);
        }
    }

    public void switchMode(boolean flag) {
        // true selects crop mode and false recognition mode; INVISIBLE rather than GONE keeps each
        // hidden view's space, so the layout keeps its size between modes.
        if (flag) {
            titleView.setText(getResources().getText(OcrStringRes.title_crop));
            cropImageView.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            croppedImageView.setVisibility(View.INVISIBLE);
            recognizeButton.setVisibility(View.INVISIBLE);

            recognizing = false;
            pendingResult = false;
        } else {
            titleView.setText(getResources().getText(OcrStringRes.title_recg));
            cropImageView.setVisibility(View.INVISIBLE);
            toolbar.setVisibility(View.INVISIBLE);
            croppedImageView.setVisibility(View.VISIBLE);
            recognizeButton.setVisibility(View.VISIBLE);

            recognizing = true;
        }
    }

    public void waitForLayout(boolean wait4result) {
        if (croppedImageView != null) {
            croppedImageView.getViewTreeObserver().addOnGlobalLayoutListener(new CropLayoutListener(this, wait4result));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        waitForLayout(false);
    }

    @Override
    public void onBackPressed() {
        // In recognition mode back returns to cropping, as showCropMode does, instead of closing
        // the screen.
        if (recognizing) {
            switchMode(true);
            waitForLayout(false);
        } else
            super.onBackPressed();
    }

    /**
     * Maps the drawable through the view's image matrix to the area it covers on screen, clipped
     * to the view and shifted by the padding. For a 1000x500 drawable at scale 0.5 with
     * translation (0, 100) in a 500x600 view with no padding: width 500, height 250, left 0, top
     * 100, right min(500, 500) = 500 and bottom min(350, 600) = 350, so the result is (0, 100,
     * 501, 350).
     */
    private RectF getImageRect(ImageView imageview) {
        RectF rectf;
        Drawable drawable = imageview.getDrawable();
        // Without a drawable an empty rectangle is returned.
        if (drawable == null) {
            rectf = new RectF();
        } else {
            int leftpadding = imageview.getPaddingLeft();
            int rightpadding = imageview.getPaddingRight();
            int toppadding = imageview.getPaddingTop();
            int bottompadding = imageview.getPaddingBottom();
            float matrix[] = new float[9];
            imageview.getImageMatrix().getValues(matrix);
            float scaleX = matrix[Matrix.MSCALE_X];
            float scaleY = matrix[Matrix.MSCALE_Y];
            float transX = matrix[Matrix.MTRANS_X];
            float transY = matrix[Matrix.MTRANS_Y];
            int drawablewidth = drawable.getIntrinsicWidth();
            int drawableheight = drawable.getIntrinsicHeight();
            int imagewidth = Math.round(scaleX * drawablewidth);
            int imageheight = Math.round(scaleY * drawableheight);
            // Negative translations, as when the image is larger than the view, are clamped to the
            // view's edge.
            float left = Math.max(transX, 0.0F);
            float top = Math.max(transY, 0.0F);
            float right = Math.min(left + imagewidth, imageview.getWidth());
            float bottom = Math.min(top + imageheight, imageview.getHeight());
            // The right edge gets the right padding plus one pixel, while left and top each get
            // their own padding.
            rectf = new RectF((float) leftpadding + left, (float) toppadding + top, (float) rightpadding + right + 1.0F, (float) bottompadding + bottom);
        }
        return rectf;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode -300 is handled, by closing this screen too; any other result, a cancel
        // included, leaves the crop screen open.
        switch (resultCode) {
            case -300:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera's temp capture is deleted even when this picture came from the album; the
        // result of delete is not checked.
        String path = OCRCameraActivity.getCaptureTempPath();
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Decodes in two passes: the first reads only the image bounds, and the second decodes with an
     * inSampleSize chosen from them, unless original keeps the full size.
     */
    private Bitmap decodeBitmap(Context context, Uri uri, int reqWidth, int reqHeight,
                                boolean original) {
        Bitmap result = null;
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, opt);
            // 获取尺寸信息
            if (is != null) {
                is.close();
            }
            int width = opt.outWidth;
            int height = opt.outHeight;
            // outWidth and outHeight stay -1 when the stream holds no decodable image, and then
            // null is returned.
            if (width == -1 || height == -1) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e1) {
                    }
                }
                return null;
            }
            int scale = 1;
            if (!original) {
                int scaleX = 1;
                int scaleY = 1;
                // For a landscape image the requested width and height are swapped, so the request
                // is turned to match the image.
                if (height < width) {
                    int t = reqWidth;
                    reqWidth = reqHeight;
                    reqHeight = t;
                }
                if (width > reqWidth) {
                    scaleX = width / reqWidth;
                }
                if (height > reqHeight) {
                    scaleY = height / reqHeight;
                }
                // The smaller of the two ratios is used, so neither side drops below its request
                // because of the scale. For a 4000x3000 image with a 720x1280 request, the request
                // turns into 1280x720, scaleX is 4000/1280 = 3 and scaleY is 3000/720 = 4, so
                // inSampleSize is 3, which the decoder rounds down to a power of two.
                scale = scaleX > scaleY ? scaleY : scaleX;
            }
            if (scale <= 0)
                scale = 1;
            opt.inJustDecodeBounds = false;
            opt.inSampleSize = scale;

            is = context.getContentResolver().openInputStream(uri);
            // The stream is opened again because the bounds pass read and closed the first one.
            result = BitmapFactory.decodeStream(is, null, opt);
            int decodeTime = 0;
            // When decoding returns null, up to two more attempts are made, each doubling
            // inSampleSize, as 3 to 6 to 12 in the example above.
            while (decodeTime < 2 && result == null) {
                opt.inSampleSize = opt.inSampleSize * 2;
                result = BitmapFactory.decodeStream(is, null, opt);
                decodeTime += 1;
            }

        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (Throwable e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        // Any failure, OutOfMemoryError included, ends in the empty catch blocks, so the caller
        // gets null or the last decode result.
        return result;
    }

    /**
     * Turns the EXIF orientation tag into degrees of rotation; normal, mirrored or missing tags,
     * and a file that cannot be read, give 0.
     */
    private int readExifRotation(String path) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientationExif = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientationExif) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException exception) {
        }
        return rotation;
    }

    private String resolvePath(Uri uri) {
        String path = null;

        if (uri.getScheme().toString().compareTo("content") == 0) {
            Cursor cursor = null;
            try {
                ContentResolver cr = getContentResolver();
                if (cr == null)
                    return null;
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = cr.query(uri, proj, null, null, null);
                if (cursor != null) {
                    int coloum_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(coloum_index);
                    }
                }
            } catch (Exception e) {
                path = null;
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception exception) {
                    }
                }
            }
        } else if (uri.getScheme().compareTo("file") == 0) {
            path = uri.toString();
            path = path.replace("file://", "");
        }
        return path;
    }

}
