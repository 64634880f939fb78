/*
 * Builds the grid cells of a candidate bar from a decoder's candidate words, optionally mixed with
 * one kind of search-suggestion content: a block of text suggestions inserted at a chosen
 * position, an image card at position 0, or a smart-card candidate. bindData resets per-bind
 * state, reads the decode result and suggestion manager, chooses which suggestion data applies,
 * then notifies the view. getCount, getItemGridType, createTextGrid and createImageGrid share one
 * index rule: list positions after the suggestion block are shifted back by sugCount to get
 * decoder indices. measureChild stores cardWidth for the image position and layoutChild reads it,
 * so measuring must run before layout.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateAssociateData;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateData;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateImageData;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateSmartCardData;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextScaleDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.smart.api.entity.ResultNodeInfo;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.util.EngineUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CandidateAreaAdapter extends BaseAdapter {
    /**
     * Owning view; supplies paddings, drawables, context, cached item count and inputData for
     * every grid built here.
     */
    final CandidateArea candidateArea;
    /**
     * Non-null only when bindData received associate data for key "11"; its item list supplies the
     * text suggestions.
     */
    private SearchSugCandidateAssociateData associateData;
    /**
     * Size of the suggestion block, set only in initSugPositions and not reset by bindData; every
     * read is guarded by sugShown.
     */
    private int sugCount;
    private SearchSugCandidateImageData imageData;
    /**
     * Reset on each bind and set once a cloud-result SmartResult grid has been built; later grids
     * then use a different action type and a shifted group index.
     */
    private boolean cloudResultSeen;
    /**
     * Width that measureChild computed for the image-card position; layoutChild uses it to size
     * the image.
     */
    private int cardWidth;
    /**
     * Bitmap from the image suggestion data; when present, candidates whose word context is 16384
     * are drawn as image grids.
     */
    private Bitmap sugBitmap;
    /**
     * -1 means no image card; showImageCard sets 0, so only the first cell can be the card.
     */
    private int imagePosition = -1;
    private boolean imageShown = false;
    /**
     * Set when key "18" returns smart-card data; in that case neither associate nor image lookups
     * run.
     */
    private SearchSugCandidateSmartCardData smartCardData;
    private ISearchSugManager searchSugManager;
    /**
     * Replaced on every bind; most methods other than getCount dereference it directly, so they
     * expect bindData to have run first.
     */
    private DecodeResult decodeResult;

    protected CandidateAreaAdapter(CandidateArea candidateArea) {
        super();
        this.sugCount = 0;
        this.cloudResultSeen = false;
        this.sugShown = false;
        // -1 until initSugPositions computes a real start index.
        this.sugStartPos = -1;
        this.candidateArea = candidateArea;
    }

    /**
     * True only when associate data passed canShowAssociate both before and after duplicates were
     * removed.
     */
    private boolean sugShown;
    /**
     * Zero-based list position of the first suggestion; suggestions occupy sugStartPos through
     * sugStartPos + sugCount - 1.
     */
    private int sugStartPos;

    public void bindData(ConfigProvider inputData) {
        this.decodeResult = inputData.getDecodeResult();
        // Clear everything from the previous bind so stale suggestion data cannot decide this
        // bind's grid types or counts.
        this.imagePosition = -1;
        this.associateData = null;
        this.smartCardData = null;
        this.sugShown = false;
        this.imageData = null;
        this.sugBitmap = null;
        this.cloudResultSeen = false;
        this.searchSugManager = inputData.getSearchSugManager();
        if (Logging.isDebugLogging()) {
            Logging.d("CandidateArea", "mSearchSugManager= " + this.searchSugManager);
        }
        if (this.searchSugManager != null) {
            // Lookup order gives precedence to smart card, then associate suggestions, then the
            // image card.
            SearchSugCandidateData searchSugCandidateData = this.searchSugManager.getSearchSugCandidateData("18");
            if (searchSugCandidateData instanceof SearchSugCandidateSmartCardData) {
                this.smartCardData = (SearchSugCandidateSmartCardData) searchSugCandidateData;
            } else {
                searchSugCandidateData = this.searchSugManager.getSearchSugCandidateData("11");
                if (searchSugCandidateData instanceof SearchSugCandidateAssociateData) {
                    this.associateData = (SearchSugCandidateAssociateData) searchSugCandidateData;
                    // Checked a second time after removing duplicates, because removal can empty
                    // the list; if candidates are [a, b] and suggestions are [a, b], the list ends
                    // empty, sugShown becomes false and no show is logged.
                    this.sugShown = this.canShowAssociate();
                    if (this.sugShown) {
                        this.removeDuplicateSugItems();
                        this.sugShown = this.canShowAssociate();
                        if (this.sugShown) {
                            this.initSugPositions();
                        }
                    } else {
                        // The image card is tried only when the first associate check fails, not
                        // when duplicates emptied the list.
                        this.showImageCard();
                    }
                }
                else {
                    this.showImageCard();
                }
            }
        }
        // Must come after all state above is set, since the view immediately queries getCount and
        // grid types.
        this.notifyDataSetChanged();
    }

    /**
     * Width is left padding plus the first foreground's intrinsic width; height is left as 0.
     * Ordinary cells also reserve the larger of preview width and right padding, capped at the
     * area's inner width: left 10, text 80, preview 24, right 12 gives 114. The image-card cell
     * instead adds the bitmap's width at text height and records the total in cardWidth.
     */
    @Override
    public void measureChild(final int position, final Grid grid, final int widthSpec, final int heightSpec) {
        final KeyView keyView = (KeyView) grid;
        final AbsDrawable absDrawable = (AbsDrawable) keyView.getForegroundAt(0).second;
        final AbsDrawable previewDrawable = keyView.getPreviewDrawable();
        final int intrinsicWidth = absDrawable.getIntrinsicWidth();
        int width;
        int rightPadding;
        if (position == 0) {
            width = (int) (intrinsicWidth + this.candidateArea.mChildPadding.left * 1.0f);
            rightPadding = (int) (this.candidateArea.mChildPadding.right * 1.0f);
        } else {
            width = this.candidateArea.mChildPadding.left + intrinsicWidth;
            rightPadding = this.candidateArea.mChildPadding.right;
        }
        if (position != this.imagePosition) {
            width = Math.min(width + Math.max((previewDrawable != null) ? previewDrawable.getIntrinsicWidth() : 0,
                    rightPadding), this.candidateArea.getInnerWidth());
        } else {
            if (this.sugBitmap != null) {
                final SettingMainConcrete keyboardController = ((InputEnvironment2) this.candidateArea
                        .getAttachInterface()).getConfigProvider().getKeyboard();
                final float scaleTextSize = this.candidateArea.mKeyForeground.getScaleTextSize();
                // Candidate text size is a percentage of the foreground's scaled size: ratio 100
                // and scaled size 40 give 40.
                final float textSize = keyboardController.getCandidateTextSizeRatio() * scaleTextSize / 100.0f;
                // MeasureUtils computes the added width from the bitmap's width and height and the
                // intrinsic height of text at that size.
                width += MeasureUtils.getWidthByHeight(this.sugBitmap.getWidth(), this.sugBitmap.getHeight(),
                        MeasureUtils.getIntrinsicHeightByTextSize(textSize));
            }
            // Includes left padding but no right reserve; layoutChild subtracts both when it
            // derives the image width.
            this.cardWidth = width;
        }
        keyView.setMeasuredDimens(width, 0);
    }

    /**
     * Type 0 is a text grid, type 1 an image grid; getGrid picks the builder from this value.
     */
    @Override
    public int getGridTypeCount() {
        return 2;
    }

    /**
     * Positions inside the suggestion block are always text. Positions after it are shifted back
     * to decoder indices: with sugStartPos 2 and sugCount 3, positions 2 to 4 are suggestions and
     * position 5 reads candidate 2. A cloud-perch candidate is an image grid. A candidate with
     * location flag 16384 is an image only if it carries bitmap data, and one with word context
     * 16384 only if sugBitmap is set.
     */
    @Override
    public int getItemGridType(int position) {
        int gridType = 0;
        if (this.sugShown) {
            if (this.sugStartPos <= position && position <= this.sugStartPos + this.sugCount - 1) {
                return 0;
            }
            if (position > this.sugStartPos + this.sugCount - 1) {
                position -= this.sugCount;
            }
        }
        final ICandidateWord candidateWord = this.decodeResult.getCandidateWord(position);
        if (candidateWord == null) {
            // The message records the requested index, the area's cached count and the decoder's
            // current count.
            throw new IllegalAccessError(
                    "the candidate word is null, position = " + position + ", cacheCount = "
                            + this.candidateArea.getCount()
                            + ", currentCount = " + this.decodeResult.getCandidateWordCount());
        }
        if (SmartResultType.isCloudPerch(candidateWord)) {
            gridType = 1;
        } else if (candidateWord.getInfo() != null
                && EngineUtils.containsValue(candidateWord.getInfo().getWordLocation(), 16384)) {
            gridType = (((SmartResult) candidateWord).getBitmapData() != null) ? 1 : 0;
        } else if (candidateWord.getInfo() != null && 16384 == candidateWord.getInfo().getWordContext()) {
            gridType = ((this.sugBitmap != null) ? 1 : 0);
        }
        return gridType;
    }

    /**
     * Content area is the bounds minus child padding, with the right edge pulled in by the larger
     * of preview width and right padding. The preview drawable sits in that reserved strip at the
     * top of the content area.
     */
    @Override
    public void layoutChild(final int position, final Grid grid, final int left, final int top, final int right,
            final int bottom) {
        final KeyView keyView = (KeyView) grid;
        keyView.setBounds(left, top, right, bottom);
        int contentLeft;
        if (position == 0) {
            contentLeft = (int) (left + this.candidateArea.mChildPadding.left * 1.0f);
        } else {
            contentLeft = left + this.candidateArea.mChildPadding.left;
        }
        final int contentTop = top + this.candidateArea.mChildPadding.top;
        final int contentBottom = bottom - this.candidateArea.mChildPadding.bottom;
        int rightPadding;
        if (position == 0) {
            rightPadding = (int) (this.candidateArea.mChildPadding.right * 1.0f);
        } else {
            rightPadding = this.candidateArea.mChildPadding.right;
        }
        int previewWidth = 0;
        final AbsDrawable previewDrawable = keyView.getPreviewDrawable();
        if (previewDrawable != null) {
            previewWidth = previewDrawable.getIntrinsicWidth();
        }
        final int contentRight = right - Math.max(previewWidth, rightPadding);
        if (previewDrawable != null) {
            keyView.setPreviewBounds(contentRight, contentTop, contentRight + previewWidth,
                    contentTop + previewDrawable.getIntrinsicHeight());
        }
        final int itemGridType = this.getItemGridType(position);
        // Text fills the whole content area; image drawables are fit-centered inside a scratch
        // rectangle.
        if (itemGridType == 0) {
            ((Rect) keyView.getForegroundAt(0).first).set(contentLeft, contentTop, contentRight, contentBottom);
        } else if (itemGridType == 1) {
            final Pair<Rect, AbsDrawable> foreground = keyView.getForegroundAt(0);
            if (position != this.imagePosition) {
                // Grid.mTmpInvalRect is a shared scratch rectangle, used here only as input to
                // measurePosition.
                Grid.mTmpInvalRect.set(contentLeft, contentTop, contentRight, contentBottom);
                MeasureUtils.measurePosition((Rect) foreground.first, (Drawable) foreground.second,
                        ImageView.ScaleType.FIT_CENTER, Grid.mTmpInvalRect);
            } else {
                int leftPadding;
                if (position == 0) {
                    leftPadding = (int) (this.candidateArea.mChildPadding.left * 1.0f);
                } else {
                    leftPadding = this.candidateArea.mChildPadding.left;
                }
                // This is cardWidth minus the right reserve and left padding, which equals the
                // text drawable width plus the bitmap width minus the right reserve.
                final int imageWidth = this.cardWidth - Math.max(previewWidth, rightPadding) - leftPadding;
                Grid.mTmpInvalRect.set(contentLeft, contentTop, imageWidth + contentLeft, contentBottom);
                MeasureUtils.measurePosition((Rect) foreground.first, (Drawable) foreground.second,
                        ImageView.ScaleType.FIT_CENTER, Grid.mTmpInvalRect);
            }
        }
    }

    /**
     * Adds the current suggestion-list size when suggestions are shown; after initSugPositions
     * this equals sugCount. Returns 0 before any decode result is bound.
     */
    @Override
    public int getCount() {
        int candidateWordCount;
        if (this.sugShown && this.associateData != null) {
            candidateWordCount = ((this.decodeResult != null)
                    ? (this.decodeResult.getCandidateWordCount() + this.associateData.getSugItems().size()) : 0);
        } else {
            candidateWordCount = ((this.decodeResult != null) ? this.decodeResult.getCandidateWordCount() : 0);
        }
        return candidateWordCount;
    }

    /**
     * When the area's last cached position is requested and the decoder reports more words beyond
     * it, the area's count is extended to the decoder's count so later positions can be requested.
     */
    @Override
    public Grid getGrid(final int position, final Grid grid, final GridGroup gridGroup) {
        final int count = this.candidateArea.getCount();
        if (position == count - 1) {
            final boolean hasMoreCandidateWord = this.decodeResult.hasMoreCandidateWord(count);
            final int candidateWordCount = this.decodeResult.getCandidateWordCount();
            if (hasMoreCandidateWord && candidateWordCount > count) {
                this.candidateArea.extendItemCount(candidateWordCount);
            }
        }
        return (this.getItemGridType(position) == 0) ? this.createTextGrid(position, grid)
                : this.createImageGrid(position, grid);
    }

    /**
     * actionType is the list position. A recycled grid is assumed to be a text grid with a
     * MultiColorTextDrawable foreground. A new grid gets a text drawable and two KeyTouchData
     * actions at indices 0 and 1, which the code below edits in place for each candidate.
     */
    private Grid createTextGrid(int actionType, final Grid grid) {
        KeyView keyView;
        MultiColorTextDrawable multiColorTextDrawable;
        if (grid != null) {
            keyView = (KeyView) grid;
            multiColorTextDrawable = (MultiColorTextDrawable) keyView.getForegroundAt(0).second;
            multiColorTextDrawable.setTextDrawingProxy(this.candidateArea.mKeyForeground.getTextDrawingProxy());
        } else {
            keyView = new KeyView(this.candidateArea.mContext);
            keyView.setType(12);
            keyView.setPressFeedback(false);
            keyView.setBackground(this.candidateArea.mKeyBackground);
            final TextScaleDrawable baseDrawable = new TextScaleDrawable();
            baseDrawable.enableVague(this.candidateArea.mContext);
            baseDrawable.setTextMinSize(this.candidateArea.textSize);
            int candidateAt;
            if (this.candidateArea.inputData != null) {
                candidateAt = this.candidateArea.inputData.getCandidateAt(32);
            } else {
                candidateAt = 0;
            }
            // Ellipsis goes on the left unless the translate state is active; the feature check
            // below overrides this with an empty ellipsis and no left ellipsizing.
            if (GuessTranslatePresenter.isTranslateState(candidateAt)) {
                baseDrawable.setEllipsizeAtLeft(false);
            } else {
                baseDrawable.setEllipsizeAtLeft(true);
            }
            if (InputServiceHub.isFeatureEnabled(candidateAt)) {
                baseDrawable.setEllipsize("");
                baseDrawable.setEllipsizeAtLeft(false);
            } else {
                baseDrawable.setEllipsize("...");
            }
            baseDrawable
                    .setLineSpace((int) this.candidateArea.mContext.getResources().getDimension(DimenRes.DIP_2));
            multiColorTextDrawable = new MultiColorTextDrawable(baseDrawable);
            multiColorTextDrawable.merge(this.candidateArea.mKeyForeground, true);
            multiColorTextDrawable.setAlign(1);
            keyView.addForeground(new Pair<Rect, AbsDrawable>(new Rect(), multiColorTextDrawable));
            keyView.setAction(0, new KeyTouchData());
            keyView.setAction(1, new KeyTouchData());
        }
        final ConfigProvider configProvider = ((InputEnvironment2) this.candidateArea.getAttachInterface())
                .getConfigProvider();
        final SettingMainConcrete keyboardController = configProvider.getKeyboard();
        if (this.candidateArea.mKeyForeground != null) {
            final float scaleTextSize = this.candidateArea.mKeyForeground.getScaleTextSize();
            // Same text-size formula that measureChild uses for the image card.
            multiColorTextDrawable.setTextSize(keyboardController.getCandidateTextSizeRatio() * scaleTextSize / 100.0f);
        }
        // the first candidate may wrap onto two lines, the others stay on one
        if (actionType == 0) {
            ((TextScaleDrawable) multiColorTextDrawable.getTextDrawable()).setTextLine(2);
        } else {
            ((TextScaleDrawable) multiColorTextDrawable.getTextDrawable()).setTextLine(1);
        }
        // The tag keeps the original list position, set before the index is shifted to a decoder
        // index.
        keyView.setTag(actionType);
        keyView.setOnGridTouchEventListener(this.candidateArea);
        // A suggestion cell clears action 1 and replaces action 0 with a type 27 action carrying
        // the suggestion word. It returns early, so the translate override at the end does not
        // apply.
        if (this.sugShown && this.associateData != null) {
            if (this.sugStartPos <= actionType && actionType <= this.sugStartPos + this.sugCount - 1) {
                keyView.getActionAt(1).reset();
                final String sugword = ((SearchSugProtos.Item) this.associateData.getSugItems()
                        .get(actionType - this.sugStartPos)).sugword;
                multiColorTextDrawable.setText(sugword);
                final KeyTouchData setCode = new KeyTouchData();
                setCode.setType(27);
                setCode.setText(sugword);
                keyView.setAction(0, setCode);
                return keyView;
            }
            if (actionType > this.sugStartPos + this.sugCount - 1) {
                actionType -= this.sugCount;
            }
        }
        // From here actionType is a decoder index and is used as the action group.
        final ICandidateWord candidateWord = this.decodeResult.getCandidateWord(actionType);
        if (candidateWord != null) {
            multiColorTextDrawable.setText(candidateWord.getWord());
            final ResultNodeInfo info = candidateWord.getInfo();
            if (info == null) {
                // A candidate without info keeps only its new text; the grid's existing actions
                // and preview stay unchanged and the translate override is skipped.
                return keyView;
            }
            if (EngineUtils.isContactWord(info.getWordContext())) {
                keyView.setPreviewDrawable(this.candidateArea.emojiDrawable);
            } else if (SmartResultType.isCloudResult(candidateWord)) {
                keyView.setPreviewDrawable(this.candidateArea.candidateDrawable);
            } else {
                // A word with context 8192 is a smart card: each build logs a show, stores the
                // word in the config provider, installs a type 30 action and the smart-card
                // preview, then returns early.
                if (info.getWordContext() == 8192) {
                    keyView.getActionAt(1).reset();
                    final String word = candidateWord.getWord();
                    this.logSmartCardShow(word);
                    multiColorTextDrawable.setText(word);
                    final KeyTouchData setCode2 = new KeyTouchData();
                    setCode2.setType(30);
                    setCode2.setText(word);
                    configProvider.setText(word);
                    keyView.setAction(0, setCode2);
                    keyView.setPreviewDrawable(this.candidateArea.smartCardDrawable);
                    return keyView;
                }
                keyView.setPreviewDrawable(null);
            }
            // Actions are chosen by the first matching rule: contact prediction, word context
            // 16384, cloud result, location flag 4, then the default pair of types 4 and 10 with
            // code -65.
            if (SmartResultType.isContact(info.getWordContext()) && SmartResultType.isPredict(info.getFlagInfo())) {
                KeyTouchData errorInfo = (KeyTouchData) keyView.getActionAt(0);
                errorInfo.setType(3);
                errorInfo.setCode(-1110);
                keyView.getActionAt(1).reset();
            } else if (16384 == info.getWordContext()) {
                keyView.getActionAt(0).reset();
                keyView.getActionAt(1).reset();
            } else if (SmartResultType.isCloudResult(candidateWord)) {
                if (candidateWord instanceof SmartResult) {
                    // The flag is set before the type is chosen, so a SmartResult cloud result
                    // itself gets type 31. Type 4 is used only for a cloud result that is not a
                    // SmartResult when no SmartResult cloud grid has been built in this bind.
                    this.cloudResultSeen = true;
                }
                final KeyTouchData errorInfo2 = (KeyTouchData) keyView.getActionAt(0);
                if (this.cloudResultSeen) {
                    errorInfo2.setType(31);
                } else {
                    errorInfo2.setType(4);
                }
                errorInfo2.setText(candidateWord.getWord());
                errorInfo2.setCode(-65);
                errorInfo2.setGroup(actionType);
                final KeyTouchData errorInfo3 = (KeyTouchData) keyView.getActionAt(1);
                errorInfo3.setType(10);
                errorInfo3.setText(candidateWord.getWord());
                errorInfo3.setCode(-65);
                errorInfo3.setGroup(actionType);
            } else if (EngineUtils.containsValue(info.getWordLocation(), 4)) {
                final KeyTouchData errorInfo2 = (KeyTouchData) keyView.getActionAt(0);
                errorInfo2.setType(4);
                String filteredWord = null;
                if (candidateWord instanceof SmartResult) {
                    filteredWord = ((SmartResult) candidateWord).getFilteredWord();
                }
                // A non-empty filtered word replaces both the displayed text and the text of both
                // actions.
                if (TextUtils.isEmpty((CharSequence) filteredWord)) {
                    errorInfo2.setText(candidateWord.getWord());
                } else {
                    errorInfo2.setText(filteredWord);
                    multiColorTextDrawable.setText(filteredWord);
                }
                errorInfo2.setCode(-65);
                errorInfo2.setGroup(actionType);
                final KeyTouchData errorInfo4 = (KeyTouchData) keyView.getActionAt(1);
                errorInfo4.setType(10);
                if (TextUtils.isEmpty((CharSequence) filteredWord)) {
                    errorInfo4.setText(candidateWord.getWord());
                } else {
                    errorInfo4.setText(filteredWord);
                }
                errorInfo4.setCode(-65);
                errorInfo4.setGroup(actionType);
            } else {
                // Once a cloud result has been built, groups above 1 move down by one: decoder
                // index 3 gets group 2, while index 1 keeps group 1. The result depends on build
                // order, since the flag is set only after the cloud grid itself is built.
                if (this.cloudResultSeen && actionType > 1) {
                    --actionType;
                }
                final KeyTouchData errorInfo2 = (KeyTouchData) keyView.getActionAt(0);
                errorInfo2.setType(4);
                errorInfo2.setText(candidateWord.getWord());
                errorInfo2.setCode(-65);
                errorInfo2.setGroup(actionType);
                final KeyTouchData errorInfo5 = (KeyTouchData) keyView.getActionAt(1);
                errorInfo5.setType(10);
                errorInfo5.setText(candidateWord.getWord());
                errorInfo5.setCode(-65);
                errorInfo5.setGroup(actionType);
            }
        }
        int candidateAt2;
        if (this.candidateArea.inputData != null) {
            candidateAt2 = this.candidateArea.inputData.getCandidateAt(32);
        } else {
            candidateAt2 = 0;
        }
        // In translate or feature state, action 0 is replaced with type 36 and code -1396,
        // overriding every branch above that did not return early.
        if (GuessTranslatePresenter.isTranslateState(candidateAt2) || InputServiceHub.isFeatureEnabled(candidateAt2)) {
            final KeyTouchData errorInfo6 = new KeyTouchData();
            errorInfo6.setType(36);
            errorInfo6.setCode(-1396);
            keyView.setAction(0, errorInfo6);
        }
        return keyView;
    }

    /**
     * A recycled grid is assumed to be an image grid. A new one starts with a null foreground
     * drawable that the branches below fill in. No check for the suggestion block is needed,
     * because getItemGridType never returns 1 inside it.
     */
    private Grid createImageGrid(int position, final Grid grid) {
        KeyView keyView;
        if (grid != null) {
            keyView = (KeyView) grid;
        } else {
            keyView = new KeyView(this.candidateArea.mContext);
            keyView.setBackground(this.candidateArea.mKeyBackground);
            keyView.addForeground(new Pair<Rect, AbsDrawable>(new Rect(), null));
        }
        if (this.sugShown && position > this.sugStartPos + this.sugCount - 1) {
            position -= this.sugCount;
        }
        final ICandidateWord candidateWord = this.decodeResult.getCandidateWord(position);
        if (candidateWord != null) {
            if (candidateWord.getInfo() != null
                    && EngineUtils.containsValue(candidateWord.getInfo().getWordLocation(), 16384)) {
                final KeyTouchData errorInfo = new KeyTouchData();
                errorInfo.setType(4);
                errorInfo.setText(candidateWord.getWord());
                errorInfo.setCode(-65);
                errorInfo.setGroup(position);
                keyView.setType(12);
                keyView.setPressFeedback(false);
                keyView.setAction(0, errorInfo);
                final KeyTouchData errorInfo2 = new KeyTouchData();
                errorInfo2.setType(10);
                errorInfo2.setText(candidateWord.getWord());
                errorInfo2.setCode(-65);
                errorInfo2.setGroup(position);
                keyView.setAction(1, errorInfo2);
                final SmartResult smartResult = (SmartResult) candidateWord;
                if (smartResult.getBitmapData() != null) {
                    // getItemGridType picks this type only when bitmap data exists, so this check
                    // mainly guards direct calls.
                    keyView.getFirstForeground().second = this.candidateArea.obtainScaledDrawable(
                            new BitmapDrawable(this.candidateArea.mContext.getResources(), smartResult.getBitmapData()));
                }
            } else if (candidateWord.getInfo() != null && 16384 == candidateWord.getInfo().getWordContext()) {
                // A word-context-16384 candidate shows sugBitmap and gets a single type 17 action.
                final KeyTouchData setCode = new KeyTouchData();
                setCode.setType(17);
                keyView.setAction(0, setCode);
                keyView.getFirstForeground().second = new ResDrawable(this.sugBitmap);
            } else {
                // The default drawable is created once and cached on the area, so all cloud-perch
                // cells share one instance.
                if (this.candidateArea.defaultDrawable == null) {
                    this.candidateArea.defaultDrawable = new ResDrawable(this.candidateArea.mContext,
                            DrawableRes2.cloud);
                }
                keyView.getFirstForeground().second = this.candidateArea.defaultDrawable;
                // Removing action 0 leaves the placeholder without a primary touch action.
                keyView.removeAction(0);
            }
        }
        return keyView;
    }

    /**
     * Removes every suggestion whose word equals any decoder candidate word, matching null words
     * as equal. Candidates [a, b] and suggestions [b, c] leave [c]. The loop stops as soon as the
     * list is empty.
     */
    private void removeDuplicateSugItems() {
        if (this.decodeResult != null && this.associateData != null) {
            final int candidateWordCount = this.decodeResult.getCandidateWordCount();
            final List<SearchSugProtos.Item> sugItems = this.associateData.getSugItems();
            for (int i = 0; i < candidateWordCount; ++i) {
                final ICandidateWord candidateWord = this.decodeResult.getCandidateWord(i);
                if (candidateWord != null) {
                    final String word = candidateWord.getWord();
                    if (sugItems.isEmpty()) {
                        return;
                    }
                    final Iterator<SearchSugProtos.Item> iterator = sugItems.iterator();
                    while (iterator.hasNext()) {
                        if (TextUtils.equals((CharSequence) word, (CharSequence) iterator.next().sugword)) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * The start position is treated as one-based and clamped to the candidate count, which puts
     * the block at the end when the requested position is too far. startShowPos 2 gives index 1;
     * startShowPos 5 with 3 candidates gives 3. Then the show is logged and show times are
     * recorded.
     */
    private void initSugPositions() {
        if (this.associateData != null) {
            this.sugCount = this.associateData.getSugItems().size();
            final int startPos = (this.associateData).getStartShowPos() - 1;
            if (this.decodeResult.getCandidateWordCount() < startPos) {
                this.sugStartPos = this.decodeResult.getCandidateWordCount();
            } else {
                this.sugStartPos = startPos;
            }
            this.searchSugManager.collectSearchSugCandidateShowLog(this.associateData.getPlanId(),
                    this.associateData.getPkgName(), this.associateData.getKeyWord(),
                    this.associateData.getPartenerId(), this.associateData.getEditorInfo());
            this.searchSugManager.setSearchSugShowTimeAndTimes();
            this.searchSugManager
                    .savePlanLastShowTimeAndTimes(this.associateData
                            .getPlanId());
        }
    }

    private void showImageCard() {
        // Key "3" requests image data. sugBitmap is kept even when the show-count check fails, so
        // context-16384 candidates can still become image grids while imagePosition stays -1.
        final SearchSugCandidateData searchSugCandidateData = this.searchSugManager.getSearchSugCandidateData("3");
        if (searchSugCandidateData instanceof SearchSugCandidateImageData) {
            this.imageData = (SearchSugCandidateImageData) searchSugCandidateData;
            this.sugBitmap = this.imageData.getBitmap();
            if (Logging.isDebugLogging()) {
                Logging.d("CandidateArea", "mBitmap= " + this.sugBitmap + "， mSearchSugCandidateImageData= "
                        + this.imageData);
            }
            if (this.sugBitmap != null && this.imageData != null && this.searchSugManager.isNotMoreThanWindowShowTimes()) {
                this.searchSugManager.collectSearchSugCandidateShowLog(this.imageData.getPlanId(),
                        this.imageData.getPkgName(), this.imageData.getKeyWord(),
                        this.imageData.getPartenerId(), this.imageData.getEditorInfo());
                this.imagePosition = 0;
                this.imageShown = true;
                this.searchSugManager
                        .savePlanLastShowTimeAndTimes(this.imageData
                                .getPlanId());
                this.searchSugManager.setSearchSugShowTimeAndTimes();
            }
        }
    }

    /**
     * Logs the smart card with keyword "cardKeyWord_word", using an empty card keyword when none
     * is set. For modes "19" and "21" it also reports an ad view with the first item's action
     * parameter as landing; only the slot name differs between the two modes.
     */
    private void logSmartCardShow(String keyWord) {
        if (Logging.isDebugLogging()) {
            Logging.d("CandidateArea", "handleSearchSugCardData " + keyWord);
        }
        if (this.smartCardData != null && this.searchSugManager != null) {
            String cardKeyWord = this.smartCardData.getKeyWord();
            if (cardKeyWord == null) {
                cardKeyWord = "";
            }
            this.searchSugManager.collectSearchSugCandidateShowLog(this.smartCardData.getPlanId(),
                    this.smartCardData.getPkgName(), cardKeyWord + "_" + keyWord, this.smartCardData.getPartenerId(),
                    this.smartCardData.getEditorInfo());
            this.searchSugManager.setSearchSugShowTimeAndTimes();
            this.searchSugManager.savePlanLastShowTimeAndTimes(this.smartCardData.getPlanId());
            if (this.smartCardData != null && TextUtils.equals(this.smartCardData.getSusMode(), "19")) {
                final List<SearchSugProtos.Item> sugItems = this.smartCardData.getSugItems();
                if (sugItems != null && !sugItems.isEmpty()) {
                    final HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "view");
                    hashMap.put("landing", sugItems.get(0).actionparam);
                    hashMap.put("adSlot", "candidate_card_ad");
                    LogAgent.collectAdBackLog(hashMap);
                }
            } else if (this.smartCardData != null && TextUtils.equals(this.smartCardData.getSusMode(), "21")) {
                final List<SearchSugProtos.Item> sugItems2 = this.smartCardData.getSugItems();
                if (sugItems2 != null && !sugItems2.isEmpty()) {
                    final HashMap<String, String> hashMap2 = new HashMap<>();
                    hashMap2.put("type", "view");
                    hashMap2.put("landing", sugItems2.get(0).actionparam);
                    hashMap2.put("adSlot", "candidate_card_ad_word_link");
                    LogAgent.collectAdBackLog(hashMap2);
                }
            }
        }
    }

    /**
     * Requires a decode result whose type equals Integer.MIN_VALUE, at least one candidate, a
     * positive start position and a non-empty suggestion list.
     */
    private boolean canShowAssociate() {
        return this.decodeResult != null && Integer.MIN_VALUE == this.decodeResult.getResultType()
                && this.decodeResult.getCandidateWordCount() > 0 && this.associateData != null
                && this.associateData.getStartShowPos() > 0 && this.associateData.getSugItems() != null
                && !this.associateData.getSugItems().isEmpty();
    }
}
