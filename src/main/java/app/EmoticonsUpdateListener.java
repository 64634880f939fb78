/*
 * Completion listener that replaces the showing panel's emoticon groups with the list in arg1,
 * passed on as given, null included, without reselecting a group.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.ArrayList;

class EmoticonsUpdateListener implements OnFinishListener
{
	final ExpressionPanelController	panel;

	EmoticonsUpdateListener(ExpressionPanelController controller) {
		panel = controller;
	}

	@Override
	public void onFinish(boolean result, Object arg1, Object arg2)
	{
		updateEmoticons(result, (ArrayList<EmoticonGroup>) arg1, arg2);
	}

	public void updateEmoticons(boolean result, ArrayList<EmoticonGroup> emoticonGroups, Object arg2)
	{
		if (panel.isShowing && panel.emoticonPanel != null)
		{
			panel.emoticonPanel.setEmoticons(emoticonGroups);
		}
	}
}
