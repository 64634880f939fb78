/*
 * Callbacks raised for an ExpPictureData item: click, long click, update and delete.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

/**
 * 表情点击动作回调
 */
public interface ExpPictureActionListener {

	/**
	 * 点击了某个表情
	 */
	void onPictureClick(ExpPictureData data);

	/**
	 * 长按了某个表情
	 */
	void onPictureLongClick(ExpPictureData data);

	void onUpdate(ExpPictureData data);

	void onDelete(ExpPictureData data);
}
