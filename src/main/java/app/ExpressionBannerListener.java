/*
 * Receives expression pictures together with banners, once on load and then on each update, where
 * updates also carry a moreData flag.
 */
package app;

import com.iflytek.inputmethod.blc.entity.ExpressionBanner;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.ArrayList;

public interface ExpressionBannerListener {

	void onExpressionsLoaded(ArrayList<ExpPictureData> expressions, ArrayList<ExpressionBanner> banners);
	
	void onExpressionsUpdated(ArrayList<ExpPictureData> expressions, ArrayList<ExpressionBanner> banners, boolean moreData);
}
