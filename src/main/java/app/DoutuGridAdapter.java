/*
 * Grid adapter that reads directly from the list it is given, without copying it, and recycles
 * cells through a DoutuItemHolder stored as each view's tag.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

public class DoutuGridAdapter extends BaseAdapter
{
	private List<ExpPictureData>	pictures;
	private Context					context;
	private LayoutAreaInfo						theme;

	public DoutuGridAdapter(Context context, LayoutAreaInfo theme, List<ExpPictureData> pictures)
	{
		this.context = context;
		this.theme = theme;
		this.pictures = pictures;
	}

	@Override
	public int getCount()
	{
		return pictures.size();
	}

	@Override
	public Object getItem(int position)
	{
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		DoutuItemHolder holder;
		// Only new cells get a holder and the themed background; recycled cells reuse both.
		if(view == null)
		{
			view = LayoutInflater.from(context).inflate(LayoutRes3.doutu_collect_picture_item_layout, null);
			holder = new DoutuItemHolder();
			holder.image = (ImageView) view.findViewById(ViewIds.doutu_collect_item_image);
			holder.position = -1;
			view.setTag(holder);
			GridItemStyles.applyItemBackground(view, theme);
		}else
		{
			holder = (DoutuItemHolder) view.getTag();
		}
		ExpPictureData pic = pictures.get(position);
		// The entry whose mId is "doutu_add" shows the shop icon with no background, and every
		// other entry gets a white background with its preview URL loaded. Both branches reset the
		// background, so a recycled cell keeps nothing from its previous item.
		if("doutu_add".equals(pic.mId))
		{
			holder.image.setBackgroundDrawable(null);
			GridItemStyles.applyImageTint(holder.image,DrawableResources2.goto_doutu_shop_icon,theme);
		}else
		{
			holder.image.setBackgroundColor(context.getResources().getColor(android.R.color.white));
			ImageLoader.getWrapper().load(context, pic.mPreUrl,holder.image, false);
		}
		holder.position = position;
		return view;
	}
	
	public void updateVisibleItems(final GridView gridView, ViewGroup parent) 
	{
		for (int i = 0; i < gridView.getChildCount(); i++) 
		{
			View child = gridView.getChildAt(i);
			// Child i maps to adapter position first visible + i; for example, with first visible
			// 6 and three children, it logs the keys at 6, 7 and 8.
			final int index = gridView.getFirstVisiblePosition() + i;
			String tag = pictures.get(index).mId;
			LocationLogs.logDoutuCollectionKey(tag, child, parent);
		}
	}

}
