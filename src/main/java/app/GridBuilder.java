/*
 * Holds one layout element's parsed grid settings and turns them into a Grid view tree: sizes,
 * paddings, margins, theme offset keys, style data and child items. The setters and addGridItem
 * are filled first, then loadDrawables loads the style drawables for this element and hands theme
 * category and loading on to each child item. createGrid uses type to pick a concrete Grid class
 * and its creator. Each creator lets fillGroup apply bounds, padding, child margin and padding,
 * key styles and the built children, then adds its own dividers, edges or sizes. Static Rect
 * values are scaled by the width and height ratios, and theme offsets looked up by key are added
 * on top.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;

import com.iflytek.inputmethod.common.view.widget.AdapterGrid;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.SingleColorStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class GridBuilder extends StyledElement {
  /**
   * Child items in the order they were added, until fillGroup sorts this same list in place. It
   * stays null until the first addGridItem call, which is why every reader checks for null before
   * looping.
   */
  protected ArrayList<LayoutItemChild> gridItems;

  /**
   * Selects the branch in createGrid. A value with no matching branch (6, 7, 9, 18 or anything
   * outside 0 to 20) makes createGrid return null.
   */
  protected int type;

  /**
   * Base sizes read only by createTextGrid, where each is multiplied by the smaller of the two
   * ratios to give the outer and inner size.
   */
  protected int width;
  protected int height;

  /**
   * Unscaled padding. fillGroup multiplies left and right by the width ratio and top and bottom by
   * the height ratio, then adds the theme offsets found through the two keys below.
   */
  protected Rect padding;
  /**
   * Offset keys stay -1 until set and are passed to getThemeOffset as they are. A null result
   * leaves the static padding unchanged.
   */
  private int paddingHorizontalKey = -1;
  private int paddingVerticalKey = -1;
  /**
   * Child margin and child padding follow the same scheme as padding. For these two, though, the
   * second value of a theme offset is subtracted from right or bottom, while padding adds it.
   */
  protected Rect childMargin;
  protected int childMarginHorizontalKey = -1;
  protected int childMarginVerticalKey = -1;
  protected Rect childPadding;
  protected int childPaddingHorizontalKey = -1;
  protected int childPaddingVerticalKey = -1;

  /**
   * The key foreground is applied only when its drawable is a MultiColorTextDrawable.
   * createKeyGrid throws if the built grid ends up without one.
   */
  protected BaseStyleData keyForeground;
  protected BaseStyleData keyBackground;
  protected BaseStyleData textStyle;
  protected boolean selectable;
  protected int columnSpan;
  /**
   * Passed to the KeyListGrid constructor, and as a list to CombinationListGrid's symbol list when
   * not null.
   */
  protected String[] labels;

  /**
   * Turned into a divider drawable by the divider, divided and themed list grids. createTextGrid
   * reads its colour for the ring instead, and only when it is a SingleColorStyle.
   */
  protected BaseStyleData dividerStyle;
  /**
   * Fallback divider thickness in unscaled units. It is scaled by the height ratio whenever the
   * divider drawable reports an intrinsic height below 1, and it also gives the ring width of the
   * text grid.
   */
  protected int dividerHeight;
  /**
   * Unscaled divider margin, treated as all zeros when null. The theme offsets from the two keys
   * below are added to it before scaling.
   */
  protected Rect dividerMargin;
  protected int dividerMarginHorizontalKey = -1;
  protected int dividerMarginVerticalKey = -1;

  /**
   * Both default to -1. In this class they are read only by createPagerGrid, which hands them on
   * unchanged as the key and all-foreground style ids.
   */
  private int cellWidth = -1;
  private int cellHeight = -1;

  /**
   * Edge drawables and round-corner masks. applyBackground sets each one only when its style
   * yields a drawable.
   */
  protected BaseStyleData edgeStart;
  protected BaseStyleData edgeEnd;
  protected BaseStyleData edgeStartMask;
  protected BaseStyleData edgeEndMask;

  /**
   * Divider drawables for the two KeyboardGrid variants. They are passed even when createDrawable
   * yields null.
   */
  protected BaseStyleData horizontalDivider;
  protected BaseStyleData verticalDivider;

  /**
   * Bit 0 of the first element switches on hand mode for the text grid. fillGroup hands the whole
   * array, and extraModes, to every group it fills.
   */
  protected int[] modes;
  private int[] extraModes;
  /**
   * Defaults to 2 and is passed only to CombinationListGrid.
   */
  private int vibrateLevel = 2;

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setTextStyle(BaseStyleData textStyle) {
    this.textStyle = textStyle;
  }

  public void setKeyBackground(BaseStyleData keyBackground) {
    this.keyBackground = keyBackground;
  }

  public void setKeyForeground(BaseStyleData keyForeground) {
    this.keyForeground = keyForeground;
  }

  @Override
  public void setBounds(Rect bounds) {
    this.bounds = bounds;
  }

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
  }

  public void setColumnSpan(int columnSpan) {
    this.columnSpan = columnSpan;
  }

  public void setLabels(String[] labels) {
    this.labels = labels;
  }

  public void setDividerStyle(BaseStyleData dividerStyle) {
    this.dividerStyle = dividerStyle;
  }

  public void setHorizontalDivider(BaseStyleData horizontalDivider) {
    this.horizontalDivider = horizontalDivider;
  }

  public void setVerticalDivider(BaseStyleData verticalDivider) {
    this.verticalDivider = verticalDivider;
  }

  public void setDividerMargin(Rect dividerMargin) {
    this.dividerMargin = dividerMargin;
  }

  public void setEdgeStart(BaseStyleData edgeStart) {
    this.edgeStart = edgeStart;
  }

  public void setEdgeStartMask(BaseStyleData edgeStartMask) {
    this.edgeStartMask = edgeStartMask;
  }

  public void setEdgeEnd(BaseStyleData edgeEnd) {
    this.edgeEnd = edgeEnd;
  }

  public void setEdgeEndMask(BaseStyleData edgeEndMask) {
    this.edgeEndMask = edgeEndMask;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setPadding(Rect padding) {
    this.padding = padding;
  }

  public void setPaddingHorizontalKey(int paddingHorizontalKey) {
    this.paddingHorizontalKey = paddingHorizontalKey;
  }

  public void setPaddingVerticalKey(int paddingVerticalKey) {
    this.paddingVerticalKey = paddingVerticalKey;
  }

  public void setExtraModes(int[] extraModes) {
    this.extraModes = extraModes;
  }

  public void setDividerMarginHorizontalKey(int dividerMarginHorizontalKey) {
    this.dividerMarginHorizontalKey = dividerMarginHorizontalKey;
  }

  public void setDividerMarginVerticalKey(int dividerMarginVerticalKey) {
    this.dividerMarginVerticalKey = dividerMarginVerticalKey;
  }

  public void setChildPaddingHorizontalKey(int childPaddingHorizontalKey) {
    this.childPaddingHorizontalKey = childPaddingHorizontalKey;
  }

  public void setChildPaddingVerticalKey(int childPaddingVerticalKey) {
    this.childPaddingVerticalKey = childPaddingVerticalKey;
  }

  /**
   * Creates the list on first use. Duplicates are kept, and each entry becomes one child grid.
   */
  public void addGridItem(LayoutItemChild keyGrid) {
    if (gridItems == null) {
      gridItems = new ArrayList<>();
    }
    gridItems.add(keyGrid);
  }

  public void setCellWidth(int cellWidth) {
    this.cellWidth = cellWidth;
  }

  public void setCellHeight(int cellHeight) {
    this.cellHeight = cellHeight;
  }

  /**
   * Applies the theme to this element first, through the inherited step, and then passes the same
   * theme to each child item in list order.
   */
  @Override
  protected void applyThemeKeyInfo(ITheme theme) {
    super.applyThemeKeyInfo(theme);
    if (gridItems != null) {
      for (int i = 0; i < gridItems.size(); i++) {
        LayoutItemChild kgf = gridItems.get(i);
        kgf.applyThemeKeyInfo(theme);
      }
    }
  }

  /**
   * Despite their names, width and height arrive here as the width and height ratios and become
   * defaultWidthRatio and defaultHeightRatio in every creator. modestate, density and the other
   * values are passed through unchanged.
   */
  @Override
  public Grid createGrid(final Context context, float width, float height, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    Grid grid = null;
    // Without bounds no grid is built at all, and the caller receives null.
    if (bounds != null) {
      if (this.type == 0) {
        grid = createThemedListGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 1) {
        grid = createPagerGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 3) {
        grid = createListGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 5) {
        grid = createKeyGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 4) {
        grid = createScrollGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 2) {
        grid = createGroupGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 10) {
        grid = createDividerGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 11) {
        grid = createSwitchGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 8) {
        grid = createSpaceGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 12) {
        grid = createLineGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 13) {
        grid = createBaseGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 14) {
        grid = createDividedGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 15) {
        grid = createHorizontalGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 16) {
        grid = createVerticalGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 17) {
        grid = createSymbolPagerGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 19) {
        grid = createPlaceholderGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      } else if (this.type == 20) {
        grid = createTextGrid(context, width, height, modestate, density, keyTextSizeRatio, scale, landscape, skin);
      }
    }
    return grid;
  }

  /**
   * Builds a CircleNavigationArea. Its hand mode comes from bit 0 of modes[0], and it is false
   * when modes is null or empty.
   */
  private Grid createTextGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    boolean handMode = (modes != null && modes.length > 0) && ((modes[0] & 1) != 0);
    CircleNavigationArea can = new CircleNavigationArea(context, handMode);
    fillGroup(context, can, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);
    // Uses the smaller ratio so both sizes shrink evenly. For example, ratios 1.2 and 0.8 with
    // width 200 and height 100 give an outer size of 160 and an inner size of 80.
    float ratio = defaultWidthRatio > defaultHeightRatio ? defaultHeightRatio : defaultWidthRatio;
    can.setBaseOuterSize((int) (width * ratio));
    can.setBaseInnerSize((int) (height * ratio));
    // A themed style with the same id replaces the builder's own colour when the theme returns a
    // SingleColorStyle. Otherwise the builder's colour is kept. Either way the ring width is
    // dividerHeight times the height ratio.
    if (dividerStyle instanceof SingleColorStyle) {
      BaseStyleData tempStyle = null;
      if(skin != null && skin.getTheme() != null) {
        Pair pair = skin.getTheme().getThemeStyle(dividerStyle.getStyleID(), themeCategory, styleType, dividerStyle.getStyleType(), landscape);
        if (pair != null) {
          tempStyle = (BaseStyleData) pair.first;
        }
      }

      if (tempStyle instanceof SingleColorStyle) {
        can.setRingStyle(((SingleColorStyle) tempStyle).getColor(), dividerHeight * defaultHeightRatio);
      } else {
        can.setRingStyle(((SingleColorStyle) dividerStyle).getColor(), dividerHeight * defaultHeightRatio);
      }
    }
    // Only a MultiColorTextDrawable made from textStyle becomes the key drawable. Other drawable
    // types are ignored.
    AbsDrawable drawable = createDrawable(textStyle, density, keyTextSizeRatio, scale, landscape);
    if (drawable instanceof MultiColorTextDrawable) {
      can.setKeyDrawable((MultiColorTextDrawable) drawable);
    }
    return can;
  }

  /**
   * A plain CandidatePager with the shared fill and edge drawables, and no settings of its own.
   */
  private Grid createBaseGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    CandidatePager cp = new CandidatePager(context);
    fillGroup(context, cp, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);
    applyBackground(cp, density, keyTextSizeRatio, scale, landscape);
    return cp;
  }

  /**
   * The symbol list of the symbol panel: the symbols of the group its tabs select (data type 16),
   * paged like the candidate pager.
   */
  private Grid createSymbolPagerGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    // Built the same way as the base grid, but with a CandidateListPager.
    CandidateListPager pager = new CandidateListPager(context);
    fillGroup(context, pager, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);
    applyBackground(pager, density, keyTextSizeRatio, scale, landscape);
    return pager;
  }

  /**
   * A SelectionGrid with the shared fill and edge drawables.
   */
  private Grid createLineGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    SelectionGrid line = new SelectionGrid(context);
    fillGroup(context, line, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);

    applyBackground(line, density, keyTextSizeRatio, scale, landscape);
    return line;
  }

  /**
   * SpeechArea gets only the shared fill, without edge drawables.
   */
  private Grid createSpaceGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    SpeechArea grid = new SpeechArea(context);
    fillGroup(context, grid, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);
    return grid;
  }

  /**
   * SpeechCommandArea gets only the shared fill, without edge drawables.
   */
  private Grid createPlaceholderGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    SpeechCommandArea grid = new SpeechCommandArea(context);
    fillGroup(context, grid, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);
    return grid;
  }

  private Grid createSwitchGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    SwitchGrid line = new SwitchGrid(context);
    // Landscape is set before fillGroup so the grid knows its orientation before the children are
    // added.
    line.setLandscape(landscape);
    fillGroup(context, line, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);
    applyBackground(line, density, keyTextSizeRatio, scale, landscape);
    return line;
  }

  private Grid createDividerGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    SuggestionGrid grid = new SuggestionGrid(context);
    fillGroup(context, grid, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);
    // For four listed theme ids the clip padding is zeroed. Every other theme keeps the grid's own
    // clip padding.
    String themeID = skin.getThemeInfo() != null ? skin.getThemeInfo().getThemeID() : null;
    if ("363bef81-46b5-11e4-916c-0800200c9a66".equals(themeID) || "fb8f9b60-b83c-11e6-9598-0800200c9a66".equals(themeID)
            || "b1cffd80-16f8-11ea-aaef-0800200c9a66".equals(themeID) || "a28e80d0-16f8-11ea-aaef-0800200c9a66".equals(themeID)) {
      grid.setPaddingForClip(0, 0, 0, 0);
    }

    // The divider setup below runs only when dividerStyle yields a drawable. The same steps are
    // repeated in createDividedGrid and createThemedListGrid.
    AbsDrawable drawable = createDrawable(dividerStyle, density, keyTextSizeRatio, scale, landscape);
    if (drawable != null) {
      int dividerHeight = drawable.getIntrinsicHeight();
      // The drawable's own height wins when it is at least 1. For example, an intrinsic height of
      // 0 with dividerHeight 2 and height ratio 1.5 gives (int) 3.0 = 3.
      grid.setDivider(drawable, dividerHeight < 1 ? (int) (this.dividerHeight * defaultHeightRatio) : dividerHeight);

      int marginLeft = dividerMargin == null ? 0 : dividerMargin.left;
      int marginTop = dividerMargin == null ? 0 : dividerMargin.top;
      int marginRight = dividerMargin == null ? 0 : dividerMargin.right;
      int marginBottom = dividerMargin == null ? 0 : dividerMargin.bottom;

      int[] marginHorizontal = null;
      int[] marginVertical = null;
      if (skin != null && skin.getTheme() != null) {
        ITheme theme = skin.getTheme();
        // The style type passed is -1, not styleType, so these offsets are looked up at category
        // level.
        marginHorizontal = theme.getThemeOffset(themeCategory, -1, dividerMarginHorizontalKey, landscape);
        marginVertical = theme.getThemeOffset(themeCategory, -1, dividerMarginVerticalKey, landscape);
      }

      // The first offset value is added to left or top and the second is subtracted from right or
      // bottom. For example, offsets {4, 6} turn a margin of 10 and 10 into 14 and 4.
      if (marginHorizontal != null) {
        marginLeft += marginHorizontal[0];
        marginRight -= marginHorizontal[1];
      }
      if (marginVertical != null) {
        marginTop += marginVertical[0];
        marginBottom -= marginVertical[1];
      }

      // The margins are scaled only after the theme offsets are merged, so the offsets are scaled
      // by the ratios too. fillGroup instead adds offsets scaled by keyWidthRatio after the static
      // scaling.
      grid.setDividerMargin((int) (marginLeft * defaultWidthRatio)
              , (int) (marginTop * defaultHeightRatio)
              , (int) (marginRight * defaultWidthRatio)
              , (int) (marginBottom * defaultHeightRatio));
    }

    // The edge drawables here are created with a density of 1 instead of the caller's density.
    applyBackground(grid, 1, keyTextSizeRatio, scale, landscape);
    return grid;
  }

  private Grid createGroupGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    GridGroup g = new GridGroup(context);
    fillGroup(context, g, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);
    return g;
  }

  private Grid createScrollGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    CandidateListGrid list = new CandidateListGrid(context);
    fillGroup(context, list, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);
    applyBackground(list, density, keyTextSizeRatio, scale, landscape);
    // Spans are updated for the current orientation after the children and edge drawables are in
    // place.
    list.updateSpans(landscape);
    return list;
  }

  private Grid createKeyGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    KeyGrid key = new KeyGrid(context);
    fillGroup(context, key, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);
    applyBackground(key, density, keyTextSizeRatio, scale, landscape);

    // Fails fast when neither fillGroup nor any later step gave the key grid a foreground. The
    // message carries styleType and themeCategory.
    if (key.getKeyForeground() == null) {
      throw new IllegalAccessError("this area is not set key foreground. ID = " + styleType
              + ", LayoutID = " + themeCategory);
    }
    return key;
  }

  private Grid createListGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    CandidateArea list = new CandidateArea(context);
    fillGroup(context, list, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);
    applyBackground(list, density, keyTextSizeRatio, scale, landscape);

    return list;
  }

  private Grid createHorizontalGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    // Shares its setup with createVerticalGrid and differs in the orientation value and in setting
    // data type 1.
    KeyboardGrid g = new KeyboardGrid(context);
    fillGroup(context, g, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);
    g.setOrientation(1);
    // the menu panel's grid: its cells are the logo menu (menu type 1, assets/menu/logo.ini)
    g.setDataType(1);
    g.setHorizontalDivider(createDrawable(horizontalDivider, density, keyTextSizeRatio, scale, landscape));
    g.setVerticalDivider(createDrawable(verticalDivider, density, keyTextSizeRatio, scale, landscape));
    return g;
  }

  private Grid createVerticalGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    KeyboardGrid g = new KeyboardGrid(context);
    fillGroup(context, g, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);
    // The same as the horizontal variant but with orientation 2, and no data type is set.
    g.setOrientation(2);
    g.setHorizontalDivider(createDrawable(horizontalDivider, density, keyTextSizeRatio, scale, landscape));
    g.setVerticalDivider(createDrawable(verticalDivider, density, keyTextSizeRatio, scale, landscape));
    return g;
  }

  private Grid createPagerGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    AnimatedCandidateGroup grid = new AnimatedCandidateGroup(context);
    fillGroup(context, grid, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);

    // The key and all-foreground animation style ids are parsed into cellWidth and cellHeight
    // (Key_Anim_Style, All_Fore_Anim_Style); -1 is passed when they were never set.
    grid.setKeyStyleId(cellWidth);
    grid.setAllForegroundStyleId(cellHeight);
    // Background and foreground are passed as style data here, not as drawables created by this
    // builder.
    grid.setBackgroundStyle(keyBackground);
    grid.setForegroundStyle(keyForeground);
    return grid;
  }

  private Grid createDividedGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    // Labels must be set before this point, because the constructor receives them.
    KeyListGrid grid = new KeyListGrid(context, labels);
    fillGroup(context, grid, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);

    // skin must not be null here, while a null theme only skips the theme margin offsets.
    ITheme theme = skin.getTheme();
    AbsDrawable drawable = createDrawable(dividerStyle, density, keyTextSizeRatio, scale, landscape);
    if (drawable != null) {
      int dividerHeight = drawable.getIntrinsicHeight();
      grid.setDivider(drawable, dividerHeight < 1 ? (int) (this.dividerHeight * defaultHeightRatio) : dividerHeight);

      int marginLeft = dividerMargin == null ? 0 : dividerMargin.left;
      int marginTop = dividerMargin == null ? 0 : dividerMargin.top;
      int marginRight = dividerMargin == null ? 0 : dividerMargin.right;
      int marginBottom = dividerMargin == null ? 0 : dividerMargin.bottom;

      int[] marginHorizontal = null;
      int[] marginVertical = null;
      if (theme != null) {
        marginHorizontal = theme.getThemeOffset(themeCategory, -1, dividerMarginHorizontalKey, landscape);
        marginVertical = theme.getThemeOffset(themeCategory, -1, dividerMarginVerticalKey, landscape);
      }

      if (marginHorizontal != null) {
        marginLeft += marginHorizontal[0];
        marginRight -= marginHorizontal[1];
      }
      if (marginVertical != null) {
        marginTop += marginVertical[0];
        marginBottom -= marginVertical[1];
      }

      grid.setDividerMargin((int) (marginLeft * defaultWidthRatio)
              , (int) (marginTop * defaultHeightRatio)
              , (int) (marginRight * defaultWidthRatio)
              , (int) (marginBottom * defaultHeightRatio));
    }

    applyBackground(grid, density, keyTextSizeRatio, scale, landscape);
    return grid;
  }

  private Grid createThemedListGrid(Context context, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    CombinationListGrid grid = new CombinationListGrid(context);
    fillGroup(context, grid, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale,
            landscape, skin);

    ITheme theme = skin.getTheme();
    String skinId = skin.getThemeInfo() != null ? skin.getThemeInfo().getThemeID() : null;
    // Two listed theme ids get a fixed clip padding of 0, 5, 0 and 14. Other themes keep the
    // default.
    if ("b1cffd80-16f8-11ea-aaef-0800200c9a66".equals(skinId) || "a28e80d0-16f8-11ea-aaef-0800200c9a66".equals(skinId)) {
      grid.setPaddingForClip(0, 5, 0, 14);
    }

    if (labels != null) {
      grid.setSymbolList(Arrays.asList(labels));
    }
    // columnSpan stays 0 unless set, and it is passed as it is.
    grid.setColumnSpan(columnSpan);
    grid.setVibrateLevel(vibrateLevel);
    AbsDrawable drawable = createDrawable(dividerStyle, density, keyTextSizeRatio, scale, landscape);
    if (drawable != null) {
      int dividerHeight = drawable.getIntrinsicHeight();
      grid.setDivider(drawable, dividerHeight < 1 ? (int) (this.dividerHeight * defaultHeightRatio) : dividerHeight);

      int marginLeft = dividerMargin == null ? 0 : dividerMargin.left;
      int marginTop = dividerMargin == null ? 0 : dividerMargin.top;
      int marginRight = dividerMargin == null ? 0 : dividerMargin.right;
      int marginBottom = dividerMargin == null ? 0 : dividerMargin.bottom;

      int[] marginHorizontal = null;
      int[] marginVertical = null;
      if (theme != null) {
        marginHorizontal = theme.getThemeOffset(themeCategory, -1, dividerMarginHorizontalKey, landscape);
        marginVertical = theme.getThemeOffset(themeCategory, -1, dividerMarginVerticalKey, landscape);
      }

      if (marginHorizontal != null) {
        marginLeft += marginHorizontal[0];
        marginRight -= marginHorizontal[1];
      }
      if (marginVertical != null) {
        marginTop += marginVertical[0];
        marginBottom -= marginVertical[1];
      }

      grid.setDividerMargin((int) (marginLeft * defaultWidthRatio)
              , (int) (marginTop * defaultHeightRatio)
              , (int) (marginRight * defaultWidthRatio)
              , (int) (marginBottom * defaultHeightRatio));
    }

    applyBackground(grid, density, keyTextSizeRatio, scale, landscape);
    return grid;
  }

  /**
   * Shared setup for every grid type. It applies bounds, the group indicator, edges, type, id and
   * modes, then the scaled padding, child margin and child padding, then the key styles, and last
   * the built children. skin must not be null, while a null theme skips every offset lookup.
   */
  protected void fillGroup(Context context, GridGroup g, float defaultWidthRatio, float defaultHeightRatio, int modestate, float density, float keyTextSizeRatio, float scale, boolean landscape, ISkin skin) {
    ITheme theme = skin.getTheme();
    int[] wsxy = null;
    int[] hsxy = null;
    // Horizontal theme offsets are scaled by the mode-dependent computeScale result.
    // keyHeightRatio is fixed at 1, so vertical offsets only go through Math.round.
    float keyWidthRatio = computeScale(modestate, landscape, skin);
    float keyHeightRatio = 1;
    if (theme != null) {
      // Position offsets for the bounds come from the inherited themeOffsetX and themeOffsetY
      // keys. They stay null without a theme.
      wsxy = theme.getThemeOffset(themeCategory, styleType, themeOffsetX, landscape);
      hsxy = theme.getThemeOffset(themeCategory, styleType, themeOffsetY, landscape);
    }
    applyBounds(g, defaultWidthRatio, defaultHeightRatio, keyTextSizeRatio, scale, wsxy, hsxy, keyWidthRatio, keyHeightRatio);
    applyGroupIndicator(g, keyTextSizeRatio, scale, density, landscape);
    applyBackground(g, keyTextSizeRatio, scale, density, landscape);
    // The type and styleType stored on the group let code working with the group tell element
    // kinds and ids apart.
    g.setType(type);
    g.setID(styleType);
    g.setModes(modes);
    g.setExtraModes(extraModes);
    int left = 0;
    int right = 0;
    int top = 0;
    int bottom = 0;
    if (padding != null) {
      // Casting truncates. For example, padding.left 10 at width ratio 1.55 gives (int) 15.5 = 15.
      left = (int) (padding.left * defaultWidthRatio);
      right = (int) (padding.right * defaultWidthRatio);
      top = (int) (padding.top * defaultHeightRatio);
      bottom = (int) (padding.bottom * defaultHeightRatio);
    }

    if (theme != null) {
      int[] wsx = theme.getThemeOffset(themeCategory, styleType, paddingHorizontalKey, landscape);
      if (wsx != null) {
        // Offsets are rounded instead of truncated. For example, wsx {4, 3} at keyWidthRatio 0.9
        // adds round(3.6) = 4 to left and round(2.7) = 3 to right.
        left += Math.round(wsx[0] * keyWidthRatio);
        right += Math.round(wsx[1] * keyWidthRatio);
      }
      int[] wsy = theme.getThemeOffset(themeCategory, styleType, paddingVerticalKey, landscape);
      if (wsy != null) {
        top += Math.round(wsy[0] * keyHeightRatio);
        bottom += Math.round(wsy[1] * keyHeightRatio);
      }
    }
    g.setPadding(left, top, right, bottom);

    int[] margin_x = null;
    int[] margin_y = null;

    if (theme != null) {
      margin_x = theme.getThemeOffset(themeCategory, styleType, childMarginHorizontalKey, landscape);
      margin_y = theme.getThemeOffset(themeCategory, styleType, childMarginVerticalKey, landscape);
    }

    // The padding locals are reused for the child margin, so they are reset to zero first.
    // Otherwise the padding would leak into the margin when childMargin is null.
    left = 0;
    top = 0;
    right = 0;
    bottom = 0;
    if (childMargin != null) {
      left = (int) (childMargin.left * defaultWidthRatio);
      top = (int) (childMargin.top * defaultHeightRatio);
      right = (int) (childMargin.right * defaultWidthRatio);
      bottom = (int) (childMargin.bottom * defaultHeightRatio);
    }
    // The margin subtracts the second offset value, unlike the padding above. For example,
    // margin_x {2, 5} with keyWidthRatio 1 gives left + 2 and right - 5.
    if (margin_x != null) {
      left += Math.round(margin_x[0] * keyWidthRatio);
      right -= Math.round(margin_x[1] * keyWidthRatio);
    }
    if (margin_y != null) {
      top += Math.round(margin_y[0] * keyHeightRatio);
      bottom -= Math.round(margin_y[1] * keyHeightRatio);
    }
    g.setChildMargin(left, top, right, bottom);

    int pd_left = 0;
    int pd_top = 0;
    int pd_right = 0;
    int pd_bottom = 0;
    if (childPadding != null) {
      pd_left = (int) (childPadding.left * defaultWidthRatio);
      pd_top = (int) (childPadding.top * defaultHeightRatio);
      pd_right = (int) (childPadding.right * defaultWidthRatio);
      pd_bottom = (int) (childPadding.bottom * defaultHeightRatio);
    }

    int[] pd_wsx = null;
    int[] pd_wsy = null;
    if (theme != null) {
      pd_wsx = theme.getThemeOffset(themeCategory, styleType, childPaddingHorizontalKey, landscape);
      pd_wsy = theme.getThemeOffset(themeCategory, styleType, childPaddingVerticalKey, landscape);
    }
    // Child padding merges its theme offsets the same way as the child margin: the first value is
    // added and the second is subtracted.
    if (pd_wsx != null) {
      pd_left += Math.round(pd_wsx[0] * keyWidthRatio);
      pd_right -= Math.round(pd_wsx[1] * keyWidthRatio);
    }
    if (pd_wsy != null) {
      pd_top += Math.round(pd_wsy[0] * keyHeightRatio);
      pd_bottom -= Math.round(pd_wsy[1] * keyHeightRatio);
    }
    g.setChildPadding(pd_left, pd_top, pd_right, pd_bottom);

    // A non-text foreground drawable is dropped, and the group keeps whatever foreground it
    // already had.
    AbsDrawable drawable = createDrawable(keyForeground, density, keyTextSizeRatio, scale, landscape);
    if (drawable != null && drawable instanceof MultiColorTextDrawable) {
      g.setKeyForeground((MultiColorTextDrawable) drawable);
    }
    AbsDrawable background = createDrawable(keyBackground, density, keyTextSizeRatio, scale, landscape);
    if (background != null) {
      g.setKeyBackground(background);
    }

    // Sorting changes the stored list itself, so later loops over gridItems also see the sorted
    // order. The items must be mutually comparable, or the sort throws.
    if (gridItems != null) {
      Collections.sort(gridItems);
      for (int i = 0; i < gridItems.size(); i++) {
        LayoutItemChild item = gridItems.get(i);
        // Each child builds its own grid with the same ratios, mode state and skin. The children
        // are added in sorted order.
        g.addGrid(item.buildGrid(context, defaultWidthRatio, defaultHeightRatio, modestate, density, keyTextSizeRatio, scale, landscape, skin));
      }
    }
  }

  /**
   * Each of the four edge styles is applied only when createDrawable returns a drawable. A missing
   * style leaves the grid's current value in place.
   */
  private void applyBackground(AdapterGrid<?> grid, float density, float keyTextSizeRatio, float scale, boolean landscape) {
    AbsDrawable drawable = createDrawable(edgeStart, density, keyTextSizeRatio, scale, landscape);
    if (drawable != null) {
      grid.setEdgeStart(drawable);
    }
    drawable = createDrawable(edgeEnd, density, keyTextSizeRatio, scale, landscape);
    if (drawable != null) {
      grid.setEdgeEnd(drawable);
    }

    drawable = createDrawable(edgeStartMask, density, keyTextSizeRatio, scale, landscape);
    if (drawable != null) {
      grid.setEdgeStartRoundCornerMask(drawable);
    }
    drawable = createDrawable(edgeEndMask, density, keyTextSizeRatio, scale, landscape);
    if (drawable != null) {
      grid.setEdgeEndRoundCornerMask(drawable);
    }
  }

  /**
   * Background, indicator and overlay drawables load first, then this builder's styles, then each
   * child's.
   */
  public void loadDrawables(Context context, IDrawableLoader loader, boolean landscape, ITheme theme,
                            boolean isKeyScaleChanged, float scale) {
    // Inherited background and indicator drawables load first, then the overlay and this builder's
    // own styles.
    loadBackgroundDrawable(context, loader, landscape, theme);
    loadIndicatorDrawable(context, loader, landscape, theme);
    loadDrawable2(context, overlayStyle, loader, landscape, theme, false, false, 1);
    loadDrawable2(context, horizontalDivider, loader, landscape, theme, false, false, 1);
    loadDrawable2(context, verticalDivider, loader, landscape, theme, false, false, 1);
    loadDrawable2(context, keyBackground, loader, landscape, theme, false, false, 1);
    // Only the key foreground loads with the true flag and the caller's scale. Every other style
    // here loads with false and a scale of 1.
    loadDrawable2(context, keyForeground, loader, landscape, theme, true, false, scale);
    loadDrawable2(context, dividerStyle, loader, landscape, theme, false, false, 1);
    loadDrawable2(context, textStyle, loader, landscape, theme, false, false, 1);

    loadDrawable2(context, edgeStart, loader, landscape, theme, false, false, 1);
    loadDrawable2(context, edgeEnd, loader, landscape, theme, false, false, 1);
    loadDrawable2(context, edgeStartMask, loader, landscape, theme, false, false, 1);
    loadDrawable2(context, edgeEndMask, loader, landscape, theme, false, false, 1);

    if (gridItems != null) {
      for (int i = 0; i < gridItems.size(); i++) {
        LayoutItemChild kgf = gridItems.get(i);
        // Each child gets this element's theme category before it loads, so its lookups use the
        // same category.
        kgf.setThemeCategory(themeCategory);
        kgf.loadResources(context, loader, landscape, theme, isKeyScaleChanged, scale);
      }
    }
  }

  public void setDividerHeight(int dividerHeight) {
    this.dividerHeight = dividerHeight;
  }

  public void setChildMargin(Rect rect) {
    childMargin = rect;
  }

  public void setChildPadding(Rect rect) {
    childPadding = rect;
  }

  public void setModes(int[] modes) {
    this.modes = modes;
  }

  public void setChildMarginHorizontalKey(int key) {
    childMarginHorizontalKey = key;
  }

  public void setChildMarginVerticalKey(int key) {
    childMarginVerticalKey = key;
  }

  /**
   * After the inherited drawables are released, each non-null key, divider and edge style drops
   * its drawable. A null style is skipped.
   */
  @Override
  public void clearDrawables() {
    super.clearDrawables();
    if (keyBackground != null) {
      keyBackground.clearDrawable();
    }
    if (keyForeground != null) {
      keyForeground.clearDrawable();
    }
    if (dividerStyle != null) {
      dividerStyle.clearDrawable();
    }
    if (edgeStart != null) {
      edgeStart.clearDrawable();
    }
    if (edgeEnd != null) {
      edgeEnd.clearDrawable();
    }
    if (edgeStartMask != null) {
      edgeStartMask.clearDrawable();
    }
    if (edgeEndMask != null) {
      edgeEndMask.clearDrawable();
    }
  }

  /**
   * Replaces the default level 2. Only createThemedListGrid reads the value.
   */
  public void setVibrateLevel(int vibrateLevel) {
    this.vibrateLevel = vibrateLevel;
  }
}
