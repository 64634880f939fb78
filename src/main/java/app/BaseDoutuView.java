/*
 * Base view that owns a grid, a tip text view and the load wait view, all looked up from the root
 * view passed to initViews, which must run before any show or hide method. Tips fade in through
 * showTip2 and fade out through hideTip. TipHandler calls hideTip on the main thread after the
 * delay set by scheduleHideTip.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.inputmethod.common.mvp.load.BaseLoadView;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.view.LoadWaitView;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;

import java.util.List;

public abstract class BaseDoutuView<U, V> extends BaseLoadView<U, List<V>>
{
	protected U									presenter;
	protected GridView							gridView;
	protected LayoutAreaInfo theme;
	private Animation							tipInAnimation;
	private Animation							tipOutAnimation;
	private TipHandler							tipHandler;
	TextView									tipView;

	public BaseDoutuView(Context context, LayoutAreaInfo theme)
	{
		super(context);
		this.theme = theme;
		tipHandler = new TipHandler(this);
	}

	@Override
	public void setPresenter(U presenter)
	{
		this.presenter = presenter;
	}

	protected final void initViews(View rootView)
	{
		initLoadView(rootView);
		gridView = (GridView) rootView.findViewById(ViewIds.expression_doutu_page_grid_view);
		// A transparent selector means tapped cells draw no highlight.
		gridView.setSelector(new ColorDrawable(mContext.getResources().getColor(android.R.color.transparent)));
		gridView.setGravity(Gravity.CENTER);
		tipView = (TextView) rootView.findViewById(ViewIds.expression_doutu_tip);
		FontUtils.resetSystemFontWeight(tipView);
	}

	@Override
	public void configureLoadView(LoadWaitView loadWaitView)
	{
		loadWaitView.setLoadWaitDrawableRes(DrawableResources2.progress_video_load);
		boolean isDark = theme.isDarkTheme();
		// Light themes get a transparent background and theme tints; dark themes keep the wait
		// view's defaults.
		if (!isDark)
		{
			loadWaitView.setBackgroundColor(mContext.getResources()
					.getColor(android.R.color.transparent));
			loadWaitView.setLoadWaitTipColor(theme.getKeyHeight(KeyState.NORMAL_SET));
			loadWaitView.setLoadColorFilter(theme.getTextColor(KeyState.NORMAL_SET));
		}
	}

	protected final void showGrid()
	{
		if (gridView.getVisibility() != View.VISIBLE)
		{
			gridView.setVisibility(View.VISIBLE);
		}
	}

	protected final void hideGrid()
	{
		if (gridView.getVisibility() != View.GONE)
		{
			gridView.setVisibility(View.GONE);
		}
	}

	protected final void showTip2(String tip)
	{
		// Cancelling the pending hide first stops an earlier timer from hiding this newer tip; if
		// the tip is already visible, only its text changes and the in animation is not replayed.
		tipHandler.removeMessages(0);
		tipView.setText(tip);
		if (tipView.getVisibility() != View.VISIBLE)
		{
			tipView.setVisibility(View.VISIBLE);
			if (tipInAnimation == null)
			{
				tipInAnimation = AnimationUtils.loadAnimation(mContext,
						ResourceAnim.expression_tips_in);
			}
			tipView.startAnimation(tipInAnimation);
		}
	}

	protected final void hideTip()
	{
		if (tipView.getVisibility() != View.GONE)
		{
			// The view stays VISIBLE until TipAnimationListener sets it GONE at the end of this
			// animation; the listener is attached once, when the animation is first loaded.
			if (tipOutAnimation == null)
			{
				tipOutAnimation = AnimationUtils.loadAnimation(mContext,
				        ResourceAnim.expression_tips_out);
				tipOutAnimation.setAnimationListener(new TipAnimationListener(this));
			}
			tipView.startAnimation(tipOutAnimation);
		}
	}

	protected final void scheduleHideTip(long delayMillis)
	{
		// At most one hide is pending: for example, scheduleHideTip(800) followed by
		// scheduleHideTip(1200) leaves only the 1200 ms hide.
		tipHandler.removeMessages(0);
		tipHandler.sendEmptyMessageDelayed(0, delayMillis);
	}


}
