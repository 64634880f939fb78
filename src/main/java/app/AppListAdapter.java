package app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the app update page: the recommended apps first, then the category's apps. Each row
 * shows the app's title and description and a button labelled by its status (0 new, 1
 * downloading, 2 paused, 3 failed, 4 downloaded); the button goes to the callback's
 * onUpdateDismissed, and a row shown for the first time to onUpdateFound.
 */
class AppListAdapter extends BaseAdapter {

    private final Context context;

    private final AppUpdateCallback callback;

    /**
     * Never null: the setters swap null for an empty list, so getCount and getItem need no checks.
     */
    private List<? extends AppUpAppInfo> recommendApps = new ArrayList<>();

    private List<? extends AppUpAppInfo> categoryApps = new ArrayList<>();

    AppListAdapter(Context context, AppUpdateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    void setRecommendApps(List<? extends AppUpAppInfo> apps) {
        // The list is kept, not copied; after setting it the caller must call notifyDataSetChanged
        // for the rows to change.
        recommendApps = apps != null ? apps : new ArrayList<AppUpAppInfo>();
    }

    void setCategoryApps(List<? extends AppUpAppInfo> apps) {
        categoryApps = apps != null ? apps : new ArrayList<AppUpAppInfo>();
    }

    @Override
    public int getCount() {
        return recommendApps.size() + categoryApps.size();
    }

    @Override
    public AppUpAppInfo getItem(int position) {
        int recommendCount = recommendApps.size();
        // Recommended rows come first: with 3 recommended and 5 category apps the count is 8, and
        // position 4 is categoryApps.get(1).
        return position < recommendCount ? recommendApps.get(position) : categoryApps.get(position - recommendCount);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // Rows are built in code once and reused; the holder in the tag saves finding the views
        // again.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            holder = new RowHolder();
            holder.titleView = new TextView(context);
            holder.descView = new TextView(context);
            holder.actionButton = new Button(context);
            texts.addView(holder.titleView);
            texts.addView(holder.descView);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(holder.actionButton);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        final AppUpAppInfo app = getItem(position);
        holder.titleView.setText(app.mTitle);
        holder.descView.setText(app.mDesc);
        holder.actionButton.setText(getStatusText(app.mStatus));
        // A reused row may now show another app, so the listener is bound anew on every call.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onUpdateDismissed(app);
            }
        });
        // Runs on every bind, including when a row scrolls back into view.
        callback.onUpdateFound(app);
        return convertView;
    }

    /**
     * Status 0 and any unlisted value show the download label.
     */
    private int getStatusText(int status) {
        switch (status) {
            case 1:
                return R.string.setting_app_recommend_downloading_text;
            case 2:
                return R.string.setting_app_recommend_download_stop_text;
            case 3:
                return R.string.setting_app_recommend_download_retry_text;
            case 4:
                return R.string.setting_app_recommend_install_text;
            default:
                return R.string.setting_app_recommend_download_text;
        }
    }

    private static final class RowHolder {
        TextView titleView;
        TextView descView;
        Button actionButton;
    }
}
