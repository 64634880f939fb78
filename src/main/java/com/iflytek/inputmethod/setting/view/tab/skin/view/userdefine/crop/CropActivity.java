/*
 * Runs a screen for cropping a user-chosen picture into a fixed-ratio area as wide as the screen
 * and 27.5/36 as tall. The bitmap comes either from the "extras" bundle or from the intent's URI.
 * It is scaled to cover the crop area and centred on it once the window first gains focus. Touch
 * and gesture helpers then pan and zoom it through the public static accessors, which also clamp
 * every move so the picture keeps covering the area. Saving runs CropBitmapSaveTask off the UI
 * thread behind a progress dialog, and the outcome comes back through notifySaveFinished or
 * notifySaveFailed. Error dialogs need the bound AssistProcessService, so a message raised before
 * it connects is held until onServiceConnected.
 */
package com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.crop;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images.ImageColumns;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ColorRes2;
import app.DrawableRes;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.TitleBarView;
import app.AssistDialogHelper;
import app.CropGestureListener;
import app.CropScaleListener2;
import app.CropTouchListener2;
import app.CropCloseClickListener;
import app.CropSaveClickListener;
import app.CropCancelClickListener;
import app.CropDialogDismissListener;
import app.CropPanelDismissListener;
import app.CropBitmapSaveTask;
import app.CropResultHandler;

import com.garberex.appcompat.widget.toolbar.COUIToolbar;
import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.crop.GLMaxTextSize;
import com.iflytek.inputmethod.common.crop.ImageManager;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.sdk.thread.AsyncExecutor;

public class CropActivity extends AppCompatActivity implements View.OnClickListener, BundleServiceListener {

    private ImageView pictureView;
    private ImageView cropAreaView;
    private Matrix imageMatrix;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    /**
     * Set once in onCreate from the absolute screen width; centerBitmap centres the picture
     * horizontally against it.
     */
    private float screenWidth;
    private float cropHeight;
    private float cropWidth;
    private Handler handler;
    private Bitmap bitmap;
    /**
     * Window-space bounds of the picture view and the crop area, filled lazily by initRects and
     * then kept for the life of the activity.
     */
    private Rect pictureRect;
    private Rect cropAreaRect;
    private boolean initialized = false;
    private String themePicId;
    /**
     * A static scratch buffer shared by every instance. Each method refills it with
     * imageMatrix.getValues before reading it.
     */
    private static final float[] matrixValues = new float[9];
    /**
     * Set in onDestroy. Checked by returnResult, onClick, saveImage and onServiceConnected so that
     * late callbacks do nothing once the activity is gone.
     */
    private boolean finished;
    private AssistProcessService assistService;
    /**
     * Holds a single error dialog raised while assistService is still null. A second error before
     * connection overwrites the first.
     */
    private boolean hasPendingMessage = false;
    private String pendingMessage;
    private int pendingCode;
    private DialogInterface.OnDismissListener pendingListener;
    private long lockTime = 0;
    private Dialog progressDialog = null;
    private Throwable saveException;
    private TitleBarView titleBarBuilder;

    /**
     * Static bridges give the listener, task and handler classes, which are built with this
     * activity, access to its private fields and methods.
     */
    public static long setLockTime(CropActivity activity, long time) {
        activity.lockTime = time;
        return time;
    }

    public static GestureDetector getGestureDetector(CropActivity activity) {
        return activity.gestureDetector;
    }

    public static String setThemePicId(CropActivity activity, String id) {
        activity.themePicId = id;
        return id;
    }

    public static Throwable setSaveException(CropActivity activity, Throwable e) {
        activity.saveException = e;
        return e;
    }

    public static void dragImage(CropActivity activity, float dx, float dy) {
        activity.translateImage(dx, dy);
    }

    public static void zoomImage(CropActivity activity, float scale, float cx, float cy) {
        activity.scaleImage(scale, cx, cy);
    }

    public static ScaleGestureDetector getScaleDetector(CropActivity activity) {
        return activity.scaleDetector;
    }

    public static Matrix getImageMatrix(CropActivity activity) {
        return activity.imageMatrix;
    }

    public static ImageView getPictureView(CropActivity activity) {
        return activity.pictureView;
    }

    public static long getLockTime(CropActivity activity) {
        return activity.lockTime;
    }

    public static void startSave(CropActivity activity) {
        activity.saveImage();
    }

    public static float[] getMatrixValues() {
        return matrixValues;
    }

    public static Bitmap getBitmap(CropActivity activity) {
        return activity.bitmap;
    }

    public static Rect getCropAreaRect(CropActivity activity) {
        return activity.cropAreaRect;
    }

    public static Rect getPictureRect(CropActivity activity) {
        return activity.pictureRect;
    }

    public static String getThemePicId(CropActivity activity) {
        return activity.themePicId;
    }

    public static Throwable getSaveException(CropActivity activity) {
        return activity.saveException;
    }

    public static Handler getHandler(CropActivity activity) {
        return activity.handler;
    }

    public static void notifySaveFailed(CropActivity activity) {
        activity.showSaveFailed();
    }

    public static void notifySaveFinished(CropActivity activity) {
        activity.finishWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared here so that save, rotate and result delivery work until onDestroy sets it
        // again.
        setContentView(LayoutRes.crop);
        finished = false;

        //标题栏
        View titleBarView = findViewById(IdRes.navigation_bar);
        setupTitleBar(titleBarView);
        imageMatrix = new Matrix();
        gestureDetector = new GestureDetector(this, new CropGestureListener(this));
        scaleDetector = new ScaleGestureDetector(this, new CropScaleListener2(this));
        pictureView = findViewById(IdRes.user_define_skin_picture);
        pictureView.setOnTouchListener(new CropTouchListener2(this));
        cropAreaView = findViewById(IdRes.crop_area);
        findViewById(IdRes.rotate).setOnClickListener(this);
        handler = new CropResultHandler(this);

        // Binding is asynchronous, so a load error reported later in this method usually finds
        // assistService null and is queued as the pending message.
        FIGI.getBundleContext().bindService(AssistProcessService.class.getName(), this);
        int screenWidth = PhoneInfoUtils.getAbsScreenWidth(this.getApplicationContext());
        this.screenWidth = screenWidth;
        cropWidth = screenWidth;
        // The crop area keeps a 36:27.5 width-to-height ratio. For example, a 1080 px wide screen
        // gives a 1080 x 825 crop area.
        cropHeight = cropWidth * (27.5f / 36f);
        ViewGroup.LayoutParams layoutParams = cropAreaView.getLayoutParams();
        layoutParams.width = (int) cropWidth;
        layoutParams.height = (int) cropHeight;
        cropAreaView.setLayoutParams(layoutParams);

        COUIToolbar mToolbar = findViewById(IdRes.toolbar);

        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(StringRes.self_skin_def);
        }
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(DrawableRes.coui_back_arrow);
            mToolbar.setNavigationContentDescription(StringRes.abc_action_bar_up_description);
            mToolbar.setNavigationOnClickListener(new CropCloseClickListener(this));
        }

        // Runs last because scaleToFit needs cropWidth and cropHeight, and the bitmap is shown in
        // pictureView set up above.
        loadBitmap();
    }

    private void setupTitleBar(View view) {
        titleBarBuilder = new TitleBarView(view);
        titleBarBuilder.setBackText(StringRes.setting_cancel)
                .setBackTextColor(getResources().getColor(ColorRes2.skin_diy_blue_color))
                .setBackTextVisible(true)
                .setBackImageVisible(false)
                .setManagerText(app.StringRes.finish_text)
                .setManagerTextColor(getResources().getColor(ColorRes2.skin_diy_blue_color))
                .setReloadVisible(false)
                .setManagerVisible(true)
                .setTitle(app.StringRes.crop_page_title)
                .setBackClickListener(new CropCancelClickListener(this))
                .setManagerClickListener(new CropSaveClickListener(this));
    }

    /**
     * Tries the parcelable "data" first and falls back to the intent's URI. A missing bundle
     * reports code 900005; a bundle with no decodable image reports code 900006. Each case uses a
     * different dismiss listener.
     */
    private void loadBitmap() {
        String errorText = null;
        int code = 0;
        DialogInterface.OnDismissListener listener = null;
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("extras");
        if (bundle == null) {
            errorText = getString(app.StringRes.load_bitmap_fail);
            code = 900005;
            listener = new CropDialogDismissListener(this);
        } else {
            Bitmap bitmap = bundle.getParcelable("data");
            if (bitmap == null) {
                bitmap = loadBitmapFromIntent(intent);
            }
            if (bitmap == null) {
                errorText = getString(app.StringRes.load_bitmap_fail);
                code = 900006;
                listener = new CropPanelDismissListener(this);
            } else {
                this.bitmap = bitmap;
                pictureView.setImageBitmap(bitmap);
                scaleToFit(bitmap);
            }
        }
        if (errorText != null) {
            showErrorDialog(errorText, code, listener);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Global view rectangles are only meaningful after layout, so centring waits for the first
        // focus gain. The initialized flag keeps later focus changes from shifting the picture
        // again.
        if (hasFocus && !initialized && bitmap != null) {
            centerBitmap(bitmap);
            pictureView.setImageMatrix(imageMatrix);
            initialized = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the progress dialog here also sets it to null, so a later save builds a fresh
        // one.
        dismissProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the pixel memory held by the bitmap. Setting finished afterwards stops any save
        // result that arrives later from calling setResult or finish.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        finished = true;
        FIGI.getBundleContext().unBindService(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 with RESULT_OK is passed on. This activity then closes with
        // RESULT_OK and no data.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void finishWithResult() {
        dismissProgress();
        returnResult();
    }

    private void showSaveFailed() {
        dismissProgress();
        String errorText = getString(app.StringRes.saving_fail);
        int code = 900007;
        DialogInterface.OnDismissListener listener = null;
        showErrorDialog(errorText, code, listener);
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The caller receives the id stored by setThemePicId under "userdefined_theme_pic_id". The id
     * is null if no id was ever stored.
     */
    private void returnResult() {
        if (!finished) {
            Intent intent = new Intent();
            intent.putExtra("userdefined_theme_pic_id", themePicId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Tries the image list first, decoding at most maxBitmapSize, then falls back to decoding the
     * file path at inSampleSize 2 and then 4. An exception while building the list returns null at
     * once and skips the path fallback.
     */
    private Bitmap loadBitmapFromIntent(Intent intent) {
        Uri uri = null;
        Bitmap bitmap = null;
        ImageManager.IImage image = null;
        try {
            uri = intent.getData();
            ImageManager.IImageList imageList = ImageManager.makeImageList(uri,
                    getApplicationContext(),
                    1);
            if (imageList != null && !imageList.isEmpty()) {
                image = imageList.getImageForUri(uri);
            }
        } catch (Exception ex) {
            return null;
        }
        if (image != null) {
            try {
                bitmap = image.fullSizeBitmap(maxBitmapSize());
            } catch (Exception ex) {
            }
        }
        if (bitmap == null) {
            try {
                String path = getPathFromUri(uri);
                if (path == null) {
                    return null;
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    bitmap = BitmapUtils.createBitmapFromFile(path, options);
                    if (bitmap == null) {
                        options.inSampleSize *= 2;
                        bitmap = BitmapUtils.createBitmapFromFile(path, options);
                    }
                }
            } catch (Exception ex) {
            }
        }
        return bitmap;
    }

    @SuppressWarnings("deprecation")
    private int maxBitmapSize() {
        int dimension1 = PhoneInfoUtils.getAbsScreenWidth(this.getApplicationContext());
        int dimension2 = PhoneInfoUtils.getAbsScreenHeight(this.getApplicationContext());
        int maxTextureSize = GLMaxTextSize.getGLMaxTextSize();
        int maxDimension = Math.min(dimension2, dimension1);
        // A texture size of 0 means the limit is unknown, so the smaller screen side is used. For
        // example, a 1080 x 2340 screen with a 4096 limit returns 1080, while a 1024 limit returns
        // 1024.
        if (maxTextureSize > maxDimension || maxTextureSize == 0) {
            return maxDimension;
        } else {
            return maxTextureSize;
        }
    }

    private String getPathFromUri(Uri uri) {
        String result = null;
        if (uri.getScheme().toString().compareTo("content") == 0) {
            String columns[] = {ImageColumns.DATA};
            Cursor csr = null;
            try {
                ContentResolver cr = getContentResolver();
                if (cr != null) {
                    csr = cr.query(uri, columns, null, null, null);
                    if (csr != null) {
                        int index = csr.getColumnIndexOrThrow(ImageColumns.DATA);
                        if (csr.moveToFirst()) {
                            result = csr.getString(index);
                        }
                    }

                }
            } catch (Exception ex) {
            } finally {
                if (csr != null) {
                    try {
                        csr.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (uri.getScheme().compareTo("file") == 0) {
            result = uri.toString();
            result = result.replace("file://", "");
        }
        return result;
    }

    /**
     * Adds a translation to the current matrix, so it expects no prior translation; both callers
     * only scale first. The horizontal offset centres the scaled width on the screen. The vertical
     * offset lines up the picture's centre with the crop area's centre, less pictureRect.top,
     * because the matrix works in picture-view coordinates. For example, a width of 1650 on a 1080
     * screen gives dw = -285. MSCALE_X serves both axes because scaling is always uniform.
     */
    private void centerBitmap(Bitmap bitmap) {
        imageMatrix.getValues(matrixValues);
        initRects();

        float dw = Math.round((screenWidth - bitmap.getWidth() * matrixValues[Matrix.MSCALE_X]) * 0.5f);
        float dh = Math.round(cropAreaRect.centerY() - bitmap.getHeight() * matrixValues[Matrix.MSCALE_X] * 0.5f - pictureRect.top);
        imageMatrix.postTranslate(dw, dh);
    }

    private void scaleToFit(Bitmap bitmap) {
        float scale = cropWidth / bitmap.getWidth();
        float s = cropHeight / bitmap.getHeight();
        // Taking the larger ratio makes the picture cover the crop area in both directions. For
        // example, a 2000 x 1000 bitmap with a 1080 x 825 area gives 0.54 and 0.825, so 0.825 is
        // used, giving 1650 x 825.
        scale = scale > s ? scale : s;
        imageMatrix.postScale(scale, scale);
    }

    private void translateImage(float dx, float dy) {
        if (bitmap == null) {
            return;
        }
        imageMatrix.getValues(matrixValues);
        initRects();

        float dw = bitmap.getWidth();
        float dh = bitmap.getHeight();
        float x = matrixValues[Matrix.MTRANS_X];
        float y = matrixValues[Matrix.MTRANS_Y];
        float scale = matrixValues[Matrix.MSCALE_X];
        // Each value measures how far an edge of the moved picture would sit past the matching
        // edge of the crop area, in window coordinates. A positive top or left value, or a
        // negative bottom or right value, would expose a gap.
        float topInt = (y + dy) + pictureRect.top - cropAreaRect.top;
        float bottomInt = ((y + dy) + pictureRect.top) + dh * scale - cropAreaRect.bottom;
        float leftInt = (x + dx) + pictureRect.left - cropAreaRect.left;
        float rightInt = ((x + dx) + pictureRect.left) + dw * scale - cropAreaRect.right;

        // Shortens the move just enough to close the gap. For example, y = 0, dy = 30, a picture
        // top of 100 and a crop top of 110 give topInt = 20. dy becomes 10, so the picture's top
        // edge lands exactly on the crop top.
        if (topInt > 0) {
            dy -= topInt;
        } else if (bottomInt < 0) {
            dy -= bottomInt;
        }
        if (leftInt > 0) {
            dx -= leftInt;
        } else if (rightInt < 0) {
            dx -= rightInt;
        }

        imageMatrix.postTranslate(dx, dy);
    }

    private void scaleImage(float scale, float cx, float cy) {
        if (bitmap == null) {
            return;
        }
        imageMatrix.getValues(matrixValues);
        initRects();

        float scaleX = matrixValues[Matrix.MSCALE_X];
        float bitmapWidth = bitmap.getWidth() * scaleX;
        float bitmapHeight = bitmap.getHeight() * scaleX;
        float s;
        s = bitmapWidth * scale;
        // Raises the zoom factor so neither scaled side drops below the crop area. For example, a
        // 1650 x 825 picture, a 1080 x 825 area and a pinch factor of 0.5 give 0.6545 after the
        // width check and then 1.0 after the height check. Shrinking is therefore refused.
        if (s < cropAreaRect.width()) {
            scale = cropAreaRect.width() / bitmapWidth;
        }
        s = bitmapHeight * scale;
        if (s < cropAreaRect.height()) {
            scale = cropAreaRect.height() / bitmapHeight;
        }
        // Any step that would take the total scale past 10x is dropped entirely rather than
        // capped.
        if (scaleX * scale > 10) {
            return;
        }
        imageMatrix.postScale(scale, scale, cx, cy);
    }

    /**
     * Errors are swallowed, so when Bitmap.createBitmap fails the displayed picture stays as it
     * was.
     */
    private void rotateImage() {
        try {
            Matrix m = new Matrix();
            m.setRotate(90, bitmap.getWidth() * 0.5f, bitmap.getHeight() * 0.5f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
            pictureView.setImageBitmap(bitmap);
            // Reset is needed because scaleToFit and centerBitmap both post-concatenate onto the
            // matrix. Without it, the old zoom and offset would compound with the new ones.
            imageMatrix.reset();

            scaleToFit(bitmap);
            centerBitmap(bitmap);

            pictureView.setImageMatrix(imageMatrix);
        } catch (Throwable ex) {
        }
    }

    /**
     * Each rectangle is read only once. Later layout changes are not picked up.
     */
    private void initRects() {
        if (pictureRect == null) {
            pictureRect = new Rect();
            pictureView.getGlobalVisibleRect(pictureRect);
        }
        if (cropAreaRect == null) {
            cropAreaRect = new Rect();
            cropAreaView.getGlobalVisibleRect(cropAreaRect);
        }
    }

    @Override
    public void onClick(View v) {
        if (finished) {
            return;
        }
        int id = v.getId();
        if (id == IdRes.rotate) {
            rotateImage();
        }
    }

    /**
     * Skips silently when finished is set or there is no live bitmap. Reports code 900014 if
     * SdCardUtils.checkSDCardStatus returns false.
     */
    private void saveImage() {
        if (finished) {
            return;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        if (!SdCardUtils.checkSDCardStatus()){
            String errorText = getString(app.StringRes.no_sd_card);
            int code = 900014;
            DialogInterface.OnDismissListener listener = null;
            showErrorDialog(errorText, code, listener);
            return;
        }

        // Fills the rectangles before the background task starts, so the task has crop geometry to
        // read.
        initRects();
        if (progressDialog == null) {
            progressDialog = DialogUtils.createIndeterminateProgressDlg(this,
                    getString(app.StringRes.custom_dialog_tip_title),
                    getString(app.StringRes.saving),
                    null,
                    null);
        }
        // A dialog that is already showing means a save is in progress, so repeated taps do not
        // start a second task.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            CropBitmapSaveTask imageTask = new CropBitmapSaveTask(this);
            AsyncExecutor.execute(imageTask);
        }
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        if (!finished) {
            assistService = (AssistProcessService) service;
            checkFromUser();
            // Shows the error that was held while the service was unbound, then clears the flag so
            // it is shown only once.
            if (hasPendingMessage) {
                AssistDialogHelper.showErrorDialog(CropActivity.this, pendingMessage, pendingCode, pendingListener,
                        assistService);
                hasPendingMessage = false;
            }
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        assistService = null;
    }

    private void showErrorDialog(String message, int code, DialogInterface.OnDismissListener listener) {
        if (assistService == null) {
            hasPendingMessage = true;
            pendingMessage = message;
            pendingCode = code;
            pendingListener = listener;
        } else {
            // Code 900007 is the save-failure case, and its dialog also receives the Throwable
            // stored through setSaveException.
            if (code == 900007) {
                AssistDialogHelper.showErrorDialogWithCause(CropActivity.this, message, code, listener, assistService, saveException);
            } else {
                AssistDialogHelper.showErrorDialog(CropActivity.this, message, code, listener, assistService);
            }
        }
    }

    private void checkFromUser() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean isFromUser = intent.getBooleanExtra("user_define_from", false);
            if (isFromUser) {
            }
        }
    }
}
