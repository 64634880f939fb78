package app;

/**
 * popup窗口的显示位置监听器。
 */
public interface PopupPositionListener2{
	
	/**
	 * 更新显示坐标
	 * 
	 * @param isFullScreen
	 */
	void updatePosition(boolean isFullScreen);
}
