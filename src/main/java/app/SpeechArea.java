/*
 * Speech input panel built from child KeyViews that are cached by ID as the group adds them.
 * notifyInputDataChanged reads the speech data from the attached environment's config provider.
 * Depending on the data-type flags, it refreshes the tip line, language and aitalk text, the
 * volume indicator, grid visibility and active state, and then recolors the children from the
 * theme. The volume and animation grids hold drawables whose callback is this group. SpeechArea
 * implements Drawable.Callback by posting frames to mHandler and invalidating only the drawable's
 * bounds. Grid fields stay null until onGridAdded sees their ID, so most updates check for null
 * first.
 */
package app;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.FrameSwitchDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyNinePatchDrawble;
import com.iflytek.inputmethod.common.view.widget.drawable.RotateAnimationDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.VolumeDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.service.data.interfaces.ISpeechData;

import java.util.ArrayList;

public class SpeechArea extends GridGroup implements Drawable.Callback {

    /**
     * Kind of indicator the volume grid holds, one of MODE_NONE, MODE_SWITCHER or MODE_VOLUME. It
     * is set in onGridAdded and read by setVolume and resetVolume to pick the right cast.
     */
    private int indicatorMode = 0;

    private KeyView timeoutGrid;
    private KeyView tipGrid;
    private KeyView microphoneGrid;
    private KeyView keyboardGrid;
    private KeyView iconGrid;
    private KeyView loadingGrid;
    private KeyView waitingGrid;
    private KeyView chineseGrid;
    private KeyView englishGrid;
    private KeyView longVoiceGrid;
    private KeyView languageGrid;
    /**
     * Refers to englishGrid or chineseGrid, whichever updateLanguageGrid last chose.
     * setGridsActive acts only on this one.
     */
    private KeyView currentLanguageGrid;
    private KeyView volumeGrid;
    private KeyView tipTextGrid;
    private KeyView animationGrid;
    private KeyView aitalkGrid;

    /**
     * Theme-adjusted color for volume meters, resolved when the volume grid is added.
     * applyColorFilter reuses it for every VolumeDrawable child, and it stays 0 if the volume grid
     * never held a VolumeDrawable.
     */
    private int normalColor;

    public SpeechArea(Context context) {
        super(context);

        // Registers the data-type flags that notifyInputDataChanged is called for; 128 and 64 are
        // the ones tested there.
        setDataTypes(new int[]{1048576, 128, 64, 268435456, 536870912, 1073741824});
    }

    @Override
    public void onGridAdded(Grid child) {
        if (child instanceof KeyView) {
            KeyView keyView = (KeyView) child;
            // Unlisted IDs are ignored, and a later child with the same ID replaces the earlier
            // reference.
            switch (keyView.getID()) {
                case 1111:
                    chineseGrid = keyView;
                    break;
                case 1271:
                    englishGrid = keyView;
                    break;
                case 1200:
                    tipGrid = keyView;
                    break;
                case 1195:
                    languageGrid = keyView;
                    break;
                case 1273:
                    microphoneGrid = keyView;
                    break;
                case 1119:
                    keyboardGrid = keyView;
                    break;
                case 1115:
                    iconGrid = keyView;
                    break;
                case 1206:
                    loadingGrid = keyView;
                    break;
                case 1267:
                    waitingGrid = keyView;
                    break;
                case 1272:
                    longVoiceGrid = keyView;
                    break;
                case 1197:
                    volumeGrid = keyView;
                    // The mode follows the class of the first foreground drawable, so this ID can
                    // carry either a frame-switching indicator or a drawn volume meter.
                    AbsDrawable drawable = volumeGrid.getFirstForeground().second;
                    if (drawable instanceof FrameSwitchDrawable) {
                        indicatorMode = MODE_SWITCHER;
                        ((FrameSwitchDrawable) drawable).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        // Starts in the disabled look, which is frame 0 at alpha 50.
                        setVolume(-1);
                    } else if (drawable instanceof VolumeDrawable) {
                        indicatorMode = MODE_VOLUME;
                        VolumeDrawable volumeDrawable = (VolumeDrawable) drawable;
                        normalColor = mContext.getResources().getColor(ColorRes.space_speech_normal_color);
                        // The resource color is read first and then passed through the theme
                        // utility, which may replace it.
                        normalColor = OplusGlobalColorUtil.getThemeColor(mContext, normalColor);
                        volumeDrawable.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        volumeDrawable.setMode(1);
                        volumeDrawable.setCallback(this);
                        volumeDrawable.setNormalColor(normalColor);
                        // The listener starts the meter only while the grid and its window are
                        // visible; the meter acts as its own switcher.
                        keyView.setOnAttachStateChangeListener(new GridAttachListener(this, volumeDrawable, volumeDrawable));
                        setVolume(-1);
                    } else {
                        indicatorMode = MODE_NONE;
                    }
                    break;
                case 1211:
                    tipTextGrid = keyView;
                    break;
                case 1268:
                    timeoutGrid = keyView;
                    break;
                case 1199: {
                    animationGrid = keyView;
                    AbsDrawable absDrawable = keyView.getFirstForeground().second;
                    // A rotating drawable gets fixed interval 200 and increment 30, while a volume
                    // drawable here uses mode 2 instead of the volume grid's mode 1. In both cases
                    // this group is the callback and a GridAttachListener controls running.
                    if (absDrawable instanceof RotateAnimationDrawable) {
                        RotateAnimationDrawable animationDrawable = (RotateAnimationDrawable) absDrawable;
                        animationDrawable.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        animationDrawable.setRotateInterval(200);
                        animationDrawable.setRotateIncrement(30);
                        animationDrawable.setCallback(this);
                        keyView.setOnAttachStateChangeListener(new GridAttachListener(this, animationDrawable, animationDrawable));
                    } else if (absDrawable instanceof VolumeDrawable) {
                        VolumeDrawable volumeDrawable = (VolumeDrawable) absDrawable;
                        volumeDrawable.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        volumeDrawable.setMode(2);
                        volumeDrawable.setCallback(this);
                        keyView.setOnAttachStateChangeListener(new GridAttachListener(this, volumeDrawable, volumeDrawable));
                    }
                }
                break;
                case 1250:
                    aitalkGrid = keyView;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void notifyInputDataChanged(int dataType, Object data) {
        // The attach interface must be an InputEnvironment2, or the cast throws.
        InputEnvironment2 environment2 = (InputEnvironment2) getAttachInterface();
        ConfigProvider settingsManager = environment2.getSettingsManager();
        ThemeColorHelper inputState = settingsManager.getInputState();
        ISpeechData speechData = settingsManager.getSpeechData();
        // Without speech data only the theme colors are reapplied.
        if (speechData == null) {
            applyThemeToChildren(inputState);
            return;
        }
        int speechState = speechData.getSpeechStatus();
        // Flag 128 in the data type drives the text refresh: the tip line, the language label and
        // the aitalk button text.
        if (FlagUtils.hasFlag(dataType, 128)) {
            updateTip(speechState, speechData.getSpeechTitle());
            updateLanguageText(speechData.getSpeechLanguage(), speechData, isSpecialTheme(), settingsManager);
            updateAitalkText(speechData.getAitalkButtonText());
        }
        // The status is logged in hex so its flag bits can be read directly.
        if (Logging.isDebugLogging()) {
            Logging.d("SpeechArea", Integer.toHexString(speechState));
        }
        // The status check wins over the data type: when the status carries flag 6 the meter is
        // reset, and a volume arriving in the same update is not applied.
        if (FlagUtils.hasFlag(speechState, 6)) {
            resetVolume();
        } else if (FlagUtils.hasFlag(dataType, 64)) {
            setVolume(speechData.getSpeechVolume());
        }

        // Visibility and active state are recomputed only for flag 128 while speech keyboard mode
        // is on; other updates keep the current layout.
        if (FlagUtils.hasFlag(dataType, 128) && speechData.isSpeechKeyboardMode()) {
            updateSkinState(settingsManager, speechData);
        }
        // Colors are applied last, after any state or text changes above.
        applyThemeToChildren(inputState);
    }

    /**
     * 刷新底部提示行
     *
     * @param status 语音状态
     * @param output 状态为5时显示的文本
     */
    private void updateTip(int status, String output) {
        if (tipTextGrid == null) {
            return;
        }
        String stateStr = null;
        // Statuses 2, 3 and 4 map to fixed error strings and 5 to the caller's text. Any other
        // status leaves stateStr null, which hides the line, and status 5 with an empty title
        // hides it as well.
        switch (status) {
            case 2:
                stateStr = mContext.getString(StringRes.speech_tip_msg_msp_no_data_error);
                break;
            case 3:
                stateStr = mContext.getString(StringRes.speech_tip_msg_transfer_error);
                break;
            case 4:
                stateStr = mContext.getString(StringRes.speech_space_error);
                break;
            case 5: {
                stateStr = output;
            }
            break;
            default:
                break;
        }

        if (TextUtils.isEmpty(stateStr)) {
            tipTextGrid.setVisibility(GONE);
        } else {
            tipTextGrid.setVisibility(VISIBLE);
            Pair<Rect, AbsDrawable> foreground = tipTextGrid.getFirstForeground();
            // Only the text drawable's rect is invalidated, not the whole grid.
            if (foreground != null && foreground.second instanceof TextDrawable) {
                ((TextDrawable) foreground.second).setText(stateStr);
                tipTextGrid.invalidate(foreground.first);
            }
        }
    }

    /**
     * True only when the stored theme ID equals one of two fixed IDs. Those themes skip recoloring
     * and get the special language label layout.
     */
    private boolean isSpecialTheme() {
        final String themeId = Settings.getString("theme_id");
        return TextUtils.equals("b1cffd80-16f8-11ea-aaef-0800200c9a66", themeId) ||
                TextUtils.equals("a28e80d0-16f8-11ea-aaef-0800200c9a66", themeId);
    }

    /**
     * A null helper or a special theme leaves every color as it is. Each child is cast to KeyView,
     * so every child must be one.
     */
    private void applyThemeToChildren(ThemeColorHelper inputWrapper) {
        if (inputWrapper == null) {
            return;
        }

        if (isSpecialTheme()) {//特定主题不做颜色调整
            return;
        }

        KeyView childGrid;
        for (int i = 0; i < getChildCount(); i++) {
            childGrid = (KeyView) getChildAt(i);
            if (childGrid != null) {
                applyColorFilter(childGrid, inputWrapper);
            }
        }
    }

    /**
     * Each non-null foreground drawable gets a new filter whose key 0 holds normalColor for volume
     * meters and the theme's main text color for everything else.
     */
    private void applyColorFilter(KeyView grid, ThemeColorHelper inputWrapper) {
        int id = grid.getID();

        ArrayList<Pair<Rect, AbsDrawable>> foregrounds = grid.getForegrounds();
        if (foregrounds == null || foregrounds.isEmpty()) {
            return;
        }

        SparseIntArray filters;
        Pair<Rect, AbsDrawable> each;
        AbsDrawable drawable;
        for (int j = 0; j < foregrounds.size(); j++) {
            each = foregrounds.get(j);
            if (each == null) {
                continue;
            }
            drawable = each.second;
            if (drawable == null) {
                continue;
            }
            filters = new SparseIntArray();
            if (id == 1274) {
                /*该Grid保持默认颜色*/
            } else {
                if (drawable instanceof VolumeDrawable) {
                    filters.put(0, normalColor);
                } else {
                    filters.put(0, inputWrapper.getTextMainColor());
                }
                drawable.setColorFilter(filters);
            }
        }
    }

    /**
     * Statuses other than 0 and 1 make the main grids active and give them the active action
     * codes. For 0 and 1, the newer default white/black skin turns everything inactive, while
     * other skins stay active but take the inactive codes. Only statuses 0 and 1 then run the
     * visibility pass.
     */
    private void updateSkinState(ConfigProvider settingsManager, ISpeechData speechData) {
        // Runs first so that currentLanguageGrid is already chosen when setGridsActive uses it.
        updateLanguageGrid(speechData);
        if (speechData.getSpeechStatus() != 0
                && speechData.getSpeechStatus() != 1) {
            setGridsActive(true);
            setGridColors(true);
        } else {
            if (SkinConstants.isNewerDefaultWhiteBlackSkin(settingsManager.getKeyboard().getThemeId())) {
                setGridsActive(false);
                setGridColors(false);
            } else {
                setGridsActive(true);
                setGridColors(false);
            }
        }
        if (speechData.getSpeechStatus() == 0
                || speechData.getSpeechStatus() == 1) {
            updateStatusGrids(speechData);
        }
    }

    /**
     * With a non-empty title, hides the timeout, tip and language grids; a null or empty title
     * leaves them unchanged.
     */
    private void hideCommandViews(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            if (timeoutGrid != null && timeoutGrid.isVisible()) {
                timeoutGrid.setVisibility(INVISIBLE);
            }

            if (tipGrid != null && tipGrid.isVisible()) {
                tipGrid.setVisibility(INVISIBLE);
            }

            if (languageGrid != null && languageGrid.isVisible()) {
                languageGrid.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Hides the other language's grid and points currentLanguageGrid at the current one. If that
     * grid was never added, currentLanguageGrid becomes null and the steps below skip it.
     */
    private void updateLanguageGrid(ISpeechData speechData) {
        if (speechData.isSpeechEnglish()) {
            if (chineseGrid != null && chineseGrid.isVisible()) {
                chineseGrid.setVisibility(INVISIBLE);
            }
            currentLanguageGrid = englishGrid;
        } else {
            if (englishGrid != null && englishGrid.isVisible()) {
                englishGrid.setVisibility(INVISIBLE);
            }
            currentLanguageGrid = chineseGrid;
        }

        // Status 5 hides the current language grid; every other status shows it.
        if (speechData.getSpeechStatus() == 5) {
            if (currentLanguageGrid != null) {
                currentLanguageGrid.setVisibility(INVISIBLE);
            }
        } else {
            if (currentLanguageGrid != null) {
                currentLanguageGrid.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 更新Grid状态
     */
    private void updateStatusGrids(ISpeechData speechData) {
        // Picks one of three layouts. A long-voice process with a title shows only the long-voice
        // grid, plus the timeout grid when status 1 has timed out. A shown speech command defers
        // to hideCommandViews. Otherwise tip and language are shown, with loading for status 0 and
        // waiting for any other status. Every change checks isVisible first, so setVisibility runs
        // only when the state actually flips.
        if (speechData.isLongVoiceProcess() && !TextUtils.isEmpty(speechData.getSpeechTitle())) {
            if (tipGrid != null && tipGrid.isVisible()) {
                tipGrid.setVisibility(INVISIBLE);
            }

            if (languageGrid != null && languageGrid.isVisible()) {
                languageGrid.setVisibility(INVISIBLE);
            }

            if (longVoiceGrid != null && !longVoiceGrid.isVisible()) {
                longVoiceGrid.setVisibility(VISIBLE);
            }

            if (loadingGrid != null && loadingGrid.isVisible()) {
                loadingGrid.setVisibility(INVISIBLE);
            }

            if (waitingGrid != null && waitingGrid.isVisible()) {
                waitingGrid.setVisibility(INVISIBLE);
            }

            if (timeoutGrid != null && timeoutGrid.isVisible()) {
                timeoutGrid.setVisibility(INVISIBLE);
            }

            if (speechData.getSpeechStatus() == 1 && speechData.isWaitTimeOut()) {
                if (timeoutGrid != null && !timeoutGrid.isVisible()) {
                    timeoutGrid.setVisibility(VISIBLE);
                }
            }

        } else if (speechData.isShowSpeechCommand()) {
            hideCommandViews(speechData.getSpeechTitle());
        } else {
            if (tipGrid != null && !tipGrid.isVisible()) {
                tipGrid.setVisibility(VISIBLE);
            }

            if (languageGrid != null && !languageGrid.isVisible()) {
                languageGrid.setVisibility(VISIBLE);
            }

            if (longVoiceGrid != null && longVoiceGrid.isVisible()) {
                longVoiceGrid.setVisibility(INVISIBLE);
            }

            if (timeoutGrid != null && timeoutGrid.isVisible()) {
                timeoutGrid.setVisibility(INVISIBLE);
            }

            // Called only from updateSkinState with status 0 or 1, so the else branch here means
            // status 1.
            if (speechData.getSpeechStatus() == 0) {
                if (waitingGrid != null && waitingGrid.isVisible()) {
                    waitingGrid.setVisibility(INVISIBLE);
                }
                if (loadingGrid != null && !loadingGrid.isVisible()) {
                    loadingGrid.setVisibility(VISIBLE);
                }
            } else {
                if (loadingGrid != null && loadingGrid.isVisible()) {
                    loadingGrid.setVisibility(INVISIBLE);
                }
                if (waitingGrid != null && !waitingGrid.isVisible()) {
                    waitingGrid.setVisibility(VISIBLE);
                }

                // A timeout on the waiting screen swaps the tip and language grids for the timeout
                // grid.
                if (speechData.isWaitTimeOut()) {
                    if (timeoutGrid != null && !timeoutGrid.isVisible()) {
                        timeoutGrid.setVisibility(VISIBLE);
                    }

                    if (tipGrid != null && tipGrid.isVisible()) {
                        tipGrid.setVisibility(INVISIBLE);
                    }

                    if (languageGrid != null && languageGrid.isVisible()) {
                        languageGrid.setVisibility(INVISIBLE);
                    }
                }

            }
        }
    }

    /**
     * Applies one flag to up to six grids, including whichever language grid is current. Grids
     * that were never added are skipped.
     */
    public void setGridsActive(boolean active) {
        if (microphoneGrid != null) {
            microphoneGrid.setActive(active);
        }

        if (keyboardGrid != null) {
            keyboardGrid.setActive(active);
        }

        if (iconGrid != null) {
            iconGrid.setActive(active);
        }

        if (currentLanguageGrid != null) {
            currentLanguageGrid.setActive(active);
        }

        if (waitingGrid != null) {
            waitingGrid.setActive(active);
        }

        if (longVoiceGrid != null) {
            longVoiceGrid.setActive(active);
        }
    }

    /**
     * Writes action codes rather than colors. The first action of the microphone, keyboard and
     * icon grids gets -1368, -1001 and -1007 when active, and -1 for all three when inactive. A
     * grid with no action at index 0 is left alone.
     */
    public void setGridColors(boolean active) {
        int microphoneColor;
        int keyboardColor;
        int iconColor;
        if (!active) {
            microphoneColor = -1;
            keyboardColor = -1;
            iconColor = -1;
        } else {
            microphoneColor = -1368;
            keyboardColor = -1001;
            iconColor = -1007;
        }

        if (microphoneGrid != null) {
            KeyTouchData errorInfo = microphoneGrid.getActionAt(0);
            if (errorInfo != null) {
                errorInfo.setCode(microphoneColor);
            }
        }

        if (keyboardGrid != null) {
            KeyTouchData errorInfo = keyboardGrid.getActionAt(0);
            if (errorInfo != null) {
                errorInfo.setCode(keyboardColor);
            }
        }

        if (iconGrid != null) {
            KeyTouchData errorInfo = iconGrid.getActionAt(0);
            if (errorInfo != null) {
                errorInfo.setCode(iconColor);
            }
        }
    }

    /**
     * Possible values of indicatorMode.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_SWITCHER = 1;
    private static final int MODE_VOLUME = 2;

    /**
     * 设置麦克风音量显示，小于0时显示为禁用状态
     */
    public void setVolume(int value) {
        // Nothing happens before the volume grid is added, or in MODE_NONE.
        if (volumeGrid != null) {
            if (indicatorMode == MODE_VOLUME) {
                VolumeDrawable volumeDrawable = (VolumeDrawable) volumeGrid.getFirstForeground().second;
                if (value < 0) {
                    volumeDrawable.disable();
                } else {
                    volumeDrawable.setVolume(value);
                }
            } else if (indicatorMode == MODE_SWITCHER) {
                int frame;
                Pair<Rect, AbsDrawable> pair = volumeGrid.getFirstForeground();
                FrameSwitchDrawable switchDrawable = (FrameSwitchDrawable) pair.second;
                if (value < 0) {
                    frame = 0;
                    switchDrawable.switchFrame(frame);
                    // The disabled look is the first frame at alpha 50 out of 255.
                    switchDrawable.setAlpha(50);
                } else {
                    switchDrawable.setAlpha(255);
                    int size = switchDrawable.size();
                    // Indicators with fewer than 5 frames halve the value and round half up. For
                    // example, value 3 becomes (int)(1.5 + 0.5) = 2, and with 4 frames it shows
                    // frame 2.
                    value = size < 5 ? (int) (value / 2f + .5) : value;
                    // Values at or past the frame count clamp to the last frame. For example, with
                    // 4 frames value 9 halves to 5 and shows frame 3.
                    if (size > value) {
                        frame = value;
                        switchDrawable.switchFrame(frame);
                    } else {
                        frame = size - 1;
                        switchDrawable.switchFrame(frame);
                    }
                }
                // Only the indicator's rect is redrawn.
                volumeGrid.invalidate(pair.first);
            }
        }
    }

    /**
     * Only the VolumeDrawable meter has a reset; the frame-switching indicator keeps its current
     * frame.
     */
    private void resetVolume() {
        if (indicatorMode == MODE_VOLUME) {
            VolumeDrawable volDrawable = (VolumeDrawable) volumeGrid.getFirstForeground().second;
            volDrawable.reset();
        }
    }

    /**
     * 切换语言显示，仅在语音状态刷新时使用
     */
    private void updateLanguageText(String text, ISpeechData speechData, boolean isSpecialTheme, ConfigProvider settingsManager) {
        // The label is shown only for non-empty text when the speech data supports a language
        // choice; otherwise the whole language grid is hidden. The layout is redone after each
        // text change because the positions depend on the measured text width. The first
        // foreground must be a TextDrawable for the cast.
        if (languageGrid != null) {
            Pair<Rect, AbsDrawable> pair = languageGrid.getFirstForeground();
            TextDrawable textDrawable = (TextDrawable) pair.second;
            if (!TextUtils.isEmpty(text) && speechData != null && speechData.isSupportSpeechLanguage()) {
                textDrawable.setText(text);
                layoutLanguageTexts(languageGrid, isSpecialTheme);
                languageGrid.invalidate(pair.first);
            } else {
                languageGrid.setVisibility(INVISIBLE);
            }
        }
    }

    private void updateAitalkText(String text) {
        // Null or empty text leaves the previous button label in place.
        if (aitalkGrid != null && !TextUtils.isEmpty(text)) {
            Pair<Rect, AbsDrawable> pair = aitalkGrid.getFirstForeground();
            TextDrawable textDrawable = (TextDrawable) pair.second;
            textDrawable.setText(text);
            aitalkGrid.invalidate(pair.first);
        }
    }

    /**
     * Places the grid's two text foregrounds side by side, and only when there are exactly two.
     * Normal themes center the first text and give the second zero width 6dp to its right; special
     * themes start the first text 14dp in and measure the second. For example, in a normal theme
     * with a 200 px grid and a 60 px first text, left is (200 - 60 - 0) / 2 = 70, so the text
     * spans absX + 70 to absX + 130.
     */
    private void layoutLanguageTexts(KeyView languageGrid, boolean isSpecialTheme) {
        if (languageGrid != null) {
            int allWidth = 0;
            ArrayList<Pair<Rect, AbsDrawable>> foregrounds = languageGrid.getForegrounds();
            if (foregrounds != null && foregrounds.size() == 2) {
                Pair<Rect, AbsDrawable> firstPair = foregrounds.get(0);
                Pair<Rect, AbsDrawable> secondPair = foregrounds.get(1);
                TextDrawable firstDrawable = (TextDrawable) firstPair.second;
                Rect firstBounds = firstPair.first;
                TextDrawable secondDrawable = (TextDrawable) secondPair.second;
                Rect secondBounds = secondPair.first;

                // Falls back to a new Paint so the first width can still be measured.
                Paint paint = firstDrawable.getPaint();
                if (paint == null) {
                    paint = new Paint();
                }
                paint.setTextSize(firstDrawable.getScaleTextSize());
                int firstTextWidth = (int) paint.measureText(firstDrawable.getText());

                int secondTextWidth;
                if (isSpecialTheme) {
                    Paint paint2 = secondDrawable.getPaint();
                    if (paint2 == null) {
                        // Without a paint for the second text the special layout is abandoned,
                        // leaving both bounds and the background untouched.
                        return;
                    }
                    paint2.setTextSize(secondDrawable.getScaleTextSize());
                    secondTextWidth = (int) paint2.measureText(secondDrawable.getText());
                    // 41dp plus the first text width. It is used only to widen a nine-patch
                    // background below, and stays 0 for normal themes.
                    allWidth = ConvertUtils.convertDipOrPx(mContext, 41) + firstTextWidth;
                } else {
                    secondTextWidth = 0;
                }
                int left = (languageGrid.getWidth() - firstTextWidth - secondTextWidth) / 2;
                // Bounds are offset by the grid's getAbsX(), while the centering itself uses the
                // grid's width.
                firstBounds.left = (isSpecialTheme ? ConvertUtils.convertDipOrPx(mContext, 14) : left) + languageGrid.getAbsX();
                firstBounds.right = firstBounds.left + firstTextWidth;
                // Keeps a fixed 6dp gap between the two texts.
                secondBounds.left = firstBounds.right + ConvertUtils.convertDipOrPx(mContext, 6);
                secondBounds.right = secondBounds.left + secondTextWidth;
                firstDrawable.setBounds(firstBounds.left, firstBounds.top, firstBounds.right, firstBounds.bottom);
                secondDrawable.setBounds(secondBounds.left, secondBounds.top, secondBounds.right, secondBounds.bottom);
            }

            if (isSpecialTheme) {
                if (languageGrid.getBackground() instanceof MyNinePatchDrawble) {
                    if (allWidth > 0) { // 需要支持 增加背景长度
                        // Only the right edge moves; the left, top and bottom edges are kept.
                        Rect bounds = languageGrid.getBounds(new Rect());
                        languageGrid.setBounds(bounds.left, bounds.top, bounds.left + allWidth, bounds.bottom);
                    }
                }
            }
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        // Removes the runnable that scheduleDrawable posted, which stops the pending frame.
        this.mHandler.removeCallbacks(what);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Frames run on this group's handler at the given uptime, so all animated children share
        // one handler.
        this.mHandler.postAtTime(what, when);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Repaints only the area the drawable occupies, not the whole group.
        this.invalidate(who.getBounds());
    }
}
