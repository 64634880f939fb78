/*
 * Lays out a settings screen as a row of tab titles plus a content area that holds one child view
 * per page, and keeps three parallel lists (pages, titles, title views) aligned by tab index.
 * addSubView appends a page and its title. switchTo is reached from title clicks or called
 * directly; it resets the previous title and page, selects the new one, refreshes the float action
 * button and shows only the chosen page. onShow, onPause and onBackPressed go to the current page
 * only, while onNewIntent and onDestroy go to every page. Float action visibility, images and log
 * events come from a FloatWindowManager obtained from ServiceLocator.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garberex.appcompat.widget.toolbar.COUIToolbar;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.setting.container.CusPreferenceActivity;

import java.util.ArrayList;

/**
 * 标签栏加内容区的容器视图，通过addSubView添加子页面及其标题
 */
public class TabView extends LinearLayout implements View.OnClickListener, TabContainer, FloatWindowListener2
{
    /**
     * Float action overlay. It is built only for type 1 inside a CusPreferenceActivity and is null
     * otherwise, so each use checks it first.
     */
    protected RelativeLayout floatActionLayout;
    /**
     * Hint overlay. It is hidden when the fifth tab is clicked or when TabViewHandler handles its
     * DISMISS message, and each use checks it for null.
     */
    protected RelativeLayout hintLayout;

    /**
     * Horizontal row of tab title views, with divider views between them when the title style
     * produces one.
     */
    protected LinearLayout bottomBar;
    /**
     * Holds one child per page in the order pages were added, so child i belongs to subViews entry
     * i; showSubView depends on this.
     */
    protected ViewGroup contentLayout;
    
    /**
     * Pages, titles and title views are parallel lists indexed by tab position, each created
     * lazily on its first addition.
     */
    protected ArrayList<SubView> subViews;
    protected ArrayList<TabTitle> tabTitles;
    protected ArrayList<View> tabTitleViews;

    protected Context context;
    /**
     * The selected tab, or -1 before the first successful switchTo and after reset.
     */
    protected int currentIndex = -1;

    private COUIToolbar toolbar;
    private ImageView floatActionImg;
    private ImageView floatCloseImg;

    /**
     * Supplies float action codes, visibility, items and log reporting.
     */
    private FloatWindowManager tabHelper;

    /**
     * Holds this view weakly; its DISMISS message hides hintLayout.
     */
    private TabViewHandler handler;
    /**
     * Passed to TabViewFactory each time a title or divider is created, so setTabTitleStyle only
     * affects titles added after it.
     */
    private int titleStyle = 1;

    private int clickCount = 0;
    /**
     * Page index of the parent screen, paired with currentIndex to look up the float action code.
     */
    private int parentIndex = -1;

    public TabView(Context context, int type)
    {
        // Type 1 stacks the tab bar, the content area and, inside a CusPreferenceActivity, the
        // float action overlay. Any other type stacks the toolbar title view over the content and
        // leaves the tab bar detached, so titles added later are built but not displayed.
        super(context);
        this.context = context;
        this.setOrientation(VERTICAL);
        tabHelper = (FloatWindowManager) ServiceLocator.acquireService(this.context, 40);
        handler = new TabViewHandler(this);
        // Registering as a listener lets onChanged refresh the float action; onDestroy removes the
        // registration.
        tabHelper.addListener(this);
        View titleView = LayoutInflater.from(context).inflate(LayoutRes4.appbar_with_divider_layout, null);
        // The toolbar is looked up for every type, so updateTitle sets its title even for type 1,
        // where titleView is never added.
        toolbar = titleView.findViewById(IdRes.toolbar);
        initBottomBar();
        initContentLayout();
        if (type == 1){
            addView(bottomBar);
            addView(contentLayout);
            getViewType();
            getParent();
            getRootView();
            if (this.context != null
                    && this.context instanceof CusPreferenceActivity) {
                setupFloatAction(context, type);
                // Added last so that its negative top margin pulls it up over the bottom of the
                // content area.
                addView(floatActionLayout);
            }
        } else {
            addView(titleView);
            addView(contentLayout);
        }

    }


    private void setupFloatAction(Context context, int type){
        floatActionLayout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(LayoutRes4.setting_float_action_btn, null);
        // Only the constructor calls this, always with type 1, so the margin resolves to 106dp and
        // the 62dp overlay is shifted 106dp up from where it would otherwise start, below the
        // content.
        final int height = DensityUtil.dpToPx(context, 62);
        final int margin = type == 1 ? DensityUtil.dpToPx(context, 106) : DensityUtil.dpToPx(context, 160);
        LayoutParams layoutParams = new LayoutParams( LayoutParams.MATCH_PARENT,  height);
        layoutParams.setMargins(0, -margin, 0,  0);
        floatActionLayout.setLayoutParams(layoutParams);
        floatActionImg = (ImageView) floatActionLayout
                .findViewById(IdRes.float_action_img);
        // Both indices are still -1 at construction, so the initial visibility uses the code for
        // (-1, -1); switchTo and onChanged recompute it for the selected page.
        int floatActionId = tabHelper.mapActionToCode(parentIndex, currentIndex);
        boolean showFloatAction = tabHelper.shouldShowItem(floatActionId);
        if (showFloatAction){
            floatActionLayout.setVisibility(View.VISIBLE);
        } else {
            floatActionLayout.setVisibility(View.GONE);
        }
        floatCloseImg = (ImageView) floatActionLayout
                .findViewById(IdRes.float_close_img);

        // Both images share onClick, which tells them apart by view id.
        floatActionImg.setOnClickListener(this);
        floatCloseImg.setOnClickListener(this);
    }

    /**
     * 添加一个subpage 到最后
     * @param sv
     */
    @Override
    public void addSubView(SubView sv) {
        // The page goes into subViews and the content area, then addTitle(-1) appends its title,
        // so all the lists stay at the same index.
        if (subViews == null){
            subViews = new ArrayList<SubView>();
        }
        subViews.add(sv);
        contentLayout.addView(sv.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addTitle(-1,sv);
    }


    /**
     * 跳转到对应的index
     * @param subIndex
     */
    public void switchToIndex(int subIndex) {

        // Switches without an intent, so the page's handleIntent receives null.
        switchTo(subIndex, null);

    }

    @Override
    public void switchTo(int subIndex, Intent intent) {
        if (Logging.isDebugLogging()) {
            Logging.d("TabView", "switchToSubView from :" + currentIndex + " to "
                            + ":index: " + subIndex + " ," + this);
        }
        // Rejects -1, out-of-range indices and a missing page list, leaving the current tab
        // unchanged.
        if (!isValidIndex(subIndex)){
            return;
        }
        //先重置旧index的状态
        //显示新index的内容
        if (currentIndex != -1) {
            // The old title is reset and the old page is told it is deselected while currentIndex
            // still points at them.
            tabTitles.get(currentIndex).setState(TabStateUtil.STATE_NORMAL_FLAG);
        }
        if (currentIndex != -1) {
            subViews.get(currentIndex).onDeselected();
        }
        currentIndex = subIndex;
        
        //切换floatAction相关视图
        if (floatActionLayout != null && tabHelper!=null) {
            int floatActionId = tabHelper.mapActionToCode(
                    parentIndex, currentIndex);
            boolean showFloatAction = tabHelper.shouldShowItem(floatActionId);
            if (showFloatAction) {
                floatActionLayout.setVisibility(View.VISIBLE);
                tabHelper.reportOpLog("FT10801", floatActionId);
                FloatWindowItem fwi = tabHelper.getItemById(floatActionId);
                if (fwi != null) {
                    ImageLoader.getWrapper().load(context,
                            fwi.getPicUrl(), floatActionImg);
                }
            } else {
                floatActionLayout.setVisibility(View.GONE);
            }
        }
        // Title first, then content: the new title is marked selected and shown in the toolbar,
        // then only the new page is made visible and given the intent.
        updateTitle(subIndex);
        showSubView(subIndex,intent);
    }

    protected void updateTitle(int subIndex){
        // The cast to BaseTabTitle holds for the style 1 and style 2 titles built by
        // TabViewFactory.
        TabTitle tt = tabTitles.get(subIndex);
        if (toolbar != null){
            toolbar.setTitle(((BaseTabTitle) tt).getText());
        }
        tt.setState(TabStateUtil.STATE_SELECTED_FLAG);
    }
    
    protected void showSubView(int subIndex, Intent intent){
        // Walks the content children by position: with three pages and subIndex 1, child 1 becomes
        // VISIBLE and children 0 and 2 become GONE. The intent reaches only the newly shown page.
        int n = contentLayout.getChildCount();
        for (int i = 0; i < n; i++) {
            View v = contentLayout.getChildAt(i);
            if (i == subIndex) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
        subViews.get(subIndex).handleIntent(intent);
    }

    public void setTabTitleStyle(int style){
        this.titleStyle = style;
    }
    
    protected void initContentLayout(){
        contentLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 with a wrap_content height lets the content area take the vertical space left
        // after the tab bar or the toolbar.
        layoutParams.weight=1;
        contentLayout.setLayoutParams(layoutParams);
        contentLayout.setBackgroundColor(
                getContext().getResources().getColor(
                    ColorRes3.setting_tab_background_color));
    }

    
    protected void initBottomBar(){
        bottomBar = new LinearLayout(getContext());
        // The height is fixed by the tab title height dimension, and titles and dividers are
        // placed side by side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(
                        DimenResIds.setting_common_tab_bottom_title_height));
        bottomBar.setLayoutParams(layoutParams);
        bottomBar.setOrientation(HORIZONTAL);
        bottomBar.setBackgroundResource(ResourceIds3.setting_tab_bottom_bg);
    }

    /**
     * 
     * @param subViewIndex subView 的index，-1表示添加到最后
     * @param subView 提供title数据的subView
     */
    private void addTitle(int subViewIndex, SubView subView){
        if (tabTitles == null){
            tabTitles = new ArrayList<TabTitle>();
        }
        TabTitle tabTitle = TabViewFactory.createTabTitle(this.getContext(), titleStyle);

        int titleHeight = tabTitle.getView().getHeight();
        View dividerView = null;
        int index = -1;
        int dividerIndex = -1; //分割线index
        if (tabTitle != null){
            tabTitle.setTitleData(subView.getTitleData());
            tabTitle.getView().setOnClickListener(this);
            // The first title goes at bar position 0, with no divider before it.
            if (tabTitles.size()== 0) { //首次添加
                subViewIndex = 0;
                index = 0;
                dividerIndex = -1;
            } else{ //非首次插入， 则需要将分割线加入.
                dividerView = TabViewFactory.createDivider(this.getContext(),  this.titleStyle);
                if (dividerView != null) {
                    // With dividers the bar alternates title, divider, title, so title k sits at
                    // position 2k. Appending to [t0, d, t1] (two titles) puts the divider at
                    // (2-1)*2+1 = 3 and the title at (2-1)*2+2 = 4. addSubView always takes this
                    // append path.
                    if (subViewIndex == -1) {
                        subViewIndex = tabTitles.size();
                        dividerIndex = (tabTitles.size() - 1) * 2 + 1;
                        index = (tabTitles.size() - 1) * 2 + 2;
                    } else {
                        dividerIndex = subViewIndex * 2 + 1;
                        index = subViewIndex * 2;
                    }
                } else {
                    // Without dividers, bar positions equal title indices.
                    if (subViewIndex != -1) {
                        index = subViewIndex;
                    } else {
                        subViewIndex = tabTitles.size();
                        index = tabTitles.size();
                    }
                }

            }
            // The title, its bar view and its tabTitleViews entry are stored under the same index,
            // so onClick can map a clicked view back to its tab with indexOf.
            if (subViewIndex != -1) {
                tabTitles.add(subViewIndex, tabTitle);
            }
            if (dividerIndex != -1 && dividerView != null) {
                bottomBar.addView(dividerView, dividerIndex);
            }
            if (index != -1){
                bottomBar.addView(tabTitle.getView(), index);
                if (tabTitleViews == null){
                    tabTitleViews = new ArrayList<View>();
                }
                tabTitleViews.add(subViewIndex, tabTitle.getView());
            }
            
            
        }
        
    }

    public void appendTitleView(View view) {
        // Adds a divider and an extra view after the last title, using the same append positions
        // as addTitle; at least one title must already exist. The view is kept out of tabTitles
        // and tabTitleViews, so it is not a selectable tab.
        int dividerIndex = (tabTitles.size() - 1) * 2 + 1; //分割线index
        int index = (tabTitles.size() - 1) * 2 + 2;

        View dividerView = TabViewFactory.createDivider(this.getContext(),  this.titleStyle);
        bottomBar.addView(dividerView, dividerIndex);
        bottomBar.addView(view, index);
    }
    

    protected boolean isValidIndex(int subIndex){
        // True only when the page list exists and 0 <= subIndex < size; when debug logging is on,
        // the reason for a rejection is logged.
        if (subViews == null) {
            if (Logging.isDebugLogging()) {
                Logging.d("TabView", "checkIndex: mSubViews == null" + " ,"
                                + this);
            }
        } else if (subIndex < 0 || subIndex >= subViews.size()) {
            if (Logging.isDebugLogging()) {
                Logging.d("TabView", "checkIndex: index out of bound ," + this);
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d("TabView", "checkIndex: index: " + subIndex + "is ok "
                                + " ," + this);
            }
            return true;
        }
        return false;
    }
    
    protected boolean isSubViewEmpty(){
        // Treats a missing page list the same as an empty one.
        if (subViews == null) {
            if (Logging.isDebugLogging()) {
                Logging.d("TabView", "isSubViewEmpty: mSubViews == null"
                                + " ," + this);
            }
        } else if (subViews.isEmpty()) {
            if (Logging.isDebugLogging()) {
                Logging.d("TabView",
                                "isSubViewEmpty: mSubViews.isEmpty() "
                                        + " ," + this);
            }
        } else {
            return false;
        }
        return true;
    }




    @Override
    public View getTabView(){
        return this;
    }
    

    /**
     * 设置父级页面的index
     * @param fromIndex
     */
    public void setParentIndex(int fromIndex) {
        // Takes effect at the next float action lookup; the visibility set in the constructor is
        // not recomputed here.
        this.parentIndex = fromIndex;
    }



    @Override
    public void onClick(View view) {

        // Float action images are not in tabTitleViews, so indexOf returns -1 for them.
        // switchToIndex then rejects -1, and the id checks below handle the click. A tab title
        // view yields its tab index.
        int temp = tabTitleViews.indexOf(view);
        clickCount ++;
        if (view instanceof SelectedTabView) {
            ((SelectedTabView)view).getText();
        }
        // 点击第5个标签且提示图标处于显示状态时，隐藏提示图标
        if (4 == temp && hintLayout != null && hintLayout.getVisibility() == View.VISIBLE) {
            hintLayout.setVisibility(View.GONE);
        }
        // Clicking the tab that is already selected does not switch again.
        if (temp != currentIndex) {
            switchToIndex(temp);
        }
        int viewId = view.getId();
        // Logs an FT10802 event and triggers the action for the current parent and tab indices.
        if (viewId == IdRes.float_action_img) {
            if (tabHelper!=null) {
                int floatActionId = tabHelper.mapActionToCode(
                        parentIndex, currentIndex);
                tabHelper.reportOpLog(
                        "FT10802", floatActionId);
                tabHelper.triggerAction(parentIndex, currentIndex);
            }

        } else if (viewId == IdRes.float_close_img) {
            // Logs FT10803, marks the item as shown through markItemShown and hides the overlay.
            if (tabHelper!=null) {
                int floatActionId = tabHelper.mapActionToCode(
                        parentIndex, currentIndex);
                tabHelper.reportOpLog("FT10803",
                        floatActionId);
                tabHelper.markItemShown(floatActionId);
                if (floatActionLayout != null) {
                    floatActionLayout.setVisibility(View.GONE);
                }
            }
        }
        
    }
    
    
    
    ////以下是tabview的回调代码


    @Override
    public int getViewType() {
        return 65520;
    }

    @Override
    public void setState2(int state) {}


    @Override
    public View getView(){
        return this;
    }

    @Override
    public void onNewIntent(Intent intent){
        // Unlike the other lifecycle calls, a new intent goes to every page, not just the current
        // one.
        if (!isSubViewEmpty()){
            for(SubView sv : subViews){
                sv.onNewIntent(intent);
            }
        }
    }


    @Override
    public void onShow(Intent load, boolean resetViewState) {
        // Logs an FT10801 exposure when the overlay exists and the item should show, although
        // visibility itself is not refreshed here.
        if (tabHelper!=null) {
            int floatActionId = tabHelper.mapActionToCode(parentIndex, currentIndex);
            boolean showFloatAction = tabHelper.shouldShowItem(floatActionId);
            if (floatActionLayout != null && showFloatAction) {
                tabHelper.reportOpLog("FT10801", floatActionId);
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.d("TabView", "resume ," + this);
        }
        if (isSubViewEmpty()){
            return;
        }
        // Only the selected page is resumed; before the first switch, no page is.
        if (currentIndex != -1){
            if (Logging.isDebugLogging()) {
                Logging.d("TabView", "resume subIndex" + currentIndex + " ," + this);
            }
            subViews.get(currentIndex).onShow(load, resetViewState);
        }

    }
    

    @Override
    public void onPause() {
        if (Logging.isDebugLogging()) {
            Logging.d("TabView", "hide ," + this);
        }
        if (isSubViewEmpty()){
            return;
        }
        // Mirrors onShow: only the selected page is paused.
        if (currentIndex != -1){
            if (Logging.isDebugLogging()) {
                Logging.d("TabView", "hide subIndex" + currentIndex + " ," + this);
            }
            subViews.get(currentIndex).onPause();
        }
    }


    @Override
    public void onDestroy() {
        // Listener removal and service unregistration run before the empty check, so they happen
        // even when no page was ever added.
        if (tabHelper!=null) {
            tabHelper.removeListener(this);
        }
        ServiceLocator.unregisterService(context,
                40);
        if (isSubViewEmpty()){
            return;
        }
        for(SubView sv : subViews){
            sv.onDestroy();
        }
    }
    

    @Override
    public void reset(){
        // Removes pages, titles, dividers and content children.
        if (tabTitles != null){
            tabTitles.clear();
        }
        if (bottomBar !=null){
            bottomBar.removeAllViews();
        }
        if (subViews != null){
            subViews.clear();
        }
        if (contentLayout != null){
            contentLayout.removeAllViews();
        }
        // With -1, the next switchTo does not touch the title or page of the cleared lists.
        currentIndex = -1;
    }


    @Override
    public void onPermissionResult(int requestCode, String[] permissions,
            int[] grantResults){
        if (Logging.isDebugLogging()) {
            Logging.d("TabView", "resume ," + this);
        }
        if (isSubViewEmpty()){
            return;
        }
        // Permission results go only to the selected page.
        if (currentIndex != -1){
            if (Logging.isDebugLogging()) {
                Logging.d("TabView", "resume subIndex" + currentIndex + " ," + this);
            }
            subViews.get(currentIndex).onPermissionResult(requestCode,permissions,grantResults);
        }
    }


    @Override
    public boolean onBackPressed() {
        if (Logging.isDebugLogging()) {
            Logging.d("TabView", "onBackPressed ," + this);
        }
        // Returns false when there are no pages or none is selected; otherwise the selected page
        // decides.
        if (isSubViewEmpty()){
            return false;
        }
        if (currentIndex != -1){
            if (Logging.isDebugLogging()) {
                Logging.d("TabView", "onBackPressed subIndex" + currentIndex + " ," + this);
            }
            return subViews.get(currentIndex).onBackPressed();
        }
        return false;
    }

    /**
     * 取消高亮
     */
    @Override
    public void cancelLight(int index){
        // The index is checked against subViews but used on tabTitles, relying on both lists
        // having the same length.
        if (isValidIndex(index)){
            TabTitle tabTitle = tabTitles.get(index);
            if (tabTitle != null){
                tabTitle.clearLight();
            }else{
                if (Logging.isDebugLogging()) {
                    Logging.d("TabView","cancelLight but title == null with index == " + index  + " ," + this);
                }
            }
        }
    }

    @Override
    public void onChanged() {
        // Listener callback. The overlay becomes visible only when the item should show, the
        // manager returns an item for the code and the image view exists; in every other case it
        // is set to GONE. No log event is reported here.
        if (tabHelper!=null && floatActionLayout != null) {
            int floatActionId = tabHelper.mapActionToCode(
                    parentIndex, currentIndex);
            boolean showFloatAction = tabHelper.shouldShowItem(floatActionId);
            boolean respond = false;
            if (showFloatAction) {
                FloatWindowItem fwi = tabHelper.getItemById(floatActionId);
                if (fwi != null && floatActionImg != null) {
                    ImageLoader.getWrapper().load(context,
                            fwi.getPicUrl(), floatActionImg);
                    floatActionLayout.setVisibility(View.VISIBLE);
                    respond = true;
                }
            }
            if (!respond) {
                floatActionLayout.setVisibility(View.GONE);
            }
        }
    }
}
