/*
 * Mutable description of one entry shown in a menu section. It holds the order, the carried event,
 * selection and highlight flags, an ID, a key code, an icon resource, a text drawable getter, and
 * separate image listeners for content and superscript. Every setter stores the given value or
 * reference directly, and nothing here derives one field from another.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.ImageGetterDirect;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;

public class MenuContentItem {
	
	private int order; //顺序

	private NotifyEvent mExtra; //携带的内容信息

	/**
	 * Changed only through setSelected and read with isSelected.
	 */
	private boolean mIsSecleted;

	private boolean mIsHighLight;

	/**
	 * Item ID, kept apart from mKeyCode; neither value is checked for uniqueness here.
	 */
	private int mID;

	private ImageGetterDirect mTextDrawableGetter;

	private int mKeyCode;

	/**
	 * This flag is independent of mSuperscriptListener; either may be set without the other.
	 */
	private boolean mSuperscript;

	private ImageGetterListener mSuperscriptListener;

	private ImageGetterListener mContentListener;
	
	/**
	 * Like order, this value is left out of toString.
	 */
	private int iconRes;
	
	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
	
	public int getIconRes() {
		return iconRes;
	}
	
	public NotifyEvent getExtra() {
		return mExtra;
	}

	public void setExtra(NotifyEvent mExtra) {
		this.mExtra = mExtra;
	}

	public void setTextDrawableGetter(ImageGetterDirect textDrawableGetter) {
		mTextDrawableGetter = textDrawableGetter;
	}

	public ImageGetterDirect getTextDrawableGetter() {
		return mTextDrawableGetter;
	}

	public void setSelected(boolean isSecleted) {
		this.mIsSecleted = isSecleted;
	}

	public boolean isSelected() {
		return mIsSecleted;
	}

	public void setId(int id) {
		mID = id;
	}

	public int getId() {
		return mID;
	}

	public int getKeyCode() {
		return mKeyCode;
	}

	public void setKeyCode(int keyCode) {
		this.mKeyCode = keyCode;
	}

	public boolean isSuperscript() {
		return mSuperscript;
	}

	public void setSuperscript(boolean superscript) {
		this.mSuperscript = superscript;
	}

	public ImageGetterListener getSuperscriptListener() {
		return mSuperscriptListener;
	}

	public void setSuperscriptListener(
			ImageGetterListener superscriptImageLoadingListener) {
		this.mSuperscriptListener = superscriptImageLoadingListener;
	}

	public ImageGetterListener getContentListener() {
		return mContentListener;
	}

	public void setContentListener(ImageGetterListener contentImageLoadingListener) {
		this.mContentListener = contentImageLoadingListener;
	}

	public void setHighLight(boolean isHighLight) {
		this.mIsHighLight = isHighLight;
	}

	public boolean isHighLight() {
		return mIsHighLight;
	}

	/**
	 * Lists every field except order and iconRes.
	 */
	@Override
	public String toString() {
		return "MenuContentItem{" + "mExtra=" + mExtra + ", mIsSecleted="
				+ mIsSecleted + ", mIsHighLight=" + mIsHighLight + ", mID="
				+ mID + ", mTextDrawableGetter=" + mTextDrawableGetter
				+ ", mKeyCode=" + mKeyCode + ", mSuperscript=" + mSuperscript
				+ ", mSuperscriptImageLoadingListener="
				+ mSuperscriptListener
				+ ", mContentImageLoadingListener=" + mContentListener + "}";
	}
}
