/*
 * Builds a share panel with a top area (title, separator, optional QR image, optional share-case
 * text), a bottom title, a grid of share targets and a cancel button. It owns the grid's adapter
 * and passes the source value, click listener and target list on to it. Callers should pick the
 * top-area layout with switchView before setting the titles. setTopTitleText does nothing while
 * the top title is hidden, and the bottom title's default depends on the top title text already
 * set.
 */
package com.iflytek.inputmethod.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.LayoutIds;
import app.StringIds;
import app.ViewIds;

import java.util.List;

public class FriendShareView extends FrameLayout {
    /**
     * The context given to the constructor, used for string lookups and for building the adapter.
     */
    private Context mContext;

    private TextView mShareCaseTextView;
    private TextView mBottomTitleTextView;
    private TextView mTopTitleTextView;
    private ImageView mQrcodeImageView;
    private View mTopSeparateView;
    private GridView mGridView;
    private TextView mCancelBtn;

    private FriendShareAdapter mAdapter;

    /**
     * 判断此分享界面的来源
     */
    private int mFrom;

    public enum ViewType {
        QR_CODE,
        SHARE_CASE,
        OTHER
    }

    public FriendShareView(Context context) {
        super(context);

        this.mContext = context;

        init();
    }

    public FriendShareView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.setting_friend_share_layout, this);
        mTopTitleTextView = (TextView) findViewById(ViewIds.top_title);
        mTopSeparateView = findViewById(ViewIds.top_separate_view);
        mQrcodeImageView = (ImageView) findViewById(ViewIds.qr_code_image_view);
        mShareCaseTextView = (TextView) findViewById(ViewIds.share_case_text_view);
        mBottomTitleTextView = (TextView) findViewById(ViewIds.bottom_title);
        mGridView = (GridView) findViewById(ViewIds.friend_share_grid_view);
        mCancelBtn = (TextView) findViewById(ViewIds.cancel_btn);
        // Created here, so every later method can rely on the adapter existing. It is only
        // attached to the grid in setAppInfo.
        mAdapter = new FriendShareAdapter(mContext);
    }

    /**
     * 设置此分享界面的来源
     */
    public void setFrom(int from) {
        mFrom = from;
        if (null != mAdapter) {
            mAdapter.setFrom(mFrom);
        }
    }

    /**
     * 根据类型判断显示哪个View
     */
    public void switchView(ViewType viewType) {
        // SHARE_CASE has no break, so it drops into default and leaves the switch without touching
        // the OTHER branch.
        switch (viewType) {
            case QR_CODE:
                mQrcodeImageView.setVisibility(View.VISIBLE);
                mTopTitleTextView.setVisibility(View.VISIBLE);
                mTopSeparateView.setVisibility(View.VISIBLE);
                mShareCaseTextView.setVisibility(View.GONE);
                break;
            case SHARE_CASE:
                mQrcodeImageView.setVisibility(View.GONE);
                mTopTitleTextView.setVisibility(View.VISIBLE);
                mTopSeparateView.setVisibility(View.VISIBLE);
                mShareCaseTextView.setVisibility(View.VISIBLE);
            default:
                break;
            // Hides the whole top area, which also makes later setTopTitleText calls do nothing.
            case OTHER:
                mQrcodeImageView.setVisibility(View.GONE);
                mTopTitleTextView.setVisibility(View.GONE);
                mTopSeparateView.setVisibility(View.GONE);
                mShareCaseTextView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置分享项点击监听器
     */
    public void setOnShareItemClickListener(FriendShareAdapter.OnShareItemClickListener listener) {
        mAdapter.setOnShareItemClickListener(listener);
    }

    public void setTopTitleText(CharSequence text) {
        // Text set while hidden is skipped, so calling this before switchView makes the title
        // visible could leave it stale.
        if (View.GONE != mTopTitleTextView.getVisibility()) {
            // A null or empty text falls back to the default QR-code title string.
            if (!TextUtils.isEmpty(text)) {
                mTopTitleTextView.setText(text);
            } else {
                mTopTitleTextView.setText(mContext.getString(StringIds.setting_friend_share_qr_code_title));
            }
        }
    }

    public void setBottomTitleText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            mBottomTitleTextView.setText(text);
        } else {
            // With no explicit text, the bottom title picks the "with QR code" wording only if the
            // top title contains the QR tag string. It therefore depends on setTopTitleText having
            // run first.
            if (mTopTitleTextView.getText().toString().contains(mContext.getString(StringIds.friend_share_qr_code_tag))) {
                mBottomTitleTextView.setText(mContext.getString(StringIds.setting_friend_share_content_title_withqrcode));
            } else {
                mBottomTitleTextView.setText(mContext.getString(StringIds.setting_friend_share_content_title));
            }
        }
    }

    public void setShareCaseText(CharSequence text) {
        mShareCaseTextView.setText(text);
    }

    public void setAppInfo(List<AppInfo> appInfoList) {
        mAdapter.setAppInfo(appInfoList);
        // Re-attaching the adapter on each call makes the grid rebuild from the new list. The list
        // must be non-null, since the adapter's count reads it directly.
        mGridView.setAdapter(mAdapter);
    }

    public void setCancelBtnClickListener(OnClickListener listener) {
        // A null listener is ignored, so an existing cancel listener cannot be cleared through
        // this method.
        if (null != listener && null != mCancelBtn) {
            mCancelBtn.setOnClickListener(listener);
        }
    }

    /**
     * Exposes the QR image view so the caller can load the code image into it.
     */
    public View getQrcodeImageView() {
        return mQrcodeImageView;
    }
}
