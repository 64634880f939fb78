/*
 * Turns a decode result's candidate words into KeyView grids for a candidate pager. Each position
 * becomes either a text grid or, for cloud placeholder candidates, an icon grid showing one shared
 * cloud drawable. Reused grids are refilled for their new position. Measuring sizes a grid to its
 * foreground's intrinsic width plus the owner's child padding, capped at the pager's inner width,
 * and layout centres the foreground inside the padded cell. Requesting the last loaded item can
 * extend the owner's item count, and optional page-relative index numbers are drawn in a bottom
 * drawable.
 */
package app;

import android.graphics.Rect;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextScaleDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;
import com.iflytek.inputmethod.smart.api.entity.ResultNodeInfo;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.util.EngineUtils;

/**
 * 选词区网格适配器
 * 
 */
public class CandidateGridAdapter3 extends BaseAdapter {

    /**
     * Supplies context, padding, drawables, font sizes and paging positions; its selectedDrawable
     * field is created lazily here.
     */
    final CandidatePager owner;
    /**
     * Null until setDecodeResult is called, and getCount then returns 0; getItemGridType and
     * createTextGrid read it without a null check, so they are only valid for positions below
     * getCount.
     */
    private DecodeResult decodeResult;
    /**
     * Read only in getGrid and not followed by a notify, so a change shows on grids produced
     * afterwards.
     */
    private boolean showIndex;

    protected CandidateGridAdapter3(CandidatePager owner) {
        this.owner = owner;
    }

    /**
     * 设置结果集
     * 
     * @param decodeResult
     */
    public void setDecodeResult(DecodeResult decodeResult) {
        this.decodeResult = decodeResult;
        notifyDataSetChanged();
    }

    /**
     * 设置是否显示索引
     * 
     * @param show
     */
    public void setShowIndex(boolean show) {
        this.showIndex = show;
    }

    /* @OVERRIDE */
    @Override
    public void measureChild(int position, Grid parentView, int widthMeasureSpec, int heightMeasureSpec) {
        KeyView keyView = (KeyView) parentView;
        // Both grid builders add exactly one foreground at creation, so slot 0 always holds the
        // content drawable whose width decides the grid width.
        AbsDrawable drawable = (AbsDrawable) keyView.getForegroundAt(0).second;

        // For example, padding 10 on each side with an intrinsic width of 120 gives 140; if the
        // inner width is 100, w becomes 100. The height passed on is 0.
        int w = owner.mChildPadding.left + drawable.getIntrinsicWidth() + owner.mChildPadding.right;

        int maxW = owner.getInnerWidth();
        w = Math.min(w, maxW);

        keyView.setMeasuredDimens(w, 0);
    }

    @Override
    public int getGridTypeCount() {
        // Matches getItemGridType: 0 for text grids and 1 for cloud placeholders. A convertGrid
        // passed to getGrid must be of the same type, because createTextGrid casts its first
        // foreground to MultiColorTextDrawable.
        return 2;
    }

    @Override
    public int getItemGridType(int position) {
        ICandidateWord candidate = decodeResult.getCandidateWord(position);
        if (SmartResultType.isCloudPerch(candidate)) {
            return 1;
        }
        return 0;
    }

    /* @OVERRIDE */
    @Override
    public void layoutChild(int position, Grid parentView, int left, int top, int right, int bottom) {
        // 重新设置边界
        KeyView keyView = (KeyView) parentView;
        // The grid takes the full cell, while its foreground is placed in the cell shrunk by the
        // child padding.
        keyView.setBounds(left, top, right, bottom);

        // 给子项前景设置合适的位置
        left += owner.mChildPadding.left;
        top += owner.mChildPadding.top;
        right -= owner.mChildPadding.right;
        bottom -= owner.mChildPadding.bottom;

        Pair<Rect, ? extends AbsDrawable> pair = keyView.getForegroundAt(0);
        Grid.mTmpInvalRect.set(left, top, right, bottom);
        // The width is the smaller of the padded cell width and the measured width minus padding.
        // For example, a 200 wide cell with padding 10 on each side and a measured width of 140
        // gives min(180, 120) = 120, centred in the padded rect.
        MeasureUtils.measurePosition(pair.first, Math.min(right - left, keyView.getMeasuredWidth()
                - owner.mChildPadding.left - owner.mChildPadding.right), bottom - top, ImageView.ScaleType.CENTER,
                Grid.mTmpInvalRect);

        // 注意要布局底层图标区域
        keyView.layoutBottomDrawable();
    }

    /* @OVERRIDE */
    @Override
    public int getCount() {
        if (decodeResult != null) {
            // Counts only the words loaded so far; getGrid can later grow the owner's item count.
            return decodeResult.getCandidateWordCount();
        }
        return 0;
    }

    /* @OVERRIDE */
    @Override
    public Grid getGrid(int position, Grid convertGrid, GridGroup parentGrid) {
        // 取到最后一项时，若还有更多候选词则扩展列表
        int itemCount = owner.getCount();
        // For example, with an owner count of 8, requesting position 7 checks
        // hasMoreCandidateWord(8); if the result now holds 12 words, the owner is extended to 12.
        if (position == itemCount - 1) {
            // 是否还有更多候选词
            boolean hasMore = decodeResult.hasMoreCandidateWord(itemCount);
            // 扩展列表项数
            int totalCount = decodeResult.getCandidateWordCount();
            if (hasMore && totalCount > itemCount) {
                owner.extendItemCount(totalCount);
            }
        }

        KeyView keyView;
        if (getItemGridType(position) == 0) {
            keyView = createTextGrid(position, convertGrid);
        }
        else {
            keyView = createIconGrid(convertGrid);
        }

        // 设置索引数字，从当前页的初始位置开始计数
        int firstPosition = owner.getFirstPosition();

        // Assumes any bottom drawable on the grid was created here as a MultiColorTextDrawable.
        MultiColorTextDrawable bottomDrawable = (MultiColorTextDrawable) (keyView.getBottomDrawable());
        if (showIndex) {
            if (bottomDrawable == null) {
                bottomDrawable = new MultiColorTextDrawable();
                bottomDrawable.merge(owner.mKeyForeground, true);
                bottomDrawable.setTextSize(owner.padding);
                keyView.setBottomDrawable(bottomDrawable);
            }
            // Numbers count from the page start: with first position 10, position 12 shows "3".
            bottomDrawable.setText(Integer.toString(position - firstPosition + 1));
        }
        else if (bottomDrawable != null) {
            // A reused grid keeps its bottom drawable, so hiding indexes clears the text instead
            // of removing the drawable.
            bottomDrawable.setText(null);
        }

        return keyView;
    }

    // 生成文本图标宫格
    private KeyView createTextGrid(int position, Grid convertGrid) {
        KeyView keyView;
        MultiColorTextDrawable mtd;

        // A reused grid already has its foreground and two action objects; only the size, line
        // count, text, marker and actions are rewritten below.
        if (convertGrid != null) {
            keyView = (KeyView) convertGrid;
            mtd = (MultiColorTextDrawable) keyView.getForegroundAt(0).second;
        }
        else {
            keyView = new KeyView(owner.mContext);
            keyView.setType(12);
            keyView.setPressFeedback(false);
            keyView.setBackground(owner.mKeyBackground);

            TextScaleDrawable td;

            // 文本过长时在左侧省略
            td = new TextScaleDrawable();
            td.enableVague(owner.mContext);
            td.setTextMinSize(owner.fontSize);
            td.setEllipsizeAtLeft(true);
            td.setEllipsize("...");
            float lineSpace = owner.mContext.getResources().getDimension(Dimens.DIP_2);
            td.setLineSpace((int) lineSpace);

            mtd = new MultiColorTextDrawable(td);
            mtd.merge(owner.mKeyForeground, true);
            mtd.setAlign(1);
            keyView.addForeground(new Pair<Rect, AbsDrawable>(new Rect(), mtd));

            // Action slots 0 and 1 are created once per grid and overwritten for each position
            // below.
            keyView.setAction(0, new KeyTouchData());
            keyView.setAction(1, new KeyTouchData());
        }

        SettingMainConcrete sharedPreference = ((InputEnvironment2) owner.getAttachInterface())
                .getSettingsManager().getKeyboard();
        float abstract_size = owner.mKeyForeground.getScaleTextSize();

        // The size is the scaled foreground size times a percentage ratio: 30 with a ratio of 120
        // gives 36.
        mtd.setTextSize(abstract_size * sharedPreference.getCandidateTextSizeRatio() / 100);

        // 第一个候选最多显示两行，其余显示一行
        TextScaleDrawable td = (TextScaleDrawable) mtd.getTextDrawable();
        // Only the first candidate may wrap onto two lines.
        if (position == 0) {
            td.setTextLine(2);
        }
        else {
            td.setTextLine(1);
        }

        // 设置文本
        ICandidateWord candidate = decodeResult.getCandidateWord(position);
        mtd.setText(candidate.getWord());

        // 宫格标记图标
        ResultNodeInfo node = candidate.getInfo();
        // A contact word takes the tail marker even if it also came from the cloud. Cloud results
        // take the head marker, and other words clear the marker so a reused grid drops its old
        // one.
        if (node != null && EngineUtils.isContactWord(node.getWordContext())) {
            keyView.setPreviewDrawable(owner.tailDrawable);
        }
        else if (SmartResultType.isCloudResult(candidate)) {
            keyView.setPreviewDrawable(owner.headDrawable);
        }
        else {
            keyView.setPreviewDrawable(null);
        }

        // 通讯词单独设置
        if (node != null && SmartResultType.isContact(node.getWordContext()) && SmartResultType.isPredict(node.getFlagInfo())) {
            KeyTouchData data = keyView.getActionAt(0);
            data.setType(3);
            data.setCode(-1110);
            keyView.getActionAt(1).reset();
        }
        else {
            KeyTouchData data = keyView.getActionAt(0);
            data.setType(4);
            data.setGroup(position);

            data = keyView.getActionAt(1);
            data.setType(10);
            data.setGroup(position);
        }

        return keyView;
    }

    // 生成图标宫格
    private KeyView createIconGrid(Grid convertGrid) {
        KeyView keyView;
        if (convertGrid != null) {
            keyView = (KeyView) convertGrid;
        }
        else {
            keyView = new KeyView(owner.mContext);
            keyView.setBackground(owner.mKeyBackground);

            // Built once per owner and then shared as the foreground of every icon grid.
            if (owner.selectedDrawable == null) {
                owner.selectedDrawable =
                        new ResDrawable(owner.mContext, Drawables.cloud);
            }

            keyView.addForeground(new Pair<Rect, AbsDrawable>(new Rect(), owner.selectedDrawable));
        }
        return keyView;
    }
}
