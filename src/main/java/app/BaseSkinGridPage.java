/*
 * Base class for a skin grid page that shows hint popups and toasts. initLoadMore creates one
 * HintPopup anchored on the grid view and reuses it on later calls. The loading methods do nothing
 * until that popup exists. A subclass must set context, and gridView for the anchor, before these
 * methods are called.
 */
package app;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.iflytek.common.util.display.ToastUtils;

public abstract class BaseSkinGridPage{

	protected GridView gridView;
	protected Context context;
	protected HintPopup loadMoreHelper;

	public void initLoadMore() {
		if (loadMoreHelper == null) {
			loadMoreHelper = new HintPopup(context, getView());
		}
		loadMoreHelper.showToast(ClassDictStrings.load_more_theme_ref);
	}

	public View getView() {
		return gridView;
	}

	public void showLoading() {
		if(loadMoreHelper != null) {
			loadMoreHelper.scheduleDismiss();
		}
	}

	public void hideLoading() {
		if(loadMoreHelper != null) {
			loadMoreHelper.dismiss();
		}
	}

	public void showToastById(int resId){
		showToast(context.getString(resId));
	}

	public void showToast(String text){
		ToastUtils.show(context, text, true);
	}
}
