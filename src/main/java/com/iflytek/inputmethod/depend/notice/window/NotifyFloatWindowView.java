/*
 * Renders one notice as a row with a left icon, a title, detail text and a close area, and reports
 * taps to a FloatWindowListener. The owner changes content through setData() and setIcon(), and
 * must then call freshView() to redraw. onDestroy() cuts the listener, so later taps are ignored.
 */
package com.iflytek.inputmethod.depend.notice.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.LayoutIds;
import app.ViewIds;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.NotifyItem;

/**
 * 通知悬浮窗view
 */
public class NotifyFloatWindowView extends LinearLayout implements View.OnClickListener
{

    private static final String TAG = "NotifyFloatWindowView";

    private ImageView mLeftIcon;

    private TextView mTitle;

    private TextView mDetail;

    private LinearLayout mCloseLayout;

    private Context mContext;

    /**
     * Read by freshView(). While it is null, freshView() changes nothing.
     */
    private NotifyItem mData;

    private Bitmap mIcon;

    private FloatWindowListener mListener;
    
    public void setData(NotifyItem data)
    {
        mData = data;
    }
    
    public void setIcon(Bitmap icon)
    {
        mIcon = icon;
    }

    /**
     * 构造函数
     */
    public NotifyFloatWindowView(Context context, final NotifyItem data, Bitmap icon, FloatWindowListener listener)
    {
        super(context);
        mContext = context;
        mData = data;
        mIcon = icon;
        mListener = listener;
        // The child views must be inflated before freshView() can set text on them.
        initView();
        freshView();
    }

    /**
     * 初始化布局
     */
    private void initView()
    {
        //inflate布局
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.notify_float_window, this);
        mLeftIcon = (ImageView) view.findViewById(ViewIds.float_window_left_icon);
        mTitle = (TextView) view.findViewById(ViewIds.float_window_title);
        mDetail = (TextView) view.findViewById(ViewIds.float_window_detail);
        mCloseLayout = (LinearLayout) view.findViewById(ViewIds.float_window_close_layout);
        // Inflating with this view as root returns this layout itself, so this listener covers the
        // whole window. The close area has its own listener and is told apart in onClick().
        view.setOnClickListener(this);
        mCloseLayout.setOnClickListener(this);
    }

    public void freshView()
    {
        if (mData != null)
        {
            //更新title和detail
            String title = mData.mTitle;
            String detail = mData.mPrompt;
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "NotifyFloatWindowView: title is " + title
                        + ", detail is " + detail);
            }
            // An empty title or detail keeps whatever text was shown before, so a refresh with a
            // blank field still shows the previous notice's text.
            if (!TextUtils.isEmpty(title))
            {
                mTitle.setText(title);
            }
            if (!TextUtils.isEmpty(detail))
            {
                mDetail.setText(detail);
            }
            //更新左侧图标
            if (mIcon != null)
            {
                // A null icon likewise keeps the previous image.
                mLeftIcon.setImageBitmap(mIcon);
            }
        }
    }

    public void onDestroy()
    {
        // After this call, taps still reach onClick() but trigger nothing.
        mListener = null;
    }

    @Override
    public void onClick(View v)
    {
        // A tap on the close area only dismisses. Any other tap first reports the click and then
        // dismisses.
        if (v == mCloseLayout)
        {
            if (mListener != null)
            {
                mListener.onWindowDismiss();
            }
        }
        else
        {
            if (mListener != null)
            {
                mListener.onWindowClick();
                mListener.onWindowDismiss();
            }
        }
    }
}
