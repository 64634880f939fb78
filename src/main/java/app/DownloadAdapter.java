package app;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The download list page's rows: one group per download (icon row with title, progress and an
 * action button area tagged with the status name), and under it one child row with the delete
 * and download-again buttons. Touches on the button area and the child buttons go to the touch
 * listener with the download and its group position.
 */
class DownloadAdapter extends BaseExpandableListAdapter {

    private final Context context;

    private List<DownloadObserverInfo> downloads = new ArrayList<>();

    private DownloadTouchListener touchListener;

    DownloadAdapter(Context context) {
        this.context = context;
    }

    void setTouchListener(DownloadTouchListener listener) {
        this.touchListener = listener;
    }

    void setData(List<DownloadObserverInfo> infos) {
        // A null list becomes an empty one, so the count and lookups never meet null.
        downloads = infos != null ? infos : new ArrayList<DownloadObserverInfo>();
    }

    void release() {
        touchListener = null;
        // After release a touch finds no listener and is not consumed, and the list shows no rows.
        downloads = new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return downloads.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each download has exactly one child row, holding its delete and download-again buttons.
        return 1;
    }

    @Override
    public DownloadObserverInfo getGroup(int groupPosition) {
        return downloads.get(groupPosition);
    }

    @Override
    public DownloadObserverInfo getChild(int groupPosition, int childPosition) {
        // The child row stands for the same download as its group.
        return downloads.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated with a null root, so the layout params set on the layout's root element are
            // not applied.
            view = LayoutInflater.from(context).inflate(LayoutRes4.browser_download_item_phone, null);
        }
        DownloadObserverInfo info = getGroup(groupPosition);
        TextView titleView = view.findViewById(IdRes.setting_download_title);
        TextView progressText = view.findViewById(IdRes.setting_progress_text);
        ProgressBar progressBar = view.findViewById(IdRes.setting_download_run_progress);
        View buttonLayout = view.findViewById(IdRes.setting_downloading_btn_linearLayout);
        TextView buttonText = view.findViewById(IdRes.setting_download_btn_text);

        String title = info.getTitle();
        // Without a title, the part of the path after the last '/' is shown; a path with no '/' is
        // shown whole.
        if (title == null && info.getFilePath() != null) {
            title = info.getFilePath().substring(info.getFilePath().lastIndexOf('/') + 1);
        }
        titleView.setText(title);

        long totalBytes = info.getTotleBytes();
        int status = info.getStatus();
        // Example: 512 of 2048 bytes sets progress 25. The product current * 100 is taken in long,
        // so large files do not overflow before the division.
        if (totalBytes > 0) {
            progressBar.setProgress((int) (info.getCurrentBytes() * 100 / totalBytes));
            progressText.setText(Formatter.formatFileSize(context, info.getCurrentBytes()) + "/"
                    + Formatter.formatFileSize(context, totalBytes));
        } else {
            progressBar.setProgress(0);
            // With no known size, only a pending download shows text; the others show none.
            progressText.setText(status == DownloadStatus.STATUS_PENDDING ? context.getString(StringRes4.download_pending) : "");
        }

        String tag;
        int textId;
        // Order matters: any finished status wins before stopped and error, and every other status
        // counts as running. The tag carries that status name to the touch listener.
        if (DownloadStatus.isAlreadyFinished(status)) {
            tag = "STATUS_FINISHED";
            textId = StringRes4.download_item_action_install;
        } else if (status == DownloadStatus.STATUS_STOPPED) {
            tag = "STATUS_STOPPED";
            textId = R.string.setting_app_recommend_download_stop_text;
        } else if (status == DownloadStatus.STATUS_ERROR) {
            tag = "STATUS_ERROR";
            textId = R.string.setting_app_recommend_download_retry_text;
        } else {
            tag = "STATUS_RUNNING";
            textId = R.string.setting_app_recommend_download_pause_text;
        }
        buttonLayout.setTag(tag);
        buttonText.setText(textId);
        // A new listener on every bind, so a recycled view reports the download it now shows and
        // not the one it showed before.
        buttonLayout.setOnTouchListener(new RowTouchListener(info, groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        // The child row is built anew on each call; convertView is not reused.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        DownloadObserverInfo info = getGroup(groupPosition);
        Button deleteButton = new Button(context);
        // The ids let the touch listener tell delete from download again, since both buttons get
        // the same kind of listener.
        deleteButton.setId(R.id.setting_deldownload_btn);
        deleteButton.setText(StringRes4.button_text_delete);
        deleteButton.setOnTouchListener(new RowTouchListener(info, groupPosition));
        Button redownloadButton = new Button(context);
        redownloadButton.setId(R.id.setting_redownload_btn);
        redownloadButton.setText(R.string.setting_app_recommend_download_retry_text);
        redownloadButton.setOnTouchListener(new RowTouchListener(info, groupPosition));
        // Width 0 with weight 1 splits the row evenly between the two buttons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        row.addView(deleteButton, params);
        // A copy of the params, so each button holds its own instance.
        row.addView(redownloadButton, new LinearLayout.LayoutParams(params));
        return row;
    }

    private final class RowTouchListener implements View.OnTouchListener {
        private final DownloadObserverInfo info;
        private final int groupPosition;

        RowTouchListener(DownloadObserverInfo info, int groupPosition) {
            this.info = info;
            this.groupPosition = groupPosition;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // With no listener set, the touch is not consumed.
            return touchListener != null && touchListener.onDownloadTouch(v, event, info, groupPosition);
        }
    }
}
