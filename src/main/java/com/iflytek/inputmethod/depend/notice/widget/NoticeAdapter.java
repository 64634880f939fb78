/*
 * Backs a notice list with a list of NoticeItem supplied by the caller, caching each row's child
 * views in a NoticeViewHolder stored in the row's tag. getView fills a row from its item,
 * optionally showing the formatted reach time and a close button, and loads a picture only for
 * image-type notices. The close button carries its row position as a tag, so onClick can drop that
 * index from the shared list and refresh; removeItem does the same from code. The show-time and
 * show-close flags are read only while binding, so set them before setItems triggers the next
 * redraw.
 */
package com.iflytek.inputmethod.depend.notice.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.LayoutRes2;
import app.NoticeViewHolder;
import app.ResourceIds2;

import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

import java.util.List;

public class NoticeAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Told when a notice item is shown in the list.
     */
    public interface NoticeShowListener {
        void onNoticeShowed(NoticeItem item);
    }

    private List<NoticeItem> mItems;
    private Context mContext;
    private boolean mShowTime;
    private boolean mShowClose;
    private NoticeShowListener mListener;

    public NoticeAdapter(Context context) {
        mContext = context;
    }

    public void setNoticeShowListener(NoticeShowListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public NoticeItem getItem(int position) {
        // Once items are set, a position outside the list throws rather than returning null; null
        // comes back only before setItems.
        return mItems == null ? null : mItems.get(position);
    }

    /**
     * Remove a NoticeItem by position.
     */
    public NoticeItem removeItem(int position) {
        // The size check keeps a position past the end from throwing; such a call, or one made
        // before setItems, returns null and leaves the list untouched.
        if (mItems != null && mItems.size() >= position + 1) {
            NoticeItem result = mItems.remove(position);
            notifyDataSetChanged();
            return result;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after a removal every later row takes a new id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        NoticeViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(LayoutRes2.notice_center_item,null);
            holder = new NoticeViewHolder();
            // getView reads the holder slots this way: the title slot shows the reach time, the
            // content slot the title, the time slot the prompt, and the root slot is the close
            // button.
            holder.setTitleView((TextView) view.findViewById(ResourceIds2.notice_time_view));
            holder.setContentView((TextView) view.findViewById(ResourceIds2.notice_title));
            holder.setTimeView((TextView) view.findViewById(ResourceIds2.notice_content));
            holder.setIconView((ImageView) view.findViewById(ResourceIds2.notice_image));
            holder.setRootView(view.findViewById(ResourceIds2.notice_close_btn));
            view.setTag(holder);
        } else {
            holder = (NoticeViewHolder) view.getTag();
        }
        NoticeItem item = getItem(position);
        if(item != null) {
            // Fires every time a row is bound, including when a recycled row is rebound while
            // scrolling, not once per item.
            if(mListener != null) {
                mListener.onNoticeShowed(item);
            }
        }
        if (mShowTime) {
            // Formats mReachTime to minute precision with the pattern given here.
            holder.getTitleView().setText(TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd HH:mm", item.mReachTime));
        } else {
            holder.getTitleView().setVisibility(View.INVISIBLE);
        }
        if (mShowClose) {
            // Stores the bind-time position for onClick; the refresh after a removal rebinds rows,
            // so their tags are renewed.
            holder.getRootView().setTag(position);
            holder.getRootView().setOnClickListener(this);
        } else {
            holder.getRootView().setVisibility(View.GONE);
        }
        holder.getContentView().setText(item.mTitle);
        holder.getTimeView().setText(item.mPrompt);
        if(item.isImageNotifyType()) {
            ImageLoader.getWrapper().load(mContext,item.mPicUrl,holder.getIconView());
            holder.getIconView().setVisibility(View.VISIBLE);
        } else {
            holder.getIconView().setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Removes straight from mItems, so the list the caller passed to setItems shrinks too.
        int position = (Integer) v.getTag();
        mItems.remove(position);
        notifyDataSetChanged();
    }

    public void setItems(List<NoticeItem> items) {
        // The list is kept by reference, not copied, so removals here change the caller's list.
        mItems = items;
        notifyDataSetChanged();
    }

    public void setShowTime(boolean showTime) {
        // Not followed by a refresh, so it affects only rows bound afterwards.
        mShowTime = showTime;
    }

    public void setShowClose(boolean showClose) {
        mShowClose = showClose;
    }


}
