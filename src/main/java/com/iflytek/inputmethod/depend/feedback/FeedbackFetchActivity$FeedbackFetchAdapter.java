/*
 * Adapter for the feedback list shown by FeedbackFetchActivity. The activity appends pages of
 * FeedbackFetchItemData through updateData. getView binds each row's question title and, when the
 * item is expanded, its reply text and the useful/useless buttons. Rows are only ever added here,
 * never removed. Binding the last row, other than row 0, calls back into activity.loadMore for the
 * next page, until notifyNotLoadMore sets a flag that stops those calls for the rest of this
 * adapter's life.
 */
package com.iflytek.inputmethod.depend.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.DrawableIds;
import app.ItemViewHolder;
import app.LayoutRes2;
import app.ResourceIds2;
import app.StringRes2;
import app.TitleClickListener;
import app.UselessClickListener;
import app.UsefulClickListener;

import com.iflytek.common.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈信息适配器
 *
 */
public class FeedbackFetchActivity$FeedbackFetchAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Owning activity; getView calls its loadMore and passes it to every newly created
	 * ItemViewHolder.
	 */
	public final FeedbackFetchActivity activity;
	
	/**
	 * Rows in display order, null until the first updateData, which getCount treats as zero rows.
	 * FeedbackFetchActivity reads it directly to drop duplicates and to test whether anything is
	 * already shown.
	 */
	List<FeedbackFetchItemData> mDatas;
	private boolean mNotLoadMore;//当不在动态去请求分页数据
	
	/**
	 * 构造函数
	 */
	public FeedbackFetchActivity$FeedbackFetchAdapter(FeedbackFetchActivity activity,Context context) {
		this.activity = activity;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * Appends rather than replaces, so each page adds to the rows already shown; list must be
	 * non-null because addAll throws on null.
	 */
	public void updateData(List<FeedbackFetchItemData> list){
		if(mDatas == null){
			mDatas = new ArrayList<FeedbackFetchItemData>();
		}
		mDatas.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * Called when a page adds nothing new; from then on, reaching the last row no longer loads
	 * more, and nothing in this adapter resets the flag.
	 */
	public void notifyNotLoadMore(){
		mNotLoadMore = true;
	}

	@Override
	public int getCount() {
		return mDatas != null? mDatas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null instead of throwing; a negative position still
		// throws from List.get.
		return position < getCount()? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; this adapter does not override hasStableIds.
		return 0;
	}

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewHolder itemViewHolder = null;
		// Child views are looked up only for a freshly inflated row; a recycled row reuses the
		// holder kept in its tag, so the tag must be set right after inflation.
		if (convertView == null) {
			convertView = mInflater.inflate(LayoutRes2.layout_feedback_fetch_item, null);
			itemViewHolder = new ItemViewHolder(activity, null);
			itemViewHolder.titleView = (TextView)convertView.findViewById(ResourceIds2.layout_feedback_fetch_item_title);
			itemViewHolder.descView = (TextView)convertView.findViewById(ResourceIds2.layout_feedback_fetch_item_desc);
			itemViewHolder.tipView = (TextView)convertView.findViewById(ResourceIds2.layout_feedback_fetch_item_tip);
			itemViewHolder.usefulIv = (ImageView)convertView.findViewById(ResourceIds2.layout_feedback_fetch_item_usefulIv);
			itemViewHolder.uselessIv = (ImageView)convertView.findViewById(ResourceIds2.layout_feedback_fetch_item_uselessIv);
			itemViewHolder.contentLayout = (LinearLayout)convertView.findViewById(ResourceIds2.layout_feedback_fetch_item_content);
			convertView.setTag(itemViewHolder);
		} else {
			itemViewHolder = (ItemViewHolder)convertView.getTag();
		}
		
		if(Logging.isDebugLogging()){
			Logging.d(TAG, "getView: position = " + position + ", count = " + getCount() + ", mNotLoadMore = " + mNotLoadMore);
		}
		
		FeedbackFetchItemData itemData = (FeedbackFetchItemData)getItem(position);
		
		// 反馈问题
		String titleText = itemData.mFeedbackContent;
		// An empty question falls back to the fetch-title string; the reply text below uses the
		// same fallback.
		if(TextUtils.isEmpty(titleText)){
			titleText = mContext.getString(StringRes2.feedback_fetch_title);
		}
		
		itemViewHolder.titleView.setText(titleText);
		itemViewHolder.titleView.setOnClickListener(new TitleClickListener(this, itemData, position));
		
		// 处理图文回复情况
		if(itemData.mShowContent){
			itemViewHolder.contentLayout.setVisibility(View.VISIBLE);
			String descText = itemData.mReplyContent;
			if(TextUtils.isEmpty(descText)){
				descText = mContext.getString(StringRes2.feedback_fetch_title);
			}
			
			itemViewHolder.descView.setText(descText);
			// The tip starts hidden and is shown only when one of the two buttons was already
			// clicked.
			itemViewHolder.tipView.setVisibility(View.INVISIBLE); //默认是隐藏的
			
			// The two blocks make the buttons exclusive. With mLikeBtnClicked true and
			// mUnlikeBtnClicked false, this block disables both buttons and highlights the useful
			// icon. The second block then takes its else path and keeps the useless button
			// disabled with its normal selector. With neither flag set, both buttons stay enabled
			// with selector images and the tip stays hidden.
			if(itemData.mLikeBtnClicked){
				itemViewHolder.uselessIv.setEnabled(false);
				itemViewHolder.usefulIv.setEnabled(false);
				itemViewHolder.usefulIv.setImageResource(DrawableIds.like_highlight_ic);
				itemViewHolder.tipView.setVisibility(View.VISIBLE);
			} else {
				if(itemData.mUnlikeBtnClicked){
					itemViewHolder.usefulIv.setEnabled(false);
				} else {
					itemViewHolder.usefulIv.setEnabled(true);
				}
				itemViewHolder.usefulIv.setImageResource(DrawableIds.feedback_fetch_useful_selector);
			}
			
			// Listeners are rebuilt on every bind, so a recycled row acts on the item now at this
			// position, not the one it showed before.
			itemViewHolder.usefulIv.setOnClickListener(new UsefulClickListener(this, itemData, itemViewHolder));
			
			if(itemData.mUnlikeBtnClicked){
				itemViewHolder.usefulIv.setEnabled(false);
				itemViewHolder.uselessIv.setEnabled(false);
				itemViewHolder.uselessIv.setImageResource(DrawableIds.unlike_highlight_ic);
				itemViewHolder.tipView.setVisibility(View.VISIBLE);
			} else {
				if(itemData.mLikeBtnClicked){
					itemViewHolder.uselessIv.setEnabled(false);
				} else {
					itemViewHolder.uselessIv.setEnabled(true);
				}
				itemViewHolder.uselessIv.setImageResource(DrawableIds.feedback_fetch_useless_selector);
			}
			
			itemViewHolder.uselessIv.setOnClickListener(new UselessClickListener(this, itemData, itemViewHolder));
		} else {
			itemViewHolder.contentLayout.setVisibility(View.GONE);
		}
		
		// 加载更多数据，需还有下一页、不是首项、是最后一项
		if (position != 0 && position == getCount() - 1 && !mNotLoadMore) {
			activity.loadMore();
		}
		
        return convertView;
    }
	
	private static final String TAG = "FeedbackFetchActivity";
}
