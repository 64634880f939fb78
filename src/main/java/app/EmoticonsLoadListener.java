/*
 * Completion listener that installs loaded emoticon groups into the showing panel and then selects
 * the group index stored in the theme data; result and arg2 are ignored.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.ArrayList;

class EmoticonsLoadListener implements OnFinishListener
{
	final ExpressionPanelController	panel;

	EmoticonsLoadListener(ExpressionPanelController controller) {
		panel = controller;
	}

	@Override
	public void onFinish(boolean result, Object arg1, Object arg2)
	{
		applyEmoticons(result, (ArrayList<EmoticonGroup>) arg1, arg2);
	}

	public void applyEmoticons(boolean success, ArrayList<EmoticonGroup> emoticonGroups, Object arg2)
	{
		if (panel.isShowing && panel.emoticonPanel != null && panel.configProvider != null)
		{
			if (null != emoticonGroups)
			{
				// Groups are set before selecting, so the index refers to the new list.
				panel.emoticonPanel.setEmoticons(emoticonGroups);
				int selectedIndex = panel.configProvider.getThemeData().getSelectedIndex();
				panel.emoticonPanel.selectGroup(selectedIndex);
			}
		}
	}
}
