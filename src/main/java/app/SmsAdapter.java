/*
 * RecyclerView adapter that shows SMS texts and drives paging: binding the last row calls the data
 * source's onReachEnd so the next page can load. Each bound row gets an ItemClickHandler carrying
 * its position, which forwards taps to the listener set through setOnItemClickListener.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.blc.entity.SmsItem;

import java.util.ArrayList;

/**
 * 描述: 短信列表适配器，实现数据绑定
 */
public class SmsAdapter extends RecyclerView.Adapter {
    private ArrayList<SmsItem> items;
    private SmsDataSource reachEndListener;
    private Context context;
    SmsItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TextViewHolder) holder, position);
    }

    SmsAdapter(final Context context, final SmsDataSource listener) {
        this.context = context;
        this.reachEndListener = listener;
    }

    /**
     * 设置条目点击回调
     */
    public void setOnItemClickListener(SmsItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置数据
     */
    public void setItems(ArrayList<SmsItem> items) {
        this.items = items;
        // The list reference is kept as given, and the whole view refreshes.
        notifyDataSetChanged();
    }


    public TextViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes3.greetings_classify_detail_gridview_item, null);
        return new TextViewHolder(view);
    }

    public void bindItem(TextViewHolder holder, int position) {
        // items must be set before any binding; getItemCount reports 0 while it is null.
        SmsItem smsItem = items.get(position);
        String text = smsItem.mContent;
        holder.textView.setText(text);
        holder.textView.setOnClickListener(new ItemClickHandler(this, position));
        // This fires on every bind of the last row, including a rebind after scrolling back, so
        // the data source has to tolerate repeated calls.
        if (position == getItemCount() - 1 && reachEndListener != null) {
            //滑动到最后一个item 加载下一页
            reachEndListener.onReachEnd();
        }
    }

    @Override
    public int getItemCount() {
        return (items != null && !items.isEmpty()) ? items.size() : 0;
    }
}
