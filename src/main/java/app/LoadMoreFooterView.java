/*
 * Builds, in code, a RecyclerView footer with two stacked 40 dp rows. One is a loading row with a
 * spinner and a message, the other an end row with closing text between two drawn rules. Both rows
 * go into the same RelativeLayout without position rules, so they overlap, and each of the four
 * show methods leaves one row visible and picks the message and the spinner's state. Until one of
 * them runs, both rows show together.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreFooterView extends RelativeLayout {
    private LinearLayout loadingRow;
    private ProgressBar progressBar;
    private TextView messageText;
    private LinearLayout endRow;

    public LoadMoreFooterView(Context context) {
        super(context);
        // Density converts dp to pixels and the casts truncate: at density 1.5, 40 dp is 60 px and
        // 30 dp is 45 px.
        float scale = context.getResources().getDisplayMetrics().density;
        // RecyclerView params make the footer fill the list's width and wrap its height as a list
        // item.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);

        loadingRow = new LinearLayout(context);
        loadingRow.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40.0f * scale)));
        loadingRow.setGravity(Gravity.CENTER);
        loadingRow.setOrientation(LinearLayout.HORIZONTAL);

        progressBar = new ProgressBar(context);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                (int) (30.0f * scale), (int) (30.0f * scale));
        // The right margin keeps 30 dp between the spinner and the message.
        progressParams.rightMargin = (int) (30.0f * scale);
        progressBar.setLayoutParams(progressParams);
        loadingRow.addView(progressBar);

        messageText = new TextView(context);
        messageText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageText.setTextColor(Color.parseColor("#FFBEBEBE"));
        // Scaled pixels, so the text follows the user's font size setting.
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        messageText.setText(StringResources2.more_contents_loading);
        loadingRow.addView(messageText);

        endRow = new LinearLayout(context);
        endRow.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40.0f * scale)));
        endRow.setGravity(Gravity.CENTER);
        endRow.setOrientation(LinearLayout.HORIZONTAL);

        DividerLineView leftLine = new DividerLineView(this, context);
        DividerLineView rightLine = new DividerLineView(this, context);
        // Both lines share one params object; with weight 1 each they split the width left by the
        // text equally, each keeping 10 dp side margins.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lineParams.setMargins((int) (10.0f * scale), 0, (int) (10.0f * scale), 0);
        lineParams.weight = 1.0f;
        leftLine.setLayoutParams(lineParams);
        rightLine.setLayoutParams(lineParams);

        TextView endText = new TextView(context);
        endText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        endText.setTextColor(Color.parseColor("#FFBEBEBE"));
        endText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        endText.setText(StringResources2.all_cards_loaded);

        // Child order puts the text between the two rules.
        endRow.addView(leftLine);
        endRow.addView(endText);
        endRow.addView(rightLine);

        addView(loadingRow);
        addView(endRow);
    }

    void showLoading() {
        // Restores the spinner that showNetworkError and showRefreshPrompt hide.
        progressBar.setVisibility(View.VISIBLE);
        messageText.setText(StringResources2.more_contents_loading);
        loadingRow.setVisibility(View.VISIBLE);
        endRow.setVisibility(View.GONE);
    }

    void showNetworkError() {
        progressBar.setVisibility(View.GONE);
        messageText.setText(StringResources2.network_unavailable);
        loadingRow.setVisibility(View.VISIBLE);
        endRow.setVisibility(View.GONE);
    }

    void showEndOfList() {
        // Leaves the loading row's spinner and text as they were; the next showLoading resets
        // them.
        endRow.setVisibility(View.VISIBLE);
        loadingRow.setVisibility(View.GONE);
    }

    void showRefreshPrompt() {
        progressBar.setVisibility(View.GONE);
        messageText.setText(StringResources2.click_to_refresh);
        loadingRow.setVisibility(View.VISIBLE);
        endRow.setVisibility(View.GONE);
    }
}
