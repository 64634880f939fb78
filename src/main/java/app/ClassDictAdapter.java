/*
 * List adapter for classified dictionaries that mixes section headers and dictionary rows in one
 * list. A row's state decides its role: when all bits of mask 0xf0 are set, it is a disabled
 * header labelled local for 0xfe and network otherwise; else a valid dictionary shows its name,
 * word count and examples. Network dictionaries get a download or update button whose click
 * listeners disable the row and pass its ClassDictInfo to the callback, while local ones show a
 * non-clickable installed mark. View holders are kept in each row's tag and reused when views are
 * recycled.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

import java.util.List;

public class ClassDictAdapter  extends BaseAdapter {
	private List<ClassDictInfo> dictList;
	private LayoutInflater inflater;
	Context context;
	/**
	 * Set through setListener; both click listeners do nothing while it is null.
	 */
	ClassDictInfoCallback listener;

	public ClassDictAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the given list reference and redraws; a null list gives zero rows.
	 */
	public void setDictList(List<ClassDictInfo> dictList) {
		this.dictList = dictList;
		notifyDataSetChanged();
	}

	public List<ClassDictInfo> getDictList(){
		return dictList;
	}

	public void setListener(ClassDictInfoCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return dictList != null ? dictList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Null for a missing list or a position past the end.
		if(dictList != null && position < dictList.size()) {
			return dictList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows cannot be selected: 0xfe & 0xf0 is 0xf0, so it is disabled, while 0x21 &
		// 0xf0 is 0x20, so it is enabled.
		return (dictList.get(position).getState() & 0xf0) != 0xf0;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// False so that the list asks isEnabled row by row and skips the headers.
		return false;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ClassDictViewHolder holder = null;
		// A new view has its children looked up once and the tinted check drawable applied; a
		// recycled view gets its holder back from the tag.
		if(convertView == null) {
			convertView = inflater.inflate(LayoutRes4.setting_class_dict_item, null);
			holder = new ClassDictViewHolder(this);
			holder.headerText = (TextView) convertView.findViewById(IdRes4.header_text);
			holder.infoContent = convertView.findViewById(IdRes4.info_content);
			holder.titleText = (TextView) convertView.findViewById(IdRes4.title_text);
			holder.summaryText = (TextView) convertView.findViewById(IdRes4.summary_text);
			holder.descriptionText = (TextView) convertView.findViewById(IdRes4.description_text);
			holder.installBox = (ImageView) convertView.findViewById(IdRes4.install_box);
			holder.installButton = (TextView) convertView.findViewById(IdRes4.install_btn);
			holder.classDictOnRect = (LinearLayout) convertView.findViewById(IdRes4.class_dict_on_rect);
			holder.dividerView = (ImageView) convertView
					.findViewById(IdRes4.setting_classdict_divider);
			Drawable drawable = context.getResources().getDrawable(DrawableRes3.ic_slected);
			drawable = OplusGlobalColorUtil.tintDrawable(context, drawable);
			holder.installBox.setBackground(drawable);
			convertView.setTag(holder);
		}else {
			holder = (ClassDictViewHolder) convertView.getTag();
		}
		final int size = dictList.size();
		ClassDictInfo dictInfo = dictList.get(position);
		// A null entry keeps whatever the recycled view showed before; only the background and
		// divider are updated for it.
		if(dictInfo != null){
			int state = dictInfo.getState();
			if((state & 0xf0) == 0xf0){
				holder.headerText.setVisibility(View.VISIBLE);
				holder.infoContent.setVisibility(View.GONE);
				// Only 0xfe labels the local section; every other header state shows the network
				// label.
				if(state == 0xfe){
					holder.headerText.setText(ClassDictStrings.local_class_dict);
				}else{
					holder.headerText.setText(ClassDictStrings.network_class_dict);
				}
			}else if(!dictInfo.isInvalidDict()){
				holder.headerText.setVisibility(View.GONE);
				holder.infoContent.setVisibility(View.VISIBLE);
				holder.titleText.setText(dictInfo.getDictName());
				String numText = String.format(context.getString(ClassDictStrings.dict_word_count_formatter),
						dictInfo.getDictSize());
				holder.summaryText.setText(numText);
				String exampleText = String.format(context.getString(ClassDictStrings.class_dict_example),dictInfo.getDictExamples());
				holder.descriptionText.setText(exampleText);
				if(Logging.isDebugLogging()){
					Logging.i("ClassifiedDictAdapter", "state|name:: " + state + " " + dictInfo.getDictName());
				}
				//网络分类词库
				if(dictInfo.isNetWorkDict()){
					holder.installBox.setVisibility(View.GONE);
					holder.installButton.setVisibility(View.VISIBLE);
					// Stops any loading spin that ClassDictUpdateClickListener left on a recycled
					// button.
					holder.installButton.clearAnimation();

					//状态最低位判断，是否显示更新
					if((state & 1) == 1){
						// For example, state 3 has bit 0 set and shows the update background,
						// while state 2 shows download.
						holder.installButton.setBackground(context.getResources().getDrawable(DrawableRes3.setting_update_normal));
					}else{
						holder.installButton.setBackground(context.getResources().getDrawable(DrawableRes3.setting_download_normal));
					}
					// Clickability is turned back on at every bind because the click listeners
					// turn it off; the new listeners capture this row's holder and dictInfo.
					holder.classDictOnRect.setClickable(true);
					holder.classDictOnRect.setOnClickListener(new ClassDictDownloadClickListener(this,holder,dictInfo));
					holder.installButton.setClickable(true);
					holder.installButton.setOnClickListener(new ClassDictUpdateClickListener(this,holder,dictInfo));
				}else{
					// Local dictionaries show a disabled installed mark, and the row does not
					// respond to clicks.
					holder.installButton.setVisibility(View.GONE);
					holder.installButton.clearAnimation();
					holder.installBox.setVisibility(View.VISIBLE);
					holder.installBox.setEnabled(false);
					holder.installBox.setClickable(false);
					holder.classDictOnRect.setClickable(false);
				}
			}else{
				// An invalid dictionary hides both the header and the content, leaving an empty
				// row.
				holder.headerText.setVisibility(View.GONE);
				holder.infoContent.setVisibility(View.GONE);
			}
		}
		// The divider is hidden only under the last row: with 5 rows, position 4 gives 5, which
		// equals size.
		int curPosition = position + 1;

		convertView.setBackgroundResource(DrawableRes3.words_bg);

		if(curPosition == size){
			holder.dividerView.setVisibility(View.GONE);
		}else{
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
