package com.iflytek.inputmethod.plugin.type.musickeyboard;

import com.iflytek.inputmethod.plugin.type.handwrite.OnHandWritePluginListener;

/**
 * 
 * 音乐键盘插件监听器.
 */

public interface OnMusicKeyboardPluginListener extends OnHandWritePluginListener {

	/**
	 * 传递分享链接.
	 * @param shareUrl 分享链接地址.
	 */
	public void onLoadShareUrl(String shareUrl);

	/**
	 * 传递分享界面的图片.
	 * @param shareImageUrl 分享界面显示的图片地址(url).
	 */
	public void onLoadShareImageUrl(String shareImageUrl);
}
