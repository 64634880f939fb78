/*
 * List adapter that reads the provider's current phraseSource on each call, so replacing the
 * source on the provider changes what the list shows. Each row shows the second element of a pair
 * from getPairs().
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;

class PhraseListAdapter extends BaseAdapter {

    final PhraseListViewProvider parentProvider;

    PhraseListAdapter(PhraseListViewProvider parentProvider) {
        this.parentProvider = parentProvider;
    }

    @Override
    public int getCount() {
        // Returns 0 when either the source or its pair list is null.
        return parentProvider.phraseSource == null ? 0 : parentProvider.phraseSource.getPairs() == null ? 0 : parentProvider.phraseSource.getPairs().size();
    }

    @Override
    public Object getItem(int index) {
        // Returns null for a missing source or list and for any index outside 0 to size minus 1.
        return parentProvider.phraseSource == null || parentProvider.phraseSource.getPairs() == null || index < 0 || index >= parentProvider.phraseSource.getPairs().size() ? null : parentProvider.phraseSource.getPairs().get(index);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        TextView textView;
        // A new row is inflated only when there is nothing to recycle. Its TextView is stored as
        // the tag so that recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parentProvider.context)
                    .inflate(R.layout.inner_phrase_listview_item, null);
            textView = (TextView) convertView
                    .findViewById(R.id.inner_listview_item);
            textView.setBackground(OplusGlobalColorUtil.tintDrawable(parentProvider.context,
                    parentProvider.context.getResources().getDrawable(R.drawable.btn_emoticon_tab)));
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
            // The background is tinted again on each bind, not only when the row is created.
            textView.setBackground(OplusGlobalColorUtil.tintDrawable(parentProvider.context,
                    parentProvider.context.getResources().getDrawable(R.drawable.btn_emoticon_tab)));
        }
        if ((parentProvider.phraseSource != null) && (parentProvider.phraseSource.getPairs() != null)) {
            // Not bounds-checked; it relies on the list calling it only with indexes below
            // getCount.
            textView.setText(parentProvider.phraseSource.getPairs().get(index).second);
        }
        return convertView;
    }

}
