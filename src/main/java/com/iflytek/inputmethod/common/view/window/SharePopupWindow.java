/*
 * A full-screen popup showing a share panel with QQ, WeChat, timeline and Weibo targets, a title
 * and a cancel button. The constructor inflates the panel and sizes it to the screen. Every
 * clickable view, including the panel root, shares one click listener that is built lazily. The
 * fluent setters store the title, the cancel text and Weibo visibility, and apply them straight to
 * the views once those exist. Share choices and dismissal reach an optional IShareListener through
 * notifyShare and dismiss. The data provider and ShareHelper are kept for other code to read. QQ
 * image sharing downloads the image through ImageLoader and hands it to a listener tied to this
 * window.
 */
package com.iflytek.inputmethod.common.view.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.QQShareImageDownloadListener;
import app.R;
import app.SharePopupClickListener;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.share.ShareHelper;

public class SharePopupWindow extends FixedPopupWindow
{
    public Context mContext;

    public ShareHelper mShareHelper;

    protected SharePopupWindow$IShareListener mShareListener;
    protected View.OnClickListener mOnClickListener;

    public View mShareContentView;
    public View mWechatShareView;
    public View mTimeLineShareView;
    public View mQQShareView;
    public View mWeiboShareView;

    public SharePopupWindow$IShareDataProvider mShareDataProvider;

    public boolean mIsShareCard = true;
    /**
     * Read by initContentView during construction, so this initializer makes Weibo visible by
     * default; later changes go through enableWeibo.
     */
    protected boolean mEnableWeibo = true;

    protected TextView mTitleTv;
    public  TextView mCancelTv;

    protected String mTitle;
    protected String mCancelStr;

    public SharePopupWindow(Context context)
    {
        // Must be set first, because ShareHelper and initContentView both use the context.
        mContext = context;

        // The absolute screen width and the real display height are used, so the popup spans the
        // whole screen.
        int screenWidth = PhoneInfoUtils.getAbsScreenWidth(mContext);
        int screenHeight = DeviceUtil.getRealHeight(mContext);

        mShareHelper = new ShareHelper(mContext);

        initContentView();

        size(screenWidth, screenHeight);
        // Marks the popup as not needing the input method, so it is not moved to make room for the
        // soft keyboard.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
    }

    public SharePopupWindow size(int widthPx, int heightPx)
    {
        setWidth(widthPx);
        setHeight(heightPx);

        return this;
    }

    /**
     * Stores the text so it survives until the views exist, and writes it to the label at once
     * when they do; returns this for chaining, as the other setters do.
     */
    public SharePopupWindow popupWindowTitle(String title)
    {
        mTitle = title;
        if (mTitleTv != null){
            mTitleTv.setText(mTitle);
        }
        return this;
    }

    public SharePopupWindow cancelString(String cancelStr)
    {
        mCancelStr = cancelStr;
        if (mCancelTv != null){
            mCancelTv.setText(mCancelStr);
        }
        return this;
    }

    public SharePopupWindow enableWeibo(boolean enableWeibo)
    {
        mEnableWeibo = enableWeibo;

        if (mWeiboShareView != null){
            // GONE rather than INVISIBLE, so the hidden Weibo target takes no space in the layout.
            int visibility = mEnableWeibo ? View.VISIBLE : View.GONE;
            mWeiboShareView.setVisibility(visibility);
        }
        return this;
    }

    public SharePopupWindow shareListener(SharePopupWindow$IShareListener listener)
    {
        mShareListener = listener;
        return this;
    }

    public SharePopupWindow shareDataProvider(SharePopupWindow$IShareDataProvider dataProvider)
    {
        mShareDataProvider = dataProvider;
        return this;
    }

    protected void initContentView()
    {
        // The guard makes inflation happen once; a repeat call leaves the existing views and
        // listeners untouched.
        if (mShareContentView == null)
        {
            // Inflated without a parent, so the root's layout params are not resolved against any
            // container.
            mShareContentView = LayoutInflater.from(mContext).inflate(R.layout.view_share, null);

            mTitleTv = (TextView) mShareContentView.findViewById(R.id.tv_share_title);
            mCancelTv = (TextView) mShareContentView.findViewById(R.id.tv_cancle_btn);
            mQQShareView = mShareContentView.findViewById(R.id.iv_share_to_qq);
            mWechatShareView = mShareContentView.findViewById(R.id.iv_share_to_wechat);
            mTimeLineShareView = mShareContentView.findViewById(R.id.iv_share_to_time_line);
            mWeiboShareView = mShareContentView.findViewById(R.id.iv_share_to_weibo);

            int visibility = mEnableWeibo ? View.VISIBLE : View.GONE;
            mWeiboShareView.setVisibility(visibility);

            /*
             * set the listener to all the views shown in the ShareWindow
             */
            lazyInitOnClickListenr();

            mCancelTv.setOnClickListener(mOnClickListener);
            mQQShareView.setOnClickListener(mOnClickListener);
            mWeiboShareView.setOnClickListener(mOnClickListener);
            mWechatShareView.setOnClickListener(mOnClickListener);
            mTimeLineShareView.setOnClickListener(mOnClickListener);
            // The panel root also gets the listener, so taps outside the buttons reach the same
            // handler as cancel and the share targets.
            mShareContentView.setOnClickListener(mOnClickListener);

            // Applies any title or cancel text stored before inflation; setters called later write
            // to the views directly.
            if (mTitle != null){
                mTitleTv.setText(mTitle);
            }
            if (mCancelStr != null){
                mCancelTv.setText(mCancelStr);
            }

            setContentView(mShareContentView);
        }
    }

    protected void lazyInitOnClickListenr()
    {
        // Created once and given a reference to this window; every clickable view then reuses the
        // same instance.
        if (mOnClickListener == null){
            mOnClickListener = new SharePopupClickListener(this);
        }
    }

    /**
     * Does nothing when no listener is set; callers pass a ShareType code, for example 2 for
     * WeChat.
     */
    public void notifyShare(@SharePopupWindow$ShareType int shareType)
    {
        if (mShareListener != null){
            mShareListener.onSharedTo(shareType);
        }
    }

    public void shareImageToQQ(String url) {
        // Hands the download to ImageLoader along with a QQShareImageDownloadListener tied to this
        // window, which receives the result.
        ImageLoader.getWrapper().download(mContext, url, new QQShareImageDownloadListener(this));
    }

    /**
     * notifies the listener that the window was dismissed
     */
    @Override
    public void dismiss()
    {
        // The window closes before onDismissed is sent, so the listener sees it already gone.
        super.dismiss();

        if (mShareListener != null){
            mShareListener.onDismissed();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y)
    {
        super.showAtLocation(parent, gravity, x, y);
    }
}
