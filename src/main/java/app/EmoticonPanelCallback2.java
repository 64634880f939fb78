/*
 * Callback that turns share panel requests into actions on an ExpressionPanelController, reading
 * and writing its fields directly. Most methods refresh the panel config, build a KeyTouchData
 * from fixed codes, pass it to the event dispatcher and recycle it straight after. Because of
 * that, the event must not be kept beyond the dispatch call.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.List;

class EmoticonPanelCallback2 implements SharePanelCallback
{
	final ExpressionPanelController	panel;

	EmoticonPanelCallback2(ExpressionPanelController controller) {
		panel = controller;
	}

	@Override
	public void refresh()
	{
		panel.panelConfig.refresh();
		KeyTouchData menuData = KeyTouchData.obtain(12, 3);
		panel.eventDispatcher.isKeyHandled(menuData);
		menuData.recycle();
	}

	@Override
	public void setPage(int page)
	{
		// Nothing happens unless the panel is showing and its emoticon list exists.
		if (panel.isShowing && panel.emoticonPanel != null && panel.emoticonPanel.getEmoticons() != null)
		{
			List<EmoticonGroup> list = panel.emoticonPanel.getEmoticons();
			if (null != list)
			{
				EmoticonGroup effect;
				if (page >= 0 && page < list.size())
				{
					effect = list.get(page);
				}
				else
				{
					// out of range: fall back to the last group
					int size = list.size();
					// Negative pages also land here; for example, with 5 groups, page 7 or -1
					// selects index 4, and an empty list returns without any action.
					if (size < 1)
					{
						return;
					}
					effect = list.get(size - 1);
				}
				int groupId = effect.getId();
				// Group id 10 also marks custom emoticons as used in RunConfig, before the item
				// action and event.
				if (groupId == 10)
				{
					RunConfig.setEmoticonHasUseCustom(true);
				}
				panel.onItemAction(1, null);
				panel.sendEvent(groupId);
			}
		}
	}

	@Override
	public void setVisible(boolean visible)
	{
	}

	@Override
	public boolean isFullScreen()
	{
		// Reports false when no config provider is set.
		boolean isFullScreen = panel.configProvider == null ? false : panel.configProvider.isEnabled();
		return isFullScreen;
	}

	@Override
	public void updateSingle(SymbolItem bean)
	{
		panel.panelConfig.refresh();
		KeyTouchData singleData = KeyTouchData.obtain(12, 2, 0, bean);
		panel.eventDispatcher.isKeyHandled(singleData);
		singleData.recycle();
	}

	@Override
	public void updateState(EmoticonGroup emoticonGroup, SymbolItem emoticon)
	{
		panel.onItemAction(1, null);
		// The second code depends on whether the panel type is symbolpanel_emtion; the logged
		// value below is "6" in fullscreen and "2" otherwise.
		KeyTouchData stateData = KeyTouchData.obtain(11,
		        panel.panelType == ExpressionPanelType.symbolpanel_emtion ? 9 : 4,
		        emoticonGroup
		                .getId(), emoticon);
		panel.eventDispatcher.isKeyHandled(stateData);
		stateData.recycle();
		panel.onTextAction("FT36003", "d_class", (panel.fullscreen ? "6" : "2"));
		panel.sendEvent(emoticonGroup.getId());
	}

	@Override
	public void clear()
	{
		panel.panelConfig.refresh();
		KeyTouchData clearData = KeyTouchData.obtain(14, -62);
		panel.eventDispatcher.isKeyHandled(clearData);
		clearData.recycle();
		// After the clear event, inserts a fixed string through insertText, which calls
		// onNumberAction.
		insertText("1329", 1);
	}

	@Override
	public void insertText(String text, int position)
	{
		panel.onNumberAction(text, position);
	}

	@Override
	public void setCandidates(ContentRecord candidateWord)
	{
		// A null word is ignored; any state other than 1, not only 0, becomes 1.
		if (null != candidateWord)
		{
			// toggle the candidate's state between 0 and 1
			candidateWord.setState(candidateWord.getState() == 1 ? 0 : 1);
			KeyTouchData keyCandidateData = KeyTouchData.obtain(12, 10, 0, candidateWord);
			panel.eventDispatcher.isKeyHandled(keyCandidateData);
			keyCandidateData.recycle();
		}
	}

	@Override
	public void hide()
	{
		panel.onDismiss();
	}
}
