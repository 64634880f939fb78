package app;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.util.List;

/**
 * The pages of the phrase panel: one phrase list per visible user group, or one per inner phrase
 * set once setItemList has been called. Setting either data source rebuilds every page.
 */
public class UserPhrasePagerAdapter extends PagerAdapter {

    private final Context context;
    private final UserPhraseDataStore store;
    private UserGroupManager groups;
    private List<InnerPhrase> innerPhrases;
    /**
     * Keyed by page position and holding only live pages. Entries are added in instantiateItem and
     * removed in destroyItem.
     */
    private final SparseArray<PhraseViewProvider> providers = new SparseArray<>();

    public UserPhrasePagerAdapter(Context context, UserPhraseDataStore store) {
        this.context = context;
        this.store = store;
    }

    public void setGroupData(UserGroupManager groups) {
        this.groups = groups;
        // The two data sources exclude each other. Setting one clears the other, so getCount and
        // instantiateItem read a single source.
        this.innerPhrases = null;
        notifyDataSetChanged();
    }

    public void setItemList(List<InnerPhrase> innerPhrases) {
        this.innerPhrases = innerPhrases;
        this.groups = null;
        notifyDataSetChanged();
    }

    /**
     * Passes the output view to every page shown, for the location log.
     */
    public void refreshViews(View outputView) {
        for (int i = 0; i < providers.size(); i++) {
            providers.valueAt(i).bindView(outputView);
        }
    }

    @Override
    public int getCount() {
        // Inner phrase sets take precedence over groups.
        if (innerPhrases != null) {
            return innerPhrases.size();
        }
        // With neither source set there are no pages, so instantiateItem is never reached with
        // both null.
        return groups != null ? groups.getVisibleCount() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (innerPhrases != null) {
            PhraseListViewProvider provider = new PhraseListViewProvider(context, store);
            view = provider.createView();
            provider.setPhraseSource(innerPhrases.get(position));
            // Registered so that refreshViews reaches this page.
            providers.put(position, provider);
        } else {
            // Hidden groups have no page, so the page position goes through toRealIndex.
            int realIndex = groups.toRealIndex(position);
            UserPhraseListView provider = new UserPhraseListView(context, store, realIndex);
            view = provider.createView();
            UserGroupItem group = groups.getGroup(realIndex);
            // A null group leaves the page with an empty list.
            if (group != null) {
                provider.setGroupItem(group);
            }
            providers.put(position, provider);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, which also serves as the page key.
        container.removeView((View) object);
        providers.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is rebuilt when the data changes.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on each change, which also
        // refills the providers map.
        return POSITION_NONE;
    }
}
