package app;

import android.view.View;

/**
 * 可自动翻页的单页图片画廊接口
 */
public interface GalleryView {
	/**
	 * 设置监听器
	 * @param listener 监听器
	 */
    void setGalleryListener(GalleryListener listener);

	/**
	 * 获取当前页位置
	 * @return 页索引
	 */
	int getCurrPageIndex();

	/**
	 * 获取总页数
	 * @return 页数
	 */
	int getPageCount();

	/**
	 * 前进一页浏览
	 */
	void forwardPage();

	/**
	 * 重置页码
	 */
	void resetPage();

	/**
	 * 画廊的显示控件
	 * @return View
	 */
    View getView();
}
