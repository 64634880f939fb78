/*
 * Builds one key per decoded candidate word for the parent candidate grid, reading from the
 * DecodeResult last passed to setResult. The grid asks getItemGridType to pick a text key (type 0)
 * or an image key (type 1). It then calls getGrid to build or refill a recycled key, measureChild
 * to size it, and layoutChild to place its foreground and optional preview badge. Each key's
 * actions carry the candidate position as their group, and ordinary words after a bound cloud
 * result are shifted down by one. Drawables, padding and text sizes come from the parent grid, and
 * the parent is asked to extend its item count when its last loaded position is requested.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextScaleDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.ExtendBaseAdapter;
import com.iflytek.inputmethod.smart.api.entity.ResultNodeInfo;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.util.EngineUtils;

public class CandidateGridAdapter extends ExtendBaseAdapter {

	/**
	 * Null until setResult is first called; getCount then reports zero items.
	 */
	private DecodeResult candidateResult;

	/**
	 * Set when a SmartResult cloud candidate is bound in createTextGrid and cleared by every
	 * setResult. While set, later ordinary candidates above position 1 report position minus one,
	 * so the result depends on the order keys are bound.
	 */
	private boolean hasCloudResult = false;

	final CandidateListGrid parent;

	protected CandidateGridAdapter(CandidateListGrid parent) {
		this.parent = parent;
	}

	/**
	 * The result must be non-null because its count is logged before notifying; the cloud flag is
	 * cleared so the rebuilt keys start unshifted.
	 */
	public void setResult(DecodeResult result) {
		candidateResult = result;
		Logging.i(CandidateListGrid.TAG, "count: " + candidateResult.getCandidateWordCount());
		hasCloudResult = false;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return null != candidateResult ? candidateResult.getCandidateWordCount() : 0;
	}

	@Override
	public Grid getGrid(int position, Grid holder, GridGroup parent) {
		// When the last item the parent holds is requested and the result reports more words, the
		// parent grows to the result's current count and its total is refreshed. For example, with
		// parent count 20, position 19 and 30 words in the result, extendItemCount(30) is called.
		int count = this.parent.getCount();
		if (position == count - 1) {
			if (candidateResult.hasMoreCandidateWord(count) && candidateResult.getCandidateWordCount() > count) {
				this.parent.extendItemCount(candidateResult.getCandidateWordCount());
				this.parent.totalCandidateCount = candidateResult.getTotalCandidateWordCount();
			}
		}
		return (getItemGridType(position) == 0) ? createTextGrid(position, holder) : createImageGrid(position, holder);
	}

	/**
	 * Reuses a recycled key or builds a new one with a left-ellipsized scaling text drawable and
	 * two empty action slots, 0 and 1, which are then filled for this candidate.
	 */
	private Grid createTextGrid(int position, Grid grid) {
		KeyView key;
		MultiColorTextDrawable foreground;
		// A recycled grid is expected to be a text key built here, since foreground 0 is cast to
		// MultiColorTextDrawable.
		if (null != grid) {
			key = (KeyView) grid;
			foreground = (MultiColorTextDrawable) key.getForegroundAt(0).second;
		} else {
			key = new KeyView(parent.mContext);
			key.setType(12);
			key.setPressFeedback(false);
			key.setBackground(parent.mKeyBackground);
			TextScaleDrawable textDrawable = new TextScaleDrawable();
			textDrawable.setTextMinSize(parent.candidateTextSize);
			textDrawable.setEllipsizeAtLeft(true);
			textDrawable.setEllipsize("...");
			textDrawable.setLineSpace((int) parent.mContext.getResources().getDimension(DimenRes.DIP_2));
			foreground = new MultiColorTextDrawable(textDrawable);
			foreground.merge(parent.mKeyForeground, true);
			foreground.setAlign(1);
			key.addForeground(new Pair<Rect, AbsDrawable>(new Rect(), foreground));
			key.setAction(0, new KeyTouchData());
			key.setAction(1, new KeyTouchData());
		}
		SettingMainConcrete keyboard = ((InputEnvironment2) parent.getAttachInterface()).getSettingsManager().getKeyboard();
		float textRatio = parent.mKeyForeground.getScaleTextSize();
		// The size is the skin's scaled text size times the keyboard's candidate ratio over 100;
		// for example, 40 × 80 / 100 gives 32.
		foreground.setTextSize(textRatio * keyboard.getCandidateTextSizeRatio() / 100);
		TextScaleDrawable textDrawable = (TextScaleDrawable) foreground.getTextDrawable();
		// Only the first candidate may wrap onto two lines.
		if (0 == position)
			textDrawable.setTextLine(2);
		else
			textDrawable.setTextLine(1);
		ICandidateWord candidateWord = candidateResult.getCandidateWord(position);
		if (candidateWord != null) {
			foreground.setText(candidateWord.getWord());
			ResultNodeInfo info = candidateWord.getInfo();
			// The contact badge takes precedence over the cloud badge, and the badge is cleared
			// otherwise so a recycled key does not keep a previous word's badge.
			if (info != null && EngineUtils.isContactWord(info.getWordContext())) {
				key.setPreviewDrawable(parent.contactDrawable);
			} else if (SmartResultType.isCloudResult(candidateWord)) {
				key.setPreviewDrawable(parent.cloudDrawable);
			} else {
				key.setPreviewDrawable(null);
			}
			// For a predicted contact word, action 0 becomes type 3 with code -1110 and action 1
			// is reset, so neither carries the word text.
			if (info != null && SmartResultType.isContact(info.getWordContext()) && SmartResultType.isPredict(info.getFlagInfo())) {
				KeyTouchData ei = key.getActionAt(0);
				ei.setType(3);
				ei.setCode(-1110);
				ei = key.getActionAt(1);
				ei.reset();
			} else if (SmartResultType.isCloudResult(candidateWord)) {
				// Only SmartResult instances raise the flag; before it is raised, a cloud word
				// gets action type 4 like an ordinary word, and type 31 after.
				if (candidateWord instanceof SmartResult) {
					hasCloudResult = true;
				}
				KeyTouchData ei = key.getActionAt(0);
				if (hasCloudResult)  {
					ei.setType(31);
				} else {
					ei.setType(4);
				}
				ei.setText(candidateWord.getWord());
				ei.setCode(-65);
				ei.setGroup(position);
				ei = key.getActionAt(1);
				ei.setType(10);
				ei.setGroup(position);
			} else {
				// Once a cloud result is bound, the word at position 3 reports group and tag 2;
				// positions 0 and 1 are never shifted.
				if (hasCloudResult && position > 1) {
					position--;
				}
				KeyTouchData ei = key.getActionAt(0);
				ei.setType(4);
				ei.setText(candidateWord.getWord());
				ei.setCode(-65);
				ei.setGroup(position);
				ei = key.getActionAt(1);
				ei.setType(10);
				ei.setGroup(position);
			}
			// The tag is read back by the parent's onTouchEvent as the focus index.
			key.setTag(position);
			key.setOnGridTouchEventListener(parent);
		}
		return key;
	}

	/**
	 * Image keys start with a single empty foreground slot that is filled per candidate.
	 */
	private Grid createImageGrid(int position, Grid grid) {
		KeyView key;
		if (null != grid) {
			key = (KeyView) grid;
		} else {
			key = new KeyView(parent.mContext);
			key.setBackground(parent.mKeyBackground);
			key.addForeground(new Pair<Rect, AbsDrawable>(new Rect(), null));
		}
		ICandidateWord candidateWord = candidateResult.getCandidateWord(position);
		if (candidateWord != null) {
			ResultNodeInfo info = candidateWord.getInfo();
			// getItemGridType returns 1 only when info is non-null, so info is expected to be
			// present here.
			int location = info.getWordLocation();
			// For a word whose location contains 16384, both actions are rebuilt with the word
			// text. A non-null bitmap is wrapped through the parent's reusable drawable pool.
			if (EngineUtils.containsValue(location, 16384)) {
				KeyTouchData ei = new KeyTouchData();
				ei.setType(4);
				ei.setText(candidateWord.getWord());
				ei.setCode(-65);
				ei.setGroup(position);
				key.setAction(0, ei);
				ei = new KeyTouchData();
				ei.setType(10);
				ei.setText(candidateWord.getWord());
				ei.setCode(-65);
				ei.setGroup(position);
				key.setPressFeedback(false);
				key.setAction(1, ei);
				SmartResult smartResult = (SmartResult) candidateWord;
				if (smartResult.getBitmapData() != null) {
					BitmapDrawable bitmapDrawable = new BitmapDrawable(parent.mContext.getResources(), smartResult.getBitmapData());
					MyBitmapDrawable emoji = parent.obtainBitmapDrawable(bitmapDrawable);
					key.getFirstForeground().second = emoji;
				}
			} else {
				// The placeholder drawable is created once and shared by every placeholder key;
				// removing action 0 leaves the key with no text action.
				if (null == parent.defaultCloudDrawable) {
					parent.defaultCloudDrawable = new ResDrawable(parent.mContext, DrawableRes2.cloud);
				}
				key.getFirstForeground().second = parent.defaultCloudDrawable;
				key.removeAction(0);
			}
		}
		return key;
	}

	@Override
	public void measureChild(int position, Grid holder, int widthSpec, int heightSpec) {
		// The width is left padding plus foreground width plus the larger of preview width and
		// right padding, and the height is 0. For example, 8 + 60 + max(12, 8) gives 80.
		KeyView key = (KeyView) holder;
		AbsDrawable drawable = (AbsDrawable) key.getForegroundAt(0).second;
		int drawableWidth = parent.mChildPadding.left + drawable.getIntrinsicWidth();
		AbsDrawable previewDrawable = key.getPreviewDrawable();
		int maxRightPadding = Math.max((null != previewDrawable ? previewDrawable.getIntrinsicWidth() : 0), parent.mChildPadding.right);
		key.setMeasuredDimens(drawableWidth + maxRightPadding, 0);
	}

	@Override
	public int getGridTypeCount() {
		return 2;
	}

	@Override
	public int getItemGridType(int position) {
		ICandidateWord candidateWord = candidateResult.getCandidateWord(position);
		if (candidateWord != null) {
			ResultNodeInfo info = candidateWord.getInfo();
			if (info != null) {
				if (SmartResultType.isCloudPerch(candidateWord)) {
					return 1;
				}
				int location = info.getWordLocation();
				if (EngineUtils.containsValue(location, 16384)) {
					SmartResult result = (SmartResult) candidateWord;
					Bitmap bitmapData = result.getBitmapData();
					if (bitmapData != null) {
						return 1;
					}
				}
				return 0;
			}
		}
		return 0;
	}

	@Override
	public void layoutChild(int position, Grid holder, int left, int top, int right, int bottom) {
		KeyView key = (KeyView) holder;
		key.setBounds(left, top, right, bottom);
		int argleft = left + parent.mChildPadding.left;
		int argtop = top + parent.mChildPadding.top;
		int argbottom = bottom - parent.mChildPadding.bottom;
		AbsDrawable previewDrawable = key.getPreviewDrawable();
		int maxRightPadding = Math.max((previewDrawable != null ? previewDrawable.getIntrinsicWidth() : 0), parent.mChildPadding.right);
		int argright = right - maxRightPadding;
		int type = getItemGridType(position);
		Pair<Rect, AbsDrawable> fg = key.getForegroundAt(0);
		int drawableRight = argleft + fg.second.getIntrinsicWidth();
		// With left 0, padding 8, width 50, right 100 and right padding 10, argright is min(58,
		// 90), which is 58.
		argright = Math.min(drawableRight, argright);
		if (type == 0) {
			fg.first.set(argleft, argtop, argright, argbottom);
		} else if (type == 1) {
			// The shared temporary rect avoids allocating during layout; it is only valid until
			// the next caller overwrites it.
			Grid.mTmpInvalRect.set(argleft, argtop, argright, argbottom);
			MeasureUtils.measurePosition(fg.first, (Drawable) fg.second, ImageView.ScaleType.CENTER, Grid.mTmpInvalRect);
		}
		if (previewDrawable != null) {
			drawableRight = argright + previewDrawable.getIntrinsicWidth();
			key.setPreviewBounds(argright, argtop, drawableRight, argtop + previewDrawable.getIntrinsicHeight());
		}
	}

	@Override
	public void layoutExtend(Grid holder, int left, int top, int right, int bottom) {
		holder.setBounds(left, top, right, bottom);
	}

	@Override
	public Grid getExtend(Grid holder) {
		if (null == holder) {
			holder = new Grid(parent.mContext);
			holder.setOnGridTouchEventListener(null);
			holder.setBackground(parent.mKeyBackground);
		}
		return holder;
	}

	@Override
	public void measureExtend(Grid holder, int widthSpec, int heightSpec) {
		holder.setMeasuredDimens(0, 0);
	}
}
