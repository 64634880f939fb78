/*
 * Delivers background results to an ExpressionClassifyPage held through a weak reference, dropping
 * messages once the page is collected or reports isDestroyed. Code 6 replaces emojiItems, 7 copies
 * net items and banners from a NetExpressionInfo, 8 and 1 report failure, and 3, 4 and 5 add,
 * update or remove one emoji item. The page's loadingMore flag decides whether results go to the
 * load-more footer or to the full-page list, empty tip or error views.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class ExpressionHandler extends Handler {
	private WeakReference<ExpressionClassifyPage> ownerRef;

	ExpressionHandler(ExpressionClassifyPage expressionClassifyPage) {
		super();
		this.ownerRef = new WeakReference(expressionClassifyPage);
	}

	public void handleMessage(Message message) {
		ExpressionClassifyPage expressionclassifypage = (ExpressionClassifyPage) ownerRef
				.get();
		if (expressionclassifypage != null
				&& !expressionclassifypage.isDestroyed()) {
			switch (message.what) {
			default:
				break;

			case 6:
				// A null payload gives an empty list rather than leaving emojiItems null.
				if (message.obj != null)
					expressionclassifypage.emojiItems = new ArrayList((List) message.obj);
				else 
					expressionclassifypage.emojiItems = new ArrayList();
				expressionclassifypage.refreshList();
				break;

			case 7:
				NetExpressionInfo netexpressioninfo = (NetExpressionInfo) message.obj;
				if (netexpressioninfo != null) {
					// Both branches store a copy, so later changes to the response's list do not
					// reach netItems.
					if (expressionclassifypage.netItems == null)
						expressionclassifypage.netItems = new ArrayList(
								netexpressioninfo.mNetExpressionInfoItems);
					else 
					{
						expressionclassifypage.netItems.clear();
						expressionclassifypage.netItems
								.addAll(netexpressioninfo.mNetExpressionInfoItems);
					}
				
					// Banners are replaced only when the response has at least one; a null or
					// empty banner list keeps the previous banners.
					if (netexpressioninfo.mExpressionBanners != null
							&& !netexpressioninfo.mExpressionBanners.isEmpty())
						if (expressionclassifypage.banners == null)
							expressionclassifypage.banners = new ArrayList(
									netexpressioninfo.mExpressionBanners);
						else 
						{
							expressionclassifypage.banners.clear();
							expressionclassifypage.banners
									.addAll(netexpressioninfo.mExpressionBanners);
						}
				}
				// A null info also reaches this point; while loading more, the list is only
				// refreshed and the empty tip is never shown.
				if (expressionclassifypage.loadingMore) {
						expressionclassifypage.hideLoadMoreView();
						expressionclassifypage.refreshList();
						break;
				}
				if (expressionclassifypage.netItems == null
						|| expressionclassifypage.netItems.isEmpty())
					expressionclassifypage.showEmptyTip();
				else 
					expressionclassifypage.showList();
				break;

			case 8:
				if (expressionclassifypage.loadingMore) {
					expressionclassifypage.hideLoadMoreView();
					expressionclassifypage.showConnectionError();
				} else{
					expressionclassifypage.showLoadError();
				}
				break;

			case 1:
				// Only code 1 clears requestInFlight; code 8 shows the same errors but leaves the
				// flag unchanged.
				expressionclassifypage.requestInFlight = false;
				if (expressionclassifypage.loadingMore) {
					expressionclassifypage.hideLoadMoreView();
					expressionclassifypage.showConnectionError();
				} else{
					expressionclassifypage.showLoadError();
				}				
				break;

			case 3:
				expressionclassifypage.addEmojiItem(
						(EmojiConfigItem) message.obj);
				break;
			case 4:
				expressionclassifypage.updateEmojiItem(
						(EmojiConfigItem) message.obj);
				break;
			case 5:
				expressionclassifypage.removeEmojiItem(
						(String) message.obj);
				break;
			}
		}
	}
}
