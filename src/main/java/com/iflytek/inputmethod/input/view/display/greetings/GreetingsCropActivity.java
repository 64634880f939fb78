/*
 * Lets the user pan and zoom a bitmap behind a fixed crop frame and then saves the cropped result.
 * readIntentExtras sizes the frame from the outputX and outputY values in the "extras" bundle, and
 * takes the bitmap either from its "data" parcelable or through a CropImageLoader run on
 * AsyncExecutor, while setBitmapAndRender renders a bitmap supplied later. The bitmap is scaled to
 * cover the frame and centred once, on first window focus or on arrival; translateImage and
 * scaleImage then keep the frame covered. The touch, gesture and handler objects are built with
 * this activity, and the static accessors expose the matrix, rects, bitmap and operations to other
 * classes. Next shows a progress dialog and runs CropSaveTask, and finishWithResult or showFailure
 * dismiss it.
 */
package com.iflytek.inputmethod.input.view.display.greetings;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import app.CropHandler;
import app.CropImageLoader;
import app.CropSaveTask;
import app.CropScaleListener;
import app.CropScrollListener;
import app.CropTouchListener;
import app.LayoutRes3;
import app.StringRes3;
import app.ViewIds;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.crop.GLMaxTextSize;
import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;

public class GreetingsCropActivity extends FlytekActivity implements View.OnClickListener {
    /**
     * Scratch array that Matrix.getValues fills: index 0 is the x scale, and indexes 2 and 5 are
     * the x and y translation. It is static, so it is shared by every instance and by
     * getMatrixValues callers, and each method here refills it before reading.
     */
    private static final float[] matrixValues = new float[9];
    private Matrix imageMatrix;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private ImageView pictureView;
    private ImageView cropAreaView;
    private Bitmap bitmap;
    private Rect cropRect;
    private Rect imageRect;
    private Handler handler;
    private float viewWidth;
    private float viewHeight;
    /**
     * Requested output size from the extras; only their ratio is used here, to shape the crop
     * frame.
     */
    private float outputX;
    private float outputY;
    private String picId;
    /**
     * Time of the last Next tap, for the one-second debounce in onClick.
     */
    private long lastClickTime = 0;
    private Dialog progressDialog = null;
    private float screenWidth;
    private float screenSize;
    /**
     * Set once the bitmap has been centred, so centerImage runs at most once, from either
     * onWindowFocusChanged or setBitmapAndRender.
     */
    private boolean imageInitialized = false;

    public static Bitmap rotateBitmapOf(GreetingsCropActivity activity, Bitmap source, int degrees) {
        return activity.rotateBitmap(source, degrees);
    }

    public static GestureDetector getGestureDetector(GreetingsCropActivity activity) {
        return activity.gestureDetector;
    }

    public static String resolveUriPath(GreetingsCropActivity activity, Uri uri) {
        return activity.getPathFromUri(uri);
    }

    public static String setPicId(GreetingsCropActivity activity, String picId) {
        activity.picId = picId;
        return picId;
    }

    public static void applyTranslate(GreetingsCropActivity activity, float dx, float dy) {
        activity.translateImage(dx, dy);
    }

    public static void applyScale(GreetingsCropActivity activity, float scale, float focusX, float focusY) {
        activity.scaleImage(scale, focusX, focusY);
    }

    public static void setBitmapOf(GreetingsCropActivity activity, Bitmap bitmap) {
        activity.setBitmapAndRender(bitmap);
    }

    public static ScaleGestureDetector getScaleDetector(GreetingsCropActivity activity) {
        return activity.scaleDetector;
    }

    public static float[] getMatrixValues() {
        return matrixValues;
    }

    public static Matrix getImageMatrix(GreetingsCropActivity activity) {
        return activity.imageMatrix;
    }

    public static ImageView getPictureView(GreetingsCropActivity activity) {
        return activity.pictureView;
    }

    public static int getMaxTextureSize(GreetingsCropActivity activity) {
        return activity.computeMaxTextureSize();
    }

    public static Handler getHandler(GreetingsCropActivity activity) {
        return activity.handler;
    }

    public static Bitmap getBitmap(GreetingsCropActivity activity) {
        return activity.bitmap;
    }

    public static Rect getCropRect(GreetingsCropActivity activity) {
        return activity.cropRect;
    }

    public static Rect getImageRect(GreetingsCropActivity activity) {
        return activity.imageRect;
    }

    public static float getOutputX(GreetingsCropActivity activity) {
        return activity.outputX;
    }

    public static float getOutputY(GreetingsCropActivity activity) {
        return activity.outputY;
    }

    public static String getPicId(GreetingsCropActivity activity) {
        return activity.picId;
    }

    public static void callShowFailure(GreetingsCropActivity activity) {
        activity.showFailure();
    }

    public static void callFinishWithResult(GreetingsCropActivity activity) {
        activity.finishWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes3.greetings_crop);
        initViews();
    }

    private void initViews() {
        this.imageMatrix = new Matrix();
        this.gestureDetector = new GestureDetector(this, new CropScrollListener(this));
        this.scaleDetector = new ScaleGestureDetector(this, new CropScaleListener(this));
        this.pictureView = (ImageView) findViewById(ViewIds.user_define_skin_picture);
        this.pictureView.setOnTouchListener(new CropTouchListener(this));
        this.cropAreaView = (ImageView) findViewById(ViewIds.crop_area);
        ((Button) findViewById(ViewIds.cancel)).setOnClickListener(this);
        ((Button) findViewById(ViewIds.next)).setOnClickListener(this);
        this.handler = new CropHandler(this);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getBundleExtra("extras");
        if (extras != null) {
            this.outputX = (float) extras.getInt("outputX");
            this.outputY = (float) extras.getInt("outputY");
            this.screenWidth = (float) PhoneInfoUtils.getAbsScreenWidth(this);
            this.screenSize = (float) PhoneInfoUtils.getAbsScreenWidth(this);
            // If either output value is 0 or negative, viewWidth and viewHeight stay 0 and the
            // frame below is given zero size.
            if (!(this.outputX <= 0.0f || this.outputY <= 0.0f)) {
                // A ratio taller than the screen's fits the frame by height, otherwise by width,
                // each at 80% of the screen value. With both screen values at 1000, outputX 300
                // and outputY 600 give a ratio of 2, so viewHeight is 800 and viewWidth 400;
                // outputX 600 and outputY 300 give viewWidth 800 and viewHeight 400.
                if (this.outputY / this.outputX > this.screenSize / this.screenWidth) {
                    this.viewHeight = this.screenSize * 0.8f;
                    this.viewWidth = (this.viewHeight * this.outputX) / this.outputY;
                } else {
                    this.viewWidth = this.screenWidth * 0.8f;
                    this.viewHeight = (this.viewWidth * this.outputY) / this.outputX;
                }
            }
            ViewGroup.LayoutParams cropAreaParams = this.cropAreaView.getLayoutParams();
            // The float sizes are truncated to whole pixels here.
            cropAreaParams.width = (int) this.viewWidth;
            cropAreaParams.height = (int) this.viewHeight;
            this.cropAreaView.setLayoutParams(cropAreaParams);
            Bitmap bmp = (Bitmap) extras.getParcelable("data");
            // Without an inline bitmap the loader is started and this method returns before any
            // scaling.
            if (bmp == null) {
                loadBitmapAsync(intent);
                return;
            }
            this.bitmap = bmp;
            this.pictureView.setImageBitmap(bmp);
            // Only scaling happens now; centring waits for window focus because ensureViewRects
            // caches the global rects on first use, and reading them before the views are laid out
            // would cache those early values.
            scaleBitmapToFit(bmp);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Centres the inline bitmap the first time the window gains focus; later focus changes
        // leave the user's pan and zoom alone.
        if (hasFocus && !this.imageInitialized && this.bitmap != null) {
            centerImage(this.bitmap);
            this.pictureView.setImageMatrix(this.imageMatrix);
            this.imageInitialized = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped once isActivityDestroyed() reports true.
        if (!isActivityDestroyed()) {
            int id = v.getId();
            if (id == ViewIds.next) {
                long now = System.currentTimeMillis();
                // Ignore repeated taps within one second.
                if (now - this.lastClickTime > 1000) {
                    this.lastClickTime = now;
                    saveCropped();
                    return;
                }
                // The time is updated on ignored taps too, so steady tapping keeps extending the
                // wait: taps at 0, 800 and 1700 ms save only on the first, since the 800 and 900
                // ms gaps are both under 1000.
                this.lastClickTime = now;
            } else if (id == ViewIds.cancel) {
                finish();
            }
        }
    }

    // Scales the image so that it covers the whole crop area.
    private void scaleBitmapToFit(Bitmap bitmap) {
        float scaleX = this.viewWidth / ((float) bitmap.getWidth());
        float scaleY = this.viewHeight / ((float) bitmap.getHeight());
        // Uses the larger of the two ratios so both sides at least reach the frame; a 1000x1000
        // bitmap and a 400x800 frame give 0.4 and 0.8, so 0.8 makes it 800x800. postScale composes
        // with whatever the matrix already holds.
        if (!(scaleX > scaleY)) {
            scaleX = scaleY;
        }
        this.imageMatrix.postScale(scaleX, scaleX);
        this.pictureView.setImageMatrix(this.imageMatrix);
    }

    private void centerImage(Bitmap bitmap) {
        this.imageMatrix.getValues(matrixValues);
        ensureViewRects();
        // Centres horizontally on the screen width: a 1000-pixel bitmap at scale 0.8 is 800 wide,
        // so on a 1000-wide screen dx is 100.
        float dx = (float) Math.round((this.screenWidth - ((float) bitmap.getWidth()) * matrixValues[0]) * 0.5f);
        // Aligns the image's vertical centre with the frame's; cropRect is in screen coordinates,
        // so imageRect.top is subtracted to move into the picture view's own coordinates. Only the
        // x scale is read because every scale applied here is uniform.
        float dy = (float) Math.round(((float) this.cropRect.centerY()) - ((float) bitmap.getHeight()) * matrixValues[0] * 0.5f - ((float) this.imageRect.top));
        this.imageMatrix.postTranslate(dx, dy);
    }

    private void loadBitmapAsync(Intent intent) {
        AsyncExecutor.execute(new CropImageLoader(this, intent));
    }

    private int computeMaxTextureSize() {
        int W = PhoneInfoUtils.getAbsScreenWidth(getApplicationContext());
        int H = PhoneInfoUtils.getAbsScreenHeight(getApplicationContext());
        int mMaxTextSize = GLMaxTextSize.getGLMaxTextSize();
        // Caps the bitmap side at the shorter screen side, or lower if the GL limit is smaller,
        // and a GL value of 0 falls back to the screen side; a 1080x2340 screen gives 1080 with a
        // GL value of 4096 or 0, and 1024 with a GL value of 1024.
        int i = Math.min(H, W);
        if (mMaxTextSize > i || mMaxTextSize == 0) {
            return i;
        }
        return mMaxTextSize;
    }

    private String getPathFromUri(Uri contentUri) {
        String ret = null;
        // Content URIs are resolved through the "_data" column of the first row; the result is
        // null when the resolver or cursor is missing, the cursor is empty or any exception is
        // thrown, and an opened cursor is closed in every case.
        if (contentUri.getScheme().toString().compareTo("content") == 0) {
            String[] proj = new String[]{"_data"};
            Cursor cursor = null;
            try {
                ContentResolver resolver = getContentResolver();
                if (resolver != null) {
                    cursor = resolver.query(contentUri, proj, null, null, null);
                    if (cursor != null) {
                        int column_index = cursor.getColumnIndexOrThrow("_data");
                        ret = cursor.moveToFirst() ? cursor.getString(column_index) : null;
                    }
                }
            } catch (Exception e) {
                ret = null;
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e2) {
                    }
                }
            }
        } else if (contentUri.getScheme().compareTo("file") == 0) {
            ret = contentUri.toString().replace("file://", "");
        }
        return ret;
    }

    // Moves the image while keeping the crop area fully covered.
    private void translateImage(float dx, float dy) {
        if (this.bitmap != null) {
            this.imageMatrix.getValues(matrixValues);
            ensureViewRects();
            float curImageWidth = (float) this.bitmap.getWidth();
            float curImageHeight = (float) this.bitmap.getHeight();
            float curImageLeft = matrixValues[2];
            float curImageTop = matrixValues[5];
            float scale = matrixValues[0];
            // These four values compare the image edges after the move, in screen coordinates,
            // with the frame edges; a positive top or left value means a gap would open inside the
            // frame. With the frame top at 300 and the moved image top at 320, moveTop is 20 and
            // dy shrinks by 20 so the edges meet.
            float moveTop = curImageTop + dy + ((float) this.imageRect.top) - ((float) this.cropRect.top);
            float moveBottom = curImageHeight * scale + (curImageTop + dy + ((float) this.imageRect.top)) - ((float) this.cropRect.bottom);
            float moveLeft = curImageLeft + dx + ((float) this.imageRect.left) - ((float) this.cropRect.left);
            float moveRight = curImageWidth * scale + (curImageLeft + dx + ((float) this.imageRect.left)) - ((float) this.cropRect.right);
            // Only one correction is applied per axis, the top or left one taking precedence.
            if (moveTop > 0.0f) {
                dy -= moveTop;
            } else if (moveBottom < 0.0f) {
                dy -= moveBottom;
            }
            if (moveLeft > 0.0f) {
                dx -= moveLeft;
            } else if (moveRight < 0.0f) {
                dx -= moveRight;
            }
            this.imageMatrix.postTranslate(dx, dy);
        }
    }

    // Scales the image, never below the crop area size and never above 20x.
    private void scaleImage(float scale, float centerX, float centerY) {
        if (this.bitmap != null) {
            this.imageMatrix.getValues(matrixValues);
            ensureViewRects();
            float imageScale = matrixValues[0];
            float imageWidth = (float) this.bitmap.getWidth();
            float imageHeight = (float) this.bitmap.getHeight();
            // Raises the factor so the scaled width, then height, does not fall below the frame; a
            // 1000-pixel-wide bitmap at scale 0.5 under a 400-pixel frame turns a requested 0.7
            // into 400 / 500 = 0.8.
            if ((imageWidth * imageScale) * scale < ((float) this.cropRect.width())) {
                scale = ((float) this.cropRect.width()) / (imageWidth * imageScale);
            }
            if ((imageHeight * imageScale) * scale < ((float) this.cropRect.height())) {
                scale = ((float) this.cropRect.height()) / (imageHeight * imageScale);
            }
            // Past a total scale of 20 the step is dropped rather than clamped, leaving the matrix
            // unchanged.
            if (imageScale * scale > 20.0f) {
                return;
            }
            this.imageMatrix.postScale(scale, scale, centerX, centerY);
        }
    }

    /**
     * Both rects are read once and then cached for the activity's lifetime, so later layout
     * changes are not reflected in them.
     */
    private void ensureViewRects() {
        if (this.imageRect == null) {
            this.imageRect = new Rect();
            this.pictureView.getGlobalVisibleRect(this.imageRect);
        }
        if (this.cropRect == null) {
            this.cropRect = new Rect();
            this.cropAreaView.getGlobalVisibleRect(this.cropRect);
        }
    }

    public static String getGreetingsPicDir() {
        // The returned path ends with File.separator.
        return Environment.getSdcardFlyImePath() + "greetings" + File.separator;
    }

    private void saveCropped() {
        if (isActivityDestroyed()) {
            return;
        }
        // Saving does nothing, without any message, when there is no bitmap, it is recycled, or
        // SdCardUtils.checkSDCardStatus() fails.
        if (this.bitmap == null || this.bitmap.isRecycled() || !SdCardUtils.checkSDCardStatus()) {
            return;
        }
        ensureViewRects();
        // The dialog is created lazily and cleared by dismissProgress; a task is started only
        // while it is not showing, so a save already in flight blocks another.
        if (this.progressDialog == null) {
            this.progressDialog = DialogUtils.createIndeterminateProgressDlg(this, getString(StringRes3.greetings_dialog_tip_title), getString(StringRes3.greetings_saving), null, null);
        }
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
            AsyncExecutor.execute(new CropSaveTask(this));
        }
    }

    private Bitmap rotateBitmap(Bitmap source, int degrees) {
        // Zero degrees returns the source unchanged. Otherwise the source is recycled once the
        // rotated copy exists; if createBitmap throws, the source is left as is and null is
        // returned.
        if (degrees != 0) {
            Bitmap bitmap = null;
            try {
                int w = source.getWidth();
                int h = source.getHeight();
                Matrix matrix = new Matrix();
                matrix.postRotate((float) degrees);
                bitmap = Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
                source.recycle();
            } catch (Exception e) {
            }
            source = bitmap;
        }
        return source;
    }

    private void setBitmapAndRender(Bitmap source) {
        if (source != null) {
            this.bitmap = source;
            this.pictureView.setImageBitmap(this.bitmap);
            scaleBitmapToFit(this.bitmap);
            // Centres straight away, unlike the inline path in readIntentExtras, and sets
            // imageInitialized so onWindowFocusChanged will not centre again.
            if (!this.imageInitialized && this.bitmap != null) {
                centerImage(this.bitmap);
                this.pictureView.setImageMatrix(this.imageMatrix);
                this.imageInitialized = true;
            }
        }
    }

    /**
     * Returns the id stored via setPicId under greetings_crop_pic_id with RESULT_OK.
     */
    private void finishWithResult() {
        if (!isActivityDestroyed()) {
            dismissProgress();
            Intent intent = new Intent();
            intent.putExtra("greetings_crop_pic_id", this.picId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void showFailure() {
        if (!isActivityDestroyed()) {
            dismissProgress();
            ToastUtils.show(this, getString(StringRes3.greetings_crop_fail), false);
        }
    }

    /**
     * Clearing the field lets saveCropped build a fresh dialog for the next attempt.
     */
    private void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }
}
