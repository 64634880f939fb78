/*
 * Extends SkinInformation with a theme's layout support, inner layout names and theme name for the
 * skin list. Every constructor marks the item checked. Parcelling appends the layout support and
 * the theme name after the parent's fields. layoutNames is not written to the Parcel, so it is
 * null after unparcelling.
 */
package com.iflytek.inputmethod.setting.skin.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.newui.entity.data.ThemeInfo;
import com.iflytek.inputmethod.newui.entity.data.ThemeInfo.LayoutSupport;
import com.iflytek.inputmethod.newui.entity.data.SkinInfo;

import java.io.Serializable;

/**
 * 用来配合皮肤列表的显示
 */
public class ThemeInformation extends SkinInformation implements Parcelable, Serializable {
	public static final Parcelable.Creator<ThemeInformation> CREATOR = new ThemeInformationCreator();
	/** 是否支持布局 **/
	private LayoutSupport layoutSupport;

	/** 布局名 **/
	private String[] layoutNames;

	/** 主题名 **/
	private String themeName;

	public ThemeInformation() {
		super.markChecked();
	}

	public ThemeInformation(SkinInfo info, String resIdPattern) {
		super(info, resIdPattern);
		// Layout support and layout names are copied only when info is a ThemeInfo; otherwise both
		// stay null.
		if (info instanceof ThemeInfo) {
			layoutSupport = ((ThemeInfo) info).getLayoutSupport();
			layoutNames = ((ThemeInfo) info).getInnerLayout();
		}
		super.markChecked();
	}
	
	public final LayoutSupport getLayoutSupport() {
		return layoutSupport;
	}

	public final String getThemeName() {
		return themeName;
	}

	public final void setThemeName(String themeName) {
		this.themeName = themeName;
	}
	
	public final String[] getLayoutNames() {
		return layoutNames;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// A null layoutSupport is written as 0, which the Parcel constructor turns back into
		// NO_REPLACE.
		if (layoutSupport != null) {
			dest.writeInt(layoutSupport.ordinal());
		} else {
			dest.writeInt(0);
		}
		dest.writeString(themeName);
	}

	ThemeInformation(Parcel in) {
		// The parent consumes its own fields first, so the two values read next are the ones this
		// class's writeToParcel appended.
		super(in);
		int layoutSupport = in.readInt();
		String themeName = in.readString();
		LayoutSupport _layoutSupport;
		// Decodes by fixed numbers while writeToParcel encodes by ordinal, so the round trip
		// relies on LayoutSupport's declaration order matching 1 and 2. Any other value, such as
		// 5, falls back to NO_REPLACE.
		switch (layoutSupport) {
		case 1:
			_layoutSupport = LayoutSupport.INTERNAL_REPLACE;
			break;
		case 2:
			_layoutSupport = LayoutSupport.UNIVERSAL_REPALCE;
			break;
		case 0:
		default:
			_layoutSupport = LayoutSupport.NO_REPLACE;
		}
		this.layoutSupport = _layoutSupport;
		this.themeName = themeName;
		super.markChecked();
	}
}
