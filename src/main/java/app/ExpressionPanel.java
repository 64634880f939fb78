/*
 * Builds the expression panel as a FrameLayout holding a vertical layout, with a header container
 * above a content container, sized to the given height plus the keyboard bottom strip. The
 * background comes from the LayoutAreaInfo. When that info is null or reports a dark theme, the
 * panel gets a plain colour; otherwise it uses the info's selected drawable, and a downscaled
 * bitmap of that drawable goes to a PanelBlurTask on AsyncExecutor. Callers swap content through
 * setHeader and setBottomView, and toggle the header with showHeader and hideHeader. PanelHandler
 * reads isActive and blurBitmap, so after release clears isActive and recycles blurBitmap, the
 * handler drops late results. When location logging is open, each draw also collects on-screen
 * positions from the header, the current content view and the doutu pages.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.system.PhoneInfoUtils;
import android.support.v4.view.ViewPager;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.bottomtab.BottomTabView;
import com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.center.DoutuContentView;
import com.iflytek.sdk.thread.AsyncExecutor;

/**
 * 表情总页面，包含表情面板头布局和底部内容布局
 */

public class ExpressionPanel extends FrameLayout {

    /**
     * Tag for the draw-timing debug logs written in onDraw.
     */
    private static final String TAG = ExpressionPanel.class.getName();

    private Context context;

    private View header;

    /**
     * Built in a field initializer with no Looper argument, so it runs on the looper of the thread
     * that constructs the panel; PanelHandler reads isActive and blurBitmap from this panel.
     */
    Handler handler = new PanelHandler(this);

    /**
     * Recycled by release, and by PanelHandler once the panel is inactive; both paths set it to
     * null after recycling, so neither recycles it twice.
     */
    Bitmap blurBitmap;//模糊图

    /**
     * 为false时不再设置模糊背景
     */
    boolean isActive;

    /**
     * Reused by every onDraw call to receive the canvas clip bounds, so no Rect is allocated per
     * frame.
     */
    private Rect clipRect;
    /**
     * The content view currently shown; earlier content views stay in bottomContainer but are set
     * to GONE.
     */
    private View bottomView;
    private LinearLayout headerContainer;
    private LinearLayout bottomContainer;

    public void setSelect(int sBeginIndex) {
    }

    public ExpressionPanel(Context context, int width, int height, LayoutAreaInfo eiContent) {
        super(context);
        // FrameLayout skips onDraw by default, and onDraw does the location collection, so drawing
        // is enabled only when location logging is open.
        if (LocationLogs.isOpen()) {
            setWillNotDraw(false);
        }
        this.context = context;
        isActive = true;
        // 在ondraw方法中，剪切范围对象
        clipRect = new Rect();
        // 获取屏幕底条高度
        int bottomHeight = DisplayUtils.getCurrentKeyboardBottomHeight(context, eiContent ==null?-1:eiContent.getOrientation(),
                FloatKeyboardState.isFloatAvailable(),false);
        // The total height adds the bottom strip to the requested height: a height of 800 with a
        // strip of 120 gives a panel 920 tall. A null layout info passes -1 as the orientation for
        // the strip lookup.
        this.setLayoutParams(new LayoutParams(width, bottomHeight + height));

        // A null layout info is treated like a dark theme. A null current language or the default
        // language gets the resource colour; any other language gets the fixed colour.
        if (eiContent == null || eiContent.isDarkTheme()) {
            LanguageInfo current = Settings.getCurrentLanguage();
            if (null == current || current.isDefaultLanguage()) {
                setBackgroundColor(getResources().getColor(
                        ColorRes2.expression_panel_bg_color));
            } else {
                setBackgroundColor(Color.parseColor("#f2f2f2"));
            }
        } else {
            Drawable background = eiContent.getSelectedDrawable();
            if (background != null) {
                if (Settings.isEmulationModeEnabled()) {
                    // In emulation mode a new drawable is built from the constant state, so the
                    // panel does not hold the instance the layout info returned.
                    setBackgroundDrawable(background.getConstantState().newDrawable());
                } else {
                    setBackgroundDrawable(background);
                }
                if (background != null) {
                    // Shrinks the background by a factor of 8 on each side before handing it to
                    // the background task. The drawable's current bounds decide the bitmap size,
                    // so empty bounds give null here.
                    Bitmap src = scaleDrawableToBitmap(background, 8);
                    AsyncExecutor.execute(new PanelBlurTask(this, src));
                }
            }
        }

        // 总布局
        LinearLayout panel = new LinearLayout(this.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        this.addView(panel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 表情面板头
        headerContainer = new LinearLayout(this.context);
        // Wrap-content height lets the header take only what its content needs; the content
        // container below fills the rest.
        panel.addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        //表情面板内容栏
        bottomContainer = new LinearLayout(this.context);
        LayoutParams lll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Only a non-dark theme gives the content area its own background drawable; otherwise the
        // panel background shows through.
        if (eiContent != null && !eiContent.isDarkTheme()) {
            bottomContainer.setBackgroundDrawable(eiContent.getBackgroundDrawable());
        }
        panel.addView(bottomContainer, lll);

        // Turned off on the panel and on all three containers alike, so no layer splits a
        // multi-touch gesture across its children.
        PhoneInfoUtils.setMotionEventSplittingEnabled(this,false);
        PhoneInfoUtils.setMotionEventSplittingEnabled(panel,false);
        PhoneInfoUtils.setMotionEventSplittingEnabled(headerContainer,false);
        PhoneInfoUtils.setMotionEventSplittingEnabled(bottomContainer,false);
    }

    public void setHeader(View contentLayout) {
        // Compared by identity, so passing the current header again keeps it in place; any other
        // view replaces every child of the header container. The new view must have no parent,
        // since addView rejects a view that already has one.
        if (header != contentLayout) {
            headerContainer.removeAllViews();
            headerContainer.addView(contentLayout);
            header = contentLayout;
        }
    }

    public void showHeader(){
        if (View.VISIBLE != headerContainer.getVisibility()) {
            headerContainer.setVisibility(View.VISIBLE);
        }
    }


    public void hideHeader(){
        // GONE, unlike INVISIBLE, frees the header's space, so the content container below takes
        // the full height.
        if (View.GONE != headerContainer.getVisibility()) {
            headerContainer.setVisibility(View.GONE);
        }
    }

    public void setBottomView(View v){
        // Earlier content views are hidden, not removed, so switching back to one shows it again
        // without re-adding it. A null view hides the current one and leaves no content view.
        if (bottomView != v) {
            if(bottomView != null){
                bottomView.setVisibility(GONE);//新的bottom出现时，之前的bottom视图隐藏
            }
            if(v!= null){
                v.setVisibility(VISIBLE);
            }
            bottomView = v;
            // Only a view that is not yet in the container is added. It is first detached from any
            // other ViewGroup parent, because a view can have only one parent.
            if(v != null && bottomContainer.indexOfChild(v) == -1){
                if(v.getParent() != null){
                    if(v.getParent() instanceof ViewGroup){
                        ((ViewGroup)v.getParent()).removeView(v);
                    }
                }
                bottomContainer.addView(v);
            }
        }
    }

    public void release() {
        // Clearing isActive first makes PanelHandler recycle and drop results it handles later,
        // instead of applying them.
        isActive = false;
        if (blurBitmap != null) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip bounds are captured before drawing, so the start and end log entries report the
        // same rectangle.
        canvas.getClipBounds(clipRect);
        if (RebuildLog.isDebugLogging()) {
            RebuildLog.d(TAG, "View_Draw_Start", System.nanoTime(),
                    "rect:" + clipRect.toShortString());
        }
        super.onDraw(canvas);
        if (RebuildLog.isDebugLogging()) {
            RebuildLog.d(TAG, "View_Draw_End", System.nanoTime(),
                    "rect:" + clipRect.toShortString());
        }

        // 离线采集坐标
        if (LocationLogs.isOpen()) {
            // Collection runs between startCollect and stopCollect on every draw while logging is
            // open; the header reports its category views only when it is an ExpressionHeaderView.
            LocationLogs.startCollect(this);
            if (header != null && header instanceof ExpressionHeaderView) {
                ((ExpressionHeaderView) header).logCategoryViews(this);
            }
            // A content view reports itself when it is a LocationCollectView; otherwise its tag is
            // checked for an EmojiPageView that can report instead.
            if (bottomView != null) {
                if (bottomView instanceof LocationCollectView) {
                    ((LocationCollectView) bottomView).collectLocations(this);
                } else {
                    final Object tag = bottomView.getTag();
                    if (null != tag && tag instanceof EmojiPageView) {
                        ((EmojiPageView) tag).collectLocations(this);
                    }
                }
            }

            // The back button is logged only while it is shown; the cast assumes that the view
            // with this id is a TextView.
            View backBtn = findViewById(ViewIds.expression_picture_page_back_btn);
            FontUtils.resetSystemFontWeight((TextView) backBtn);
            if (null != backBtn && backBtn.isShown()) {
                LocationLogs.logExpressionNormalKey("back", backBtn, this);
            }

            // 表情包底部标签栏
            final BottomTabView bottomTab = (BottomTabView) findViewById(ViewIds.expression_picture_bottom_tab);
            // Exposure is reported only while the bottom tab bar is shown.
            if(bottomTab!= null &&bottomTab.isShown()){
                bottomTab.reportExposure(this);
            }

            DoutuContentView card = (DoutuContentView) findViewById(ViewIds.expression_picture_center_content);
            ViewPager pager = null;
            if (null != card) {
                pager = card.getDoutuViewPager();
            }

            if (null != pager) {
                // Every page the ViewPager currently holds as a child is visited, not only the
                // selected one. Each shown grid that has an adapter is dispatched by adapter type,
                // and adapters of any other type are skipped.
                for (int index = 0; index < pager.getChildCount(); index++) {
                    final View v = pager.getChildAt(index);
                    final GridView gridView = (GridView) v.findViewById(ViewIds.expression_doutu_page_grid_view);
                    if (null != gridView && gridView.isShown() && null != gridView.getAdapter()) {
                        final Adapter adapter = gridView.getAdapter();
                        if (gridView.getAdapter() instanceof DoutuGridAdapter) {
                            ((DoutuGridAdapter) adapter).updateVisibleItems(gridView, this);
                        } else if (gridView.getAdapter() instanceof DoutuNetAdapter) {
                            ((DoutuNetAdapter) adapter).refreshVisibleStates(gridView, this);
                        } else if(gridView.getAdapter() instanceof DoutuTagAdapter){
                            ((DoutuTagAdapter) gridView.getAdapter()).applyThemeToItems(gridView, this);
                        }
                    }
                }
            }
            LocationLogs.stopCollect();
        }
    }


    /**
     * 将Drawable进行缩放成Bitmap
     *
     * @param drawable 待缩放的drawable
     * @return 缩放后的位图
     */
    public static Bitmap scaleDrawableToBitmap(Drawable drawable, int reduction) {
        // Works from the drawable's current bounds, not its intrinsic size. With reduction 8 and
        // bounds (3, 0, 1083, 800), the scale is 0.125, giving left 0.375, right 135.375 and
        // bottom 100. startX rounds up to 1 and endX truncates to 135, so the bitmap is 134 by 100
        // and keeps only whole pixels inside the scaled bounds.
        Rect bounds = drawable.getBounds();
        float scale = (float) (1f / reduction);
        //按照缩放因子进行缩小bounds
        float left = bounds.left * scale;
        float top = bounds.top * scale;
        float right = bounds.right * scale;
        float bottom = bounds.bottom * scale;
        int startX = (int) Math.ceil(left);
        int startY = (int) Math.ceil(top);
        int endX = (int) (right);
        int endY = (int) (bottom);
        int width = endX - startX;
        int height = endY - startY;
        // Empty bounds, or bounds that cover no whole pixel once scaled, yield null. For example,
        // a width of 7 with reduction 8 scales to 0.875 and truncates to 0.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Translating by the unrounded scaled origin and then scaling maps the bounds' top-left
        // corner to the bitmap origin, since bounds.left * scale - left is 0.
        canvas.translate(-left, -top);
        canvas.scale(scale, scale);//将drawable在当前的画布上缩放：按照比例缩放的
        drawable.draw(canvas);
        return bitmap;
    }
}
