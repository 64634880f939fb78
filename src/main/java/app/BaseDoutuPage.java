/*
 * A picture page view that builds its layout once in the constructor, starting with the wait view
 * shown and the grid, tip and empty tip hidden. It then feeds a grid adapter, created on first
 * use, as the presenter delivers item pages, picture additions, removals or lists. Short messages
 * from the presenter appear as a tip that hides itself after 1200 ms. An optional tag bar, sized
 * to the candidate bar, calls the onReady hook on click until release() sets tagSelected.
 * release() also refreshes the presenter and destroys the preview.
 */
package app;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.util.List;

public abstract class BaseDoutuPage<U> extends DoutuLoadMoreView
		implements
			BaseView<U>
{
	protected View			rootView;
	/**
	 * Only assigned when showTagText is true and stays null otherwise, so any use must sit behind
	 * that flag.
	 */
	protected TextView		tagTextView;
	protected DoutuNetAdapter	adapter;
	ExpressionPreviewHandler	navigator;

	private boolean	showTagText;
	private View					emptyTipView;
	private ConfigProvider			config;
	private InputView				inputView;
	private DoutuPanelListener		inputPanel;
	/**
	 * Read by TagClickListener2: once release() sets it true, tag clicks no longer reach onReady,
	 * and nothing in this class sets it back.
	 */
	boolean							tagSelected	= false;

	/**
	 * These field initializers pass this before the constructor body runs; they are only handed to
	 * the adapter and grid in createAdapter.
	 */
	private ListItemTouchDispatcher<DoutuPictureItem>	bindHelper		= new DoutuNetItemListener(this);
	private DoutuNetCallback					itemListener			= new DoutuNetCallbackAdapter(this);
	private DoutuNetLoadCallback								itemActionListener		= new DoutuNetLoadListener(this);

	public BaseDoutuPage(Context context, LayoutAreaInfo theme, DoutuPanelListener inputPanel, ExpressionPreviewHandler navigator,
			InputView inputView,
			boolean showTagText, ConfigProvider config)
	{
		super(context, theme);
		this.inputView = inputView;
		this.inputPanel = inputPanel;
		this.navigator = navigator;
		this.showTagText = showTagText;
		this.config = config;
		// Runs after the super constructor, so mContext and theme are set, but before any subclass
		// constructor body.
		initView();
	}

	private void initView()
	{
		// Outside emulation mode the context is replaced by a theme-overlaid one, and every later
		// inflate in this class uses it.
		if (!Settings.isEmulationModeEnabled())
		{
			mContext = OplusGlobalColorUtil.applyThemeOverlays(mContext);
		}
		rootView = LayoutInflater.from(mContext)
				.inflate(LayoutRes3.expression_doutu_tag_sub_layout, null);
		// Must come before the hide calls below, because it assigns the gridView and tipView they
		// touch.
		initViews(rootView);
		LinearLayout tagSubLayout = (LinearLayout) rootView.findViewById(ViewIds.doutu_tag_sub_layout);
		ViewGroup.LayoutParams params = tagSubLayout.getLayoutParams();
		// The height is only overridden when the layout params, the input view and its candidate
		// all exist; otherwise the inflated height stays.
		if (params != null && inputView != null)
		{
			// match the tag bar height to the candidate bar
			LayoutGridGroup candidateEntity = inputView.getCandidate();
			if (candidateEntity != null)
			{
				int height = candidateEntity.getHeight();
				params.height = height;
			}
		}
		if (showTagText)
		{
			tagSubLayout.setOnClickListener(new TagClickListener2(this));
			tagTextView = (TextView) rootView.findViewById(ViewIds.doutu_tag_sub_text);
		}
		else
		{
			tagSubLayout.setVisibility(View.GONE);
		}
		// Looked up before hideEmptyTip below, which dereferences it.
		emptyTipView = rootView.findViewById(ViewIds.doutu_search_empty_tip);
		showLoadWaitView();
		hideGrid();
		hideTip();
		hideEmptyTip();
		// Dark themes keep the layout's own colours; only light themes tint the empty-result text
		// and image and, when shown, the tag bar.
		if (!theme.isDarkTheme())
		{
			((TextView) rootView.findViewById(ViewIds.doutu_search_empty_text))
					.setTextColor(theme.getKeyHeight(KeyState.NORMAL_SET));
			((ImageView) rootView.findViewById(ViewIds.doutu_search_empty_image))
					.setColorFilter(theme.getKeyHeight(KeyState.NORMAL_SET));
			if (showTagText)
			{
				tagSubLayout.setBackgroundDrawable(theme.getNormalDrawable());
				((ImageView) rootView.findViewById(ViewIds.doutu_tag_sub_back))
						.setColorFilter(theme.getTextColor(KeyState.NORMAL_SET), PorterDuff.Mode.SRC_IN);
				tagTextView.setTextColor(theme.getTextColor(KeyState.NORMAL_SET));
			}
		}
	}

	/**
	 * Requires setPresenter to have been given a DoutuNetPresenter, since the cast fails for any
	 * other presenter type.
	 */
	@Override
	public void reload()
	{
		((DoutuNetPresenter) presenter).loadMore();
	}

	@Override
	public void showDataView(Object data)
	{
		showItems((List) data);
	}

	/**
	 * Clears the empty tip, builds the adapter on first use, hands the items over and then makes
	 * the grid visible.
	 */
	public void showItems(List<DoutuPictureItem> items)
	{
		hideEmptyTip();
		if (null == adapter)
		{
			createAdapter();
		}
		adapter.addAdaptingItems(items);
		showGrid();
	}

	/**
	 * Shared lazy setup for every path that feeds the adapter, so whichever of showItems,
	 * onPictureAdded, onPictureRemoved or showPictures runs first applies the grid layout, sets
	 * the adapter and binds the touch helper once.
	 */
	private void createAdapter()
	{
		GridItemStyles.applyGridLayout(gridView, config);
		adapter = new DoutuNetAdapter(mContext, theme, itemListener, itemActionListener);
		gridView.setAdapter(adapter);
		bindHelper.bindListView(gridView);
	}

	@Override
	public void hideDataView()
	{
		hideEmptyTip();
		hideGrid();
	}

	/**
	 * Shows the wait view: the grid, tip and empty-result tip are all hidden.
	 */
	@Override
	public void showLoading()
	{
		hideGrid();
		hideTip();
		hideEmptyTip();
		showLoadWaitView();
	}

	private void hideEmptyTip()
	{
		emptyTipView.setVisibility(View.GONE);
	}

	@Override
	public void onPictureMarked(String pictureText)
	{
		// scheduleHideTip replaces any pending hide, so the tip stays for 1200 ms counted from
		// this call.
		showTip2(pictureText);
    	scheduleHideTip(1200);
	}

	@Override
	public void onPictureFailed(String error)
	{
		showTip2(error);
		scheduleHideTip(1200);
	}

	@Override
	public void showEmpty()
	{
		// Forwards to the panel listener's onShow instead of changing this page's views;
		// hideLoading likewise forwards to onHide.
		inputPanel.onShow();
	}

	@Override
	public void onPictureUpdated(String msg)
	{
		showTip2(msg);
		scheduleHideTip(1200);
	}

	@Override
	public void onPictureAdded(ExpPictureData pic)
	{
		if(null == adapter)
		{
			createAdapter();
		}
		adapter.addPicture(pic);
	}

	@Override
	public void onPictureRemoved(ExpPictureData pic)
	{
		if(null == adapter)
		{
			createAdapter();
		}
		adapter.removePicture(pic);
	}

	@Override
	public void hideLoading()
	{
		inputPanel.onHide();
	}
	
	@Override
	public void showPictures(List list) 
	{
		if (adapter == null) 
		{
			createAdapter();
		}
		adapter.putPictures(list);
	}

	/**
	 * Empty hook called by TagClickListener2 while tagSelected is false; subclasses can override
	 * it to react to tag clicks.
	 */
	protected void onReady()
	{

	}

	/**
	 * Sets tagSelected first so later tag clicks are ignored, then asks the presenter to refresh,
	 * which in BasePresenterImpl unregisters its data observers, and finally destroys the preview.
	 */
	protected void release()
	{
		tagSelected = true;
		((DoutuNetPresenter) presenter).refresh();
		navigator.destroyPreview();
	}

	protected abstract void loadPage(DoutuPictureItem item);
	protected abstract void initLoader();
}
