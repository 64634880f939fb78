/*
 * Runs the custom-skin screen: a key preview drawn over a user picture, with style, font, colour,
 * size and transparency controls, turned into an installed skin file. The constructor binds the
 * main and assist services and creates two handlers, workHandler and mainHandler; once the main
 * service is ready, onServiceReady builds the widgets and posts work message 0. generateSkin posts
 * message 3 with the picture path. createSkin saves the preview, writes the skin and reports
 * success (2, carrying id and itpath) or failure (5, carrying a code) to mainHandler. release
 * marks the view destroyed and frees handlers, bindings and bitmaps.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.iflytek.common.util.display.ColorUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.view.UserDefGridView;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.input.mode.LayoutType;
import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinDataType;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.input.skin.entities.SettingThemeData;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview.ColorPickerView;
import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview.UserDefSkinPreView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * 自定义皮肤设置界面，也叫预览界面。用于生成皮肤。
 *
 */
public class UserDefSkinSettingView extends LinearLayout {

    Context context;

    private View rootView;

    /**
     * Set to null by release; createSkin checks both it and destroyed before posting.
     */
    Handler mainHandler;

    private Handler workHandler;

    private BundleContext bundleContext;

    /** 图片名称，不含路径 */
    private String imageFileName;

    LocalSkinCallback callback;

    IMainProcess mainProcess;

    AssistProcessService assistService;

    /**
     * Downscaled copy of the user picture decoded by prepareImage; null when decoding failed, and
     * recycled by release.
     */
    private Bitmap previewBitmap;

    /**
     * Preview size in pixels: the width is 80% of the screen width and the height keeps the
     * picture's aspect ratio; both stay 0 until prepareImage reads valid bounds.
     */
    private int previewWidth;

    private int previewHeight;

    /**
     * Created by prepareImage only when the picture has valid bounds, so generateSkin and
     * showPreview treat null as a failure.
     */
    SkinPreviewManager skinBuilder;

    /**
     * Data map shown in the preview, taken from skinBuilder and replaced when the keyboard style
     * changes.
     */
    HashMap<String, UserDefSkinData> skinDataMap;

    /**
     * Parameters handed to the skin creator; initViews fills in the defaults.
     */
    UserDefineSkinParams previewData;

    /**
     * Skin built by the last successful createSkin; SkinOperationListener compares its id with the
     * ids of enabled skins.
     */
    LocalSkinData localSkin;

    private Dialog progressDialog;

    UserDefSkinPreView previewView;

    GridConfigAdapter styleAdapter;

    GridConfigAdapter fontAdapter;

    private UserDefGridView styleGrid;

    private UserDefGridView fontGrid;

    private ColorPickerView colorPicker;

    private SeekBar sizeSeekBar;

    private SeekBar transparencySeekBar;

    private Button lastStepButton;

    private Button experienceButton;

    private Typeface[] fonts;

    private String[] keyboardStyleNames;

    String[] fontStyleNames;

    private int screenWidth;

    private int screenHeight;

    /**
     * Time of the last experience-button tap in ms, used to drop taps that come within 1000 ms.
     */
    long lastClickTime = 0;

    /**
     * Set first thing in release; listeners and createSkin check it so they do not touch fields
     * that release has freed.
     */
    boolean destroyed = false;

    /**
     * Code of the last picture-decoding failure, or 0; generateSkin shows it in place of its
     * default code.
     */
    private int errorCode;

    /**
     * Five text scale steps; index 2 (1.0) is the default that initViews uses.
     */
    float[] scales = new float[] {
            0.8f, // 最小
            0.9f,
            1f, // 标准
            1.1f,
            1.2f, // 最大
    };

    public UserDefSkinSettingView(Context context, String imageFileName, LocalSkinCallback callback, BundleContext bundleContext) {
        super(context);

        this.context = context;
        this.imageFileName = imageFileName;
        this.bundleContext = bundleContext;
        this.callback = callback;

        // The three listener fields declared below the constructor are already set when this body
        // runs, because Java runs field initialisers right after super(), so bindService receives
        // non-null listeners.
        workHandler = new SkinThreadHandler(this);
        mainHandler = new SkinMainHandler(this);

        //绑定主服务
        this.bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        //绑定辅控
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);

        // Inflated without a parent; callers attach it through getView.
        rootView = LayoutInflater.from(this.context).inflate(LayoutRes.user_define_skin_setting_layout, null);
    }

    /**
     * 加载图片。
     * <p>
     */
    final void prepareImage() {
        // Decodes in two passes: bounds first, then pixels, with a sample size chosen from how
        // much larger the picture is than the preview. It reads screenWidth, which initViews sets,
        // and dereferences mainProcess, so both must be ready first.
        File imageFile = new File(ThemeConstants.getSdcardUserDefImagePath(), imageFileName);
        if (!imageFile.exists()) {
            errorCode = 900021;
        } else {
            BitmapFactory.Options option = new BitmapFactory.Options();

            try {
                option.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageFile.getAbsolutePath(), option);
            } catch (OutOfMemoryError e) {
                errorCode = 900020;
            } catch (Exception e) {
                errorCode = 900019;
            }

            int width = option.outWidth;
            int height = option.outHeight;
            // A zero dimension means the bounds could not be read; previewBitmap stays null and no
            // builder is created.
            if (width == 0 || height == 0) {
                previewBitmap = null;
            } else {
                previewWidth = (int) (screenWidth * 0.8F);
                // For example, a 1080-wide screen gives previewWidth 864, and a 3000x2000 picture
                // then gives previewHeight 864*2000/3000 = 576.
                previewHeight = previewWidth * height / width;

                // width和height是原始图片大小，previewWidth和previewHeight只是预览图大小
                float previewWidthRatio = (float) width / previewWidth;
                float previewHeightRatio = (float) height / previewHeight;
                // Smaller of the two downscale ratios; in the example, 3000/864 and 2000/576 are
                // both about 3.47.
                float opRatio = previewHeightRatio < previewWidthRatio ? previewHeightRatio : previewWidthRatio;

                option.inJustDecodeBounds = false;
                // Ratios under 1.5 decode at full size, ratios under 2 at half size, and larger
                // ratios at the rounded ratio, so 3.47 gives a sample size of 3.
                if (opRatio < 1.5) {
                    option.inSampleSize = 1;
                } else if (opRatio < 2) {
                    option.inSampleSize = 2;
                } else {
                    option.inSampleSize = Math.round(opRatio);
                }

                try {
                    previewBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), option);
                } catch (Throwable e) {
                }

                // A failed first decode is retried at twice the sample size, for example 3 becomes
                // 6, which yields a smaller bitmap.
                if (previewBitmap == null) {
                    option.inSampleSize = option.inSampleSize * 2;
                    try {
                        previewBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), option);
                    } catch (OutOfMemoryError e) {
                        errorCode = 900032;
                    } catch (Exception e) {
                        errorCode = 900033;
                    }
                }

                int keyboardType = LayoutType.getLayout(mainProcess.getInt(4131));
                int previewType = 0;
                // Only keyboard type 1 selects preview type 1; every other type uses 0.
                if (keyboardType == 1) {
                    previewType = 1;
                }
                skinBuilder = new SkinPreviewManager(context, previewWidth, previewHeight);
                skinBuilder.loadPreview(previewType);
            }
        }
    }

    /**
     * 初始化各个UI控件。
     * <p>
     */
    private void initViews() {
        // Screen size is first read here, so prepareImage and createSkin depend on initViews
        // having run; onServiceReady calls it before posting work message 0.
        screenWidth = PhoneInfoUtils.getScreenWidth(context);
        screenHeight = PhoneInfoUtils.getScreenHeight(context);

        previewView = (UserDefSkinPreView) rootView.findViewById(IdRes.user_define_img_big);
        // Matches the alpha 128 given to previewData below.
        previewView.setUserDefSkinAlpha(128);

        keyboardStyleNames = getResources().getStringArray(ArrayRes.setting_user_define_skin_keyboard_style_entries);
        fontStyleNames = getResources().getStringArray(ArrayRes.setting_user_define_skin_font_style_entries);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(screenWidth / 4, screenHeight / 10);
        // Temporary size; showPreview replaces it with the computed preview size and margins.
        previewView.setLayoutParams(p);

        String path = SkinFileConstants.FONT_DIR + File.separator + "icon.ttf";
        previewView.setUserDefSkinIconPaintFontPath(path);

        previewView.setUserDefSkinAbcPaint(null);

        // One typeface per font name, indexed like fontStyleNames so the font grid can pair them
        // by position.
        fonts = new Typeface[fontStyleNames.length];
        //加载字体
        loadFonts();

        // Defaults match the initial grid state: style 0 matches the default selectedIndex, the
        // scale is the standard scales[2] = 1.0, alpha is 128, and the font is the first font
        // name.
        previewData = new UserDefineSkinParams(
                0, // kind
                1,
                ColorUtils.color2String(context.getResources().getColor(ColorRes.user_define_skin_keyboard_key_color)), // color，是文字颜色
                scales[2], // 缩放
                128, // alpha
                fontStyleNames[0] // 字体名
        );
        styleGrid = (UserDefGridView) rootView.findViewById(IdRes.user_define_keyboard_style_gridview);

        // Style cells are a third of the screen wide and a sixth of it high; the font grid gets no
        // params and keeps the inflated size.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(screenWidth / 3, screenHeight / 6);
        GridConfig gridConfig = new GridConfig();
        gridConfig.setStyleNames(keyboardStyleNames);
        gridConfig.setLayoutParams(layoutParams);
        // Style cells show pictures, while font cells show their names in their own typefaces.
        gridConfig.setBigPreview(true);
        styleAdapter = new GridConfigAdapter(context, gridConfig);
        styleGrid.setAdapter(styleAdapter);
        styleGrid.setOnItemClickListener(new KeyboardStyleClickListener(this));

        fontGrid = (UserDefGridView) rootView.findViewById(IdRes.user_define_key_font_gridview);
        gridConfig = new GridConfig();
        gridConfig.setStyleNames(fontStyleNames);
        gridConfig.setFonts(fonts);
        gridConfig.setBigPreview(false);
        fontAdapter = new GridConfigAdapter(context, gridConfig);
        fontGrid.setAdapter(fontAdapter);
        fontGrid.setOnItemClickListener(new SkinFontItemClickListener(this));

        colorPicker = (ColorPickerView) rootView.findViewById(IdRes.user_define_font_color_colorPicker);
        colorPicker.setPickerColorChangedListener(new SkinColorPickListener(this));

        sizeSeekBar = (SeekBar) rootView.findViewById(IdRes.user_define_key_size_seekbar);
        sizeSeekBar.setOnSeekBarChangeListener(new SkinDataSeekListener(this));

        transparencySeekBar = (SeekBar) rootView.findViewById(IdRes.user_define_keyboard_transparency_seekbar);
        transparencySeekBar.setOnSeekBarChangeListener(new SkinAlphaSeekListener(this));

        lastStepButton = (Button) rootView.findViewById(IdRes.user_define_skin_last_step);
        lastStepButton.setOnClickListener(new SkinApplyClickListener(this));

        experienceButton = (Button) rootView.findViewById(IdRes.user_define_skin_experience);
        experienceButton.setOnClickListener(new ExperienceClickListener(this));
    }

    /**
     * 目前为空实现。
     * <p>
     * @param active 是否需要使用。
     */
    public void setActive(boolean active) {

    }

    /**
     * 获取本控件的根布局。
     * <p>
     * @return 根布局
     */
    public View getView() {
        return rootView;
    }

    /**
     * 加载字体。
     * <p>
     */
    private void loadFonts() {
        // Entry 0 is left null so the first font name renders in the default typeface; each later
        // name is also its asset file name, as in FONT_DIR/<name>.ttf.
        fonts[0] = null;
        for (int i = 1; i < fontStyleNames.length; i++) {
            String path = SkinFileConstants.FONT_DIR + File.separator + fontStyleNames[i] + ".ttf";
            Typeface font = FontUtils.createFontFromAsset(context.getApplicationContext(), path);
            fonts[i] = font;
        }
    }

    /**
     * 完成皮肤生成的过程。
     * <p>
     */
    final void generateSkin() {
        File imageFile = new File(ThemeConstants.getSdcardUserDefImagePath(), imageFileName);
        // Same readiness check as showPreview; a decoding errorCode is reported if one was
        // recorded, otherwise the default code.
        if (skinBuilder == null || skinBuilder.getResultItems() == null || previewBitmap == null || previewWidth == 0 || previewHeight == 0) {
            SkinFailureDialog.showFailureDialog(context, context.getString(StringRes.user_define_theme_fail),
                    errorCode != 0 ? errorCode : 900009, null, assistService);
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d("UserDefSkinSettingView", previewData.toString());
            }
            //在发起请求时先进行按钮置灰
            lastStepButton.setEnabled(false);
            experienceButton.setEnabled(false);
            showProgress();
            // Message 3 carries the picture path to the work handler; the progress dialog is
            // closed later by onSkinCreated, onSaveFailed or onGenerateFailed.
            workHandler.sendMessage(workHandler.obtainMessage(3, imageFile.getPath()));
        }
    }

    /**
     * 生成自定义皮肤(.it)。
     * <p>
     * @param imgName 图片路径
     * @param data 皮肤参数
     * @param context 上下文对象
     */
    public void createSkin(String imgName, UserDefineSkinParams data, Context context) {
        boolean result = savePreview();
        // If the picture file is missing, previewBitmap is written to imgName so the creator has a
        // source image.
        result = ensurePreviewSaved(imgName);
        if (!result) {
            Message message = Message.obtain();
            message.what = 5;
            message.arg1 = 900022;
            // release sets destroyed and clears mainHandler, so no result is posted after release.
            if (mainHandler != null && !destroyed)
                mainHandler.sendMessage(message);
            return;
        }

        int[] screenSize = new int[] {
                screenWidth, screenHeight
        };
        // Time-stamped id, for example user-defined_ followed by the current milliseconds; it also
        // names the .it file.
        String userDefId = "user-defined_" + System.currentTimeMillis();

        int ret = UserDefineSkinCreator.createUserDefineSkin(userDefId, screenSize, imgName, ThemeConstants.getSdcardUserDefImagePath()
                + "user_define_skin_preview_pic", data, context);

        // A return of 0 means success; any other value is forwarded as the failure code in arg1.
        if (ret == 0) {
            String ittfile = SkinConstants.getSdcardUserDefineSkinDir() + File.separator + userDefId + ".it";
            ThemeInfo userDefTheme = ThemeInfoUtils.getSdcardThemeInfo(ittfile);
            // If the theme info cannot be read, nothing is enabled, but the success message is
            // still posted.
            if (userDefTheme != null) {
                // Stored so that SkinOperationListener can match the enabled id and hand this skin
                // to the callback.
                localSkin = new SettingThemeData(userDefTheme, ittfile, 275);
                localSkin.setImagePreviewSrcPath(ittfile);
                localSkin.setId(userDefId);
                mainProcess.setString(20502, userDefId);
                mainProcess.enableTheme(userDefId, ittfile, SkinDataType.isSubLocalAssets(localSkin.getType()),
                        SkinDataType.isSubLocalSougou(localSkin.getType()));
            }
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("itpath", ittfile);
            bundle.putString("id", userDefId);
            // The keys id and itpath are the ones onSkinCreated reads back.
            message.setData(bundle);
            message.what = 2;
            if (mainHandler != null && !destroyed)
                mainHandler.sendMessage(message);
        } else {
            Message message = Message.obtain();
            message.what = 5;
            message.arg1 = ret;
            if (mainHandler != null && !destroyed)
                mainHandler.sendMessage(message);
        }
    }

    /**
     * 保存预览图片。
     * <p>
     * @return 是否保存成功
     */
    private boolean savePreview() {
        // Captures what the preview view currently draws; a null or recycled cache means there is
        // nothing to save.
        previewView.setDrawingCacheEnabled(true);
        Bitmap cache = previewView.getDrawingCache();
        if (cache == null || cache.isRecycled()) {
            return false;
        }

        File previewFile = new File(ThemeConstants.getSdcardUserDefImagePath(), "user_define_skin_preview_pic");
        // Any earlier preview file is removed before writing.
        if (previewFile != null && previewFile.exists()) {
            previewFile.delete();
        }
        // The cache bitmap is recycled after writing.
        return saveBitmap(cache, previewFile, true);
    }

    /**
     * 图片文件不存在时，将当前图片保存到该路径。
     * <p>
     * @param bitPath 图片路径
     * @return 文件是否可用
     */
    private boolean ensurePreviewSaved(String bitPath) {
        File imgFile = new File(bitPath);
        if (!imgFile.exists()) {
            // previewBitmap is not recycled here because this view still holds and uses it.
            return saveBitmap(previewBitmap, imgFile, false);
        }
        return true;
    }

    /**
     * Writes the bitmap as a full-quality PNG, creating the file first, and returns false if
     * anything throws. When recycle is true the bitmap is recycled in finally, even on failure,
     * and the stream is closed whenever it was opened.
     */
    private boolean saveBitmap(Bitmap bitmap, File file, boolean recycle) {
        OutputStream outputStream = null;
        try {
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            if (outputStream != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
        } catch (Throwable e) {
            return false;
        } finally {
            if (bitmap != null && recycle) {
                bitmap.recycle();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                }
            }
        }
        return true;
    }

    /**
     * 显示进度。
     * <p>
     */
    private void showProgress() {
        // The dialog is created once and reused for later generations.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createIndeterminateProgressDlg(context,
                    context.getString(StringRes.theme_generate), context.getString(StringRes.setting_themegenerate_waiting_text), null, null);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏进度。
     * <p>
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 释放资源，包括删除图片，移除皮肤操作监听器、回收图片对象等等。
     * <p>
     */
    public synchronized void release() {
        // Set before anything is freed so that pending listeners and createSkin stop using the
        // fields cleared below.
        destroyed = true;

        // 清理掉来源的用户图片
        UserImageFileCleaner.deleteUserImage(imageFileName);

        if (mainHandler != null) {
            mainHandler.removeMessages(1);
            mainHandler.removeMessages(2);
            mainHandler = null;
        }

        if (workHandler != null) {
            workHandler.removeMessages(0);
            workHandler.removeMessages(3);
            // Quitting the looper stops it from dispatching any further work messages.
            workHandler.getLooper().quit();
            workHandler = null;
        }

        // skinListener is removed only if the main service was connected.
        if (mainProcess != null) {
            mainProcess.removeOnSkinOperationListener(skinListener);
        }

        bundleContext.unBindService(mainServiceListener);
        bundleContext.unBindService(assistServiceListener);

        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }

        if (skinBuilder != null) {
            skinBuilder.release();
            skinBuilder = null;
        }

        if (previewView != null) {
            previewView.release();
            previewView = null;
        }
    }

    /**
     * 监听主控。
     */
    private BundleServiceListener mainServiceListener = new MainServiceListener(this);

    /**
     * 当主控连接后，可执行的一些初始化操作。
     * <p>
     */
    final void onServiceReady() {
        // Skips setup if release ran before the main service connected.
        if (!destroyed) {
            initViews();
            workHandler.sendEmptyMessage(0);
        }
    }

    final void showPreview() {
        // If any part from prepareImage is missing, a failure dialog is shown, and dismissing it
        // calls callback.onPrepare.
        if (skinBuilder == null || skinBuilder.getResultItems() == null || previewBitmap == null || previewWidth == 0 || previewHeight == 0) {
            SkinFailureDialog.showFailureDialog(context, context.getString(StringRes.user_define_theme_fail),
                    900012, new SkinDismissListener(this), assistService);
        } else {
            skinDataMap = skinBuilder.getResultItems();

            previewView.setBgDrawablesMap(skinBuilder.getDrawables());
            previewView.setUserDefSkinDataMap(skinDataMap);

            LayoutParams p = new LayoutParams(previewWidth, previewHeight);
            // Margins are an eighth of the width and a twelfth of the height, for example 108 and
            // 48 for an 864x576 preview.
            p.setMargins(previewWidth / 8, previewHeight / 12, 0, 0);
            previewView.setLayoutParams(p);
            previewView.setPreviewBitmap(previewBitmap, previewWidth, previewHeight);
        }
    }

    /**
     * 监听辅控服务，失败对话框需要用到。
     */
    private BundleServiceListener assistServiceListener = new SkinAssistServiceListener(this);

    /**
     * 当皮肤生成成功后的回调。
     * <p>
     */
    void onSkinCreated(Bundle bundle) {
        // Each failure path closes the progress dialog before showing the failure dialog; success
        // broadcasts the id and itpath extras, then calls callback.onFinish.
        if (bundle == null) {
            hideProgress();
            SkinFailureDialog.showFailureDialog(context, context.getString(StringRes.user_define_theme_fail),
                    900010, null, assistService);
        } else {
            String id = bundle.getString("id");
            String filePath = bundle.getString("itpath");
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(filePath)) {
                hideProgress();
                SkinFailureDialog.showFailureDialog(context, context.getString(StringRes.user_define_theme_fail),
                        900011, null, assistService);
            } else {
                Intent intent = new Intent("com.iflytek.inputmethod.add.userdefine.skin");
                intent.putExtras(bundle);
                context.sendBroadcast(intent);
                hideProgress();
                callback.onFinish();
            }
        }
    }

    final void onSaveFailed() {
        hideProgress();
        SkinFailureDialog.showFailureDialog(context, context.getString(StringRes.user_define_theme_save_preview_fail),
                900013, null, assistService);
    }

    void onGenerateFailed(int code) {
        hideProgress();
        // A zero code is replaced by a default, so the dialog never shows 0.
        if (code == 0) {
            code = 900023;
        }
        SkinFailureDialog.showFailureDialog(context, context.getString(StringRes.user_define_theme_fail), code, null, assistService);
    }

    /**
     * 专门用于监听皮肤操作后的一些事件，包括是否启用皮肤成功。
     */
    OnSkinOperationListener skinListener = new SkinOperationListener(this);

}
