/*
 * Holds the tablet input state, starting at Idle; setState accepts every change except a move from
 * HcrInput straight to PinyinInput, which is ignored.
 */
package com.iflytek.inputmethod.newui.view.display;

/**
 * 平板手写状态管理
 */
public final class PadHcrStateManagement {
	
	private PadHcrStateManagement$PadInputState state;
	
	public PadHcrStateManagement() {
		this.state = PadHcrStateManagement$PadInputState.Idle;
	}

	public final void setState(PadHcrStateManagement$PadInputState state) {
		// 手写状态下不切换到拼音状态
		if (!(this.state == PadHcrStateManagement$PadInputState.HcrInput
				&& state == PadHcrStateManagement$PadInputState.PinyinInput)) {
			this.state = state;
		}
	}
	
	public final PadHcrStateManagement$PadInputState getState() {
		return this.state;
	}

}
