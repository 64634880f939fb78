/*
 * Builds a full-page statement screen by inflating a layout into this LinearLayout, holding a
 * statement text, a confirm button, an exit text and two height-limited scroll views. XML
 * attributes and public setters fill in text, colors and background, and setContainer adds caller
 * content to the nested-scrolling container. Taps on the confirm and exit controls are forwarded
 * to whatever OnButtonClickListener is registered at tap time.
 */
package com.iflytek.inputmethod.liboem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberex.appcompat.util.COUIChangeTextUtil;
import com.garberex.appcompat.widget.COUIButton;
import com.garberex.appcompat.widget.COUIMaxHeightScrollView;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.common.util.FontUtils;

public class ColorFullPageStatement extends LinearLayout {
    private COUIButton mBottomButton;
    private TextView mAppStatement;
    private TextView mExitButton;
    private COUIMaxHeightScrollView mContainer;
    private COUIMaxHeightScrollView mScrollText;
    private Context mContext;
    public OnButtonClickListener mOnButtonClickListener;

    public ColorFullPageStatement(Context context) {
        this(context, null);
    }

    public ColorFullPageStatement(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ColorFullPageStatement(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Every shorter constructor ends here. init() must run before the attributes are read, because
     * the text below is written into views that init() looks up.
     */
    public ColorFullPageStatement(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        mContext = context;
        init();
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.COUIFullPageStatement);

        String exitText = array.getString(R.styleable.COUIFullPageStatement_exitButtonText);
        String inputHintText = array.getString(R.styleable.COUIFullPageStatement_bottomButtonText);
        String appStatement = array.getString(R.styleable.COUIFullPageStatement_appStatement);

        // A missing attribute gives null here, so the statement is set to null text rather than
        // kept from the layout.
        mAppStatement.setText(appStatement);
        // Unlike the statement, the button and exit text keep the layout's own text when their
        // attribute is absent.
        if (inputHintText != null) {

            mBottomButton.setText(inputHintText);
        }
        if (exitText != null) {
            mExitButton.setText(exitText);
        }

        // The TypedArray is returned to the pool once all three strings are read, so it must not
        // be used after this line.
        array.recycle();
    }

    private void init() {
        // Passing this as root attaches the inflated children to this view, so the lookups below
        // search this view's own subtree.
        View view = View.inflate(mContext, R.layout.color_full_page_statement_ext, this);
        mAppStatement = view.findViewById(R.id.txt_statement);
        mBottomButton = view.findViewById(R.id.btn_confirm);
        mContainer = view.findViewById(R.id.text_field1);
        mScrollText = view.findViewById(R.id.scroll_text);
        mExitButton = view.findViewById(R.id.txt_exit);
        ImageView img_privacy_icon = view.findViewById(R.id.img_privacy_icon);
        mContainer.setNestedScrollingEnabled(true);
        // 初始化的时候，就要做字体适配
        COUIChangeTextUtil.adaptFontSize(mAppStatement, 2);
        mBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setButtonListener is called, or after it is passed null, are
                // ignored.
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onBottomButtonClick();
                }
            }
        });
        mExitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onExitButtonClick();

                }
            }
        });

    }

    public COUIMaxHeightScrollView getScrollTextView() {
        return mScrollText;
    }

    /**
     * LinkMovementMethod makes ClickableSpans in the text respond to taps; text set from XML in
     * the constructor gets no movement method.
     */
    public void setAppStatement(CharSequence appStatement) {
        mAppStatement.setText(appStatement);
        mAppStatement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setAppStatementColor(int color) {
        mAppStatement.setTextColor(color);
    }

    public void setButtonText(String buttonText) {
        mBottomButton.setText(buttonText);
        // The font weight is reset after each text change, as setExitButtonText also does.
        FontUtils.resetSystemFontWeight(mBottomButton);
    }

    public void setButtonTextColor(int color) {
        mBottomButton.setTextColor(color);
    }

    public void setButtonBackground(Drawable background) {
        mBottomButton.setBackground(background);
    }

    public void setExitButtonTextColor(int color) {
        mExitButton.setTextColor(color);
    }

    public interface OnButtonClickListener {
        void onBottomButtonClick();

        void onExitButtonClick();
    }

    public void setExitButtonText(String text) {
        mExitButton.setText(text);
        FontUtils.resetSystemFontWeight(mExitButton);
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setButtonListener(OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }

    public void setContainer(View view) {
        // Each call appends one more child, and earlier children are never removed.
        mContainer.addView(view);
    }
}
