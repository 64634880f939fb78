package app;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

/**
 * An implementation of {@link DoutuShopPresenter}.
 */
public class DoutuShopPresenterImpl extends BasePresenterImpl implements DoutuShopPresenter {

    /**
     * The load callback for the shop request.
     */
    private LoadCallback<List<ExpPictureData>> loadCallback = new DoutuShopLoadCallback(this);

    public DoutuShopPresenterImpl(ExpPictureService service, DoutuShopView view, DoutuMessageProvider messageProvider) {
        super(service, view, messageProvider);
        view.setPresenter(this);
    }

    @Override
    protected void loadItems(DoutuPictureItem item) {
        // A null item means the first page, so a null page key is sent; later pages use the key of
        // the item passed in.
        String pageKey = item == null ? null : item.getPageKey();
        dataSource.loadPicturesByTag(pageKey, loadCallback);
    }

    @Override
    public void refresh() {
        // Called as the page closes: the base refresh unregisters the observers, then the data
        // source keeps the newest shop list for the next showing.
        super.refresh();
        dataSource.release();
    }
}
