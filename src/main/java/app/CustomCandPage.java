/*
 * Settings page where the user picks and reorders custom candidate items. The constructor binds
 * the main process service. When that service connects, or whenever the page is shown, loadData
 * registers a finish listener and asks the main process to load the data, which comes back through
 * the handler into refreshData. Toggling and dragging edit candData in place, with at most four or
 * five selections. The edited data goes back to the main process from the preview button, and also
 * on pause unless needReload was cleared.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData.CustomCandItem;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.OnCustomCandFinishListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.base.list.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 候选样式设置
 *
 */
public class CustomCandPage extends BasePage implements View.OnClickListener, AdapterView.OnItemClickListener,
        CustomCandScaleProvider, DragSortListView.DropListener
{
    Handler handler = new CustomCandHandler2(this);

    SettingViewManager viewManager;

    IMainProcess mainProcess;

    private CustomCandData candData;

    private CustomCandAdapter2 adapter;

    private View contentView;

    private DragSortListView listView;

    private Button previewButton;

    private boolean initialized;

    private ImageView iconView;

    private TextView titleView;

    OnCustomCandFinishListener finishListener;

    /**
     * Set by onShow and cleared by onPause; loadData does nothing while it is false.
     */
    boolean visible;

    /**
     * When true, onPause either pushes candData to the main process or, if custom candidates are
     * unsupported, shows a toast; the handler clears it before launching the settings screen.
     */
    boolean needReload;

    private BundleContext bundleContext;
    /**
     * Created as a field initializer, so it is already set when the constructor passes it to
     * bindService.
     */
    private BundleServiceListener serviceListener = new CustomCandServiceListener(this);
    
    /**
     * Copied from the mShowType of the last -1376 item seen in copyValidItems; a value of 2014
     * raises the selection limit in isSelectionFull.
     */
    private int showType;

    static void accessRefreshData(CustomCandPage page, CustomCandData cand)
    {
        page.refreshData(cand);
    }

    /**
     * 构造函数
     * @param context context
     * @param viewManager viewManager
     * @param bundleContext bundleContext
     */
    public CustomCandPage(Context context, SettingViewManager viewManager,
            BundleContext bundleContext)
    {
        super(context);
        this.viewManager = viewManager;
        this.bundleContext = bundleContext;
        needReload = true;
        this.bundleContext.bindService(IMainProcess.class.getName(), serviceListener);
    }

    @Override
    public int getViewType()
    {
        return 4096;
    }

    @Override
    public View getView()
    {
        return contentView;
    }

    @Override
    public void setState2(int takeSnapshot)
    {

    }

    @Override
    public void onNewIntent(Intent intent)
    {
        // Views are rebuilt on every new intent. The adapter is replaced as well, and
        // initialized is reset so the next refresh attaches them to the new list.
        contentView = LayoutInflater.from(context).inflate(LayoutRes4.custom_cand, null);
        listView = (DragSortListView) contentView.findViewById(IdRes.custom_cand_listview);
        listView.setParentViewTag("CustomCand");
        listView.setDropListener(this);
        listView.setOnItemClickListener(this);
        adapter = new CustomCandAdapter2(context, this);
        initialized = false;

        previewButton = (Button) contentView.findViewById(IdRes.custom_preview);
        Drawable drawable = context.getResources().getDrawable(
                ResourceIds3.plugin_btn);
        Drawable tintDrawable = OplusGlobalColorUtil.tintDrawable(context, drawable);
        previewButton.setBackground(tintDrawable);
        previewButton.setOnClickListener(this);

        iconView = (ImageView) contentView.findViewById(IdRes.common_back_image_view);
        iconView.setOnClickListener(new CustomCandBackListener(this));

        titleView = (TextView) contentView.findViewById(IdRes.common_title_text_view);
        titleView.setText(StringRes4.setting_custom_cand_title);

    }

    private void refreshData(CustomCandData cand)
    {
        // 已初始化时只刷新数据
        if (initialized)
        {
            candData = copyValidItems(cand);
            adapter.setData(candData);
            adapter.notifyDataSetChanged();
            return;
        }
        // Only the first refresh after onNewIntent reaches here, so the 30-pixel footer is added
        // once per list.
        initialized = true;
        candData = copyValidItems(cand);
        adapter.setData(candData);

        // 底部添加占位视图
        ImageView footer = new ImageView(context);
        footer.setBackgroundColor(context.getResources().getColor(
                ColorRes3.setting_tab_background_color));
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                30));
        listView.addFooterView(footer);

        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns a clone of cand holding only the non-null items whose mIsValid is set, or null when
     * cand has no item list; for example items [valid A, invalid B, null] give [A]. It also
     * updates showType as a side effect.
     */
    private CustomCandData copyValidItems(CustomCandData cand)
    {
        CustomCandData data = cand.clone();
        List<CustomCandItem> items = cand.getItems();
        if (items == null)
        {
            data = null;
        }
        else
        {
            List<CustomCandItem> validItems = new ArrayList<CustomCandItem>();
            for (CustomCandItem item : items)
            {
                if (item != null) {
                    if(item.mKeyCode == -1376)
                        showType = item.mShowType;
                    if(item.mIsValid)
                        validItems.add(item);
                }
            }
            data.setItems(validItems);
        }

        return data;
    }

    @Override
    public void onShow(Intent intent, boolean state)
    {
        // Showing marks the page visible and due to push its edits on pause, then requests fresh
        // data.
        visible = true;
        needReload = true;
        loadData();
    }

    @Override
    public void onPause()
    {
        visible = false;
        if (!needReload)
        {
            // do nothing
        }
        else if (mainProcess == null || !mainProcess.isSupportCustom())
        {
            ToastUtils.show(context, StringRes4.setting_custom_cand_summary, true);
        }
        else
        {
            if (candData != null)
            {
                mainProcess.updateCustomCand(candData);
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The finish listener is removed only while both it and the main process exist; afterwards
        // any pending handler messages are removed.
        if (finishListener != null && mainProcess != null)
        {
            mainProcess.removeOnCustomCandFinishListener(finishListener);
            finishListener = null;
        }

        bundleContext.unBindService(serviceListener);

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {

    }

    final void loadData()
    {
        // Needs both a visible page and a connected main process. The service callback and onShow
        // each call this, so whichever happens second triggers the load.
        if (visible && mainProcess != null)
        {
            ensureFinishListener();
            mainProcess.loadCustomCand();
        }
    }

    private void ensureFinishListener()
    {
        // Registers at most one listener per connection; the service callback resets
        // finishListener to null so that a new service gets its own listener.
        if (finishListener == null && mainProcess != null)
        {
            finishListener = new CustomCandPageFinishListener(this);
            mainProcess.addOnCustomCandFinishListener(finishListener);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions at or past getCount, such as the footer row, are ignored.
        if (position < adapter.getCount())
        {
            CustomCandItem item = adapter.getItemAt(position);
            if (item != null)
            {
                // Deselecting is always allowed; selecting is refused with a toast once
                // isSelectionFull reports the limit.
                if (!item.mSelect && isSelectionFull(item))
                {
                    showToast(StringRes4.max_custom_cand);
                }
                else
                {
                    item.mSelect = !item.mSelect;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void drop(int from, int to)
    {
        // Moves an item for the drag-sort list, and invalid items cannot move. For example, moving
        // from 0 to 2 in [A, B, C] removes A and reinserts it at 2, giving [B, C, A].
        if (from == to)
        {
            return;
        }

        CustomCandItem item = candData.get(from);
        if (!item.mIsValid)
        {
            showToast(StringRes4.validcustomCand);
        }
        else if (from >= candData.size() || to >= candData.size() || from < 0 || to < 0)
        {
            // do nothing
        }
        else
        {
            candData.remove(item);
            candData.add(to, item);
            // Refreshing with the flag false makes checkbox states jump instead of animating after
            // the move.
            adapter.setFirstDrawFlag(false);
        }
    }

    private void showToast(int resId)
    {
        ToastUtils.show(context, resId, true);
    }

    /**
     * 判断还可不可以选择
     *
     * @param item 当前的item项
     * @return 不可以选择返回true
     */
    public boolean isSelectionFull(CustomCandItem item)
    {
        // With no data nothing is selected, so the selection is never full.
        if (candData == null || candData.isEmpty())
        {
            return false;
        }
        // 显示类型为2014时，包含-1376项的上限为5
        if(showType == 2014){
            if( candData.isKeyCodeExist(-1376)){ // 已包含-1376项
                return candData.selectSize() >= 5;
            }else{
                // 当前item为-1376项
                if(item.mKeyCode == -1376){
                    return candData.selectSize() >= 5;
                }
            }
        }

        // Otherwise the limit is four: with 4 selected, selectSize() >= 4 is true and the click is
        // refused. With showType 2014 and a -1376 item present, 4 selected still allows a fifth.
        return candData.selectSize() >= 4;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == IdRes.custom_preview)
        {
            // Without a main process that supports custom candidates, preview only shows the
            // summary toast. Otherwise it makes sure a finish listener is registered before
            // sending candData.
            if (mainProcess == null || !mainProcess.isSupportCustom())
            {
                ToastUtils.show(context, StringRes4.setting_custom_cand_summary, true);
            }
            else
            {
                ensureFinishListener();
                if (candData != null)
                {
                    mainProcess.updateCustomCand(candData);
                }
            }
        }
    }

    @Override
    public float getScale()
    {
        // Returns 0 until the main process connects, which makes adapter text sizes and image
        // scales 0.
        return mainProcess == null ? 0 : mainProcess.getCustomCandScale();
    }

}
