package app;

import android.view.View;

import com.iflytek.inputmethod.common.mvp.load.BaseLoadView;

/**
 * The OnClickListener that reloads the load view.
 */
public class LoadErrorClickListener implements View.OnClickListener {

    /**
     * The load view to reload.
     */
    final BaseLoadView mLoadView;

    /**
     * @param loadView The load view to reload
     */
    public LoadErrorClickListener(BaseLoadView loadView) {
        mLoadView = loadView;
    }

    /*
    * (non-Javadoc)
    * @see android.view.View.OnClickListener#onClick(android.view.View)
    */
    @Override
    public void onClick(View v) {
        // Any click reloads. The listener keeps mLoadView reachable for as long as it stays
        // attached.
        mLoadView.reload();
    }
}
