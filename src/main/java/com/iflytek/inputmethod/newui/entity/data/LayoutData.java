/*
 * Describes one whole input layout: its header and footer entities, style, state condition,
 * descriptive strings, handwriting and preinput options, padding and a scale factor. refreshScale
 * sets the scale factor that applyLayout and applyLayoutSize later pass to layoutContent for both
 * axes; until it runs, the factor is 1.0. Laying out sizes the bounds, resolves the padding
 * strings against the resulting size, lays out the content and then marks the layout as laid out.
 * Its children are only the header and footer, rebuilt into a new list on each request.
 */
package com.iflytek.inputmethod.newui.entity.data;

import android.graphics.Rect;

import com.iflytek.inputmethod.newui.entity.data.AreaData.LayoutType;
import com.iflytek.inputmethod.newui.entity.state.core.InputState;
import com.iflytek.inputmethod.newui.entity.state.core.StateCondition;
import com.iflytek.inputmethod.newui.view.skin.SkinManager;
import com.iflytek.inputmethod.newui.view.skin.SkinUtils;
import com.iflytek.inputmethod.oppo.AppPlatform;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.SettingPrefs;

import java.util.ArrayList;

/**
 * Logical data entity for layout.
 */
public final class LayoutData extends EntityData
{
    public enum PreinputTextSupport
    {
        DEFAULT, SUPPORT, NONSUPPORT
    }

    /**
     * <pre>
     *  0 NONE 表示不支持
     *  1 SUPPORT_SETTING
     *  2 SUPPORT_FORCE_HALF 强制切换为半角
     *  3 SUPPORT_FORCE_FULL 强制切换为全角
     *  4 SUPPORT_SETTING_DIRECTION
     * </pre>
     */
    public enum HcrSupport
    {
        NONE, SUPPORT_SETTING, SUPPORT_FORCE_HALF, SUPPORT_FORCE_FULL, SUPPORT_SETTING_DIRECTION
    }

    private LayoutType layoutType = LayoutType.VERTICAL; // 默认为垂直布局
    private String label; // LayoutData label
    private StateCondition stateInfo;
    /**
     * One-way flag, set by markInitialized and never cleared here.
     */
    private boolean initialized = false;
    private EntityData header;
    private EntityData footer;
    private StyleData style;
    private int lastSkinLevel = 0;
    /**
     * Orientation seen by the last refreshScale; it stays null until the first call, which forces
     * that call to compute the factor.
     */
    private Boolean lastPortrait;
    /**
     * Multiplier passed to layoutContent for both axes; 1.0 until refreshScale computes it.
     */
    private float scaleFactor = 1.0f;
    private String tag;
    private String hint;
    private String description;
    private String iconName;
    private String layoutName;
    /** 是否开启手写识别 */
    private HcrSupport hcrSupport = HcrSupport.NONE;
    private boolean enabled;
    /**
     * Padding as four dimension strings in left, top, right, bottom order, resolved into padding
     * by updatePadding.
     */
    private String[] paddingValues;
    private Rect padding;
    private PreinputTextSupport preinputTextSupport = PreinputTextSupport.DEFAULT;
    /**
     * Stored as given by setScale; the layout code here uses scaleFactor, not this value.
     */
    private float scale;
    /**
     * Width and height that applyLayout gives to the bounds before the insets are taken off.
     */
    private int width = 0;
    private int height = 0;
    /** 是否经过排版 */
    private boolean laidOut;
    /** 是否需要更新缩放比例 */
    private boolean scaleChanged;

    public LayoutData()
    {
        flags = 268435456;
        enabled = true;
    }

    /**
     * Both clone and copy route to deepCopy, so every copy path builds the same structure.
     */
    @Override
    public Object clone()
    {
        return deepCopy();
    }

    @Override
    public EntityData copy()
    {
        return deepCopy();
    }

    public LayoutData deepCopy()
    {
        // Starts from EntityData's copy, then gives the copy its own header, footer and style
        // through their copy methods; a null base copy is returned as is.
        LayoutData newData = (LayoutData) super.copy();
        if (newData == null)
        {
            return null;
        }
        if (header != null)
        {
            newData.header = header.copy();
        }
        if (footer != null)
        {
            newData.footer = footer.copy();
        }
        if (style != null)
        {
            newData.style = style.copy();
        }
        return newData;
    }

    public String getLabel()
    {
        return label;
    }

    /**
     * Null is ignored, so a label cannot be cleared through this setter.
     */
    public void setLabel(String label)
    {
        if (label != null)
        {
            this.label = label;
        }
    }

    public EntityData getHeader()
    {
        return header;
    }

    /**
     * A null header is ignored, unlike setFooter, which accepts null and so can remove the footer.
     */
    public void setHeader(EntityData header)
    {
        if (header != null)
        {
            this.header = header;
        }
    }

    public EntityData getFooter()
    {
        return footer;
    }

    public void setFooter(EntityData footer)
    {
        this.footer = footer;
    }

    /**
     * Get layout type
     */
    @Override
    public LayoutType getLayoutType()
    {
        return layoutType;
    }

    /**
     * Maps 0 to VERTICAL, 1 to HORIZONTAL and 2 to ABSOLUTE; any other code falls back to
     * VERTICAL.
     */
    public void setLayoutType(int type)
    {
        switch (type)
        {
        case 0:
            this.layoutType = LayoutType.VERTICAL;
            break;
        case 1:
            this.layoutType = LayoutType.HORIZONTAL;
            break;
        case 2:
            this.layoutType = LayoutType.ABSOLUTE;
            break;
        default:
            this.layoutType = LayoutType.VERTICAL;
            break;
        }
    }

    public StyleData getStyle()
    {
        return style;
    }

    /**
     * Null is ignored, keeping the current style.
     */
    public void setStyle(StyleData style)
    {
        if (style != null)
        {
            this.style = style;
        }
    }

    @Override
    public StateCondition getState()
    {
        return stateInfo;
    }

    public void setStateInfo(StateCondition stateInfo)
    {
        this.stateInfo = stateInfo;
    }

    public boolean isInitialized()
    {
        return initialized;
    }

    public void markInitialized()
    {
        this.initialized = true;
    }

    /**
     * Only re-applies the skin of this layout's style; the header and footer are not touched here.
     */
    @Override
    protected void propagateVisibility(boolean updateScale)
    {
        if (style != null)
        {
            style.applySkin(updateScale);
        }
    }

    /**
     * @see com.iflytek.inputmethod.newui.entity.data.EntityData#isTopLevel()
     */
    @Override
    protected boolean isTopLevel()
    {
        return true;
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public String getHint()
    {
        return hint;
    }

    public void setHint(String hint)
    {
        this.hint = hint;
    }

    /**
     * Get method for description
     * 
     * @return the description string
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Set method for description
     * 
     * @param desc description string
     */
    public void setDescription(String desc)
    {
        description = desc;
    }

    /**
     * @return the iconName
     */
    public String getIconName()
    {
        return iconName;
    }

    /**
     * @param iconName the iconName to set
     */
    public void setIconName(String iconName)
    {
        this.iconName = iconName;
    }

    /**
     * @return children
     */
    @Override
    public ArrayList getChildren(InputState state)
    {
        // Builds a new list on each call holding the header, then the footer, skipping whichever
        // is null. It has 0 to 2 entries, changes to it do not reach this layout, and the input
        // state is not used.
        ArrayList items = new ArrayList();
        if (header != null)
        {
            items.add(header);
        }
        if (footer != null)
        {
            items.add(footer);
        }
        return items;
    }

    /**
     * apply layout and layout content.
     * 
     * @param isLandscape
     * @param inputState
     */
    public void applyLayout(boolean isLandscape, InputState inputState)
    {
        BoundsData bounds = getBounds();
        bounds.setSize(width, height);
        Rect area;
        area = bounds.getInsets();
        // Content room is the stored size minus the bounds insets: width 1080 with left and right
        // insets of 12 gives w = 1056; with no insets, w stays 1080.
        float w = width;
        float h = height;
        if (area != null)
        {
            w = width - area.left - area.right;
            h = height - area.top - area.bottom;
        }
        // The inset-reduced size is written to the bounds only when isWidthValid or isHeightValid
        // rejects it; otherwise the bounds keep their own value.
        if (!bounds.isWidthValid(w))
        {
            bounds.setWidth(w);
        }
        if (!bounds.isHeightValid(h))
        {
            bounds.setHeight(h);
        }
        // adjustSize runs after both axes are settled. Padding is then resolved against the full
        // stored width but the adjusted bounds height, and only after that is the content laid out
        // with the same scale factor on both axes.
        bounds.adjustSize(bounds.getWidth(), bounds.getHeight());
        updatePadding(width, bounds.getHeight());
        layoutContent(isLandscape, inputState, scaleFactor, scaleFactor);
        laidOut = true;
    }

    /**
     * apply specific layout width and height.
     * 
     * @param width
     * @param height
     * @param isLandscape
     * @param inputState
     */
    public void applyLayoutSize(float width, float height, boolean isLandscape, InputState inputState)
    {
        BoundsData bounds = getBounds();
        // Unlike applyLayout, the given size goes straight into the bounds with no inset
        // subtraction or validity check. Padding is resolved against the adjusted bounds width and
        // height.
        bounds.setWidth(width);
        bounds.setHeight(height);
        bounds.adjustSize(bounds.getWidth(), bounds.getHeight());
        updatePadding(bounds.getWidth(), bounds.getHeight());
        layoutContent(isLandscape, inputState, scaleFactor, scaleFactor);
        laidOut = true;
    }

    /**
     * 是否启用手写识别
     * 
     * @param supportHcr
     */
    public void setHcrSupport(int supportHcr)
    {
        // Codes 1 to 4 map to SUPPORT_SETTING, SUPPORT_FORCE_HALF, SUPPORT_FORCE_FULL and
        // SUPPORT_SETTING_DIRECTION; 0 and any other code give NONE.
        switch (supportHcr)
        {
        case 1:
            hcrSupport = HcrSupport.SUPPORT_SETTING;
            break;
        case 2:
            hcrSupport = HcrSupport.SUPPORT_FORCE_HALF;
            break;
        case 3:
            hcrSupport = HcrSupport.SUPPORT_FORCE_FULL;
            break;
        case 4:
            hcrSupport = HcrSupport.SUPPORT_SETTING_DIRECTION;
            break;
        default:
            hcrSupport = HcrSupport.NONE;
            break;
        }
    }

    /**
     * 设置布局是否启用
     * 
     * @param enable
     */
    public void setEnabled(boolean enable)
    {
        enabled = enable;
    }

    /**
     * 是否启用手写识别
     * 
     * @return
     */
    public HcrSupport getHcrSupport()
    {
        return hcrSupport;
    }

    /**
     * 布局是否启用
     * 
     * @return
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    public void setPaddingValues(String[] paddingValues)
    {
        this.paddingValues = paddingValues;
    }

    private void updatePadding(float parentWidth, float parentHeight)
    {
        // Does nothing unless exactly four strings are set, leaving any earlier padding in place.
        // Entries 0 and 2 are measured against the parent width, entries 1 and 3 against the
        // parent height, and the same Rect is reused across calls.
        if (paddingValues != null && paddingValues.length == 4)
        {
            if (padding == null)
            {
                padding = new Rect();
            }
            padding.left = SkinUtils.parseDimensionPx(paddingValues[0], parentWidth, true);
            padding.right = SkinUtils.parseDimensionPx(paddingValues[2], parentWidth, true);
            padding.top = SkinUtils.parseDimensionPx(paddingValues[1], parentHeight, true);
            padding.bottom = SkinUtils.parseDimensionPx(paddingValues[3], parentHeight, true);
        }
    }

    /**
     * get padding rect
     * 
     * @return
     */
    public Rect getPadding()
    {
        // Created empty on first request, so callers get a zero Rect rather than null before any
        // padding is resolved.
        if (padding == null)
        {
            padding = new Rect();
        }
        return padding;
    }

    public void refreshScale(boolean isPortrait)
    {
        int skinLevel;
        // A locked process forces level 0; otherwise the level comes from the portrait or
        // landscape preference.
        if (ProcessManager.getInstance().isLocked())
        {
            skinLevel = 0;
        }
        else
        {
            if (isPortrait)
            {
                skinLevel = SettingPrefs.getPortraitScale();
            }
            else
            {
                skinLevel = SettingPrefs.getLandscapeScale();
            }
        }
        // The factor is only recomputed on the first call or when the level or orientation changes,
        // so skin ratio changes at the same level and orientation don't show until one of them moves.
        scaleChanged = skinLevel != lastSkinLevel || lastPortrait == null
                || lastPortrait.booleanValue() != isPortrait;
        if(scaleChanged){
            lastSkinLevel = skinLevel;
            lastPortrait = Boolean.valueOf(isPortrait);
            // Example: level 2 gives 1 + 6 / 100 = 1.06, and level 0 gives 1.0. The int product is
            // divided by a float, so no integer truncation occurs.
            scaleFactor = 1.0f + (lastSkinLevel * 3) / 100f;
            // On phones, the skin's scale ratio and height ratio each multiply in only when
            // positive. For example, 1.06 with ratios 0.9 and 1.0 gives 0.954; a zero or negative
            // ratio is skipped, so it never zeroes or flips the factor.
            if(AppPlatform.isPhone())
            {
                float ratio = SkinManager.getInstance().getSkinItem().getScaleRatio(isPortrait);
                if (ratio > 0)
                {
                    scaleFactor *= ratio;
                }
                ratio = SkinManager.getInstance().getHeightRatio(isPortrait);
                if (ratio > 0)
                {
                    scaleFactor *= ratio;
                }
            }
        }
    }

    public float getFontRatio()
    {
        // Extra font share from the last level seen by refreshScale: level 2 gives 0.06. It is the
        // same step as scaleFactor but without the skin ratios.
        return (lastSkinLevel * 3) / 100f;
    }

    /**
     * 设置布局名称
     * 
     * @param layoutName
     */
    public void setLayoutName(String layoutName)
    {
        this.layoutName = layoutName;
    }

    public String getLayoutName()
    {
        return layoutName;
    }

    /**
     * set the scale.
     * 
     * @param scale
     */
    public void setScale(float scale)
    {
        this.scale = scale;
    }

    /**
     * get the specific scale applied on the layout.
     */
    public float getScale()
    {
        return scale;
    }

    /**
     * get preinput text support
     * 
     * @return
     */
    public PreinputTextSupport getPreinputTextSupport()
    {
        // The global preference overrides this layout: 0 forces NONSUPPORT, 2 forces SUPPORT, and
        // any other value falls back to the layout's own setting. The global codes differ from the
        // per-layout codes of setPreinputTextSupport, where 2 means NONSUPPORT.
        int oldSetting = SettingPrefs.getPreinputTextSetting();
        PreinputTextSupport support = PreinputTextSupport.DEFAULT;
        if (oldSetting == 0)
        {
            support = PreinputTextSupport.NONSUPPORT;
        }else if(oldSetting==2){
            support = PreinputTextSupport.SUPPORT;
        }else{
            support = preinputTextSupport;
        }
        return support;
    }

    /**
     * set how to support preinput text
     * 
     * @param support
     */
    public void setPreinputTextSupport(int support)
    {
        // Layout codes are 0 for DEFAULT, 1 for SUPPORT and 2 for NONSUPPORT; anything else gives
        // DEFAULT.
        switch (support)
        {
        case 0:
            preinputTextSupport = PreinputTextSupport.DEFAULT;
            break;
        case 1:
            preinputTextSupport = PreinputTextSupport.SUPPORT;
            break;
        case 2:
            preinputTextSupport = PreinputTextSupport.NONSUPPORT;
            break;
        default:
            preinputTextSupport = PreinputTextSupport.DEFAULT;
            break;
        }
    }
    
   
}
