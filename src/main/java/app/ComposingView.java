/*
 * Root view that owns the current display mode and the ComposingGroup built for the current
 * ComposingGrid. setComposingGrid must run first, because setComposingStatus, refreshStatus and
 * dispatchTouch use contentGrid without a null check. A mode change is applied to the group and
 * reported to the StatusListener, then the optional cloud bridge is paused or resumed. Leaving
 * edit mode also resets the text grid and clears the edit cursor.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.inputmethod.common.view.widget.GridRootView;

public class ComposingView extends GridRootView implements ComposingHost {

    /**
     * Starts in SHOW_PINYIN. setComposingStatus acts only on a change, so requesting SHOW_PINYIN
     * first does nothing.
     */
    private PinyinDisplayMode status = PinyinDisplayMode.SHOW_PINYIN;
    private ComposingEnvironment composingData;
    private StatusListener listener;
    private ComposingGrid composingGrid;
    private ComposingGroup contentGrid;
    private Context context;
    private NavBarState configStore;
    private LifecycleListener cloudBridge;

    private MagnifierWindow popupWindow;


    public ComposingView(Context context, ComposingEnvironment composingData,
                         StatusListener listener, NavBarState configStore) {
        super(context);
        this.context = context;
        this.composingData = composingData;
        this.listener = listener;
        this.configStore = configStore;

        setName("ComposingView");
    }

    public void setComposingGrid(ComposingGrid grid) {
        // Rebuilds the group only for a different grid instance. After reset, any non-null grid
        // rebuilds it.
        if (this.composingGrid != grid) {
            this.composingGrid = grid;
            createContentGrid();
        }
    }

    private void createContentGrid() {
        // The environment passed to init carries only the session from the composing data.
        init(new InputEnvironment2(null, null, null, composingData.getSession(),
                null, null));
        ComposingGroup grid = new ComposingGroup(context, composingGrid,
                this, configStore);
        setContentGrid(grid);
        contentGrid = grid;
    }

    public void setPinyinCloudCommunicateBridge(LifecycleListener listener) {
        this.cloudBridge = listener;
    }

    public void setParentView(View rootView) {
        if (popupWindow != null) {
            popupWindow.bindView(rootView);
        }
    }

    public void dismissPopups() {
        if(popupWindow != null) {
            // 取消气泡显示
            popupWindow.dismiss();
        }
        // Besides closing the popup, this clears any editing state in the text grid.
        if (contentGrid != null) {
            contentGrid.resetTextGrid();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public ComposingEnvironment getComposingData() {
        return composingData;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public PinyinDisplayMode getComposingStatus() {
        return status;
    }

    @Override
    public void setComposingStatus(PinyinDisplayMode status) {
        // The field is set before applyStatus because ComposingGroup.layoutGrids reads the mode
        // back through getComposingStatus.
        if (this.status != status) {
            this.status = status;
            contentGrid.applyStatus(status);
            listener.onComposingChanged();
            if (this.status == PinyinDisplayMode.SHOW_PINYIN) {
                contentGrid.resetTextGrid();
                // -1 clears the edit cursor once editing ends.
                composingData.getDecodeResult().setEditCursorPos(-1);
                if (cloudBridge != null) {
                    cloudBridge.onPause();
                }
            } else if (this.status == PinyinDisplayMode.EDIT_PINYIN) {
                if (cloudBridge != null) {
                    cloudBridge.onResume();
                }
            }
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    public void invalidateRegion(Rect invalidRect) {

    }

    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onCandidateChanged(int startIndex, int endIndex,
                                         MagnifierPalette colorSource) {

    }

    @Override
    public void setWidthRatioForCloud(boolean expand) {
        // Ignored outside edit mode.
        if (status == PinyinDisplayMode.EDIT_PINYIN) {
            contentGrid.setWidthRatio(expand);
        }
    }

    public void attachTo(ViewGroup inputView) {
        setParentView(inputView);
    }

    public void reset() {
        // After this, methods that use contentGrid without a null check need setComposingGrid
        // again.
        composingGrid = null;
        contentGrid = null;
    }

    public int[] getComposingViewSize() {
        // Returns zeros when no group exists; otherwise the group's live size array.
        return contentGrid == null ? new int[]{0, 0} : contentGrid.getSize();
    }


    /**
     * 云输入过程中切换宽度
     */
    public void setComposingWidthRatioForCloud(boolean expand) {
        if(contentGrid != null) {
            // Goes through ComposingGroup.setExpanded, which only sets the dimmed flag on the show
            // drawing.
            contentGrid.setExpanded(expand);
        }
    }

    public void refreshStatus() {
        // Reapplies the current mode, which lays the grids out again only if the size changed.
        contentGrid.applyStatus(status);
    }

    public void dispatchTouch(MotionEvent motionEvent) {
        contentGrid.dispatchTouch(motionEvent);
    }
}
