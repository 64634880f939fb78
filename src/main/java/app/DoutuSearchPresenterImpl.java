/*
 * Presents search results for a keyword. search stores the keyword and shows it in the view, and
 * each load request fetches pictures for it, with results coming back through a
 * DoutuSearchLoadCallback bound to this presenter. Until search runs, the keyword stays null,
 * which is why openSearch calls search before startPresenter.
 */
package app;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

/**
 * An implementation of {@link DoutuSearchPresenter}.
 */
public class DoutuSearchPresenterImpl extends BasePresenterImpl implements DoutuSearchPresenter {

    /**
     * The search keyword. May be null.
     */
    private String keyword;

    /**
     * The load callback registered with the service.
     */
    private LoadCallback<List<ExpPictureData>> loadCallback = new DoutuSearchLoadCallback(this);

    public DoutuSearchPresenterImpl(ExpPictureService service, DoutuSearchView view, DoutuMessageProvider messageProvider) {
        super(service, view, messageProvider);
        // Registers itself on the view so the page's presenter calls reach this instance.
        view.setPresenter(this);
    }

    @Override
    protected void loadItems(DoutuPictureItem item) {
        // The item only chooses which loader runs; its contents are never passed, and both calls
        // use the stored keyword.
        if (item == null) {
            dataSource.loadPicturesByPackage(keyword, loadCallback);
        } else {
            dataSource.loadPicturesByType(keyword, loadCallback);
        }
    }

    @Override
    public void search(String keyword) {
        this.keyword = keyword;
        ((DoutuSearchView) view).setSearchText(keyword);
    }
}
