/*
 * Provider of view type 2. It builds a ListView of phrases backed by PhraseListAdapter. A tapped
 * phrase is handed to the UserPhraseDataStore. setPhraseSource can be called before or after
 * createView. The adapter reads the field on demand, so the list reflects the latest source once
 * attached.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.iflytek.inputmethod.common.view.widget.extend.Pair;

import java.util.List;

public class PhraseListViewProvider extends PhraseViewProvider implements
        AdapterView.OnItemClickListener {
    Context context;
    private UserPhraseDataStore listener;
    private PhraseListAdapter adapter;
    InnerPhrase phraseSource;

    public PhraseListViewProvider(Context context, UserPhraseDataStore listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public View createView() {
        // Returns null when there is no context, so callers must handle a missing view.
        if (context == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.inner_phrase_list_view,
                null);
        ListView listView = (ListView) view.findViewById(R.id.inner_user_phrase_list_view);
        // Each createView call makes a new adapter. setPhraseSource notifies only the most recent
        // one.
        adapter = new PhraseListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.emoticon_sperator_color)));
        listView.setDividerHeight(1);
        return view;
    }

    @Override
    public void bindView(View view) {
    }


    public void setPhraseSource(InnerPhrase phraseSource) {
        this.phraseSource = phraseSource;
        // Before createView there is no adapter, so the source is only stored.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> view, View arg1, int index, long id) {
        if (phraseSource == null || listener == null)
            return;
        List<Pair<Integer, String>> phrases = phraseSource.getPairs();
        // Taps are ignored when the source, the listener or the pair list is missing, or when the
        // index is out of range.
        if (phrases == null
                || index < 0
                || index >= phrases.size())
            return;
        // Passes the phrase text, the pair's second element, with operation code 1.
        listener.saveOperation(phrases.get(index).second, 1);
    }

}
