/*
 * A variant of BannerAdapter whose new ImageViews get a fixed size computed from the screen width,
 * instead of filling the parent. It passes the position to the source unchanged, with no modulo.
 * Scale type and the choice of ImageLoader call still follow centerCrop.
 */
package app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.support.gallery.EcoGallery;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

/**
 * 宽度为屏幕宽度减去两侧 15dp 边距、高度按固定比例计算的画廊适配器
 */
public class ScaledBannerAdapter extends BannerAdapter {

	public ScaledBannerAdapter(Context context, BannerSource dataSource) {
		super(context, dataSource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv;

		View view = convertView;
		if (null == view) {
			iv = new ImageView(context);
			view = iv;
			// Width is the screen width minus 15 dp, converted to px, on each side; height is
			// 0.863 of the width, truncated. For example, 1080 px wide with 15 dp = 45 px gives
			// 990 by 854.
			int width = DisplayUtils.getScreenWidth(context) - ConvertUtils.convertDipOrPx(context, 15) * 2;
			iv.setLayoutParams(new EcoGallery.LayoutParams(width, (int) (width * 0.863)));
			// As in BannerAdapter, the scale type is set only when the view is created.
			if (centerCrop) {
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			} else {
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
			}
		} else {
			iv = (ImageView) convertView;
		}

		String banner = dataSource.getImageUrl(position);
		if(Logging.isDebugLogging()){
			Logging.d("SkinGridAdapter","info.getPreUrl() = "+banner);
		}
		if (centerCrop) {
			ImageLoader.getWrapper().loadDontAnimateWithSource(context, banner, dataSource.getPlaceholderRes(), iv);
		} else {
			ImageLoader.getWrapper().loadWithSource(context, banner, dataSource.getPlaceholderRes(), iv);
		}
		if(Logging.isDebugLogging()){
			Logging.d("ImagBannAdapter","info.getPreUrl() = "+banner);
		}
		return view;
	}
}
