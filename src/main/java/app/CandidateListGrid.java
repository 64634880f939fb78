/*
 * Shows the decoder's candidate words as a scrollable grid filled by CandidateGridAdapter. On a
 * data change of type 1 it pulls the DecodeResult from the settings manager and hands it to the
 * adapter. It records the total candidate count to widen the scroll range, requests contact and
 * cloud badge drawables asynchronously, and stores a scroll position that is applied at the next
 * layout. Touches highlight the pressed key and report its tagged index to a focus listener.
 * Bitmap candidates draw from a small pool of reusable drawables that is released at each data
 * change.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.MultiExtendListGrid;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.AttachInterface;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnGridTouchEventListener;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnItemFocusChangeListener;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnListGridScrollListener;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.IEmojiInfo;

import java.util.ArrayList;
import java.util.List;

public class CandidateListGrid extends MultiExtendListGrid implements ScrollableChild, GridFocusController, GridScrollController, OnGridTouchEventListener, OnTypeFinishListener {

    /**
     * Also used by the adapter for its log output.
     */
    static final String TAG = CandidateListGrid.class.getSimpleName();

    private OnItemFocusChangeListener focusListener;
    private KeyView pressedGrid;

    /**
     * Both badges stay null until onFinish delivers them from the skin loader, and keys bound
     * before that show no badge. The placeholder drawable is created lazily by the adapter.
     */
    AbsDrawable contactDrawable;
    AbsDrawable cloudDrawable;
    AbsDrawable defaultCloudDrawable;

    /**
     * Pool of at most 10 reusable bitmap drawables handed out by obtainBitmapDrawable.
     */
    private List<IEmojiInfo.EmojiDataInfo> emojiInfoList;

    /**
     * The decoder's total may exceed the items loaded so far; the adapter refreshes this value
     * when it extends the grid.
     */
    int totalCandidateCount;
    /**
     * Zero means no scroll is pending; any positive value is consumed once, at the next layout.
     */
    private int pendingScrollPosition;

    float candidateTextSize;
    private float scaleFactor;

    public CandidateListGrid(Context context) {
        super(context);
        // The adapter holds this grid and reads its package-private fields, so they must be set
        // before keys are bound.
        setAdapter(new CandidateGridAdapter(this));
		setDataTypes(new int[]{1});
        // The minimum text size for scaled candidates is 80% of the display-fit font size.
        candidateTextSize = DisplayUtils.getFitCandidateFontSize(context) * 0.8F;
        emojiInfoList = new ArrayList<>();
        setScrollBarTrack(new SingleColorDrawable(Color.TRANSPARENT), 10);
        setScrollBarThumb(new SingleColorDrawable(0x79C7C7C7), 10);
        setOverScrollMode(0);
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();
        // The scroll runs after super's layout so that child positions exist; applyPendingScroll
        // then resets the cursor and clears the position so the scroll happens only once.
        if (0 < pendingScrollPosition) {
            scrollToPosition(pendingScrollPosition, false);
            applyPendingScroll();
        }
    }

    private void applyPendingScroll() {
        AttachInterface attachInterface = getAttachInterface();
		if (attachInterface instanceof InputEnvironment2) {
			ConfigProvider provider = ((InputEnvironment2) attachInterface).getSettingsManager();
			if (provider != null) {
				provider.setCursorPosition(0);
			}
		}
        pendingScrollPosition = 0;
    }

    @Override
    public void drawScrollBar(Canvas canvas) {
        // The scroll bar is drawn only once the items fill a whole page; for example, 4 columns ×
        // 5 rows needs 20.
        if (getCount() >= getColumnSpan() * getRowSpan()) {
            super.drawScrollBar(canvas);
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        int range = super.computeVerticalScrollRange();
        // Each unloaded candidate adds 100 to the range. For example, a total of 50 with 20 loaded
        // adds 3000, and max keeps the addition from going negative.
        int countBase = Math.max(totalCandidateCount, getCount());
        return range + (countBase - getCount()) * 100;  // consider  there are totalCandidateCount - getCount() invisible grid-children
    }

    @Override
    public void scaleDrawable(float scalePanel, float scaleDrawable) {
		 super.scaleDrawable(scalePanel, scaleDrawable);
		 // Kept so that pooled bitmap drawables are scaled with the panel.
		 scaleFactor = scalePanel;
	}

    @Override
    public void dispatchOutputLocation() {
        if (LocationLogUtils.isOpen()) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; ++i) {
                if (getChildAt(i) instanceof KeyView) {
                    LocationLogs.logCandidateKey((KeyView) getChildAt(i));
                }
            }
        }
    }

    public void updateSpans(boolean isLand) {
        // Grid ID 1023 gets 6 rows and every other ID gets 5; landscape gets 5 columns and
        // portrait gets 4.
        if (getID() == 1023) {
            if (true == isLand) {
                setColumnSpan(5);
                setRowSpan(6.0F);
            } else {
                setColumnSpan(4);
                setRowSpan(6.0F);
            }
        } else {
            if (true == isLand) {
                setColumnSpan(5);
                setRowSpan(5.0F);
            } else {
                setColumnSpan(4);
                setRowSpan(5.0F);
            }
        }
    }

    @Override
    public void bindHolder(int position, InputMode parmas) {
    }

    @Override
    public int getRowCount() {
        // Reports the first visible position as the row count.
        return getFirstPosition();
    }

    @Override
    public int getColumnCount() {
        return getChildCount();
    }

    @Override
    public boolean isFocusing() {
        return false;
    }

    @Override
    public boolean canMoveTo(int right) {
        return false;
    }

    @Override
    public int getFocusIndex() {
        return 0;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean canFocusAt(int index) {
        return false;
    }

    @Override
    public void setFocusChangeListener(OnItemFocusChangeListener listener) {
        focusListener = listener;
    }

    @Override
    public void onBoundsChange(int left, int top, int right, int bottom) {
        super.onBoundsChange(left, top, right, bottom);

        // A fling can travel at most one inner height.
        setMaximumDistance(getInnerHeight());
        setMaximumVelocity(GridConfiguration.get(mContext).getPerfectMaximumFlingVelocity());
    }

    @Override
    public void notifyInputDataChanged(int types, Object dataProvider) {
        // The emoji pool is released before the adapter rebuilds, so the new keys can reclaim its
        // drawables. The total is read, passed to hasMoreCandidateWord, then read again, so the
        // stored value is what the result reports after that call.
        if (FlagUtils.hasFlag(types, 1)) {
            resetEmojiUsage();
            ConfigProvider provider = ((InputEnvironment2) getAttachInterface()).getSettingsManager();
            DecodeResult result = provider.getDecodeResult();
            ((CandidateGridAdapter) getAdapter()).setResult(result);
            totalCandidateCount = result.getTotalCandidateWordCount();
            result.hasMoreCandidateWord(totalCandidateCount);
            totalCandidateCount = result.getTotalCandidateWordCount();
            registerDrawableCallbacks(provider);
            // The input mode value serves as the pending scroll position; a non-zero value scrolls
            // at the next layout.
            pendingScrollPosition = provider.getInputMode();
        }
    }

    /**
     * Requests only drawables not yet loaded; each arrives through onFinish with the same index.
     */
    private void registerDrawableCallbacks(ConfigProvider provider) {
        SkinManager skinData = provider.getSymbolData();
        if (null == cloudDrawable) {
            skinData.loadDrawableAt(2002, this);
        }
        if (null == contactDrawable) {
            skinData.loadDrawableAt(2001, this);
        }
    }

    @Override
    public void onFinish(int index, boolean status, Object result) {
        updateDrawable(index, status, (AbsDrawable) result);
    }

    /**
     * Index 2001 sets the contact badge and 2002 the cloud badge; other indexes are ignored, and
     * status is not checked.
     */
    public void updateDrawable(int index, boolean status, AbsDrawable drawable) {
        switch (index) {
          case 2001:
              contactDrawable = drawable;
              break;
          case 2002:
              cloudDrawable = drawable;
              break;
          default:
              break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetList();
    }

    @Override
    public void setScrollListener(OnListGridScrollListener listener) {
        setOnListGridScrollListener(listener);
    }

    @Override
    public void scrollBy(int type) {
        // Type 1 scrolls up by one page less the column height offset and type 3 scrolls down by
        // the same amount; other types do nothing.
        if (type == 1) {
            smoothScrollBy(-(getInnerHeight() - getColumnHeightOffset()), GridConfiguration.getScrollAnimationTime(), true);
        } else if (type == 3) {
            smoothScrollBy(getInnerHeight() - getColumnHeightOffset(), GridConfiguration.getScrollAnimationTime(), true);
        }
    }

    @Override
    public boolean onTouchEvent(Grid child, MotionEvent e) {
        KeyView key = ((KeyView) child);
        // The tag must be an Integer set by the adapter; ACTION_DOWN reports that index and
        // ACTION_CANCEL reports 0 to the listener.
        int index = (Integer) key.getTag();
        switch (e.getAction()) {
          case MotionEvent.ACTION_DOWN:
              if (null != focusListener) {
                  focusListener.onItemFocus(this, child, index);
              }
              break;
          case MotionEvent.ACTION_CANCEL:
              if (null != focusListener) {
                  focusListener.onItemFocus(this, child, 0);
              }
              break;
          default:
              break;
        }
        return key.onTouchEvent(child, e);
    }

    @Override
    public boolean touchEvent(MotionEvent e) {
        // Highlighting follows super's handling so that the touch target has already been resolved
        // for this event.
        boolean ret = super.touchEvent(e);
        switch (e.getAction()) {
          case MotionEvent.ACTION_DOWN:
              Grid target = getTouchTarget();
              if (null != target && target instanceof KeyView) {
                  pressedGrid = ((KeyView) target);
                  pressedGrid.setHighlight(true);
              }
              break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
              if (null != pressedGrid) {
                  pressedGrid.setHighlight(false);
              }
              break;
          default:
              break;
        }
        return ret;
    }

    @Override
    public void onGridRemoved(Grid grid) {
        super.onGridRemoved(grid);
        // Clears the pressed key if it is recycled, so it is not unhighlighted later while bound
        // to another word.
        if (pressedGrid == grid) {
            pressedGrid.setHighlight(false);
            pressedGrid = null;
        }
    }

    /**
     * Hands out the first free pooled drawable rebound to the new bitmap, or else creates one with
     * factor 0.58, which is pooled only while the pool holds fewer than 10. Either way, the result
     * is scaled by the current panel scale.
     */
    MyBitmapDrawable obtainBitmapDrawable(BitmapDrawable bitmapDrawable) {
        MyBitmapDrawable myBitmapDrawable = null;
        if (emojiInfoList != null) {
            for (IEmojiInfo.EmojiDataInfo emojiDataInfo : emojiInfoList) {
                if (!emojiDataInfo.isInUsed()) {
                    emojiDataInfo.setInUsed(true);
                    myBitmapDrawable = emojiDataInfo.getDrawable();
                    myBitmapDrawable.setBitmapDrawable(bitmapDrawable);
                    break;
                }
            }
            if (myBitmapDrawable == null) {
                myBitmapDrawable = new MyBitmapDrawable(bitmapDrawable, 0.58f);
                if (emojiInfoList.size() < 10) {
                    emojiInfoList.add(new IEmojiInfo.EmojiDataInfo(true, myBitmapDrawable));
                }
            }
            myBitmapDrawable.scale(scaleFactor);
        } else {
            myBitmapDrawable = new MyBitmapDrawable(bitmapDrawable, 0.58f);
            myBitmapDrawable.scale(scaleFactor);
        }
        return myBitmapDrawable;
    }

    /**
     * Marks every pooled drawable free; this is called at the start of each data change so the
     * previous result's drawables can be reused.
     */
    private void resetEmojiUsage() {
        if (emojiInfoList != null) {
            for (IEmojiInfo.EmojiDataInfo emojiDataInfo : emojiInfoList) {
                emojiDataInfo.setInUsed(false);
            }
        }
    }

}
