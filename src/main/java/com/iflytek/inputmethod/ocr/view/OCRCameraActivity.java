/*
 * Runs a full-screen portrait camera for OCR capture. The back camera is opened and configured in
 * onCreate and again on every onResume, and released on every onPause. Its preview is attached to
 * the SurfaceView through a CameraSurfaceCallback, while static accessors expose the private
 * camera, handler and mask to the helper classes built with this activity. A shutter tap hands the
 * JPEG to PictureSaver, onPictureSaved opens OCRCropActivity with a saved path, and an album pick
 * comes back in onActivityResult and goes to the same crop screen as a Uri string. The camera
 * field is null whenever no camera is held, so the methods that use it check it first.
 */
package com.iflytek.inputmethod.ocr.view;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.OcrDrawableRes;
import app.OcrIdRes;
import app.OcrLayoutRes;
import app.OcrStringRes;
import app.CameraSurfaceCallback;
import app.CameraCloseTask;
import app.PictureSaver;
import app.CameraHandler;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class OCRCameraActivity extends FlytekActivity implements View.OnClickListener
{

    private CameraHandler previewHandler;
    /**
     * Set on the first shutter tap and cleared only in onResume, so later taps take no second
     * picture until the screen is resumed; if takePicture throws, the flag still stays set.
     */
    private boolean takingPhoto = false;

    private SurfaceView previewView;
    private Camera camera;
    /**
     * Torch state as last applied to the camera: setFlashEnabled rolls it back when the parameters
     * are rejected, and releaseCamera turns it off.
     */
    private boolean flashOn;
    private ImageView takePhotoButton;
    private TextView cancelButton;
    private ImageView flashButton;
    private ImageView galleryButton;
    private View maskView;
    private SurfaceHolder surfaceHolder;

    /**
     * Passed as the third callback of takePicture, so it receives the JPEG data of each capture.
     */
    private Camera.PictureCallback pictureCallback = new PictureSaver(this);

    // Accessors used by the camera callbacks and handler

    public static CameraHandler getHandler(OCRCameraActivity activity)
    {
        return activity.previewHandler;
    }

    public static Camera getCamera(OCRCameraActivity activity)
    {
        return activity.camera;
    }

    /**
     * Opens the camera if needed and starts the preview on the current surface.
     */
    public static void initCamera(OCRCameraActivity activity)
    {
        // A camera is opened only when none is held, so one kept across surface changes is reused.
        if (activity.camera == null)
        {
            activity.openCamera();
        }
        activity.startPreview();
    }

    public static void releaseCamera(OCRCameraActivity activity)
    {
        activity.releaseCamera();
    }

    public static View getLoadingView(OCRCameraActivity activity)
    {
        return activity.maskView;
    }

    public static String getPicturePath()
    {
        return getCaptureTempPath();
    }

    public static void onPictureSaved(OCRCameraActivity activity, String imgPath)
    {
        activity.openCropActivity(imgPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Zero animation ids turn off the enter transition; finish does the same for the exit.
        overridePendingTransition(0, 0);

        // Must come before setContentView, because a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(OcrLayoutRes.layout_ocr_camera);

        initViews();
    }

    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @SuppressWarnings("deprecation")
    private void initViews()
    {
        previewView = (SurfaceView) findViewById(OcrIdRes.ocr_camera_surface);
        maskView = findViewById(OcrIdRes.camera_mask_view);
        takePhotoButton = (ImageView) findViewById(OcrIdRes.ocr_camera_takephoto);
        takePhotoButton.setOnClickListener(this);

        cancelButton = (TextView) findViewById(OcrIdRes.ocr_camera_cancel);
        cancelButton.setOnClickListener(this);

        flashButton = (ImageView) findViewById(OcrIdRes.ocr_camera_flash_switch);
        flashButton.setOnClickListener(this);

        galleryButton = (ImageView) findViewById(OcrIdRes.ocr_camera_open_gallery);
        galleryButton.setOnClickListener(this);

        surfaceHolder = previewView.getHolder();
        // The camera is opened before the surface callback is registered, so one is normally held
        // by the time the callback first runs.
        openCamera();
        surfaceHolder.addCallback(new CameraSurfaceCallback(this));
        previewHandler = new CameraHandler(this);
    }

    private void openCamera()
    {
        // Any held camera is released first, so the calls from both onCreate and onResume never
        // hold two instances.
        if (camera != null)
        {
            releaseCamera();
        }
        try
        {
            // Camera.open returns null on a device without a back-facing camera; a failure to open
            // or configure is caught below, which leaves camera null.
            camera = Camera.open();
            if (camera != null)
            {
                configureCamera();
            }
        }
        catch (Exception e)
        {
            releaseCamera();
        }
    }

    public void onClick(View view)
    {
        // Every branch that logs uses opcode FT10204, with d_act 2 for the shutter, 1 for the
        // gallery and 3 for leaving in exitCamera.
        HashMap<String, String> map = new HashMap<String, String>();
        int viewId = view.getId();
        if (viewId == OcrIdRes.ocr_camera_takephoto)
        {
            if (!takingPhoto)
            {
                takingPhoto = true;
                if (camera != null)
                {
                    try {
                        camera.takePicture(null, null, pictureCallback);
                    } catch (Exception e) {
                    }
                }
                // The tap is logged even when no camera is held and no picture is taken.
                map.put("opcode", "FT10204");
                map.put("d_act", "2");
                LogAgent.collectOpLog(map);
            }
        }
        else if (viewId == OcrIdRes.ocr_camera_open_gallery)
        {
            // Request code 1 is the one matched in onActivityResult.
            boolean flag = IntentUtils.openSystemAlbum(this, 1);
            if (!flag)
            {
                ToastUtils.show(this, OcrStringRes.cannot_open_systemAlbum, false);
            }
            map.put("opcode", "FT10204");
            map.put("d_act", "1");
            LogAgent.collectOpLog(map);
        } else if (viewId == OcrIdRes.ocr_camera_cancel)
        {
            exitCamera();
        } else if (viewId == OcrIdRes.ocr_camera_flash_switch)
        {
            setFlashEnabled(!flashOn);
        }
    }

    private void exitCamera()
    {
        HashMap<String, String> map = new HashMap<String, String>();
        maskView.setVisibility(View.VISIBLE);
        // The mask is shown at once and the close task runs 16 ms later, so a frame with the mask
        // can be drawn before the camera closes.
        previewHandler.postDelayed(new CameraCloseTask(this),
                16L);
        map.put("opcode", "FT10204");
        map.put("d_act", "3");
        LogAgent.collectOpLog(map);
    }

    public void onBackPressed()
    {
        exitCamera();
    }

    private void setFlashEnabled(boolean flag)
    {
        // An unchanged state returns early, so the call from releaseCamera with the flash already
        // off does not touch the camera.
        if (flashOn == flag)
        {
            return;
        }
        flashOn = flag;
        if (camera != null)
        {
            Camera.Parameters parameters = camera.getParameters();
            if (flashOn)
            {
                // Torch mode keeps the light on for the whole preview, not just during capture.
                parameters.setFlashMode("torch");
            } else
            {
                parameters.setFlashMode("off");
            }
            try
            {
                camera.setParameters(parameters);
            } catch (RuntimeException e)
            {
                // The rejected value is rolled back so flashOn still matches the hardware, and the
                // button icon is left as it was.
                flashOn = !flag;
                return;
            }
            flashButton.setBackgroundResource(flashOn ? OcrDrawableRes.ocr_camera_splash_on
                    : OcrDrawableRes.ocr_camera_splash_off);
            return;
        } else
        {
            // With no camera held the new flag is kept, but no parameters are applied and the icon
            // is not updated.
            return;
        }
    }

    private void openCropActivity(String s)
    {
        Intent intent = new Intent(this, OCRCropActivity.class);
        intent.putExtra("img_path", s);
        intent.putExtra("img_is_from_camera", true);
        startActivity(intent);
    }

    private void startPreview()
    {
        try
        {
            // Without a camera or a holder no preview is started; errors are logged only in debug
            // builds.
            if ((camera != null) && (surfaceHolder != null)) {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            }
        } catch (Exception e)
        {
            if (Logging.isDebugLogging())
            {
                Logging.e("OCRCameraActivity", e.getMessage());
            }
        }
    }

    private void releaseCamera()
    {
        if (camera != null)
        {
            try
            {
                // The torch is switched off while the camera is still held, so flashOn is false
                // for the next session.
                setFlashEnabled(false);
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Exception exception)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.e("OCRCameraActivity", exception.getMessage());
                }
                // camera is set to null even when stopping or releasing throws, so the next
                // openCamera opens a fresh instance.
                camera = null;
            }
        }
    }

    public void onResume()
    {
        super.onResume();
        // Clears the shutter lock for a new session, such as after coming back from the crop
        // screen.
        takingPhoto = false;
        openCamera();
        startPreview();
    }

    protected void onPause()
    {
        super.onPause();
        if (camera != null)
        {
            // The camera is freed while the screen is paused and opened again in onResume.
            releaseCamera();
        }
    }

    private void configureCamera()
    {
        if (camera != null)
        {
            camera.cancelAutoFocus();
            // The display is turned 90 degrees for portrait; picture and preview sizes are then
            // each chosen from their own supported list, against the screen width.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            int screenwidth = DisplayUtils.getScreenWidth(this);
            Camera.Size size = findBestSize(parameters.getSupportedPictureSizes(),
                    screenwidth);
            parameters.setPictureSize(size.width, size.height);
            Camera.Size size1 = findBestSize(parameters.getSupportedPreviewSizes(),
                    screenwidth);
            parameters.setPreviewSize(size1.width, size1.height);
            parameters.setJpegQuality(100);
            // Continuous autofocus is set only when the device lists it; otherwise the default
            // focus mode stays.
            if (parameters.getSupportedFocusModes().contains("continuous-picture"))
            {
                parameters.setFocusMode("continuous-picture");
            }
            parameters.set("orientation", "portrait");
            camera.setParameters(parameters);
        }
    }

    public static String getCaptureTempPath()
    {
        // The cache folder is created on first use; OCRCropActivity deletes the file at this path
        // when it is destroyed.
        String path = SdCardUtils.getExternalStorageDirectory() + "/iFlyIME/ocrcache";
        File file = new File(path);
        if (!file.exists())
        {
            file.mkdirs();
        }
        return path + "/capture_temp.jpg";
    }

    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1 is the album pick from the gallery button; the chosen image goes to
            // cropping as a Uri string, flagged as not from the camera.
            case 1:
                // A cancelled pick or a result without a Uri opens nothing.
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    Intent intent = new Intent(this, OCRCropActivity.class);
                    intent.putExtra("img_path", uri.toString());
                    intent.putExtra("img_is_from_camera", false);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    // Picks the non-square size with the smallest height that still reaches the screen width
    public Camera.Size findBestSize(List<Camera.Size> sizeList, int screenwidth)
    {
        // Heights are compared with the screen width because the display is turned 90 degrees, so
        // a landscape size's height spans the portrait width. With width 1080 and sizes 1920x1080,
        // 1280x720, 1440x1440 and 2560x1440, height 1080 is kept, 720 is too small, the square
        // 1440x1440 is skipped and 1440 is not below 1080, so the result is 1920x1080.
        Camera.Size bestSize = null;
        int best = 0;
        for (Camera.Size size : sizeList)
        {
            if (size.height >= screenwidth)
            {
                if (best == 0 || size.height < best)
                {
                    if (size.height != size.width)
                    {
                        best = size.height;
                        bestSize = size;
                        continue;
                    }
                }
            }
        }

        // If no size qualifies, the first size the device listed is used.
        return bestSize != null ? bestSize : sizeList.get(0);
    }

}
