/*
 * Resolves four tip strings from resources through the stored Context.
 */
package app;

import android.content.Context;

public class DoutuMessageProvider {
	
	private Context context;

	public DoutuMessageProvider(Context context) {
		super();
		this.context = context;
	}
	
	public String getLoadFailRetryTip(){
		return context.getString(StringRes3.load_fail_click_retry_tip);
	}
	
	public String getNoMorePictureTip(){
		return context.getString(StringRes3.doutu_no_more_picture_tip);
	}
	
	public String getCollectFailTip(){
		return context.getString(StringRes3.doutu_collect_fail_tip);
	}

	public String getRemoveFailTip(){
		return context.getString(StringRes3.doutu_remove_fail_tip);
	}
}
