/*
 * An ExpandableListView with a pull-to-refresh header. The header is inflated and measured once,
 * then hidden by a top padding equal to minus its height. Scroll callbacks record the first
 * visible position. While a listener is set, touch events drive the state machine DONE,
 * REFRESH_PULL, REFRESH_DROPDOWN, REFRESHING, and updateHeader redraws the arrow, progress bar and
 * text for each state. Releasing past the threshold calls onRefresh, and the header then stays
 * open until hideHeader returns it to DONE.
 */
package com.iflytek.inputmethod.process.sms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.inputmethod.R;

import java.text.SimpleDateFormat;

public class DropListView extends ExpandableListView implements AbsListView.OnScrollListener {

	/**
	 * 下拉列表刷新状态
	 *
	 */
	private final static int REFRESH_PULL = 1;
	/**
	 * REFRESH_DROPDOWN means the header has been pulled to its full height. REFRESH_PULL means it
	 * is only partly shown.
	 */
	private final static int REFRESH_DROPDOWN = 0;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;
	
	/**
	 * Set when a pull crosses into REFRESH_DROPDOWN, so that a later return to REFRESH_PULL plays
	 * flipDownAnimation once. It is cleared by that flip, by ACTION_UP and by startRefresh.
	 */
	private boolean needFlipBack = false;
	/**
	 * Created on the first setLastUpdateTime call and reused after that.
	 */
	private SimpleDateFormat dateFormat;
	
	// View
	private LinearLayout headerLayout;
	private ProgressBar progressBar;
	private ImageView arrowImage;	
	private TextView tipText;
	private TextView timeText;
	
	/**
	 * Set only through setRefreshListener. notifyRefresh skips the callback while it is null.
	 */
	private RefreshListener refreshListener;
	
	// 头部视图高度
	private int headerHeight;
	
	// 开始坐标
	private int startY;
	
	// 第一个可见项目
	private int firstVisibleItem;
	
	// 刷新状态
	private int refreshState;
	
	// 是否启用下拉刷新功能
	private boolean refreshEnabled;
	
	// 是否正在下拉操作
	private boolean pulling;
	
	// 向上翻转动画
	private RotateAnimation flipUpAnimation;
	
	// 向下翻转动画
	private RotateAnimation flipDownAnimation;

	public DropListView(Context context) {
		super(context);
		initHeader(context);
	}
	
	public DropListView(Context context, AttributeSet attrs) {
		super(context, attrs);	
		initHeader(context);
	}
	
	/**
	 * 初始化头部相关参数
	 */
	private void initHeader(Context context) {
		// 初始化头部布局
		headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.drop_down_list_header, null);
		arrowImage = (ImageView) headerLayout.findViewById(R.id.head_arrowImageView);		
		progressBar = (ProgressBar) headerLayout.findViewById(R.id.head_progressBar);						
		tipText = (TextView) headerLayout.findViewById(R.id.head_tipTextView);		
		timeText = (TextView) headerLayout.findViewById(R.id.head_lastUpdatedTextView);

		// 高度
		measureView(headerLayout);		
		// headerHeight is the natural measured height. A top padding of -headerHeight pushes the
		// header fully above the list, and a later drag of d pixels reveals d/3 of it.
		headerHeight = headerLayout.getMeasuredHeight();
		headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
		// Added as a non-selectable header with no data, so position 0 is the header and
		// firstVisibleItem 0 means the list is at its top.
		this.addHeaderView(headerLayout, null, false);	
		// Registers this view so onScroll keeps firstVisibleItem current. Setting another scroll
		// listener would replace this one and stop that tracking.
		this.setOnScrollListener(this);
		
		// Turns the arrow 180 degrees about its center in 250 ms. fillAfter keeps it turned after
		// the animation ends.
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		// Turns the arrow back in 200 ms, also keeping the end position.
		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
		
		// Starts hidden and idle. Pull handling stays off until setRefreshListener is called.
		refreshState = DONE;
		refreshEnabled = false;

		// Removes the default group expand indicator.
		setGroupIndicator(null);
	}
		
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only the first visible position is kept. onTouchEvent uses it to decide when a pull may
		// begin.
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
		
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no listener set, every event goes straight to the list's own handling.
		if (refreshEnabled) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 第一个项目可见按下，处于下拉刷新状态
					if (firstVisibleItem == 0 && !pulling) {
						pulling = true;
						startY = (int) event.getY();
					}
					break;
				
				case MotionEvent.ACTION_MOVE:
					// Every distance below is tempY - startY, the drag since the pull began. It is
					// divided by 3 when mapped to padding, so the header moves at a third of
					// finger speed.
					int tempY = (int) event.getY();
					
					// 第一个项目可见拖动，处于下拉刷新状态
					if (!pulling && firstVisibleItem == 0) {
						// Lets a pull begin in the middle of a drag once scrolling brings the list
						// back to its top, anchored at the current point.
						pulling = true;
						startY = tempY;
					}					
					// While refreshing, moves pass through to the list without changing the
					// header.
					if (refreshState == REFRESHING || !pulling || refreshState == LOADING) {
						break;
					}
					
					// 下拉头完全放下状态
					if (refreshState == REFRESH_DROPDOWN) {
						// Keeps the list pinned at its top while the header is pulled.
						setSelection(0);						
						// 回推至下拉头未完全放下的位置
						if (((tempY - startY) / 3 < headerHeight) && (tempY - startY) > 0) {							
							// Example: with headerHeight 60, a 150 px drag gives 50 < 60, so the
							// state falls back to REFRESH_PULL.
							refreshState = REFRESH_PULL;
							updateHeader();
						}
						// 向上滑动取消下拉动作
						else if (tempY - startY <= 0) {
							refreshState = DONE;
							updateHeader();
						}
					}
					
					// 下拉刷新状态
					if (refreshState == REFRESH_PULL) {
						setSelection(0);
						// 下拉至足够距离 下拉头完全放下
						if ((tempY - startY) / 3 >= headerHeight) {
							// Example: with headerHeight 60, a drag of at least 180 px is needed,
							// since 180/3 = 60.
							refreshState = REFRESH_DROPDOWN;
							needFlipBack = true;
							updateHeader();
						}
						// 向上滑动取消下拉动作
						else if (tempY - startY <= 0) {
							refreshState = DONE;
							updateHeader();
						}
					}
						
					// 刷新状态
					if (refreshState == DONE && (tempY - startY) > 0) {
						refreshState = REFRESH_PULL;
						updateHeader();
					}
											
					// 更新下拉头
					if (refreshState == REFRESH_PULL) {
						// Example: with headerHeight 60, a 90 px drag gives padding -60 + 30 =
						// -30, so half the header shows.
						headerLayout.setPadding(0, -1 * headerHeight + (tempY - startY) / 3, 0, 0);
					}
					else if (refreshState == REFRESH_DROPDOWN) {
						// Same formula as above. Past the threshold it turns positive, e.g. a 240
						// px drag gives 80 - 60 = 20 px of space above the header.
						headerLayout.setPadding(0, (tempY - startY) / 3 - headerHeight, 0, 0);
					}
					
					break;
					
				case MotionEvent.ACTION_UP:
					if (refreshState != REFRESHING && refreshState != LOADING && refreshState != DONE) {
						// 下拉到完全放下位置 开始刷新
						if (refreshState == REFRESH_DROPDOWN) {							
							refreshState = REFRESHING;
							updateHeader();
							// updateHeader runs first, so the header is already open at padding 0
							// with the progress bar showing when onRefresh is called.
							notifyRefresh();
						}							
						else if (refreshState == REFRESH_PULL) {
							// A release short of the threshold snaps the header shut, because DONE
							// restores the -headerHeight padding.
							refreshState = DONE;
							updateHeader();
						}								
					}								
					// Pull tracking ends on every release, so the next gesture needs
					// firstVisibleItem 0 again before it can start a pull.
					pulling = false;	
					needFlipBack = false;
					break;
			}
		}
		
		// Events are always passed on, so the list keeps its own touch behavior during a pull.
		return super.onTouchEvent(event);
	}
	
	/**
	 * 开始刷新
	 */
	public final void startRefresh() {
		// Opens the header and calls onRefresh without any gesture. It does not check
		// refreshEnabled, and with no listener set, notifyRefresh calls nothing.
		refreshState = REFRESHING;
		updateHeader();
		notifyRefresh();
		pulling = false;
		needFlipBack = false;
	}
	
	/**
	 * 更新头部
	 */
	private void updateHeader() {
		// Padding is set here only for REFRESHING (0) and DONE (-headerHeight). The two drag
		// states get their padding from onTouchEvent.
		switch (refreshState) {
			case REFRESH_DROPDOWN:
				arrowImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);				
				tipText.setVisibility(View.VISIBLE);
				timeText.setVisibility(View.VISIBLE);				
				arrowImage.clearAnimation();
				// Thanks to fillAfter, the arrow stays turned for as long as the header is fully
				// down.
				arrowImage.startAnimation(flipUpAnimation);
				tipText.setText(getResources().getString(R.string.refresh_dropdown));
				break;
				
			case REFRESH_PULL:				
				progressBar.setVisibility(View.GONE);				
				tipText.setVisibility(View.VISIBLE);
				timeText.setVisibility(View.VISIBLE);			
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.VISIBLE);				
				// The flip back plays only when coming from REFRESH_DROPDOWN. Entering from DONE
				// leaves the arrow at rest.
				if (needFlipBack) {
					needFlipBack = false;
					arrowImage.clearAnimation();
					arrowImage.startAnimation(flipDownAnimation);					
					tipText.setText(getResources().getString(R.string.refresh_pull));
				}
				else {
					tipText.setText(getResources().getString(R.string.refresh_pull));
				}
				break;
					
			case REFRESHING:				
				headerLayout.setPadding(0, 0, 0, 0);				
				progressBar.setVisibility(View.VISIBLE);				
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.GONE);				
				tipText.setText(getResources().getString(R.string.refresh_refreshing));				
				timeText.setVisibility(View.VISIBLE);
				break;
				
			case DONE:
				// The only state shown that leaves REFRESHING is this one, reached through
				// hideHeader. It hides the header and the progress bar.
				headerLayout.setPadding(0, -1 * headerHeight, 0, 0);		
				progressBar.setVisibility(View.GONE);				
				arrowImage.clearAnimation();
				// Resets the arrow drawable. The REFRESH_PULL case makes it visible again.
				arrowImage.setImageResource(R.drawable.down_arrow);				
				tipText.setText(getResources().getString(R.string.refresh_pull));				
				timeText.setVisibility(View.VISIBLE);
				break;
		}
	}
	
	/**
	 * 设置监听器
	 * @param listener
	 */
	public final void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
		// Setting any listener, even null, enables pull handling, and nothing here clears
		// refreshEnabled again.
		refreshEnabled = true;
	}
	
	/**
	 * 隐藏下拉头
	 */
	public final void hideHeader() {
		refreshState = DONE;
		updateHeader();
	}
	
	/**
	 * 通知刷新任务开始
	 */
	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}
	
	/**
	 * 设置上次刷新时间
	 * @param time
	 */
	public final void setLastUpdateTime(long time) {
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		}
		// The long is boxed to a Number, which DateFormat.format reads as milliseconds since the
		// epoch, formatted in the default locale.
		String date = dateFormat.format(time);
		timeText.setText(getResources().getString(R.string.refresh_last_refresh_time) + date);
	}
	
	/**
	 * 计算view的高度
	 * @param view
	 */
	private void measureView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// A freshly inflated view with no parent has no params, so fill-width and wrap-height
		// params are used instead.
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// With parent spec 0 and padding 0, a fixed width becomes an EXACTLY spec of that width.
		// Fill or wrap becomes UNSPECIFIED, so the view takes its natural width.
		int i = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		
		int j = params.height;		
		// Only a fixed positive height is forced. Any other value lets the header take its natural
		// height, which initHeader stores.
		if (j > 0) {
			j = MeasureSpec.makeMeasureSpec(j, MeasureSpec.EXACTLY);
		}
		else {
			j = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		
		view.measure(i, j);
	}
}
