package app;

import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;
import com.iflytek.inputmethod.service.data.module.animation.object.BaseAnimationObjectData;

import java.io.File;
import java.util.List;

/**
 * 通知动画Bean类
 * 
 */
public class NoticeAnimation {
	/**
	 * 动画广告的Id号
	 */
	private String noticeId;
	/**
	 * 该广告动画基准屏幕
	 */
	private String resolution;
	/**
	 * 触发该动画的KeyId
	 */
	private int keyId;
	/**
	 * 用户可接受广告展现最大次数
	 */
	private int showCount;
	/**
	 * 广告展现间隔的时间
	 */
	private int showInterval;
	/**
	 * 触发动画内置的Event
	 */
	private AnimationEvent animationEvent;
	/**
	 * 动画所需的图片、音效、背景色等内容
	 */
	private List<BaseAnimationObjectData> animationObjects;
	/**
	 * 配置文件和资源文件所在的根目录路径
	 */
	private String basePath;
	
	/**
	 * 设置分辨率标识
	 * @param resolution 分辨率标识
	 */
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	/**
	 * 获取分辨率标识
	 * @return 分辨率标识
	 */
	public String getResolution() {
		return resolution;
	}
	
	/**
	 * 设置触发动画的Key标识
	 * @param keyId Key标识
	 */
	public void setKeyId(int keyId) {
		this.keyId = keyId;
	}
	
	/**
	 * 获取触发动画的Key标识
	 * @return Key标识
	 */
	public int getKeyId() {
		return keyId;
	}
	
	/**
	 * 设置最大显示次数
	 * @param showCount 最大显示次数
	 */
	public void setShowCount(int showCount) {
		this.showCount = showCount;
	}
	
	/**
	 * 获取最大显示次数
	 * @return 最大显示次数
	 */
	public int getShowCount() {
		return showCount;
	}
	
	/**
	 * 设置显示间隔时间
	 * @param showInterval 时间间隔
	 */
	public void setShowInterval(int showInterval) {
		this.showInterval = showInterval;
	}
	
	/**
	 * 获取显示间隔时间
	 * @return 时间间隔
	 */
	public int getShowInterval() {
		return showInterval;
	}
	
	/**
	 * 设置动画触发事件
	 * @param animationEvent 动画事件
	 */
	public void setAnimationEvent(AnimationEvent animationEvent) {
		this.animationEvent = animationEvent;
	}
	
	/**
	 * 获取动画触发事件
	 * @return 动画事件
	 */
	public AnimationEvent getAnimationEvent() {
		return animationEvent;
	}
	
	/**
	 * 设置动画所需的图片、音效、背景色等内容
	 * @param animationObjects 动画内容
	 */
	public void setAnimationObjects(List<BaseAnimationObjectData> animationObjects) {
		this.animationObjects = animationObjects;
	}
	
	/**
	 * 获取动画所需的图片、音效、背景色等内容
	 * @return 动画内容
	 */
	public List<BaseAnimationObjectData> getAnimationObjects() {
		return animationObjects;
	}
	
	/**
	 * 设置广告动画编号
	 * @param noticeId 广告编号
	 */
	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}
	
	/**
	 * 获取广告动画编号
	 * @return 广告编号
	 */
	public String getNoticeId() {
		return noticeId;
	}
	
	/**
	 * 设置动画文件解压后的根目录路径
	 * @param basePath 根目录路径
	 */
	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}
	
	/**
	 * 获取动画资源文件所在的目录
	 * @return 动画资源文件根目录
	 */
	public String getResourceDir() {
		return basePath + File.separator + "res" + File.separator;
	}
}
