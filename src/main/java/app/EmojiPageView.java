/*
 * Builds and drives one page of the expression panel. The constructor inflates a grid plus
 * empty-state tips, creates the page's ExpressionAdapter, and tints the tips in light themes.
 * refreshContent decides on each call whether the grid or one of the tips is visible, sets the
 * column count, and hands the ExpressionPack to the adapter. Grid touch callbacks go to the
 * adapter's preview and click methods. release detaches the adapter and header so that
 * EmojiPagerAdapter can reuse the root view for another item.
 */
package app;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.input.view.display.expression.emoji.MyGridView;

public class EmojiPageView implements EmojiChildViewProvider, GridTouchCallback {

    private static final String TAG = EmojiPageView.class.getSimpleName();

    private Context context;
    private EmojiPanelListener callback;
    private String itemId;
    private int pageIndex;

    private int columnCount;
    private int rowCount;

    private View rootView;
    private View recentHintView;
    private int itemType;
    private String sourceKey;
    private RelativeLayout emptyLayout;
    private MyGridView gridView;
    private RelativeLayout gifTipLayout;
    private ExpressionAdapter adapter;
    private View parentView;
    private ConfigProvider environment;
    private TextView recentEmptyText;
    private ImageView recentEmptyPic;
    private TextView gifEmptyText;
    private ImageView gifEmptyPic;
    private LayoutAreaInfo themeManager;
    /**
     * Built in code rather than inflated; it is added as a grid header only on page index 2, and
     * only for hosts outside the restricted list.
     */
    private TextView notSupportedView;

    /**
     * Must be set before refreshContent reaches the empty case on page index 0, which hides this
     * view without a null check.
     */
    public void setRecentHintView(View view) {
        recentHintView = view;
    }

    /**
     * Inflates the page with no parent root, finds the tip views and the grid, and creates the
     * page's adapter, passing it the grid and this page.
     */
    public EmojiPageView(Context context, View parentView, int columnCount, int rowCount, EmojiPanelListener callback, String id, String sourceKey, int itemType, LayoutAreaInfo themeManager, ConfigProvider environment, KeyboardLayoutProvider state) {
        this.parentView = parentView;
        this.context = context;
        this.callback = callback;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        this.itemId = id;
        this.sourceKey = sourceKey;
        this.itemType = itemType;
        this.environment = environment;
        this.themeManager = themeManager;

        LayoutInflater inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(LayoutRes.expression_emoji_grid_view, null);

        emptyLayout = (RelativeLayout) rootView.findViewById(ViewIds.recent_empty_tip);
        recentEmptyPic = (ImageView) rootView.findViewById(ViewIds.recent_empty_pic);
        recentEmptyText = (TextView) rootView.findViewById(ViewIds.tv_recent_not_support_pic);
        FontUtils.resetSystemFontWeight(recentEmptyText);
        gifEmptyPic = (ImageView) rootView.findViewById(ViewIds.gif_empty_pic);
        gifEmptyText = (TextView) rootView.findViewById(ViewIds.gif_empty_tip_text_view);
        FontUtils.resetSystemFontWeight(gifEmptyText);
        gifTipLayout = (RelativeLayout) rootView.findViewById(ViewIds.gif_to_add_tip);
        gridView = (MyGridView) rootView.findViewById(ViewIds.emoji_content_grid);
        // Registers this page with the grid as its GridTouchCallback handler.
        gridView.setGridViewHandler(this);
        gridView.setSelector(new ColorDrawable(this.context.getResources().getColor(android.R.color.transparent)));
        if (null == adapter) {
            adapter = new ExpressionAdapter(this.context, this.parentView, this.columnCount, this.rowCount, this.sourceKey, this.itemType, this.callback, gridView, this, themeManager, this.environment, state);
        }
        notSupportedView = new TextView(this.context);
        FontUtils.resetSystemFontWeight(notSupportedView);
        notSupportedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notSupportedView.setGravity(Gravity.CENTER);
        notSupportedView.setText(this.context.getResources().getString(StringRes.pic_not_supported));
        notSupportedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.67f);
        // The grid stays hidden until refreshContent receives a pack that has children.
        gridView.setVisibility(View.GONE);

        if (null != themeManager) {
            boolean isDarkTheme = themeManager.isDarkTheme();
            // Only light themes are tinted; in a dark theme the tip views keep their inflated
            // colors.
            if (!isDarkTheme) {
                int textColor = themeManager.getKeyTextColor(KeyState.NORMAL_SET);
                Drawable draw = this.context.getResources().getDrawable(DrawableResources.no_expression);
                if (null != draw) {
                    // SRC_IN tints only the drawable's non-transparent pixels, using the value
                    // from getKeyWidth(NORMAL_SET).
                    draw.setColorFilter(themeManager.getKeyWidth(KeyState.NORMAL_SET), PorterDuff.Mode.SRC_IN);
                }
                if (null != recentEmptyPic) {
                    if (draw != null) {
                        // Both tip images receive this same Drawable object, so the filter and the
                        // alpha of 102 (102/255, about 40% opacity) apply to both of them.
                        recentEmptyPic.setBackgroundDrawable(draw);
                        recentEmptyPic.getBackground().setAlpha(102);
                    }
                }
                if (null != recentEmptyText) {
                    recentEmptyText.setTextColor(textColor);
                }
                if (null != gifEmptyPic) {
                    if (draw != null) {
                        gifEmptyPic.setBackgroundDrawable(draw);
                        gifEmptyPic.getBackground().setAlpha(102);
                    }
                }
                if (null != gifEmptyText) {
                    gifEmptyText.setTextColor(textColor);
                }
                if (null != notSupportedView) {
                    notSupportedView.setTextColor(textColor);
                }
            }
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * isGifMode picks the pack's offsets rather than its coordinates. A pack with children fills
     * the grid, and an empty pack shows a tip chosen by emptyType. A null pack or a null
     * coordinate array only clears the adapter's group and leaves every visibility unchanged. The
     * header count is read once here, before any header change.
     */
    public void refreshContent(boolean isGifMode, ExpressionPack pack, int emptyType, boolean isGifType, boolean isGifToAdd) {

        int headerViewCount = gridView.getHeaderViewCount();
        // Reset on each call because the page-0 empty case swaps in a different text.
        recentEmptyText.setText(StringRes.expression_recent_empty_tip);
        // On page index 2 the header is removed for restricted hosts and added for all others; on
        // any other page it is removed.
        if (pageIndex == 2) {
            if (isRestrictedApp()) {
                if (headerViewCount > 0) {
                    gridView.removeHeaderView(notSupportedView);
                }
            } else {
                // Adding only when no header exists keeps the same header from being added twice
                // across refreshes.
                if (headerViewCount == 0) {
                    // An Android view can have only one parent, so the header is detached from any
                    // earlier parent before being added.
                    ViewGroup parentGroup = (ViewGroup) notSupportedView.getParent();
                    if (parentGroup != null) {
                        parentGroup.removeView(notSupportedView);
                    }
                    gridView.addHeaderView(notSupportedView);
                }
            }

        } else {
            if (headerViewCount > 0) {
                gridView.removeHeaderView(notSupportedView);
            }
        }
        gridView.setAdapter(adapter);
        if (null == pack) {
            adapter.setExpressionGroup(null);
        } else {
            int[] coords;
            if (isGifMode) {
                coords = pack.getOffsets();
            } else {
                coords = pack.getCoordinates();
            }
            if (null == coords) {
                adapter.setExpressionGroup(null);
            } else {
                // A pack with at least one child shows the grid and hides every tip.
                if (pack.getChildren() != null && pack.getChildren().size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    recentEmptyText.setVisibility(View.GONE);
                    gifTipLayout.setVisibility(View.GONE);
                    gridView.setIsGifType(isGifType);
                    gridView.setVisibility(View.VISIBLE);
                    // For the default kind, the column count is coords[1] scaled by
                    // adjustForScreen. With the floating keyboard it is callback.getCurrentType()
                    // divided by 45dp in pixels instead. For example, 540 / 135 (45dp at density
                    // 3) gives 4.
                    if (pack.isDefaultKind()) {
                        int numColumns = adjustForScreen(coords[1]);
                        if (FloatKeyboardState.isFloatAvailable()) {
                            int width = callback.getCurrentType();
                            numColumns = width / ConvertUtils.convertDipOrPx(context, 45);
                            adapter.setColumnCount(numColumns);
                            gridView.setNumColumns(adjustForScreen(coords[1]));
                        } else {
                            adapter.updateColumnCount(coords);
                        }
                        // This is the column count the grid ends with in both branches above.
                        gridView.setNumColumns(numColumns);
                    } else {
                        // Other kinds get one column more than the scaled count. For example,
                        // coords[1] = 7 with a factor of 0.8 gives (int) 5.6 = 5, so 6 columns.
                        gridView.setNumColumns(adjustForScreen(coords[1]) + 1);
                        adapter.updateColumnCount(coords);
                    }
                    adapter.setExpressionGroup(pack);
                    adapter.initDrawables();
                    adapter.notifyDataSetChanged();

                    // EmojiPagerAdapter reuses page views, so the grid is scrolled back to the top
                    // for the new content.
                    gridView.scrollTo(0, 0);
                    if (null != callback) {
                        // The grid guide is turned on only for a default-kind pack when the
                        // callback allows it, and turned off otherwise.
                        if (pack != null && pack.isDefaultKind() && callback != null && callback.canShowGuide()) {
                            setGifMode(true);
                        } else {
                            setGifMode(false);
                        }
                    }
                } else {
                    // emptyType 1 and 2 differ in how they treat the GIF-to-add case and the
                    // page-0 text; any other value leaves all visibilities as they were.
                    switch (emptyType) {
                        case 1:
                            // On a GIF tab waiting for additions, the add tip replaces the empty
                            // tip. gifEmptyText is made visible only for unrestricted hosts and is
                            // never hidden here.
                            if (isGifType && isGifToAdd) {
                                emptyLayout.setVisibility(View.GONE);
                                gifTipLayout.setVisibility(View.VISIBLE);
                                if (!isRestrictedApp())
                                    gifEmptyText.setVisibility(View.VISIBLE);
                                gridView.setVisibility(View.GONE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                // The recent text shows only on GIF tabs in unrestricted hosts,
                                // except that page index 0 below always shows it, with the
                                // emoji-specific text.
                                recentEmptyText.setVisibility(isRestrictedApp() || !isGifType ? View.GONE : View.VISIBLE);
                                gifTipLayout.setVisibility(View.GONE);
                                gridView.setVisibility(View.GONE);
                                if (pageIndex == 0) {
                                    recentEmptyText.setText(StringRes.expression_recent_empty_tip_emoji);
                                    recentEmptyText.setVisibility(View.VISIBLE);
                                    recentHintView.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case 2:
                            // Unlike case 1, the recent text here depends only on the host check,
                            // whether or not the tab is a GIF tab.
                            if (isGifType) {
                                if (isGifToAdd) {
                                    emptyLayout.setVisibility(View.GONE);
                                    gifTipLayout.setVisibility(View.VISIBLE);
                                    recentEmptyText.setVisibility(isRestrictedApp() ? View.GONE : View.VISIBLE);
                                    gridView.setVisibility(View.GONE);
                                } else {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    recentEmptyText.setVisibility(isRestrictedApp() ? View.GONE : View.VISIBLE);
                                    gifTipLayout.setVisibility(View.GONE);
                                    gridView.setVisibility(View.GONE);
                                }
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                recentEmptyText.setVisibility(isRestrictedApp() ? View.GONE : View.VISIBLE);
                                gifTipLayout.setVisibility(View.GONE);
                                gridView.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public View getChildView(int pos) {
        if (gridView != null) {
            return gridView.getChildAt(gridView.getHeaderViewCount() * gridView.getNumColumns() + pos);
        }
        return null;
    }

    /**
     * When one-hand mode is off and environment.getHeight() is below 1.0, the count is scaled by
     * that value and truncated, so 8 × 0.9 = 7.2 gives 7. Otherwise the count is returned
     * unchanged.
     */
    private int adjustForScreen(int original) {
        if (!Settings.isOneHandModeOn()) {
            float ratio = environment.getHeight();
            if (ratio < 1.0f) {
                original = (int) (original * ratio);
            }
        }
        return original;
    }

    @Override
    public void onPressed(int pressX, int pressY) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "showPreviewWindow, y = " + pressY);
        }
        if (null != adapter) {
            int pos = gridView.getFirstVisiblePosition();
            adapter.showPreview(pos, pressX, pressY);
        }
    }

    @Override
    public void onReleased(int releasedX, int releasedY) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "updatePreviewWindow, y = " + releasedY);
        }
        if (null != adapter) {
            int pos = gridView.getFirstVisiblePosition();
            adapter.updatePreview(pos, releasedX, releasedY);
        }
    }

    @Override
    public void onCancel() {
        if (null != adapter) {
            adapter.dismissPreview();
        }
    }

    @Override
    public void onMoved(int moveX, int moveY) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "clickItemByPosition, y = " + moveY);
        }
        if (null != adapter) {
            adapter.clickItemByPosition(moveX, moveY);
        }
    }

    /**
     * Called by EmojiPagerAdapter before the root view is queued for reuse. It clears the
     * adapter's pack, removes the header, detaches the adapter from the grid and hides the
     * content.
     */
    public void release() {
        if (null != adapter) {
            adapter.setExpressionGroup(null);
        }
        gridView.removeHeaderView(notSupportedView);
        gridView.setAdapter(null);
        if (null != emptyLayout) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (null != gridView) {
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the bounds of the visible expression cells relative to root.
     */
    public void collectLocations(View root) {
        // Covers only the children currently attached to the grid; i is the child index, not an
        // adapter position.
        for (int i = 0; i < gridView.getChildCount(); i++) {
            adapter.applyItemDescription(i, gridView.getChildAt(i), gridView, root);
        }
    }

    private void setGifMode(boolean mode) {
        gridView.setShowGuide(mode);
    }

    /**
     * True only when the host package name from environment.getLanguageName() exactly matches one
     * of three fixed names; a null name gives false.
     */
    boolean isRestrictedApp() {
        String hostPackageName = environment.getLanguageName();
        if (TextUtils.equals(hostPackageName, "com.tencent.mm") || TextUtils.equals(hostPackageName, "com.tencent.mobileqq") || TextUtils.equals(hostPackageName, "com.tencent.tim")) {
            return true;
        }
        return false;
    }
}
