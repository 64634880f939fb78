/*
 * Feeds a gallery with one ImageView per banner, taking each image URL and the placeholder id from
 * a BannerSource and handing the loading to ImageLoader. With looping on and more than one item,
 * getCount reports Integer.MAX_VALUE and getView folds each position back into the source's range
 * with a modulo, so scrolling appears endless. Views are reused when the gallery passes one back.
 */
package app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.support.gallery.EcoGallery;

public class BannerAdapter extends BaseAdapter {
	protected BannerSource dataSource;
	protected Context context;
	protected boolean centerCrop;
	protected boolean loopEnabled;

	public BannerAdapter(Context context, BannerSource dataSource) {
		this.context = context;
		this.dataSource = dataSource;
	}

	@Override
	public int getCount() {
		int count = dataSource.getCount2();
		// A single item never loops: with count 1 the result stays 1, and a count of 0 stays 0.
		return loopEnabled && count > 1 ? Integer.MAX_VALUE : count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 是否保持原始图片的长宽比例
	 * @param centerCrop true 保持图片原始高宽比居中显示<p>
	 *                   false 拉伸至指定大小，这会导致图形拉伸或压缩
	 */
	public void setCenterCrop(boolean centerCrop) {
		this.centerCrop = centerCrop;
	}

	/**
	 * Whether the banners repeat without end (positions wrap around the item count).
	 */
	public void setLoopEnabled(boolean loopEnabled) {
		this.loopEnabled = loopEnabled;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv;

		View view = convertView;
		if (null == view) {
			iv = new ImageView(context);
			view = iv;
			iv.setLayoutParams(new EcoGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// The scale type is chosen only when the view is created; a reused convertView keeps
			// the one it was given then, even if centerCrop changed since.
			if (centerCrop) {
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			} else {
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
			}
		} else {
			iv = (ImageView) convertView;
		}
		
		// With looping on and 3 items, position 7 maps to index 7 % 3 = 1.
		String banner = dataSource.getImageUrl(loopEnabled ? position % dataSource.getCount2() : position);
		if(Logging.isDebugLogging()){
			Logging.d("SkinGridAdapter","info.getPreUrl() = "+banner);
		}
		// centerCrop also picks which of the two ImageLoader calls is used.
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
