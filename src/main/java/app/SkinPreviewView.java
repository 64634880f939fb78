/*
 * Drives a keyboard skin preview. It loads a default layout and theme once, then applies user
 * choices of key style, background image or video, custom key text, key animation and transparency
 * to a key layer, and hands style paths and indices to further tasks. The heavier steps run as
 * tasks on AsyncExecutor and report back by posting task collections to the handler built in the
 * constructor. The class also serves as the default drawable loader: put caches each loaded
 * drawable by index and id, styles its text, and captures the first key text drawable, which
 * custom-text restores rely on. matches renders the current preview into a 1080x890 bitmap and
 * saves it.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.widget.VideoView;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.util.MediaUtils;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy;
import com.iflytek.inputmethod.depend.input.skin.entities.LayoutInfo;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.input.animation.keyboard.KeyboardAnimationManager;
import com.iflytek.inputmethod.service.data.DataUtils;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig;
import com.iflytek.inputmethod.service.data.module.style.NormalImageData;
import com.iflytek.inputmethod.service.data.module.style.SingleImageStyle;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;

public class SkinPreviewView implements AnimationProvider, StringPairMatcher, SkinDrawableListener, IDrawableLoader {

    /**
     * Pixels the preview is shifted down in matches before the keyboard is drawn.
     */
    private static final int HEIGHT_STATUS_BAR = 32;

    /**
     * Resolution data for the device, set by initLayout from the fixed 1280x720 layout; the scale
     * ratios in this code divide its matched_dir by the matched_dir of targetResData.
     */
    ResData resData;
    private LayoutInfo layoutInfo;

    int screenWidth;

    int screenHeight;

    Handler handler;

    SkinResourceResult skinLayout;


    /**
     * Resolution data matched for the default theme, set in initTheme.
     */
    ResData targetResData;


    StyleTarget themeInfo;

    /**
     * Key alpha from 0 to 255, derived from the 0-100 progress passed to setAlpha.
     */
    int alpha = 255;
    /**
     * Tint applied to text drawables in applyTextStyle; TRANSPARENT (0) turns tinting off.
     */
    int tintColor = Color.TRANSPARENT;

    KeyLayer keyboardView;

    private SurfaceView surfaceView;

    VideoView videoView;
    private BackgroundController previewView;

    Context context;

    /**
     * First TextDrawable put with id 6209 or 607, kept together with its font config and original
     * size for restoring custom text.
     */
    TextDrawable textDrawable;
    float textOriSize;
    TextDrawable.FontConfig textFontConfig;

    String customText;

    /**
     * Replacement text drawable, with the size and font used by the empty-text restore;
     * ThemeZipApplyTask clears these and sets the size to -1.
     */
    AbsDrawable drawableOverride;
    TextDrawable.FontConfig overrideFontConfig;
    float overrideTextSize;

    TextDrawingProxy textProxy;
    /**
     * Drawable cache keyed first by index and then, in put, by id.
     */
    SparseArray<SparseArray<AbsDrawable>> drawableCache;

    public SkinPreviewView(Context c) {
        context = c;
        drawableCache = new SparseArray<>();
        handler = new LoadMessageHandler(this);
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        getBackgroundController().setSurfaceView(this.surfaceView);
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
        getBackgroundController().setVideoView(this.videoView);
    }

    public void setKeyboardView(KeyLayer keyboardView) {
        this.keyboardView = keyboardView;
        getBackgroundController().setBackground(keyboardView);
        if (this.previewView != null) {
            this.previewView.setBackground(keyboardView);
        }
    }

    public ResData getResData() {
        return resData;
    }

    /**
     * Returns the already built layout synchronously, with false as the second argument; otherwise
     * it builds the layout in PreviewLoadTask and the callback arrives later through the handler.
     */
    public void load(final LoadCallback<SkinResourceResult> callback) {
        if (skinLayout != null) {
            if (callback != null) {
                callback.onLoadSuccess(skinLayout, false);
            }
        } else {
            Runnable r = new PreviewLoadTask(this, callback);
            AsyncExecutor.execute(r);
        }

    }

    /**
     * Runs only once. The layout info declares 1280x720 as its default and only resolution, and
     * resData is matched against the screen size set beforehand.
     */
    final void initLayout() {
        if (layoutInfo == null) {
            layoutInfo = new LayoutInfo();
            layoutInfo.setDefaultRes("1280x720");
            layoutInfo.setResolution(new String[]{"1280x720"});
            resData = DataUtils.getResData(screenWidth, screenHeight, layoutInfo.getDefaultRes(),
                    layoutInfo.getResolution(), false);
        }
    }

    void initSkinLayout(Context context) {
        if (skinLayout == null) {
            skinLayout = new SkinResourceLoader(context).load();
        }
    }

    /**
     * Needs resData from initLayout. dev is the ratio of the two matched_dir values; for example,
     * 720 over 1080 gives about 0.667. A non-positive value on either side gives 1.
     */
    void initTheme(Context context) {
        if (themeInfo == null) {
            ThemeInfoLoader themeInfoLoader = new ThemeInfoLoader(context);
            ThemeInfo info = themeInfoLoader.loadThemeInfo();

            ResData res = DataUtils.getResData(screenWidth, screenHeight, info.getDefaultRes(),
                    info.getResolution(), false);
            themeInfo = themeInfoLoader.loadTheme(res.matched_dir);
            this.targetResData = res;

            float dev = 1;

            int existWidth1 = ConvertUtils.getInt(resData.matched_dir);
            int existWidth2 = ConvertUtils.getInt(res.matched_dir);
            if (existWidth2 <= 0 || existWidth1 <= 0) {
                dev = 1;
            } else {
                dev = (float) existWidth1 / existWidth2;
            }
            float ratio = res.macthed_ratio_drawable;
            themeInfo.setRatios(dev, ratio, res.matched_ratio_x);
        }

    }

    /**
     * Needs initSkinLayout and initTheme to have run first, or skinLayout and themeInfo are null.
     */
    void applyLayout(Context context) {
        skinLayout.applyTheme(context, this, this.themeInfo);
    }

    public void selectKeyStyle(String zipPath) {
        if (Logging.isDebugLogging()) {
            Logging.d("SkinDIYPreviewManager", "onKeyStyleSelected: " + zipPath);
        }
        // Without a key layer nothing is scheduled; selectCustomText and selectAnimation use the
        // same guard.
        if (keyboardView != null) {
            Runnable r = new ThemeZipApplyTask(this, zipPath);
            AsyncExecutor.execute(r);
        }
    }

    final void clearDrawables() {
        if (drawableCache != null) {
            drawableCache.clear();
        }
    }

    /**
     * Creates an empty .nomedia file, the Android marker that tells media scanners to skip the
     * folder, if it is absent; any failure is only printed.
     */
    final void createNoMediaFile(String dir) {
        File f = new File(dir + "/.nomedia");
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prunes unpacked folders. Once the directory holds 8 or more subdirectories, each of them is
     * passed to FileUtils.deleteFile; with 7 all are kept, and with 8 all go. Plain files stay.
     */
    final void deleteOldFiles(String dir) {
        File file = new File(dir);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles(new DirectoryFileFilter(this));
            if (files != null && files.length >= 8) {
                for (File f : files) {
                    FileUtils.deleteFile(f);
                }
            }
        }
    }

    /**
     * Video paths are played directly on the caller's thread through the background controller,
     * while image paths are applied on AsyncExecutor.
     */
    public void selectBackground(String path, boolean isVideo) {
        if (Logging.isDebugLogging()) {
            Logging.d("SkinDIYPreviewManager", "onKeyboardBackgroundSelected: " + path + ", " + isVideo);
        }
        if (isVideo) {
            setBackgroundTheme(path);
        } else {
            Runnable r = new BackgroundApplyTask2(this, path);
            AsyncExecutor.execute(r);
        }
    }

    /**
     * Builds a one-style theme (style 201, a single image from path, image type 1, style type 16)
     * scaled like the default theme. It applies that theme with a loader that caches nothing and
     * posts the tasks with code 2. Nothing happens without a key layer.
     */
    final void applyBackground(String path) {
        final KeyLayer background = keyboardView;
        if (background != null) {
            SingleImageStyle bg = new SingleImageStyle();
            bg.setStyleID(201);
            NormalImageData image = new NormalImageData();
            image.setSrcPath(path);
            image.setImageType(1);
            bg.setNormalImageData(image);
            bg.setStyleType(16);
            StyleTarget theme = new StyleTarget();
            theme.putStyle(201, bg, false);
            float dev = (float) ConvertUtils.getInt(resData.matched_dir) / ConvertUtils.getInt(targetResData.matched_dir);
            theme.setRatios(dev, targetResData.macthed_ratio_drawable, targetResData.matched_ratio_x);
            SkinTaskCallback taskCallback = new SkinTaskCallback();
            IDrawableLoader drawableLoader = new EmptyDrawableLoader(this);
            float ratioRealHeight = resData.macthed_ratio_drawable;
            skinLayout.applyBackgroundTheme(context, background, taskCallback, drawableLoader, theme, ratioRealHeight);
            handler.obtainMessage(2, taskCallback)
                    .sendToTarget();
        }
    }

    private void setBackgroundTheme(String zipPath) {
        if (keyboardView != null) {
            getBackgroundController().playVideo(zipPath);
        }
    }

    public void selectCustomText(String text) {
        if (keyboardView != null) {
            Runnable r = new CustomTextApplyTask(this, text);
            AsyncExecutor.execute(r);
        }
    }

    public void selectAnimation(String path) {
        if (Logging.isDebugLogging()) {
            Logging.d("SkinDIYPreviewManager", "onKeyAnimationSelected: " + path);
        }
        if (keyboardView != null) {
            Runnable r = new AnimationApplyTask(this, path);
            AsyncExecutor.execute(r);
        }
    }

    /**
     * Maps 0-100 to 0-255 and truncates; for example, 50 gives 127.
     */
    public void setAlpha(int progress) {
        if (keyboardView != null) {
            alpha = (int) (progress / 100.0f * 0xFF);
            keyboardView.setKeysAlpha(alpha);
        }
    }

    public void refreshKeyboard() {
        if (keyboardView != null) {
            keyboardView.invalidateKeys();
        }
    }

    /**
     * This task and the one in applyKeyStyleIndex both go through executeSerial under the same
     * "SkinDIY" name, unlike the other tasks, which use execute.
     */
    public void applyStylePath(String stylePath) {
        Runnable r = new FontApplyRunnable(this, stylePath);
        AsyncExecutor.executeSerial(r, "SkinDIY");
    }

    public void applyKeyStyleIndex(int index) {
        Runnable r = new ColorApplyRunnable(this, index);
        AsyncExecutor.executeSerial(r, "SkinDIY");
    }

    /**
     * An empty path gives a proxy with a plain Paint; otherwise the font file is loaded into the
     * paint.
     */
    final TextDrawingProxy createTextProxy(String fontPath) {
        if (TextUtils.isEmpty(fontPath)) {
            return new DefaultTextDrawingProxy(new Paint());
        } else {
            return createFontProxy(context, fontPath, false);
        }
    }

    /**
     * Size is 165 divided by the text length, capped at 55 and scaled by screen width over 1080.
     * For example, 5 characters on a 720-wide screen give 33 and then 22. Empty text returns 55
     * unscaled.
     */
    final int computeTextSize(String text) {
        int result = 55;
        if (!TextUtils.isEmpty(text)) {
            result = 165 / text.length();
            result = Math.min(result, 55);
            result = (int) (result * (float) screenWidth / 1080);
        }
        return result;
    }

    /**
     * Each drawable is cached by index and id, then styled. Only the first text drawable with id
     * 6209 or 607 is captured, because textDrawable stays set afterwards.
     */
    @Override
    public void put(AbsDrawable drawable, int index, int id, boolean isClobber, int styleFrom) {
        SparseArray<AbsDrawable> keyDrawable = drawableCache.get(index);
        if (keyDrawable == null) {
            keyDrawable = new SparseArray<>();
            drawableCache.put(index, keyDrawable);
        }
        keyDrawable.put(id, drawable);

        applyTextStyle(id, drawable);

        if (textDrawable == null && (id == 6209
                || id == 607)) {
            TextDrawable d = null;
            if (drawable instanceof TextDrawable) {
                d = (TextDrawable) drawable;
            }
            if (d != null) {
                textDrawable = d;
                textFontConfig = d.getFontConfig();
                textOriSize = d.getOriTextSize();
            }
        }
    }

    /**
     * Non-text drawables, and text drawables without a font config, are left untouched. Non-icon
     * template ids share textProxy when one exists; all others get a new proxy built from their
     * own config.
     */
    void applyTextStyle(int id, AbsDrawable drawable) {
        if (drawable instanceof TextDrawable) {
            String key = String.valueOf(id);
            TextDrawable textDrawable = (TextDrawable) drawable;
            TextDrawable.FontConfig config = textDrawable.getFontConfig();
            if (config != null) {
                if (textProxy != null && !config.isIcon() && SkinDiyUtils.isTemplateId(key)) {
                    textDrawable.setTextDrawingProxy(textProxy);
                } else {
                    textDrawable.setTextDrawingProxy(createProxyForConfig(config));
                }
                // Only the RGB of the tint is used, and each drawable keeps its own alpha.
                if (tintColor != Color.TRANSPARENT && SkinDiyUtils.isNotSkipId(key)) {
                    if (drawable instanceof MultiColorTextDrawable) {
                        // Multi-color drawables are tinted from their NORMAL_SET color, and the
                        // result is added under key 0.
                        int color = ((MultiColorTextDrawable) drawable).getColor(KeyState.NORMAL_SET);
                        color = tintColor(tintColor, color);
                        ((MultiColorTextDrawable) drawable).addColor(0, color);
                    } else {
                        int color = textDrawable.getTextColor();
                        color = tintColor(tintColor, color);
                        textDrawable.setTextColor(color);
                    }
                }
            }
        }
    }

    /**
     * Combines the RGB of color with the alpha of originColor; for example, 0xFF112233 over
     * 0x80FFFFFF gives 0x80112233.
     */
    int tintColor(int color, int originColor) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        int a = Color.alpha(originColor);
        return Color.argb(a, r, g, b);
    }

    /**
     * Icon configs take the icon path. Other configs use a plain paint for an empty font path, or
     * otherwise load the font from assets or from a file.
     */
    private TextDrawingProxy createProxyForConfig(TextDrawable.FontConfig config) {
        if (config.isIcon()) {
            return createIconProxy(config);
        }
        if (TextUtils.isEmpty(config.getFontPath())) {
            return new DefaultTextDrawingProxy(new Paint());
        } else {
            return createFontProxy(context, config.getFontPath(), config.isInAsset());
        }
    }

    /**
     * Asset icon fonts go through the asset loader, and file icon fonts are loaded from the file
     * path.
     */
    private TextDrawingProxy createIconProxy(TextDrawable.FontConfig config) {
        String fontPath = config.getFontPath();
        boolean isInAsset = config.isInAsset();
        TextDrawingProxy textProxy;
        if (isInAsset) {
            textProxy = createAssetFontProxy(context, fontPath);
        } else {
            textProxy = createFontProxy(context, fontPath, false);
        }
        return textProxy;
    }

    private static TextDrawingProxy createAssetFontProxy(Context context, String fontPath) {
        Paint paint = new Paint();
        FontUtils.setAssetFont(context, fontPath, paint);
        return new DefaultTextDrawingProxy(paint);
    }

    private static TextDrawingProxy createFontProxy(Context context, String fontPath, boolean isInAsset) {
        Paint paint = new Paint();
        if (isInAsset) {
            FontUtils.setAssetFont(context, fontPath, paint);
        } else {
            FontUtils.setFileFont(fontPath, paint);
        }
        return new DefaultTextDrawingProxy(paint);
    }

    /**
     * Looks up the per-index table, then reads its entry keyed by styleFrom; returns null when
     * either level is absent.
     */
    @Override
    public AbsDrawable get(int index, int id, boolean isClobber, int styleFrom) {
        if (drawableCache != null) {
            SparseArray<AbsDrawable> keyDrawable = drawableCache.get(index);
            if (keyDrawable != null) {
                return keyDrawable.get(styleFrom);
            }
        }
        return null;
    }

    /**
     * Source 0 is the value for which PreviewDrawableLoader.getDir hands directory lookups to this
     * class.
     */
    @Override
    public int getStyleFrom() {
        return 0;
    }

    /**
     * Every resource type counts as asset here, unlike the folder-based loaders, where only type 0
     * does.
     */
    @Override
    public boolean isAsserts(int type) {
        return true;
    }

    /**
     * Source 1 resolves to the template folder with the matched_dir of targetResData. Any other
     * source resolves to the layout folder with the matched_dir of resData. Types other than ttf
     * and png return null.
     */
    @Override
    public String getDir(IResConfig.ResDataType type, boolean isKeyboard, int from) {
        String path = null;
        if (from == 1) {
            switch (type) {
                case ttf:
                    path = "custom/skin/template" + File.separator;
                    break;
                case png:
                    path = "custom/skin/template" + File.separator + this.targetResData.matched_dir + File.separator
                            + "res" + File.separator;
                    break;
            }
        } else {
            switch (type) {
                case ttf:
                    path = "layout" + File.separator;
                    break;
                case png:
                    path = "layout" + File.separator + resData.matched_dir + File.separator + "res" + File.separator;
                    break;
            }
        }
        return path;
    }

    final IDrawableLoader createDrawableLoader(String path, boolean isKeyboard) {
        IDrawableLoader drawableLoader = new PreviewDrawableLoader(this, path);
        return drawableLoader;
    }

    KeyboardAnimationManager animationManager;

    /**
     * Created lazily; showInputView and onAlphaChanged act on it only once it exists.
     */
    @Override
    public KeyboardAnimationManager getAnimationManager() {
        if (animationManager == null) {
            animationManager = new KeyboardAnimationManager();
        }
        return animationManager;
    }

    /**
     * Created lazily with whichever surface, video and key views are set at that moment. The first
     * setter to call it creates it, and each setter then passes its own view in.
     */
    @Override
    public BackgroundController getBackgroundController() {
        if (previewView == null) {
            previewView = new BackgroundController(surfaceView, videoView, keyboardView);
        }
        return previewView;
    }

    /**
     * Type 5 skips the key-down 1105 event sent to the animation manager. The background
     * controller, when it exists, plays in every case.
     */
    public void showInputView(int type) {
        if (animationManager != null) {
            animationManager.onInputViewShow();
            if (type != 5) {
                animationManager.onKeyDown(1105);
            }
        }
        if (previewView != null) {
            previewView.play();
        }
    }

    /**
     * Forwards the code to both the animation manager and the background controller, each only if
     * it has already been created.
     */
    @Override
    public void onAlphaChanged(int code) {
        if (animationManager != null) {
            animationManager.onKeyDown(code);
        }
        if (previewView != null) {
            previewView.sendEvent(code);
        }
    }

    /**
     * Background drawable changes replace the background shown by the controller, if there is one.
     */
    @Override
    public void onDrawableChanged(AbsDrawable drawable) {
        if (previewView != null) {
            previewView.replaceBackground(drawable);
        }
    }

    // 绘制键盘预览图并保存到文件
    @Override
    public boolean matches(String path, String name) {
        // Returns false without saving when a video background yields neither a first nor a last
        // frame; otherwise it saves the bitmap and returns true.
        boolean result = false;
        // Scale from the screen width to the 1080-wide bitmap; for example, a width of 720 gives
        // 1.5.
        float dev = (float) 1080 / screenWidth;
        Bitmap bitmap = Bitmap.createBitmap(1080, 890, Bitmap.Config.ARGB_8888);

        boolean hasVideo = previewView != null && previewView.isVideoVisible();
        Canvas canvas = new Canvas(bitmap);
        int color = Color.parseColor("#D8DDE0");
        canvas.drawColor(color);
        int sc0 = canvas.save();
        canvas.translate(0, HEIGHT_STATUS_BAR);
        if (hasVideo) {
            Bitmap frame = MediaUtils.getVideoFirstFrame(previewView.getVideoPath());
            if (frame == null) {
                frame = MediaUtils.getVideoLastFrame(previewView.getVideoPath());
            }
            if (frame == null) {
                return result;
            }
            // The video frame is stretched into the top 1080x825 area before the keys are drawn
            // over it.
            canvas.drawBitmap(frame, null, new Rect(0, 0, 1080, 825), null);
            keyboardView.drawScaled(canvas, false, dev);
        } else {
            keyboardView.drawScaled(canvas, true, dev);
        }
        canvas.restoreToCount(sc0);
        BitmapUtils.saveBitmapToFile(bitmap, path, name, true);
        return true;
    }

}
