package com.garberex.appcompat.widget.tablayout;

/**
 * One tab of a COUITabLayout: its text and tag, its position and the view showing it.
 */
public final class COUITabLayout$Tab {

    public static final int INVALID_POSITION = -1;

    COUITabLayout mParent;
    COUITabLayout$TabView mView;
    private CharSequence mText;
    private Object mTag;
    private int mPosition = INVALID_POSITION;

    COUITabLayout$Tab() {
    }

    public CharSequence getText() {
        return mText;
    }

    public COUITabLayout$Tab setText(CharSequence text) {
        mText = text;
        updateView();
        return this;
    }

    /**
     * The text resource is read through the parent's resources, so a detached tab throws.
     */
    public COUITabLayout$Tab setText(int resId) {
        if (mParent == null) {
            throw new IllegalArgumentException("Tab not attached to a COUITabLayout");
        }
        return setText(mParent.getResources().getText(resId));
    }

    public Object getTag() {
        return mTag;
    }

    public COUITabLayout$Tab setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public int getPosition() {
        return mPosition;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    /**
     * A detached tab cannot be selected; this throws instead.
     */
    public void select() {
        if (mParent == null) {
            throw new IllegalArgumentException("Tab not attached to a COUITabLayout");
        }
        mParent.selectTab(this);
    }

    public boolean isSelected() {
        // Selection is compared by position; a detached tab is never selected.
        return mParent != null && mParent.getSelectedTabPosition() == mPosition;
    }

    void updateView() {
        if (mView != null) {
            mView.update();
        }
    }

    void reset() {
        // Called when the layout drops its tabs; afterwards the tab is detached, so select and
        // setText(int) throw.
        mParent = null;
        mView = null;
        mText = null;
        mTag = null;
        mPosition = INVALID_POSITION;
    }
}
