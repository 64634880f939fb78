/*
 * Adds load-more feedback to the base view as tips. Each method shows the caller's text, or a
 * default string loaded once in the constructor when that text is null or empty. The load-more tip
 * hides after 800 ms, and the no-more and failure tips after 1200 ms.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.mvp.load.ILoadMoreView;

import java.util.List;

public abstract class DoutuLoadMoreView<U, V> extends BaseDoutuView<U, V> implements ILoadMoreView<U, List<V>>
{
	private String	loadMoreTip;
	private String	noMoreTip;
	private String	loadFailTip;

	public DoutuLoadMoreView(Context context, LayoutAreaInfo theme)
	{
		super(context, theme);
		loadMoreTip = mContext.getString(StringRes3.doutu_load_more_tip);
		noMoreTip = mContext.getString(StringRes3.doutu_no_more_picture_tip);
		loadFailTip = mContext.getString(StringRes3.load_more_fail_tip);
	}

	@Override
    public void showLoadMoreView(String caption)
    {
    	if(!TextUtils.isEmpty(caption))
    	{
    		showTip2(caption);
    	}else
    	{
    		showTip2(loadMoreTip);
    	}
    	scheduleHideTip(800);
    }

	/**
	 * Does nothing; the tip from showLoadMoreView already hides on its own timer.
	 */
	@Override
    public void hideLoadMoreView()
    {
    }

	@Override
    public void showNoMoreDataTip(String tip)
    {
    	if(!TextUtils.isEmpty(tip))
    	{
    		showTip2(tip);
    	}else
    	{
    		showTip2(noMoreTip);
    	}
    	scheduleHideTip(1200);
    }

	@Override
    public void showLoadMoreErrorTip(String tip)
    {
    	if(!TextUtils.isEmpty(tip))
    	{
    		showTip2(tip);
    	}else
    	{
    		showTip2(loadFailTip);
    	}
    	scheduleHideTip(1200);
    }
}
