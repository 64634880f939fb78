package app;

/**
 * [选择聊天底图]<br>
 */
public class ChatBgSelection {

	/**
	 * 底图id <br>
	 * 0代表使用默认底图
	 */
	public int chatBgId;
	/**
	 * 底图名称
	 */
	public String chatBgName;

	/**
	 * 重置底图信息，恢复默认状态
	 *
	 */
	public void reset() {
		// Id 0 means the default background.
		chatBgId = 0; /* 恢复默认图片id */
		chatBgName = null;
	}
}
