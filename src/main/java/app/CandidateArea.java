/*
 * Shows a horizontally scrolling row of key views fed by an adapter, and keeps one of them focused
 * (raised) as the row is laid out, scrolled, touched or moved by direction. When data changes with
 * flag bit 1, it rebinds the adapter to the environment's config provider, frees its pooled emoji
 * drawables and asks the skin for any missing background drawables; these arrive later through
 * onFinish. Focus lives in selectedPosition (adapter position, -1 for none) and focusedItem, and
 * is changed only through setFocusedItem, which also notifies the focus listener. Emoji drawables
 * are recycled from a small pool between rebinds.
 */
package app;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateSmartCardData;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.HorizontalListGrid;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnGridTouchEventListener;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnItemFocusChangeListener;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;
import com.iflytek.inputmethod.smart.api.interfaces.IEmojiInfo;

import java.util.ArrayList;
import java.util.List;

public class CandidateArea extends HorizontalListGrid<CandidateAreaAdapter> implements ScrollableChild, GridFocusController,
        OnGridTouchEventListener, OnTypeFinishListener {
    ConfigProvider inputData;
    float textSize;
    private int selectedPosition = -1;
    private OnItemFocusChangeListener focusChangeListener;
    private KeyView focusedItem;
    AbsDrawable candidateDrawable;
    AbsDrawable emojiDrawable;
    AbsDrawable smartCardDrawable;
    private List<IEmojiInfo.EmojiDataInfo> emojiInfos;
    AbsDrawable defaultDrawable;
    /**
     * Horizontal scale from the last scaleDrawable call; applied to every emoji drawable handed
     * out.
     */
    private float drawableScale;
    /**
     * Candidate text size ratio in percent (100 means unscaled) that pooled emoji drawables were
     * last sized for; compared in obtainScaledDrawable to rescale them.
     */
    private float textSizeRatio;

    public CandidateArea(Context context) {
        super(context);
        setAdapter(new CandidateAreaAdapter(CandidateArea.this));
        setDataTypes(new int[]{1});
        // Candidate text is drawn at 80% of the display-fitted candidate font size.
        textSize = DisplayUtils.getFitCandidateFontSize(context) * 0.8F;
        emojiInfos = new ArrayList<>();
        textSizeRatio = Settings.getInt("setting_candidate_text_size_ratio", 100);
    }

    @Override
    public void scaleDrawable(float scaleX, float scaleY) {
        super.scaleDrawable(scaleX, scaleY);
        this.drawableScale = scaleX;
    }

    @Override
    public void dispatchOutputLocation() {
        // Logging is skipped entirely unless location logging is switched on.
        if (!LocationLogUtils.isOpen()) {
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            LocationLogs.logCandidateKey((KeyView) getChildAt(i));
        }
    }

    @Override
    public void notifyInputDataChanged(int flag, Object data) {
        if (FlagUtils.hasFlag(flag, 1)) {
            Logging.i("CandidateArea", "CandidateArea: notifyInputDataChanged: " + flag);
            ConfigProvider inputData = ((InputEnvironment2) getAttachInterface()).getConfigProvider();
            // All pooled emoji drawables are marked free before rebinding, so the new data can
            // reuse them.
            releaseEmojiInfos();
            this.inputData = inputData;
            ((CandidateAreaAdapter) getAdapter()).bindData(inputData);
            registerListeners(inputData);
        }
    }

    private void registerListeners(ConfigProvider inputData) {
        // Each drawable is requested only while its field is still null; the result comes back
        // asynchronously to onFinish, since this view is passed as the listener.
        SkinManager skin = inputData.getSymbolData();
        if (candidateDrawable == null) {
            skin.loadDrawableAt(2002, this);
        }

        if (emojiDrawable == null) {
            skin.loadDrawableAt(2001, this);
        }
        if(smartCardDrawable == null){
            skin.loadDrawableAt(2005, this);
        }
    }

    @Override
    public void onFinish(int elementID, boolean success, Object drawable) {
        // The success flag is forwarded but setDrawableForId stores the drawable whatever its
        // value.
        setDrawableForId(elementID, success, (AbsDrawable) drawable);
    }

    public void setDrawableForId(int elementID, boolean success, AbsDrawable drawable) {
        // Ids other than 2001, 2002 and 2005 are ignored.
        switch (elementID) {
            case 2002:
                candidateDrawable = drawable;
                break;
            case 2001:
                emojiDrawable = drawable;
                break;
            case 2005:
                smartCardDrawable = drawable;
                break;
        }
    }

    @Override
    public void onBoundsChange(int left, int top, int right, int bottom) {
        super.onBoundsChange(left, top, right, bottom);
        // A single fling or drag can move at most one inner width of the row.
        setMaximumDistance(getInnerWidth());
        setMaximumVelocity(GridConfiguration.get(mContext).getPerfectMaximumFlingVelocity());
    }

    @Override
    public void setFocusChangeListener(OnItemFocusChangeListener listener) {
        focusChangeListener = listener;
    }


    @Override
    public void initFillGap(boolean morePages) {
        // After the first fill, focus goes to the first visible child.
        super.initFillGap(morePages);
        if (getChildCount() > 0) {
            KeyView keyView = (KeyView) getChildAt(0);
            setFocusedItem(0, keyView);
        }
    }

    @Override
    public void resetList() {
        super.resetList();
        setFocusedItem(-1, null);
    }

    @Override
    public void onGridRemoved(Grid grid) {
        // Focus is dropped only when the removed grid is the focused one, so a stale view is never
        // kept raised.
        if (focusedItem == grid) {
            setFocusedItem(-1, null);
        }
    }

    @Override
    public boolean isFocusing() {
        if (focusedItem == null) {
            return false;
        }
        if (getAttachInfo() == null) {
            return false;
        }
        if (mVisibility != View.VISIBLE) {
            return false;
        }
        InputEnvironment2 inputEnv = (InputEnvironment2)getAttachInterface();
        SuggestionView inputCallback = inputEnv.getCandidateManager();
        if (inputCallback == null) {
            return false;
        }
        // The focused key counts as focusing only if its first action is one the candidate manager
        // reports as handled.
        KeyTouchData error = focusedItem.getActionAt(0);
        if (error == null) {
            return false;
        }
        return inputCallback.isKeyHandled(error);
    }

    @Override
    public boolean canFocusAt(int direction) {
        if (getAttachInfo() == null) {
            return false;
        }
        if (mVisibility != View.VISIBLE) {
            return false;
        }
        int position;
        KeyView keyView;
        // Directions 0 and 1 step focus back one position; 2 and 3 step forward. The row scrolls
        // to the target first so its view exists, then the child index is the position minus the
        // first visible position; e.g. first visible 5, selected 7, stepping back gives position 6
        // and child 1. On success the new key's current action is dispatched.
        switch (direction) {
            case 0:
            case 1:
                position = selectedPosition - 1;
                if (position < 0) {
                    return false;
                }
                scrollToPosition(position, null);
                keyView = (KeyView) getChildAt(position - getFirstPosition());
                if (keyView == null) {
                    return false;
                }
                setFocusedItem(position, keyView);
                keyView.dispatchCurrentAction();
                return true;
            case 2:
            case 3:
                position = selectedPosition + 1;
                if (position > getCount()) {
                    return false;
                }
                scrollToPosition(position, null);
                keyView = (KeyView) getChildAt(position - getFirstPosition());
                if (keyView == null) {
                    return false;
                }
                setFocusedItem(position, keyView);
                keyView.dispatchCurrentAction();
                return true;
        }
        return false;
    }

    @Override
    public boolean canMoveTo(int position) {
        if (getAttachInfo() == null) {
            return false;
        }
        if (mVisibility != View.VISIBLE) {
            return false;
        }
        InputEnvironment2 inputEnv = (InputEnvironment2)getAttachInterface();
        SuggestionView inputCallback = inputEnv.getCandidateManager();
        if (inputCallback == null) {
            return false;
        }
        // Position is an adapter position, translated to a child index; positions outside the
        // visible children give null and return false.
        KeyView keyView = (KeyView) getChildAt(position - getFirstPosition());
        if (keyView == null) {
            return false;
        }
        KeyTouchData error = keyView.getActionAt(0);
        if (error == null) {
            return false;
        }
        return inputCallback.isKeyHandled(error);
    }

    @Override
    public boolean isLocked() {
        // Locked whenever the row is visible and has at least one child.
        return mVisibility == View.VISIBLE && getChildCount() > 0;
    }

    @Override
    public int getFocusIndex() {
        // Reports -1 when detached, hidden or with nothing selected.
        if (isAttached() && mVisibility == View.VISIBLE && selectedPosition >= 0) {
            return selectedPosition;
        }
        return -1;
    }

    @Override
    public int getRowCount() {
        return getFirstPosition();
    }

    @Override
    public int getColumnCount() {
        return getChildCount();
    }

    @Override
    public boolean trackMotionScroll(int x, int y) {
        // Focus is re-picked only when the superclass returns false and children exist.
        boolean flag = super.trackMotionScroll(x, y);
        int count = getChildCount();
        if (count > 0 && !flag) {
            // For negative y the scan runs forward from the selected child (or child 0) and
            // focuses the first whose left edge, less the scroll offset, is at or past the left
            // inner edge.
            boolean ltr = y < 0;
            int position;
            if (ltr) {
                int offset = mX + mPadding.left;
                if (selectedPosition != -1) position = selectedPosition - getFirstPosition();
                else position = 0;
                for (int i = position; i < count; i++) {
                    KeyView keyView = (KeyView) getChildAt(i);
                    if (keyView.getLeft() - mScrollX >= offset) {
                        setFocusedItem(i + getFirstPosition(), (KeyView) getChildAt(i));
                        break;
                    }
                }
            } else {
                // Otherwise the scan runs backward from the selected child (or the last one) and
                // focuses the first whose right edge, less the scroll offset, is within the right
                // inner edge.
                int offset = mX + mWidth - mPadding.right;
                if (selectedPosition == -1) position = count - 1;
                else position = selectedPosition - getFirstPosition();
                for (int i = position; i >= 0; i--) {
                    KeyView keyView = (KeyView) getChildAt(i);
                    if (keyView.getRight() - mScrollX <= offset) {
                        setFocusedItem(i + getFirstPosition(), (KeyView) getChildAt(i));
                        break;
                    }
                }
            }
        }
        return flag;
    }

    @Override
    public boolean onTouchEvent(Grid grid, MotionEvent event) {
        KeyView keyView = (KeyView) grid;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On press, the touched key takes focus; its tag holds its adapter position as an
            // Integer. The event is then handed to the key itself.
            setFocusedItem((Integer) keyView.getTag(), keyView);
        }
        return keyView.onTouchEvent(keyView, event);
    }

    private void setFocusedItem(int position, KeyView keyView) {
        // Repeating the current position does nothing, so the listener is not notified twice.
        // Passing null clears focus without notifying.
        if (selectedPosition != position) {
            if (focusedItem != null) {
                focusedItem.setRaised(false);
                focusedItem = null;
            }
            selectedPosition = position;
            if (keyView != null) {
                focusedItem = keyView;
                focusedItem.setRaised(true);
                if (focusChangeListener != null) {
                    focusChangeListener.onItemFocus(this, focusedItem, selectedPosition);
                }
            }
        }
    }

    // Reuses a free pooled emoji drawable if there is one; otherwise creates one and pools up to 10
    MyBitmapDrawable obtainScaledDrawable(BitmapDrawable bitmapDrawable) {
        MyBitmapDrawable myBitmapDrawable = null;
        // The setting is read on every call so size changes take effect without rebinding.
        int scale = Settings.getInt("setting_candidate_text_size_ratio", 100);
        float ratio = scale / 100f;
        float incScale = 1.0f;
        // Pooled drawables were sized for the old ratio, so they are rescaled by the change only;
        // e.g. old 100, new 120 gives incScale 1.2, while a new drawable starts at 1.2 × 0.58 =
        // 0.696.
        if (scale != textSizeRatio) {
            incScale = scale / textSizeRatio;
            textSizeRatio = scale;
        }

        if (emojiInfos != null) {
            for (IEmojiInfo.EmojiDataInfo dataInfo : emojiInfos) {
                // The first free entry is claimed and gets the new bitmap; entries stay claimed
                // until releaseEmojiInfos.
                if (dataInfo.isInUsed()) continue;
                dataInfo.setInUsed(true);
                myBitmapDrawable = dataInfo.getDrawable();
                myBitmapDrawable.setBitmapDrawable(bitmapDrawable);
                myBitmapDrawable.scaleSize(incScale);
                break;
            }

            if (myBitmapDrawable == null) {
                myBitmapDrawable = new MyBitmapDrawable(bitmapDrawable, ratio * 0.58f);
                // Beyond 10 entries new drawables are still returned but not pooled, so they are
                // never reused.
                if (emojiInfos.size() < 10) {
                    emojiInfos.add(new IEmojiInfo.EmojiDataInfo(true, myBitmapDrawable));
                }
            }
            // The row's drawable scale is applied to both reused and new drawables.
            myBitmapDrawable.scale(drawableScale);
        } else {
            myBitmapDrawable = new MyBitmapDrawable(bitmapDrawable, ratio * 0.58f);
            myBitmapDrawable.scale(drawableScale);
        }
        return myBitmapDrawable;
    }

    private void releaseEmojiInfos() {
        if (emojiInfos != null) {
            for (IEmojiInfo.EmojiDataInfo dataInfo : emojiInfos) {
                dataInfo.setInUsed(false);
            }
        }
    }

    @Override
    public void bindHolder(int position, InputMode params) {
        final InputEnvironment2 inputEnvironment = (InputEnvironment2) getAttachInterface();
        ConfigProvider configProvider = inputEnvironment.getConfigProvider();
        ISearchSugManager searchSugManager = configProvider.getSearchSugManager();
        if (null != searchSugManager) {
            // The smart card suggestion stored under "18" is cleared when bit 0x20 of position is
            // set and state 32 is not 2 or state 8 is not 0.
            if (searchSugManager.getSearchSugCandidateData("18") instanceof SearchSugCandidateSmartCardData
                    && (position & 0x20) != 0
                    && (params.getState(32) != 2 || params.getState(8) != 0)) {
                searchSugManager.clearSearchSugCandidateData("18");
            }
        }
    }
}
