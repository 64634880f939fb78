/*
 * Holds the data for one frame animation (frame names, frame order, a screen size, start and end
 * times, loop count), which package code fills in directly.
 */
package app;

/**
 * 表情动画数据
 */
public class AnimationInfo {

	/**表情图片文件名称*/
	String frameNames[];
	/**图片编号*/
	int frameIndexes[];
	/**屏幕尺寸*/
	String screenSize;
	/**动画开始及结束时间*/
	long startTime,endTime;
	/**播放次数*/
	int loopCount;
	/**名字*/
	String name;
	
	
	/**
	 * 构造函数
	 */
	public AnimationInfo(){
		this.loopCount = 0;
	}


	/**
	 * 获取表情图片顺序帧
	 */
	public int[] getFrameIndexes(){
		return this.frameIndexes;
	}


	public long getStartTime() {
		return startTime;
	}


	public long getEndTime() {
		return endTime;
	}


	public int getLoopCount() {
		return loopCount;
	}

}
