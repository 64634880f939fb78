/*
 * A custom soft keyboard view for an input method service that switches among letter, number and
 * symbol layouts loaded from XML and sends key presses to the service's current input connection.
 * The view listens to its own key actions. onPress records a pressed function key, onKey applies
 * delete, enter, shift and layout switches, and onDraw paints function keys with a normal or
 * pressed background plus an icon or label on top of the default rendering. Shift state is kept
 * both in the shifted flag and in the qwerty keys' codes and labels, which changeKeyCase rewrites
 * in place.
 */
package com.iflytek.inputmethod;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.oppo.FlyIME;
import com.iflytek.inputmethod.oppo.R;

import java.util.List;

//键盘页面
public class DBMKeyboardView extends KeyboardView implements
		OnKeyboardActionListener {

    private Context context;
	private Keyboard qwertyKeyboard;
	private Keyboard numKeyboard;
	private Keyboard symbolKeyboard;
	//关于绘制键盘的
	private Paint textPaint;
	private Paint.FontMetricsInt fontMetrics;
	private Drawable funcKeyNormal;
	private Drawable funcKeyPressed;
	private Drawable deleteDrawable;
	private Drawable shiftLockDrawable;
	private Drawable shiftDrawable;
	
	private final int modeNum = 0;
	private final int modeQwerty = 1;
	private final int modeSymbol = 2;
	/**
	 * Custom codes for the layout-switch keys, handled in onKey and drawn as text labels in
	 * drawKeyIcon.
	 */
	private final int keyCodeSymbol = -101;
	private final int keyCodeNum = -102;
	private final int keyCodeQwerty = -103;
	
	private boolean shifted = false;
	private int mode = modeQwerty;
	/**
	 * 0 means no function key is pressed; set in onPress, cleared in onRelease and after one draw.
	 */
	private int pressedKey = 0;

	public DBMKeyboardView(Context context, AttributeSet attribute) {
		super(context, attribute);
		this.context = context;
		init();
	}

	public DBMKeyboardView(Context context, AttributeSet attribute, int defStyle) {
		super(context, attribute, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		numKeyboard = new Keyboard(context, R.xml.dbm_keyboard_num);
		qwertyKeyboard = new Keyboard(context, R.xml.dbm_keyboard_qwe);
		symbolKeyboard = new Keyboard(context, R.xml.dbm_keyboard_sym);
		setKeyboard(qwertyKeyboard);
		setPreviewEnabled(false);
		setOnKeyboardActionListener(this);
		
		loadDrawables();
		initPaint();
	}
	
	private void loadDrawables() {
		funcKeyNormal = context.getResources().getDrawable(R.drawable.dbm_keyboard_func_key_normal);
		funcKeyPressed = context.getResources().getDrawable(R.drawable.dbm_keyboard_func_key_pressed);
		shiftDrawable = context.getResources().getDrawable(R.drawable.dbm_func_key_shift);
		shiftLockDrawable = context.getResources().getDrawable(R.drawable.dbm_func_key_shift_lock);
		deleteDrawable = context.getResources().getDrawable(R.drawable.dbm_func_key_del);
	}
	
	private void initPaint() {
		textPaint = new Paint();
		Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
		textPaint.setTypeface(typeface);
		textPaint.setTextSize(ConvertUtils.sp2px(context, 20));
		textPaint.setColor(Color.parseColor("#444444"));
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Align.CENTER);
		fontMetrics = textPaint.getFontMetricsInt();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		List<Key> keyList = getKeyboard().getKeys();
		for(Key key : keyList) {
			// Keys marked modifier are painted here; other keys keep the default rendering from
			// super.onDraw.
			if(key.modifier == false) {//modifier为false则不是功能按键
				continue;
			}
			Drawable useBg = funcKeyNormal;
			// pressedKey is reset once matched, so the pressed background lasts only for the first
			// draw after the press.
			if(key.codes[0] == pressedKey) {
				useBg = funcKeyPressed;
				pressedKey = 0;
			}
			useBg.setBounds(key.x, key.y, (key.x + key.width), (key.y + key.height));
			useBg.draw(canvas);
			drawKeyIcon(key, canvas);
		}
	}
	
	@Override
	public void onPress(int primaryCode) {
		if(isFunctionKey(primaryCode)) {
			pressedKey = primaryCode;
		}
	}

	@Override
	public void onRelease(int primaryCode) {
		pressedKey = 0;
	}
	
	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		// The cast requires the view's context to be the FlyIME service, otherwise it throws
		// ClassCastException.
		FlyIME service = (FlyIME)this.getContext();
		InputConnection ic = service.getCurrentInputConnection();
		
		switch (primaryCode) {
		case Keyboard.KEYCODE_DELETE:
			ic.deleteSurroundingText(1, 0);
			break;
		case Keyboard.KEYCODE_SHIFT:
			// Shift only acts on the letter layout; changeKeyCase receives the old state, so
			// shifted true lowers the keys. Setting the same keyboard again makes the view redraw
			// the changed labels.
			if (mode == modeQwerty) {
				changeKeyCase(shifted);
				shifted = !shifted;
				setKeyboard(getKeyboard());
			}
			break;
		case Keyboard.KEYCODE_DONE:
			ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
			break;
		case keyCodeQwerty:
			mode = modeQwerty;
			setKeyboard(qwertyKeyboard);
			break;
		case keyCodeNum:
			mode = modeNum;
			setKeyboard(numKeyboard);
			// Switching away drops shift so the letter keys are lowercase when the qwerty layout
			// returns.
			releaseShift();
			break;
		case keyCodeSymbol:
			mode = modeSymbol;
			setKeyboard(symbolKeyboard);
			releaseShift();
			break;
		default:
			// Any other code is committed as one character, for example code 97 commits "a".
			char code = (char) primaryCode;
			ic.commitText(String.valueOf(code), 1);
			break;
		}
	}
	

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeUp() {
	}

	/**
	 * Rewrites qwerty keys in place by shifting codes by 32 between cases, for example 'B' (66)
	 * becomes 'b' (98) when fromUpper is true. Keys outside A-Z or a-z are left unchanged.
	 */
	private void changeKeyCase(boolean fromUpper) {
		List<Key> keys = qwertyKeyboard.getKeys();
		if (fromUpper) {
			for (Key key : keys) {
				if (key.codes[0] >= 'A' && key.codes[0] <= 'Z') {
					key.label = key.label.toString().toLowerCase();
					key.codes[0] = key.codes[0] + ('a' - 'A');
				}
			}
		} else {
			for (Key key : keys) {
				if (key.codes[0] >= 'a' && key.codes[0] <= 'z') {
					key.label = key.label.toString().toUpperCase();
					key.codes[0] = key.codes[0] - ('a' - 'A');
				}
			}
		}
	}
	
	private void releaseShift() {
		if (shifted) {
			changeKeyCase(true);
			shifted = false;
		}
	}
	
	private void drawKeyIcon(Key key, Canvas canvas) {
		Drawable icon = null;
		switch(key.codes[0]) {
		// -1, -5 and -4 are the Keyboard shift, delete and done codes; keys with other codes get
		// no extra drawing.
		case -1:
			if(shifted) {
				icon = shiftLockDrawable;
			} else {
				icon = shiftDrawable;
			}
			break;
		case -5:
			icon = deleteDrawable;
			break;
		case -4:
		case -101:
		case -102:
		case -103:
			drawKeyLabel(key, canvas);
			break;
		}
		if(icon!=null) {
			// The icon fills the middle half of the key: a 100 by 80 key at (0,0) gets bounds
			// (25,20,75,60).
			icon.setBounds(key.x + (key.width / 4), key.y + (key.height / 4),
					(key.x + key.width * 3 / 4), (key.y + key.height * 3 / 4));
			icon.draw(canvas);
		}
	}
	
	private void drawKeyLabel(Key key, Canvas canvas) {
		// Centers text vertically: key.y 0, height 80, font top -30, bottom 8 gives (0+80-8+30)>>1
		// = 51 as the baseline.
		int y = ((key.y + (key.y + key.height) - fontMetrics.bottom - fontMetrics.top) >> 1);
		canvas.drawText(key.label.toString(), ((key.x + (key.x + key.width)) >> 1), y, textPaint);
	}
	
	private boolean isFunctionKey(int keycode) {
		// Only these six codes get the pressed background in onDraw.
		return (keycode == keyCodeNum || keycode == keyCodeQwerty || keycode == keyCodeSymbol
				|| keycode == Keyboard.KEYCODE_DELETE 
				|| keycode == Keyboard.KEYCODE_SHIFT 
				|| keycode == Keyboard.KEYCODE_DONE);
	}
}
