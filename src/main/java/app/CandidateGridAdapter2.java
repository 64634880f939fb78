/*
 * Turns the group's CustomCandEntry list into KeyView grids and places their icons. setItems
 * stores the list and scale, tints or swaps a few drawables, and then calls the group's
 * updateCount so it lays out again. During that layout the group calls getGrid and then
 * layoutChild for each slot. getGrid reads the group's inputState, keyAnimations and styling
 * fields, and leaves switch state, wide or dimmed state and preview drawables to the group.
 */
package app;

import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.AttachInterface;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;
import com.iflytek.inputmethod.input.animation.keyboard.KeyAnimations;

import java.util.List;

class CandidateGridAdapter2  extends BaseAdapter {
	/**
	 * Icon scale ratio from the word bank, set both by setItems and by the group's layout.
	 */
	private float scale;
	private List<CustomCandEntry> items;
	final AnimatedCandidateGroup candidateArea;
	
	CandidateGridAdapter2(AnimatedCandidateGroup x) {
		candidateArea = x;
	}

	public void setItems(List<CustomCandEntry> items, float ratio) {
		this.items = items;
		this.scale = ratio;
		AbsDrawable foreground = candidateArea.getKeyForeground();
		// Recoloring and the greetings swap happen only when the key foreground is a
		// MultiColorTextDrawable. Key 3999's icon is tinted to the foreground's normal color with
		// SRC_IN after any earlier filter is cleared.
		if(foreground != null && (foreground instanceof MultiColorTextDrawable)) {
			int color = foreground.getColor(KeyState.NORMAL_SET);
			for(int i = 0 ; i < items.size() ; i++) {
				CustomCandEntry entry = items.get(i);
				if(entry != null) {
					if(entry.getKeyId() == 3999) {
						AbsDrawable drawable = entry.getDrawable();
						if(drawable != null) {
							drawable.clearColorFilter();
							drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
						}
					}else if(entry.getKeyId()==4013 && candidateArea.inputState.getGreetingsDrawable()!=null){
						entry.setDrawable(candidateArea.inputState.getGreetingsDrawable());
					}
				}
			}
		}
		candidateArea.updateCount();
	}
	
	public List<CustomCandEntry> getItems(){
		return items;
	}

	public void setScale(float ratio) {
		this.scale = ratio;
	}
	
	private float computeIconScale(AbsDrawable drawable){
		float h = drawable.getBitmap().getHeight();
		int displayMode = candidateArea.inputState.getDisplayMode();
		// The target height is the conversion of 22 minus the rounded value of (the conversion of
		// 44 minus displayMode) / 3.5, and the scale maps the bitmap height onto it. If the
		// conversions give 66 and 132 and displayMode is 20: round(112 / 3.5) = 32, the target is
		// 34, and a 68-pixel bitmap gets scale 0.5.
		float destDrawableH = ConvertUtils.convertDipOrPx(candidateArea.mContext,22) - (Math.round((ConvertUtils.convertDipOrPx(candidateArea.mContext, 44)- displayMode)/3.5));
		float scale = destDrawableH/h;
		if(Logging.isDebugLogging()){
			Logging.d("CustomCandArea", "getGreetingsScale = "+scale);
		}
		return scale;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Grid getGrid(int position, Grid convertView, GridGroup parent) {
		KeyView keyView = null;
		// A fresh view gets the group's background and indicator, one foreground slot with an
		// empty Rect that layoutChild fills, and a type-3 action at index 0 that is updated below
		// on every bind.
		if (convertView == null) {
			keyView = new KeyView(candidateArea.mContext);
			keyView.setBackground(candidateArea.mKeyBackground);
			keyView.setHintDrawable(candidateArea.mKeyIndicator);
			Pair<Rect, AbsDrawable> fore = new Pair<Rect, AbsDrawable>(new Rect());
			keyView.addForeground(fore);
			KeyTouchData data = new KeyTouchData();
			data.setType(3);
			keyView.setAction(0, data);
		}else{
			keyView = (KeyView)convertView;
		}
		CustomCandEntry item = items.get(position);
		AbsDrawable keyDrawable = item.getDrawable();
		if(keyDrawable != null) {
			candidateArea.applySwitchState(item.getKeyCode(), keyDrawable);
			if(item.isEnabled()) {
				keyDrawable.merge(candidateArea.mKeyForeground, false);
			}
			// Key 3999 draws at two thirds of the normal scale, so 1.2 becomes 0.8. Key 4013 with
			// a greetings drawable is sized by computeIconScale instead.
			if(item.getKeyId()==3999){
				keyDrawable.scale(scale*3/4.5f);
			}else if(item.getKeyId()==4013 && candidateArea.inputState.getGreetingsDrawable()!=null){
				keyDrawable.scale(computeIconScale(candidateArea.inputState.getGreetingsDrawable()));
			}else{
				keyDrawable.scale(scale);
			}
		}
		keyView.setID(item.getKeyId());
		// updateKeyState runs before hasSpecialAnimation, so a key dimmed by either one stays
		// dimmed.
		candidateArea.updateKeyState(item,keyView);
		Pair<Rect, AbsDrawable> fore = keyView.getFirstForeground();
		fore.second = keyDrawable;
		if(hasSpecialAnimation(item)) {
			keyView.setDimmed(true);
		}
		KeyTouchData data = keyView.getActionAt(0);
		data.setCode(item.getKeyCode());
		data.setTag(item.getPluginId());
		// The long-press action is set for items that have one and cleared otherwise, so a reused
		// view does not keep an earlier long-press action.
		if(item.hasLongPress()) {
			keyView.setPressFeedback(false);
			keyView.setAction(1, new KeyTouchData(item.getLongPressCode()));
		} else {
			keyView.setPressFeedback(true);
			keyView.removeAction(1);
		}
		// The cached animations were built against the group's shared default grid and are given
		// this view through setKey.
		if(candidateArea.keyAnimations != null) {
			KeyAnimations keyAnim = candidateArea.keyAnimations.get(item.getKeyId());
			if(keyAnim != null) {
				keyAnim.setKey(keyView);
				keyView.setKeyAnimations(keyAnim);
			} else {
				keyView.setKeyAnimations(null);
			}
		}
		return keyView;
	}

	@Override
	public void layoutChild(int position, Grid child, int l, int t, int r, int b) {
		KeyView keyView = (KeyView)child;
		Pair<Rect, AbsDrawable> fore = keyView.getFirstForeground();
		// Grid.mTmpInvalRect is a shared static scratch rect. It holds the cell bounds only long
		// enough to measure the icon rect, with CENTER placement, into the foreground pair.
		Grid.mTmpInvalRect.set(l, t, r, b);
		MeasureUtils.measurePosition(fore.first, (Drawable) fore.second, 
				ImageView.ScaleType.CENTER, 
				Grid.mTmpInvalRect);
		keyView.setBounds(l, t, r, b);
		// Only key 4001 gets its preview drawable from the group's applyKeyDrawable, after its
		// bounds are set.
		if(keyView.getID() == 4001) {
			candidateArea.applyKeyDrawable(keyView);
		}
		AttachInterface interf = keyView.getAttachInterface();
		if(interf instanceof InputEnvironment2) {
			ConfigProvider cps = ((InputEnvironment2)interf).getConfigProvider();
			if(cps != null) {
				MenuKeyUtils.drawCustomKey(keyView, cps.isEnabled());
			}
		}
	}
	/**
	 * True for key 4002 under input type 5 or for key 4000 under input type 10; getGrid dims those
	 * keys.
	 */
	private boolean hasSpecialAnimation(CustomCandEntry entry) {
		boolean forMixHand = (entry.getKeyId() == 4002) && candidateArea.inputState.matchesInputType(5);
		boolean forKeyboardType = (entry.getKeyId() == 4000) && candidateArea.inputState.matchesInputType(10);
		return forMixHand || forKeyboardType;
	}

}
