/*
 * Shows menu items in a scrolling cell grid through a MenuCellAdapter, laid out 6 by 2 in
 * landscape and 4 by 3 in portrait. notifyInputDataChanged asks the preferences to load data.
 * TypeFinishCallback then fills the adapter and may call one of the two scroll methods. Those
 * methods set scrollState to idle and post a runnable that marks it running. touchEvent refuses
 * touches until the fling ends, then marks the scroll complete.
 */
package app;

import android.content.Context;
import android.view.MotionEvent;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.widget.CellGrid;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The scrolling grid widget for the keyboard display.
 */
public class KeyboardGrid extends CellGrid {

    private Object inputData;
    private int inputType;
    /**
     * Set by setDataType. A value of 1 dims key 1229 on attach, and the value is passed to
     * loadColorDrawable on each data change.
     */
    private int stickyMode;

    /**
     * Item text color
     */
    private int[] textColors;

    MultiColorDrawable colorDrawable;

    float scale = 1;
    float itemScale = 1;
    /**
     * Starts complete, so touches work before any automatic scroll.
     */
    int scrollState = AUTO_SCROLL_STATE_COMPLETE;
    int logoSize;
    boolean useCache;

    HashMap<Integer, GifBitmapDrawable.GifState> gifStateCache = new HashMap<>();

    static final int SCROLL_STATE_IDLE = 0;
    static final int AUTO_SCROLL_STATE_RUNNING = 1;
    static final int AUTO_SCROLL_STATE_COMPLETE = 2;

    private MenuCellAdapter adapter;

    public KeyboardGrid(Context context) {
        super(context);

        adapter = new MenuCellAdapter(this);
        setAdapter(adapter);
        setDataTypes(new int[]{32});

        if (PhoneInfoUtils.isLandscape(context)) {
            setColumnSpan(6);
            setRowSpan(2);
            setVerticalSpacing(0);
            setHorizontalSpacing(0);
        } else {
            setColumnSpan(4);
            setRowSpan(3);
            setPadding(0, 10, 0, 0);
            setVerticalSpacing(24);
            setHorizontalSpacing(0);
        }

        int[] outValue = new int[2];
        PhoneInfoUtils.getScreenResolution(context, outValue);
        // Scales 40 px by the smaller screen dimension over 480; 1080 gives 90.
        logoSize = (int)(Math.min(outValue[0], outValue[1]) / 480.0f * 40);

        setDrawable(new ResDrawable(mContext, DrawableRes2.def_logo));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Parent and grandparent GridGroups stop clipping, and the grandparent is not clipped by
        // its own parent, so cells can draw past the grid's bounds.
        if (getParent() instanceof GridGroup) {
            ((GridGroup) getParent()).setClipChildren(false);
        }
        if (getParent().getParent() instanceof GridGroup) {
            ((GridGroup) getParent().getParent()).setClipChildren(false);
            ((GridGroup) getParent().getParent()).setClipByParent(false);
        }

        InputEnvironment2 mgr = (InputEnvironment2) getAttachInterface();
        final AbsDrawable normal = mgr
                .getSettingsManager().getSymbolData().getDrawable(670, false);
        // textColors is filled only when symbol drawable 670 is a MultiColorTextDrawable, and both
        // entries take its NORMAL_SET color.
        if (normal instanceof MultiColorTextDrawable) {
            final MultiColorTextDrawable textDrawable = (MultiColorTextDrawable) normal;

            textColors = new int[]{0, 0};
            textColors[0] = textDrawable
                    .getColor(KeyState.NORMAL_SET);
            textColors[1] = textDrawable
                    .getColor(KeyState.NORMAL_SET);
        }

        if (stickyMode == 1) {
            Grid key = getAttachInfo().getAttachedView().getContentGrid().findViewById(1229);
            if (key instanceof KeyView) {
                ((KeyView) key).setDimmed(true);
            }
        }

    }

    @Override
    public boolean touchEvent(MotionEvent event) {
        // A running auto-scroll becomes complete once the fling stops. While idle or running,
        // touches cancel the current touch targets and return false. Idle covers the gap before
        // the posted runnable starts.
        if (scrollState == AUTO_SCROLL_STATE_RUNNING) {
            if (!isFling()) {
                scrollState = AUTO_SCROLL_STATE_COMPLETE;
            }
        }
        if (scrollState != AUTO_SCROLL_STATE_COMPLETE) {
            cancelAndClearTouchTargets(null);
            return false;
        } else {
            return super.touchEvent(event);
        }
    }

    final void scrollToFirstHit(List<MenuContentItem> items, final int position) {
        final int color = findSelectableIndex(items, position);
        // Only an index above 0 is scrolled to; -1 and 0 post nothing.
        if (color > 0) {
            scrollState = SCROLL_STATE_IDLE;
            mHandler.post(new ScrollToFoundRunnable(this, color));
        }
    }

    final void scrollToIndexOf(List<MenuContentItem> items, int state) {
        if (items == null || items.size() == 0) {
            return;
        }
        int index = 0;
        // Linear search for the first key code equal to state. Without a match, nothing is posted
        // and scrollState is unchanged.
        while (index < items.size()
                && items.get(index).getKeyCode() != state) {
            ++index;
        }
        if (index < items.size()) {
            scrollState = SCROLL_STATE_IDLE;
            mHandler.post(new ScrollToMatchRunnable(this, index));
        }
    }

    private int findSelectableIndex(List<MenuContentItem> cells, int startIndex) {
        // Returns the first superscript item whose key code is neither -10 nor -56, scanning from
        // index 0.
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).getKeyCode() != -10 &&
                    cells.get(i).getKeyCode() != -56 &&
                    cells.get(i).isSuperscript()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDetachedFromWindow() {
        gifStateCache.clear();
        if (adapter != null) {
            adapter.clearAnimations();
        }

        GifBitmapDrawable.clearFrameMap();
        super.onDetachedFromWindow();
    }

    @Override
    public void notifyInputDataChanged(int type, Object data) {
        // The result arrives later in TypeFinishCallback, which receives type as its position
        // argument. Nothing loads when the settings or preferences are null.
        inputType = type;
        inputData = data;
        final ConfigProvider settings =
                ((InputEnvironment2) getAttachInterface())
                        .getSettingsManager();

        if (settings != null && settings.getPreferences() != null) {
            settings.getPreferences().loadColorDrawable(stickyMode,
                    new TypeFinishCallback(this, settings, type));
        }
    }

    @Override
    public void dispatchOutputLocation() {
        final List<MenuContentItem> cells = adapter.items;
        if (!LocationLogUtils.isOpen() || cells == null) {
            return;
        }

        final int count = getChildCount();
        final int length = cells.size();

        for (int i = 0; i < count; i++) {
            // Child i maps to startIndex + firstPosition + i - columnSpan. With a span of 4,
            // startIndex 0 and first position 8, child 4 logs item 8. Positions outside the list
            // are skipped.
            if (i < getColumnSpan()) {
                continue;
            }
            final int position = adapter.startIndex
                    + i + getFirstPosition() - getColumnSpan();
            if (position >= 0 && position < length) {
                final MenuContentItem cell = cells.get(position);
                if (getChildAt(i) instanceof KeyView) {
                    LocationLogs.logMenuCellKey((KeyView) getChildAt(i),
                            cell.isHighLight(), cell.isSuperscript());
                }
            }
        }
    }

    public void setDrawable(AbsDrawable drawable) {
        adapter.setSelectedDrawable(drawable);
    }

    public void setItems(List<MenuContentItem> cells, int current, int length) {
        adapter.setItems(cells, current, length);
    }

    @Override
    public void scaleDrawable(float scaleX, float scaleY) {
        super.scaleDrawable(scaleX, scaleY);
        // Only the horizontal factor is kept.
        scale = scaleX;
    }

    public void setItemScale(float scale) {
        this.itemScale = scale;
    }

    public void setColorDrawable(MultiColorDrawable colorDrawable) {
        this.colorDrawable = colorDrawable;
    }

    public void setDataType(int type) {
        stickyMode = type;
    }
}
