/*
 * Describes one keyboard key and turns it into a KeyView. Setters store modes, bounds, foreground
 * pieces (KeyInfo) and per-id action builders, which are created the first time an id is touched.
 * loadResources preloads the background, indicator, foreground and action drawables and the
 * animations. buildGrid (through createGrid) or the lighter fillGrid then builds the view from
 * that state. buildGrid scales and theme-offsets each foreground rectangle, tweaks text for a few
 * style types, adds one action per key id, and finishes with applyAnimations. clearDrawables
 * releases the style drawables loaded earlier.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.input.animation.AnimationObjectManager;
import com.iflytek.inputmethod.input.animation.keyboard.KeyAnimations;
import com.iflytek.inputmethod.input.animation.keyboard.KeyboardAnimationManager;
import com.iflytek.inputmethod.input.animation.keyboard.handler.AbstractAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.AllForegroundAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.ForegroundAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.KeyAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.KeyBackgroundAnimationHandler;
import com.iflytek.inputmethod.service.data.DataUtils;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.animation.AnimationStyleData;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MultiTextForeStyle;
import com.iflytek.inputmethod.service.data.module.style.SingleTextForeStyle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LayoutItemChild extends StyledElement {

    private int type;
    /**
     * Zero means no flag bits are set on the view. Any other value goes to setFlagBits in
     * buildGrid.
     */
    private int offsetType = 0;
    private int[] modes;//可用模式
    private int[] extraModes;

    /**
     * Key id to action builder. It stays null until the first key setter calls getOrCreateKey.
     * SparseArray keeps ids sorted, so actions are built in ascending id order.
     */
    private SparseArray<KeyItemBuilder> keyItems;

    /**
     * -1 means no key animation. Both animation ids are checked against -1 before any theme lookup
     * in applyAnimations and loadResources.
     */
    private int keyAnimationId = -1;
    private int foregroundAnimationId = -1;
    private String previewId;
    private ArrayList<KeyInfo> keyInfos;
    /**
     * buildGrid passes this to the view unchanged; fillGrid does not set it.
     */
    private int vibrateLevel = 2;

    public LayoutItemChild() {

    }

    /**
     * Because buildGrid returns null while bounds is unset, callers of createGrid must handle a
     * null grid.
     */
    @Override
    public Grid createGrid(Context context, float leftScale, float topScale, int viewType, float shadowScale, float horizonScale, float bottomScale, boolean rtlLayout, ISkin iskin) {
        return buildGrid(context, leftScale, topScale, viewType, shadowScale, horizonScale, bottomScale, rtlLayout, iskin);
    }

    public void setPreviewId(String previewId) {
        this.previewId = previewId;
    }

    /**
     * The rectangle is stored without copying. Both grid builders stop early while it is null.
     */
    @Override
    public void setBounds(Rect bound) {
        this.bounds = bound;
    }

    public void setKeyCodes(int keyId, int keyCode) {
        // Passing null labels clears any labels set earlier. setKeyCode changes only the code.
        setKeyCodes(keyId, keyCode, null);
    }

    /**
     * Sets only the code of the key action at keyId, keeping its labels.
     */
    public void setKeyCode(int keyId, int keyCode) {
        getOrCreateKey(keyId).setCode(keyCode);
    }

    public void setKeyCodes(int keyId, int keyCode, String[] labels) {
        KeyItemBuilder builder = getOrCreateKey(keyId);
        builder.setCode(keyCode);
        builder.setLabels(labels);
    }

    public void setKeyText(int keyId, String showText) {
        KeyItemBuilder builder = getOrCreateKey(keyId);
        builder.setText(showText);
    }


    public void setKeyCandidates(List<String> candidates, int candidateIndex) {
        // Candidates always go to key id 1. Kind 19 then makes createItem build a candidate action
        // there, whatever the code and text are.
        KeyItemBuilder builder = getOrCreateKey(1);
        builder.setCandidates(candidates);
        builder.setCandidateExtra(candidateIndex);
        builder.setKind(19);
    }

    public void setKeyExtra(int keyId, int offset) {
        KeyItemBuilder builder = getOrCreateKey(keyId);
        builder.setOffset(offset);
    }

    public void setKeyStyle(int keyId, BaseStyleData style) {
        KeyItemBuilder builder = getOrCreateKey(keyId);
        builder.setStyle(style);
    }

    public void setKeyFlag(int keyId, boolean bimmediate) {
        KeyItemBuilder builder = getOrCreateKey(keyId);
        builder.setLoadImmediately(bimmediate);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Any key setter adds an entry for a new id. Even a setter called with default values makes
     * the grid builders emit an action for that id.
     */
    private KeyItemBuilder getOrCreateKey(int key) {

        if (keyItems == null) {
            keyItems = new SparseArray<KeyItemBuilder>();
        }
        KeyItemBuilder builder = keyItems.get(key);
        if (builder == null) {
            builder = new KeyItemBuilder(this);
            keyItems.put(key, builder);
        }
        return builder;
    }

    public void setKeyAnimationId(int keyAnimationId) {
        this.keyAnimationId = keyAnimationId;
    }

    public void setForegroundAnimationId(int foregroundAnimationId) {
        this.foregroundAnimationId = foregroundAnimationId;
    }

    /**
     * A lighter form of buildGrid. It uses one scale for every axis and has no theme offsets,
     * indicator or animations. It reads backgroundStyle and each KeyInfo style without null
     * checks, so both must be set. A foreground whose drawable fails to load is skipped and no
     * rectangle is added for it.
     */
    public void fillGrid(Context context, final KeyView itemView, final float scale,
                         IDrawableLoader loader) {
        if (bounds == null)
            return;
        itemView.setID(styleType);
        itemView.setModes(modes);
        itemView.setExtraModes(extraModes);
        // Both position scales are scale, while the key scale and the remaining factors are 1. No
        // offsets are applied.
        applyBounds(itemView, scale, scale, 1f, 1f, null, null, 1f, 1f);
        AbsDrawable draw = backgroundStyle.loadDrawable(context, loader, false, true, 1.0f);
        if (draw != null) {
            itemView.setBackground(draw);
        }

        if (keyInfos != null && !keyInfos.isEmpty()) {
            Iterator<KeyInfo> it = keyInfos.iterator();
            KeyInfo info = null;
            while (it.hasNext()) {
                info = it.next();
                Rect dstRect = null;
                draw = info.getStyle().loadDrawable(context, loader, false, true, 1.0f);
                if (draw != null) {
                    loader.put(draw, -1, -1, false, 0);
                    dstRect = DataUtils.scale(scale, scale, info.getBounds());
                    itemView.addForeground(new Pair<Rect, AbsDrawable>(dstRect, draw));
                }
            }
        }
        if (keyItems != null && keyItems.size() > 0) {

            int end = keyItems.size();
            KeyItemBuilder itemBuilder = null;
            for (int index = 0; index < end; index++) {
                int keyPos = keyItems.keyAt(index);
                itemBuilder = keyItems.valueAt(index);
                // All three createItem scales are the same value, so the preview is scaled by
                // scale as well.
                KeyTouchData action = itemBuilder.createItem(scale, scale, scale);
                itemView.setAction(keyPos, action);
            }
        }

    }

    public KeyView buildGrid(Context context, float leftScale, float topScale, int viewType,
                             float shadowScale, float horizonScale, float bottomScale, boolean
                                     rtlLayout, ISkin iskin) {

        // Without bounds no view is made. createGrid callers get null.
        if (bounds == null)
            return null;
        ITheme theme = iskin.getTheme();
        final KeyView itemView = new KeyView(context);

        itemView.setModes(modes);
        itemView.setExtraModes(extraModes);
        itemView.setVibrateLevel(vibrateLevel);
        int[] themeOffsetX = null;
        int[] themeOffsetY = null;
        if (offsetType != 0) {
            itemView.setFlagBits(offsetType);
        }
        // keyScale multiplies the horizontal theme offsets below and is passed to applyBounds.
        // Vertical offsets are never scaled by it.
        float keyScale = computeScale(viewType, rtlLayout, iskin);

        // Without a theme both offset arrays stay null, so the bounds are applied without offsets.
        if (theme != null) {
            themeOffsetX = theme.getThemeOffset(themeCategory, styleType, this.themeOffsetX, rtlLayout);
            themeOffsetY = theme.getThemeOffset(themeCategory, styleType, this.themeOffsetY, rtlLayout);
        }

        itemView.setPreviewID(previewId);
        // Outer and touch bounds get the same scales and offsets. The background and indicator are
        // sized afterwards with the shadow and axis scales.
        applyBounds(itemView, leftScale, topScale, horizonScale, bottomScale, themeOffsetX, themeOffsetY, keyScale, 1f);
        applyTouchBounds(itemView, leftScale, topScale, horizonScale, bottomScale, themeOffsetX, themeOffsetY);
        applyBackground(itemView, shadowScale, horizonScale, bottomScale, rtlLayout);

        applyKeyIndicator(itemView, shadowScale, horizonScale, bottomScale, rtlLayout);
        itemView.setType(type);
        itemView.setID(styleType);
        Rect dstRect = null;
        List<Pair<KeyInfo, AbsDrawable>> pairs = new ArrayList<Pair<KeyInfo, AbsDrawable>>();
        AbsDrawable foreDrawable = null;

        if (keyInfos != null && !keyInfos.isEmpty()) {
            Iterator<KeyInfo> it = keyInfos.iterator();
            KeyInfo info = null;
            while (it.hasNext()) {
                info = it.next();
                BaseStyleData style = info.getStyle();
                // Each rectangle is first scaled by leftScale and topScale, then shifted by theme
                // offsets, then scaled by horizonScale and bottomScale. For example, left 10 with
                // leftScale 2 gives 20; an offsetX[0] of 3 with keyScale 1.5 adds Math.round(4.5)
                // = 5, giving 25 before the final scaling.
                dstRect = DataUtils.scale(leftScale, topScale, info.getBounds());
                itemView.addForegroundBounds(dstRect);
                if (theme != null) {
                    // Index 0 of each offset array moves the near edge (left or top) and index 1
                    // moves the far edge (right or bottom), so any non-null array needs at least
                    // two entries.
                    int[] offsetX = theme.getThemeOffset(themeCategory, styleType, info.getLeftThemeId(), rtlLayout);
                    int[] offsetY = theme.getThemeOffset(themeCategory, styleType, info.getTopThemeId(), rtlLayout);
                    // With a null rectangle the offsets are skipped, and the null is passed on to
                    // the final scale.
                    if (dstRect != null) {
                        if (offsetX != null) {
                            dstRect.left += Math.round(offsetX[0] * keyScale);
                            dstRect.right += Math.round(offsetX[1] * keyScale);
                        }
                        if (offsetY != null) {
                            // Vertical offsets are added as given, without keyScale.
                            dstRect.top += Math.round(offsetY[0] * 1);
                            dstRect.bottom += Math.round(offsetY[1] * 1);
                        }
                    }
                }
                dstRect = DataUtils.scale(horizonScale, bottomScale, dstRect);
                foreDrawable = createDrawable(style, shadowScale, horizonScale, bottomScale, rtlLayout);
                // Only these style types change the foreground, and only when it is a
                // TextDrawable. Types 1229 and 1230 set the alignment of the second text line;
                // types 1283 to 1285 take their colour from the theme.
                if (styleType == 1229) {

                    if (foreDrawable instanceof TextDrawable) {
                        TextDrawable textDrawable = (TextDrawable) foreDrawable;
                        textDrawable.setSecondAlign(Paint.Align.LEFT);
                    }
                } else if (styleType == 1230) {
                    if (foreDrawable instanceof TextDrawable) {
                        TextDrawable textDrawable = (TextDrawable) foreDrawable;
                        textDrawable.setSecondAlign(Paint.Align.RIGHT);
                    }
                } else if (styleType == 1283
                        || styleType == 1284
                        || styleType == 1285) {
                    // With no theme these types keep the drawable's own colour, because the lookup
                    // needs the theme.
                    if (foreDrawable instanceof TextDrawable && theme != null) {
                        // 文字颜色取样式 612，缺省为 #242424
                        final android.util.Pair foreData = theme.getThemeStyle(612, 0, -1, 0, false);
                        final BaseStyleData foreStyle = foreData == null ? null : (BaseStyleData) foreData.first;
                        int textColor = Color.parseColor("#242424");
                        // Only multi-text and single-text fore styles supply a colour. A missing
                        // entry or any other style class keeps the fallback.
                        if(foreStyle instanceof MultiTextForeStyle){
                            MultiTextForeStyle multiTextForeStyle = (MultiTextForeStyle)foreStyle;
                            textColor = multiTextForeStyle.getNormalColor();
                        }else if(foreStyle instanceof SingleTextForeStyle){
                            SingleTextForeStyle singleTextForeStyle = (SingleTextForeStyle)foreStyle;
                            textColor = singleTextForeStyle.getNormalColor();
                        }
                        TextDrawable textDrawable = (TextDrawable) foreDrawable;
                        textDrawable.setTextColor(textColor);
                    }
                }
                // The foreground is added even when createDrawable returned null. The pair is also
                // recorded so applyAnimations can bind animations to this exact drawable, skipping
                // pairs with a null drawable.
                itemView.addForeground(new Pair<Rect, AbsDrawable>(dstRect, foreDrawable));
                pairs.add(new Pair<KeyInfo, AbsDrawable>(info, foreDrawable));
            }
        }
        // end is 0 when no key setter ever ran, so the loop below is skipped and keyItems is never
        // dereferenced.
        final int end = keyItems == null ? 0 : keyItems.size();
        KeyItemBuilder itemBuilder = null;
        for (int index = 0; index < end; index++) {
            int keyPos = keyItems.keyAt(index);
            itemBuilder = keyItems.valueAt(index);
            // Only the third argument reaches the preview loader, so previews are scaled by
            // shadowScale.
            KeyTouchData  action = itemBuilder.createItem(leftScale, topScale, shadowScale);
            itemView.setAction(keyPos, action);
        }
        // Animations are attached last because the foreground handlers need the drawables
        // collected in pairs.
        applyAnimations(context, itemView, iskin, pairs);
        return itemView;
    }

    /**
     * Checks four animation sources in turn: the key animation id, the foreground animation id,
     * the background style id, and each foreground's theme type. For each source it looks up both
     * a per-key and a group animation style. The first one found creates the handler, and the
     * group style reuses it. bf records whether anything was bound, and the KeyAnimations is set
     * on the view only then. Without a theme nothing is attached.
     */
    private void applyAnimations(Context context, KeyView itemView, ISkin iskin, List<Pair<KeyInfo, AbsDrawable>>
            pairs) {
        ITheme theme = iskin.getTheme();
        ForegroundAnimationHandler foreHandler = null;
        KeyBackgroundAnimationHandler bgHandler = null;
        AllForegroundAnimationHandler afHandler = null;

        KeyAnimationHandler keyHandler = null;
        if (theme != null) {

            boolean bf = false;
            KeyAnimations itemAnims = new KeyAnimations(itemView);
            if (keyAnimationId != -1) {
                AnimationStyleData animation = theme.getAnimationStyle(themeCategory, styleType,
                        keyAnimationId);
                if (animation != null) {
                    // Only the key animation's manager is stored on itemAnims, and its repeat flag
                    // comes from the animation style. Group animations processed later add their
                    // objects into the stored manager.
                    keyHandler = new KeyAnimationHandler(itemView);
                    AnimationObjectManager manager = animation.loadAnimation(context, keyHandler,
                            styleType, 0,
                            false);

                    if (manager != null) {
                        manager.setShouldRepeat(animation.isAnimObjRepeat());
                    }
                    itemAnims.setKeyAnimationHandler(keyHandler);
                    itemAnims.setAnimationObjectManager(manager);
                    bf = true;
                }
                // The group lookup uses only styleType and the id, without themeCategory.
                animation = theme.getGroupAnimationStyle(styleType, keyAnimationId);
                if (animation != null) {
                    if (keyHandler == null) {
                        keyHandler = new KeyAnimationHandler(itemView);
                        itemAnims.setKeyAnimationHandler(keyHandler);
                    }

                    bindGroupAnimation(context, keyHandler, animation, itemAnims);
                    bf = true;
                }
            }

            if (foregroundAnimationId != -1) {
                AnimationStyleData animation = theme.getAnimationStyle(themeCategory, styleType,
                        foregroundAnimationId);
                if (animation != null) {
                    afHandler = new AllForegroundAnimationHandler(itemView);
                    // The manager returned for foreground and background animations is not kept.
                    // Only the handler is registered.
                    animation.loadAnimation(context, afHandler, styleType, 0, false);
                    itemAnims.setAllForegroundAnimationHandler(afHandler);
                    bf = true;
                }
                animation = theme.getGroupAnimationStyle(styleType, foregroundAnimationId);
                if (animation != null) {
                    if (afHandler == null) {
                        afHandler = new AllForegroundAnimationHandler(itemView);
                        itemAnims.setAllForegroundAnimationHandler(afHandler);
                    }
                    bindGroupAnimation(context, afHandler, animation, itemAnims);
                    bf = true;
                }
            }

            if (backgroundStyle != null) {
                int bgId = backgroundStyle.getStyleID();
                AnimationStyleData animation = theme.getAnimationStyle(themeCategory, styleType,
                        bgId);
                if (animation != null) {
                    bgHandler = new KeyBackgroundAnimationHandler(itemView);
                    animation.loadAnimation(context, bgHandler, styleType, 0, false);
                    itemAnims.setKeyBackgroundAnimationHandler(bgHandler);
                    bf = true;
                }
                animation = theme.getGroupAnimationStyle(styleType, bgId);
                if (animation != null) {
                    if (bgHandler == null) {
                        bgHandler = new KeyBackgroundAnimationHandler(itemView);
                        itemAnims.setKeyBackgroundAnimationHandler(bgHandler);
                    }
                    bindGroupAnimation(context, bgHandler, animation, itemAnims);
                    bf = true;
                }
            }
            if (pairs != null && !pairs.isEmpty()) {

                Iterator<Pair<KeyInfo, AbsDrawable>> it = pairs.iterator();
                Pair<KeyInfo, AbsDrawable> pair = null;
                BaseStyleData style = null;
                while (it.hasNext()) {
                    pair = it.next();
                    if (pair.first == null || pair.second == null)
                        continue;

                    style = pair.first.getStyle();
                    if (style == null) continue;

                    // The foreground's theme type, not its style id, is the animation lookup key.
                    int styleID = style.getThemeType();

                    AnimationStyleData animation = theme.getAnimationStyle(themeCategory, styleType,
                            styleID);
                    // The handler is reset for each foreground, so a group animation never
                    // attaches to the previous piece's drawable.
                    foreHandler = null;
                    if (animation != null) {
                        foreHandler = new ForegroundAnimationHandler(itemView, pair.second);
                        animation.loadAnimation(context, foreHandler, styleType, 0, false);
                        itemAnims.addForegroundAnimationHandler(foreHandler);
                        bf = true;
                    }
                    animation = theme.getGroupAnimationStyle(styleType, styleID);
                    if (animation != null) {
                        if (foreHandler == null) {
                            foreHandler = new ForegroundAnimationHandler(itemView, pair.second);
                            itemAnims.addForegroundAnimationHandler(foreHandler);
                        }

                        bindGroupAnimation(context, foreHandler, animation, itemAnims);
                        bf = true;
                    }
                }
            }

            if (bf) {
                // The skin's animation event listener is dereferenced whenever anything was bound,
                // so it must be present in that case.
                KeyboardAnimationManager keyboardAnimationManager = iskin.getAnimationEventListener().getKeyboardAnimationManager();
                if (keyboardAnimationManager != null) {
                    itemAnims.setKeyboardAnimationManager(keyboardAnimationManager);
                }
                itemView.setKeyAnimations(itemAnims);
            }
        }
    }


    /**
     * Staggers group animations: the start delay is the group delay times this key's grid id, so a
     * delay of 50 and grid id 3 gives 150. The style type argument is -1 here, not styleType.
     * Objects from the returned manager are added to the one already held by itemAnims.
     */
    private void bindGroupAnimation(Context context, AbstractAnimationHandler handler, AnimationStyleData animation,
                                    KeyAnimations itemAnims) {
        long groupDelay = animation.getAnimationDelay();
        long grid = animation.findGridId(styleType);
        AnimationObjectManager manager = animation.loadAnimation(context, handler, -1, groupDelay * grid, false);
        if (manager != null) {
            manager.addAnimationObjectsInto(itemAnims.getAnimationObjectManager());
        }
        handler.setVisibleOnAnimationDelay(animation.isVisibleOnAnimationDelay());
    }

    /**
     * Loads drawables first (background, indicator, foregrounds, then action styles) and then the
     * animations for the same ids that applyAnimations looks up. Foreground animations are loaded
     * by each KeyInfo's animation style id.
     */
    public void loadResources(Context context, IDrawableLoader loader, boolean rtlLayout, ITheme theme, boolean
            finished, float scale) {
        loadBackgroundDrawable(context, loader, rtlLayout, theme);
        loadIndicatorDrawable(context, loader, rtlLayout, theme);
        if (keyInfos != null && !keyInfos.isEmpty()) {
            final Iterator<KeyInfo> it = keyInfos.iterator();
            KeyInfo info = null;
            while (it.hasNext()) {
                info = it.next();
                BaseStyleData style = info.getStyle();
                // A NaN scale also fails the <= test and loads at 1. Type 1234 at scale 1 or
                // below, and every other type, uses the given scale.
                if (styleType == 1234 && !(scale <= 1f)) {
                    // 类型 1234 放大时按 1 倍加载
                    loadDrawable2(context, style, loader, rtlLayout, theme, true, finished, 1f);
                } else {

                    loadDrawable2(context, style, loader, rtlLayout, theme, true, finished, scale);
                }
            }
        }

        if (keyItems != null && keyItems.size() > 0) {
            KeyItemBuilder itemBuilder = null;
            int size = keyItems.size();
            for (int i = 0; i < size; i++) {
                itemBuilder = keyItems.valueAt(i);
                // Each builder loads its style through loadDrawable2 with fixed direction and
                // scale, whatever rtlLayout is passed here.
                itemBuilder.loadResources(context, loader, rtlLayout, theme);
            }
        }
        if (keyAnimationId != -1) {
            loadAnimation(context, loader, theme, styleType, keyAnimationId);
        }
        if (foregroundAnimationId != -1) {
            loadAnimation(context, loader, theme, styleType, foregroundAnimationId);
        }
        if (backgroundStyle != null) {
            loadAnimation(context, loader, theme, styleType, backgroundStyle.getStyleID());
        }
        if (keyInfos != null && !keyInfos.isEmpty()) {
            Iterator<KeyInfo> it = keyInfos.iterator();
            KeyInfo info = null;
            while (it.hasNext()) {
                info = it.next();
                // Null entries are skipped in this pass only; the drawable pass above reads every
                // entry.
                if (info == null) continue;
                loadAnimation(context, loader, theme, styleType, info.getAnimationStyleId());
            }
        }
    }

    public void setModes(int[] modes) {
        this.modes = modes;
    }

    public void setOffsetType(int type) {
        this.offsetType = type;
    }

    public void setKeyInfos(ArrayList<KeyInfo> keyInfos) {
        this.keyInfos = keyInfos;
    }

    public void setExtraModes(int[] extraModes) {
        this.extraModes = extraModes;
    }

    /**
     * Releases the background via the superclass, then every foreground and action style drawable.
     * Null styles are skipped.
     */
    @Override
    public void clearDrawables() {
        super.clearDrawables();
        if (keyInfos != null && !keyInfos.isEmpty()) {
            Iterator<KeyInfo> it = keyInfos.iterator();
            KeyInfo info = null;
            while (it.hasNext()) {
                info = it.next();
                BaseStyleData style = info.getStyle();
                if (style == null) continue;
                style.clearDrawable();
            }
        }
        KeyItemBuilder itemBuilder = null;
        if (keyItems != null && keyItems.size() > 0) {
            int size = keyItems.size();
            for (int i = 0; i < size; i++) {
                itemBuilder = keyItems.valueAt(i);
                BaseStyleData style = itemBuilder.getStyle();
                if (style == null) continue;
                style.clearDrawable();
            }
        }
    }

    public void setVibrateLevel(int vibrateLevel) {
        this.vibrateLevel = vibrateLevel;
    }
}
