package com.iflytek.inputmethod.common.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 加载等待/加载失败提示：放进给定的容器中，显示转圈与提示文字，或失败图与提示文字（点击可重试）
 */
public class LoadWaitView {

    private final Context mContext;
    private final LinearLayout mLayout;
    private final ProgressBar mProgressBar;
    private final ImageView mErrorImage;
    private final TextView mTipView;

    private String mWaitTip;
    private String mErrorTip;
    private View.OnClickListener mErrorClickListener;
    private boolean mShowingError;

    /**
     * @param container 提示所在的容器，为 ViewGroup 时提示加入其中
     */
    public LoadWaitView(View container) {
        // The tip layout is built once and starts hidden.
        mContext = container.getContext();
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setGravity(Gravity.CENTER);

        mProgressBar = new ProgressBar(mContext);
        mProgressBar.setIndeterminate(true);
        mLayout.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mErrorImage = new ImageView(mContext);
        mErrorImage.setVisibility(View.GONE);
        mLayout.addView(mErrorImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTipView = new TextView(mContext);
        mTipView.setGravity(Gravity.CENTER);
        mLayout.addView(mTipView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks reach the retry listener only while the error state shows. In the wait or
                // dismissed state they are swallowed by the layout.
                if (mShowingError && mErrorClickListener != null) {
                    mErrorClickListener.onClick(v);
                }
            }
        });
        mLayout.setVisibility(View.GONE);
        // A container that is not a ViewGroup does not receive the layout, so the caller has to
        // place getView() itself. Otherwise the layout is added at the container's full size.
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).addView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getView() {
        return mLayout;
    }

    public void setLoadWaitTipContent(String tip) {
        mWaitTip = tip;
        // The tip is stored either way. It is shown now only while the wait state is current,
        // otherwise on the next showLoadWaitView.
        if (!mShowingError) {
            mTipView.setText(tip);
        }
    }

    public void setLoadErrorTipContent(String tip) {
        mErrorTip = tip;
        // The tip is stored either way. It is shown now only in the error state, otherwise on the
        // next showLoadErrorView.
        if (mShowingError) {
            mTipView.setText(tip);
        }
    }

    public void setOnLoadErrorClickListener(View.OnClickListener listener) {
        mErrorClickListener = listener;
    }

    public void setLoadWaitDrawableRes(int resId) {
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        // A null drawable keeps the current spinner.
        if (drawable != null) {
            mProgressBar.setIndeterminateDrawable(drawable);
        }
    }

    public void setLoadErrorImageRes(int resId) {
        mErrorImage.setImageResource(resId);
    }

    public void setLoadWaitTipColor(int color) {
        mTipView.setTextColor(color);
    }

    /**
     * 给转圈与失败图着色
     */
    public void setLoadColorFilter(int color) {
        // Tints the spinner drawable that is in place when this is called. A drawable set
        // afterwards is not tinted.
        Drawable progress = mProgressBar.getIndeterminateDrawable();
        if (progress != null) {
            progress.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        mErrorImage.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
    }

    public void showLoadWaitView() {
        // Each show call sets both the flag and the visible parts, so click handling always
        // matches what is on screen.
        mShowingError = false;
        mProgressBar.setVisibility(View.VISIBLE);
        mErrorImage.setVisibility(View.GONE);
        mTipView.setText(mWaitTip);
        mLayout.setVisibility(View.VISIBLE);
    }

    public void showLoadErrorView() {
        mShowingError = true;
        mProgressBar.setVisibility(View.GONE);
        mErrorImage.setVisibility(View.VISIBLE);
        mTipView.setText(mErrorTip);
        mLayout.setVisibility(View.VISIBLE);
    }

    public void dismissLoadWaitLayout() {
        // Clearing the flag stops a hidden error view from firing the retry listener.
        mShowingError = false;
        mLayout.setVisibility(View.GONE);
    }
}
