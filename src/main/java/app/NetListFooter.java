package app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.inputmethod.setting.base.list.NetListView;

/**
 * Footer row of a NetListView: a spinner while more rows load, or an error text that asks the
 * list's LoadDataListener to load again when tapped.
 */
public class NetListFooter extends LinearLayout implements View.OnClickListener {

    final NetListView listView;
    private final ProgressBar progress;
    private final TextView text;
    private boolean error;

    public NetListFooter(NetListView listView, Context context) {
        super(context);
        this.listView = listView;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp in pixels: at density 2.0 the padding is 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context);
        // 24 dp spinner, 48 px square at density 2.0.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(progress, new LayoutParams(size, size));
        text = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = pad;
        addView(text, params);
        // The whole row takes taps, but only the error state acts on them.
        setOnClickListener(this);
    }

    public void showLoadMore() {
        error = false;
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        text.setText(R.string.more_contents_loading);
    }

    public void showLoadMoreError() {
        error = true;
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        text.setText(R.string.load_more_fail_tip);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Taps while loading are ignored, so a load already running is not started again.
        if (!error) {
            return;
        }
        LoadDataListener listener = NetListView.getLoadListener(listView);
        if (listener != null) {
            // The error flag clears before the request, so taps are ignored until the next
            // failure. With no listener the footer stays in its error state.
            showLoadMore();
            listener.onLoadMore();
        }
    }
}
