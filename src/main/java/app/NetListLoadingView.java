package app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.setting.base.list.NetListView;

/**
 * Full-size view a NetListView shows instead of its list when loading failed; a tap asks the
 * list's LoadDataListener to load again.
 */
public class NetListLoadingView extends LinearLayout implements View.OnClickListener {

    final NetListView listView;
    private final TextView text;

    public NetListLoadingView(NetListView listView, Context context) {
        super(context);
        this.listView = listView;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Fills the parent, so the whole area takes the retry tap.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    public void showLoadError() {
        // Changes only the text; showing and hiding this view is left to the list.
        text.setText(R.string.load_fail_click_retry_tip);
    }

    public void showNetworkError() {
        text.setText(R.string.http_error_network_exception_retry);
    }

    @Override
    public void onClick(View v) {
        // Each tap calls onLoadMore; nothing here tracks whether a load is already running.
        // Without a listener a tap does nothing.
        LoadDataListener listener = NetListView.getLoadListener(listView);
        if (listener != null) {
            listener.onLoadMore();
        }
    }
}
