/*
 * Lists the activities of an ActivityChooserDataModel for an ActivityChooserView, optionally
 * hiding the model's default activity, capping the number of rows and appending a "see all" footer
 * row. getCount and getItem share one mapping: when a default activity exists but is not shown,
 * list position p reads model index p + 1, and the footer, when enabled, is the last position.
 * Each setter stores its flags and calls notifyDataSetChanged only when a value actually changes.
 * measureContentWidth lifts the row cap for one pass so the widest row can be found.
 */
package app;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActivityChooserView;

public class ActivityChooserAdapter extends BaseAdapter {
    private static final int ITEM_VIEW_TYPE_ACTIVITY = 0;
    private static final int ITEM_VIEW_TYPE_FOOTER = 1;
    /**
     * Used by measureContentWidth to lift the cap; getCount takes the min with the activity count,
     * so adding 1 for the footer cannot overflow.
     */
    private static final int MAX_ACTIVITY_COUNT_UNLIMITED = Integer.MAX_VALUE;
    private static final int MAX_ACTIVITY_COUNT_DEFAULT = 4;
    private static final int ITEM_VIEW_TYPE_COUNT = 3;
    /**
     * Owning view; supplies the Context for inflation and the observer that is registered with the
     * data model.
     */
    final ActivityChooserView chooserView;
    private ActivityChooserDataModel mDataModel;
    private boolean mShowDefaultActivity;
    private int mMaxActivityCount = MAX_ACTIVITY_COUNT_DEFAULT;
    private boolean mHighlightDefaultActivity;
    private boolean mShowFooterView;

    public ActivityChooserAdapter(ActivityChooserView view) {
        chooserView = view;
    }

    /**
     * Moves the view's model observer from the old model to the new one, but only while the view
     * is shown; the old model is read from the view's adapter, not from mDataModel.
     */
    public void setDataModel(ActivityChooserDataModel dataModel) {
        ActivityChooserDataModel oldDataModel = chooserView.mAdapter.getDataModel();
        if (oldDataModel != null && chooserView.isShown()) {
            oldDataModel.unregisterObserver(chooserView.mModelDataSetObserver);
        }
        mDataModel = dataModel;
        if (dataModel != null && chooserView.isShown()) {
            dataModel.registerObserver(chooserView.mModelDataSetObserver);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mShowFooterView && position == getCount() - 1 ? ITEM_VIEW_TYPE_FOOTER : ITEM_VIEW_TYPE_ACTIVITY;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPE_COUNT;
    }

    @Override
    public int getCount() {
        // mDataModel must be set before the list asks for a count. Example: 6 activities, a
        // default that is not shown and a cap of 4 give min(5, 4) = 4 rows, plus 1 for the footer,
        // so position 4 is the footer.
        int activityCount = mDataModel.getActivityCount();
        // the default activity is listed separately unless it should be shown here
        int count = Math.min(!mShowDefaultActivity && mDataModel.getDefaultActivity() != null
                ? activityCount - 1 : activityCount, mMaxActivityCount);
        return mShowFooterView ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        ResolveInfo info;
        switch (getItemViewType(position)) {
            case ITEM_VIEW_TYPE_ACTIVITY: {
                // Skips model index 0 when the default activity is kept out of the list, matching
                // the minus one in getCount; position 0 then reads index 1.
                int index = !mShowDefaultActivity && mDataModel.getDefaultActivity() != null
                        ? position + 1 : position;
                info = mDataModel.getActivity(index);
                break;
            }
            case ITEM_VIEW_TYPE_FOOTER:
                info = null;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return info;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case ITEM_VIEW_TYPE_ACTIVITY: {
                // A recycled view is reused only if it carries the list item id; footer rows carry
                // id ITEM_VIEW_TYPE_FOOTER, so they are inflated anew instead of being rebound as
                // activities.
                if (convertView == null || convertView.getId() != ChooserIdRes.list_item) {
                    convertView = LayoutInflater.from(chooserView.getContext())
                            .inflate(ChooserLayoutRes.abc_activity_chooser_view_list_item, parent, false);
                }
                PackageManager packageManager = chooserView.getContext().getPackageManager();
                ImageView iconView = (ImageView) convertView.findViewById(ChooserIdRes.icon);
                ResolveInfo activity = (ResolveInfo) getItem(position);
                iconView.setImageDrawable(activity.loadIcon(packageManager));
                ((TextView) convertView.findViewById(ChooserIdRes.title)).setText(activity.loadLabel(packageManager));
                // Only the first row can be activated, and only when the default activity is
                // listed here and highlighting is on; other rows are reset because views are
                // recycled.
                if (mShowDefaultActivity && position == 0 && mHighlightDefaultActivity) {
                    convertView.setActivated(true);
                    break;
                }
                convertView.setActivated(false);
                break;
            }
            case ITEM_VIEW_TYPE_FOOTER:
                // A view already built as the footer needs no rebinding, since its text never
                // changes.
                if (convertView != null && convertView.getId() == ITEM_VIEW_TYPE_FOOTER) {
                    break;
                }
                convertView = LayoutInflater.from(chooserView.getContext())
                        .inflate(ChooserLayoutRes.abc_activity_chooser_view_list_item, parent, false);
                convertView.setId(ITEM_VIEW_TYPE_FOOTER);
                ((TextView) convertView.findViewById(ChooserIdRes.title))
                        .setText(chooserView.getContext().getString(ChooserStringRes.abc_activity_chooser_view_see_all));
                break;
            default:
                throw new IllegalArgumentException();
        }
        return convertView;
    }

    public int measureContentWidth() {
        int oldMaxActivityCount = mMaxActivityCount;
        mMaxActivityCount = MAX_ACTIVITY_COUNT_UNLIMITED;
        // UNSPECIFIED lets each row report its natural width.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = getCount();
        View itemView = null;
        int contentWidth = 0;
        // The previous row's view is passed back into getView so it can be rebound where the ids
        // allow; the parent is null because these rows are never attached.
        for (int i = 0; i < count; i++) {
            itemView = getView(i, itemView, null);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            contentWidth = Math.max(contentWidth, itemView.getMeasuredWidth());
        }
        // Restores the cap without notifying, so the list itself never sees the unlimited count.
        mMaxActivityCount = oldMaxActivityCount;
        return contentWidth;
    }

    public void setMaxActivityCount(int maxActivityCount) {
        if (mMaxActivityCount != maxActivityCount) {
            mMaxActivityCount = maxActivityCount;
            notifyDataSetChanged();
        }
    }

    public ResolveInfo getDefaultActivity() {
        return mDataModel.getDefaultActivity();
    }

    public void setShowFooterView(boolean showFooterView) {
        if (mShowFooterView != showFooterView) {
            mShowFooterView = showFooterView;
            notifyDataSetChanged();
        }
    }

    public int getActivityCount() {
        return mDataModel.getActivityCount();
    }

    public int getHistorySize() {
        return mDataModel.getHistorySize();
    }

    public ActivityChooserDataModel getDataModel() {
        return mDataModel;
    }

    public void setShowDefaultActivity(boolean showDefaultActivity, boolean highlightDefaultActivity) {
        if (mShowDefaultActivity != showDefaultActivity || mHighlightDefaultActivity != highlightDefaultActivity) {
            mShowDefaultActivity = showDefaultActivity;
            mHighlightDefaultActivity = highlightDefaultActivity;
            notifyDataSetChanged();
        }
    }

    public boolean getShowDefaultActivity() {
        return mShowDefaultActivity;
    }
}
