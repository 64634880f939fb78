/*
 * Feeds a list of smart suggestion words into a ListView, one text row per word. setWords swaps
 * the list, and callers then notify the adapter, as SmartSugMenu.refreshWords does. Rows are
 * inflated once and reused through a SmartSugViewHolder stored as the row's tag.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;

import java.util.ArrayList;

public class SmartSugAdapter extends BaseAdapter {
	
	private ArrayList<ISearchSmartSugWord> words;
	private Context context;

	public SmartSugAdapter(ArrayList<ISearchSmartSugWord> words,Context context) {
		this.words = words;
		this.context = context;
	}
	
	public void setWords(ArrayList<ISearchSmartSugWord> words){
		this.words = words;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return words == null ? 0 : words.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Items are not exposed here; callers index the word list themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		SmartSugViewHolder holder = null;
        // A new row gets a holder stored in its tag, and a recycled row reuses the holder from its
        // tag.
        if (convertView == null) {
        	holder = new SmartSugViewHolder(this);
        	convertView = createItemView(holder);
			convertView.setTag(holder);
        }else{
        	holder = (SmartSugViewHolder) convertView.getTag();
		}
        // With no words the row is returned without setting any text.
        if(words == null || words.isEmpty()){
        	return convertView;
        }
        ISearchSmartSugWord word = words.get(pos);
        // A null entry leaves whatever text a recycled row already showed.
        if(word != null){
        	holder.descView.setText(word.getWord());
        }
		return convertView;
	}

	private View createItemView(SmartSugViewHolder holder) {
		LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(LayoutRes3.smart_sug_item_view, null);
        holder.descView = (TextView) layout.findViewById(IdRes3.smart_sug_item_view_desc);
        return layout;
	}

}
