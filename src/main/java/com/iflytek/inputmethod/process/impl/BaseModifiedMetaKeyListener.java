/*
 * An abstract base for meta-key tracking that packs every modifier's status into one long,
 * metaState, alongside an active flag and a lockedFlag. Subclasses implement key down, key up,
 * timeout and the query methods. The final helpers here read and edit metaState directly.
 * getKeyState shifts one flag mask into four bands and tests them in a fixed order, and reset
 * zeroes all three fields.
 */
package com.iflytek.inputmethod.process.impl;

import android.view.KeyEvent;

public abstract class BaseModifiedMetaKeyListener {
	/**
	 * Index i names flag bit 1<<i of the low 32 bits. For example, index 0 is META_SHIFT_ON for
	 * 0x1 and index 12 is META_CTRL_ON for 0x1000. Bits without a name are listed as their hex
	 * value.
	 */
	protected static final String[] metaStateNames = {
		"META_SHIFT_ON",
		"META_ALT_ON",
		"META_SYM_ON",
		"META_FUNCTION_ON",
		"META_ALT_LEFT_ON",
		"META_ALT_RIGHT_ON",
		"META_SHIFT_LEFT_ON",
		"META_SHIFT_RIGHT_ON",
		"META_CAP_LOCKED",
		"META_ALT_LOCKED",
		"META_SYM_LOCKED",
		"0x00000800",
		"META_CTRL_ON",
		"META_CTRL_LEFT_ON",
		"META_CTRL_RIGHT_ON",
		"0x00008000",
		"META_META_ON",
		"META_META_LEFT_ON",
		"META_META_RIGHT_ON",
		"0x00080000",
		"META_CAPS_LOCK_ON",
		"META_NUM_LOCK_ON",
		"META_SCROLL_LOCK_ON",
		"0x00800000",
		"0x01000000",
		"0x02000000",
		"0x04000000",
		"0x08000000",
		"0x10000000",
		"0x20000000",
		"0x40000000",
		"0x80000000",
	};

	protected boolean active = false;

	/**
	 * The low bits hold flag masks as they are. Copies shifted left by 8, 24, 32 and 40 mark
	 * locked, used, pressed and released, which is how getKeyState reads them.
	 */
	protected long metaState = 0;

	abstract public long onKeyDown(int keycode, KeyEvent shiftKeyEvent);
	abstract public long onKeyUp(int keycode, KeyEvent shiftKeyEvent);
	abstract public boolean isActive();
	abstract public int getKeyboardMode();
	abstract public BaseModifiedMetaKeyListener$CaseState getCaseState();
	abstract public void onTimeout();

	/**
	 * The bands are checked in order pressed, released, used, locked, so a mask set in more than
	 * one band reports the first match. Example: keycodeOfShift 1 with metaState 0x100 (bit 8
	 * only) returns LOCKED.
	 */
	public final BaseModifiedMetaKeyListener$ModifiedMetaState getKeyState(int keycodeOfShift) {
		if ((metaState & ((long)keycodeOfShift << 32))!=0)
			return BaseModifiedMetaKeyListener$ModifiedMetaState.PRESSED;
		else if ((metaState & ((long)keycodeOfShift << 40))!=0)
			return BaseModifiedMetaKeyListener$ModifiedMetaState.RELEASED;
		else if ((metaState & ((long)keycodeOfShift << 24))!=0)
			return BaseModifiedMetaKeyListener$ModifiedMetaState.USED;
		else if ((metaState & ((long)keycodeOfShift << 8))!=0)
			return BaseModifiedMetaKeyListener$ModifiedMetaState.LOCKED;
		else
			return BaseModifiedMetaKeyListener$ModifiedMetaState.OFF;
	}
	/**
	 * Caps lock counts too, though isModifierKey does not treat it as a modifier.
	 */
	public static boolean isMetaKey(int keyCode) {
		return KeyEvent.isModifierKey(keyCode) || keyCode == KeyEvent.KEYCODE_CAPS_LOCK;
	}
	/**
	 * Bit 0x400 is the sym-locked flag, matching the eleventh entry of metaStateNames.
	 */
	public final boolean isSymbolLocked() {
		return (metaState & 0x400L)!=0;// META_SYM_LOCKED
	}
	/**
	 * Replaces the whole packed word, all bands at once. The active flag and lockedFlag are left
	 * as they are.
	 */
	public final void setMetaState(long value) {
		metaState = value;
	}
	/**
	 * Reports the active flag. Among the methods in this class, only reset writes it.
	 */
	public final boolean isTracking() {
		return active;
	}
	// 清除META_SHIFT_ON在各个状态位（<<0、<<8、<<24、<<32、<<40）上的标志
	public final long clearTransientStates() {
		// Example: metaState 0x1101 (shift, locked shift and ctrl) becomes 0x1000, so only the
		// ctrl bit survives.
		metaState &= ~0x10101000101L;
		return metaState;
	}
	/**
	 * Always returns 0, the cleared packed state.
	 */
	public final long reset() {
		active = false;
		metaState = 0;
		lockedFlag = false;
		return metaState;
	}
	/**
	 * Cleared by reset together with metaState and the active flag.
	 */
	protected boolean lockedFlag = false;
}
