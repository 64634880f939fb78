/*
 * Pairs one category with the backgrounds that belong to it, the unit that
 * ChatBgWindow.setCategories receives.
 */
package app;

import java.util.ArrayList;
import java.util.List;

/**
 * [聊天背景分类和对应的多个底图]<br>
 */
public class ChatBgGroup {

	public ChatBgCategory category;
	public List<ChatBgInfo> chatBgs;

	public ChatBgCategory getCategory() {
		return category;
	}

	public void setCategory(ChatBgCategory category) {
		this.category = category;
	}

	public void addChatBg(ChatBgInfo info) {
		// The list is created on the first add, so a group with no backgrounds keeps chatBgs null.
		if (chatBgs == null) {
			chatBgs = new ArrayList<ChatBgInfo>();
		}
		chatBgs.add(info);
	}

}
