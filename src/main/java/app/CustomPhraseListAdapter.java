/*
 * Builds the rows of the custom phrase list from a CustomPhraseDataSource, using ItemViewHolder3
 * to reuse inflated rows. The checkable flag, set by the handler when the mode changes, decides
 * whether the checkboxes are shown and whether the input text is indented. A checkbox click goes
 * through CheckBoxClickListener to toggleItemSelected, which flips the model and the view and then
 * sends message 3 so the handler recounts the selection.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;

public class CustomPhraseListAdapter extends BaseAdapter {
	private Context context;
	private CustomPhraseDataSource dataSource;
	private CustomPhraseListHandler handler;
	/**
	 * False until setCheckable is called, so checkboxes start hidden.
	 */
	private boolean checkable;

	public CustomPhraseListAdapter(Context context, CustomPhraseDataSource dataSource,
	        CustomPhraseListHandler handler) {
		super();
		this.context = context;
		this.dataSource = dataSource;
		this.handler = handler;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	@Override
	public int getCount() {
		return dataSource.getCount();
	}

	/**
	 * Returns null and id 0 for every position; rows are read through dataSource instead.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder3 holder;
		// A holder is created only for a freshly inflated row and stored as its tag; recycled rows
		// get their holder back from that tag.
		if (convertView == null) {
			holder = new ItemViewHolder3(this);
			convertView = LayoutInflater.from(context).inflate(
					LayoutRes3.customphrase_list_main_list_item, null);
			holder.checkBox = (CheckBox) convertView
					.findViewById(ViewIds.customphrase_list_item_checkbox);
			holder.inputText = (TextView) convertView
					.findViewById(ViewIds.customphrase_list_item_input);
			holder.outputText = (TextView) convertView
					.findViewById(ViewIds.customphrase_list_item_output);
			holder.positionText = (TextView) convertView
					.findViewById(ViewIds.customphrase_list_item_position);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder3) convertView.getTag();
		}

		CustomPhraseData data = dataSource.getData(position);
		// When data is null, a recycled row keeps the texts and check state from its previous
		// position.
		if (data != null) {
			holder.inputText.setText(data.getCustomPhrase());
			holder.outputText.setText(data.getCustomMapPhrase());
			holder.positionText.setText(String.valueOf(data.getPos()));
			holder.checkBox.setChecked(data.isSelected());
		}

		// The cast requires the input text to sit inside a LinearLayout; the margin makes room for
		// the visible checkbox.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.inputText
				.getLayoutParams();
		if (checkable) {
			params.setMargins(ConvertUtils.convertDipOrPx(context, 15), 0, 0, 0);
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			params.setMargins(0, 0, 0, 0);
			holder.checkBox.setVisibility(View.GONE);
		}
		holder.inputText.setLayoutParams(params);
		// The tag carries the row's current position, which CheckBoxClickListener reads, so it is
		// rewritten on every bind.
		holder.checkBox.setTag(position);
		holder.checkBox.setOnClickListener(new CheckBoxClickListener(this));

		return convertView;
	}

	public void toggleItemSelected(View view, int position) {
		CustomPhraseData data = dataSource.getData(position);
		if (data != null) {
			// Flips the model's flag; for example, a selected phrase becomes unselected and its
			// checkbox is unchecked to match.
			boolean selected = data.isSelected() ? false : true;
			dataSource.getData(position).setSelected(selected);
			((CheckBox) view).setChecked(selected);
			// Message 3 makes CustomPhraseListHandler recount the selected phrases and update the
			// mode.
			handler.sendEmptyMessage(3);
		}
	}
}
