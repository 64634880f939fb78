/*
 * Overlays the input view with a transparent popup showing animated left and right arrows around
 * the key with grid id 4002, while that key and its two neighbors in candidate group 1022 are
 * hidden. setHost supplies the host and must run before showGuide. showGuide builds the popup and
 * its views through prepareGuide and buildGuideViews on first use and reuses them afterwards.
 * Arrow sizes, margins and the arrow container position come from the host's total height and the
 * key's width and left edge. dismissGuide closes the popup, makes the hidden keys visible again,
 * stops the animations and drops the popup, arrows and tinted drawables, so the next show rebuilds
 * them.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.util.List;

public class EditLongPressGuide {
    private View guideView;
    /**
     * Supplies the input view, the total height and grids by id; while it is null, building fails.
     */
    private CandidateView2 inputHost;
    /**
     * Null means the views must be built again on the next showGuide.
     */
    private PopupWindow guidePopup;
    /**
     * Window location of the input view with its popup height added to y; docked placement uses
     * only y.
     */
    private int[] guideLocation;
    /**
     * The two neighbor grids and the anchor key stay hidden while the guide shows, until
     * restoreKeys makes them visible.
     */
    private Grid leftGrid;
    private Grid rightGrid;
    private TextView knowButton;
    /**
     * Normal-state color of the anchor key's first foreground in dark style; 0 means the untinted
     * resources are used.
     */
    private int tintColor = 0;
    /**
     * Tinted drawables are kept so that clearDrawables can remove their color filters.
     */
    private Drawable leftDrawable;
    private Drawable middleDrawable;
    private Drawable rightDrawable;
    /**
     * Light style skips tinting and always uses the plain resources.
     */
    private boolean lightStyle;
    private View leftArrow;
    private TextView middleArrow;
    private View rightArrow;
    private RelativeLayout arrowContainer;
    private AnimatedCandidateGroup candidateGrid;
    private List<CustomCandEntry> gridItems;
    private TranslateAnimation leftAnimation;
    private TranslateAnimation rightAnimation;
    private Context context;
    /**
     * The grid with id 4002 that the guide centers on.
     */
    private KeyView anchorKey;

    /**
     * setHost must be called before showGuide can build anything.
     */
    public EditLongPressGuide(Context context, boolean lightStyle) {
        this.context = context;
        this.lightStyle = lightStyle;
    }

    /**
     * Shows only if the input view is shown and its window token binder is alive. Floating mode
     * places the popup at the drag location; docked mode uses x 0 and the stored y.
     */
    public void showGuide() {
        if (prepareGuide()) {
            View anchorView = inputHost.getInputView();
            if (anchorView != null
                    && anchorView.isShown()
                    && anchorView.getWindowToken() != null
                    && anchorView.getWindowToken().isBinderAlive()) {
                if (FloatKeyboardState.isFloatAvailable()) {
                    int[] floatLocation = FloatKeyboardState.getDragLocation();
                    guidePopup.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP, floatLocation[0], floatLocation[1]);
                } else {
                    guidePopup.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP, 0, guideLocation[1]);
                }
            }
        }
    }

    public void setHost(CandidateView2 host) {
        // A fresh array for each host, filled while the views are built.
        guideLocation = new int[2];
        inputHost = host;
    }

    /**
     * Returns true at once when the popup already exists. Otherwise it builds the views, and on
     * failure it leaves guidePopup null so the next call tries again.
     */
    private boolean prepareGuide() {
        boolean success = true;
        if (guidePopup == null) {
            if (!buildGuideViews()) {
                success = false;
            } else {
                guidePopup = new FixedPopupWindow(context);
                guidePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                guidePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                guidePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                guidePopup.setFocusable(false);
                guidePopup.setOutsideTouchable(true);
                guidePopup.setClippingEnabled(false);
                guidePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // These replace the WRAP_CONTENT sizes above, so the popup spans the input view's
                // width and the host's total height.
                guidePopup.setWidth(inputHost.getInputView().getWidth());
                guidePopup.setHeight(inputHost.getTotalHeight());
                guidePopup.setContentView(guideView);
                // Started here, once per build, so repeated showGuide calls do not restart the
                // arrows.
                startArrowAnimations();
            }
        }
        return success;
    }

    /**
     * stopAnimations must run before the arrow fields are nulled, because it clears animations
     * only on arrows that still exist. Nulling guidePopup makes the next showGuide rebuild
     * everything.
     */
    public void dismissGuide() {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
        restoreKeys();
        guidePopup = null;
        stopAnimations();
        leftArrow = null;
        middleArrow = null;
        rightArrow = null;
        arrowContainer = null;
        knowButton = null;
        tintColor = 0;
        clearDrawables();
    }

    /**
     * Removes the tint filter from each tinted drawable before dropping it.
     */
    private void clearDrawables() {
        if (middleDrawable != null) {
            middleDrawable.setColorFilter(null);
            middleDrawable = null;
        }
        if (leftDrawable != null) {
            leftDrawable.setColorFilter(null);
            leftDrawable = null;
        }
        if (rightDrawable != null) {
            rightDrawable.setColorFilter(null);
            rightDrawable = null;
        }
    }

    private void restoreKeys() {
        if (rightGrid != null) {
            rightGrid.setVisibility(View.VISIBLE);
        }
        if (leftGrid != null) {
            leftGrid.setVisibility(View.VISIBLE);
        }
        if (anchorKey != null) {
            anchorKey.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each failed lookup sets success to false and skips the remaining steps, so a false result
     * leaves the popup uncreated.
     */
    private boolean buildGuideViews() {
        boolean success = true;
        if (inputHost == null) {
            success = false;
        } else {
            // The cast throws if grid 4002 is not a KeyView.
            anchorKey = (KeyView) inputHost.getGrid(4002);
            int totalHeight = inputHost.getTotalHeight();
            if (anchorKey == null) {
                success = false;
            } else {
                int left = anchorKey.getLeft();
                int width = anchorKey.getWidth();
                // Grid 1022 must be an AnimatedCandidateGroup holding at least three items.
                Grid grid = inputHost.getGrid(1022);
                if (grid == null || !(grid instanceof AnimatedCandidateGroup)) {
                    success = false;
                } else {
                    candidateGrid = (AnimatedCandidateGroup) grid;
                    gridItems = candidateGrid.getItems();
                    if (gridItems == null || gridItems.size() < 3) {
                        success = false;
                    } else {
                        // Finds the anchor's position in the item list. With no break the last
                        // match wins, and -1 remains when none match.
                        int index = -1;
                        for (int i = 0; i < gridItems.size(); i++) {
                            if (gridItems.get(i).getKeyId() == anchorKey.getID()) {
                                index = i;
                            }
                        }
                        // The anchor needs items on both sides, so index -1, 0 or the last index
                        // fails. For example, with five items and the anchor at 2, the items at 1
                        // and 3 are hidden.
                        if (index <= 0 || index == gridItems.size() - 1) {
                            success = false;
                        } else {
                            anchorKey.setVisibility(View.GONE);
                            if (index + 1 < gridItems.size()) {
                                rightGrid = inputHost.getGrid(gridItems.get(index - 1).getKeyId());
                                if (rightGrid == null) {
                                    return false;
                                }
                                rightGrid.setVisibility(View.GONE);
                                leftGrid = inputHost.getGrid(gridItems.get(index + 1).getKeyId());
                                if (leftGrid == null) {
                                    return false;
                                }
                                leftGrid.setVisibility(View.GONE);
                            }

                            guideView = LayoutInflater.from(context).inflate(LayoutRes3.edit_longpress_guide, null);
                            if (guideView == null) {
                                success = false;
                            } else {
                                guideView.setBackgroundResource(DrawableResources2.transparent);
                                arrowContainer = (RelativeLayout) guideView.findViewById(ViewIds.edit_longpress_guide_layout_arrow_container);
                                if (arrowContainer == null) {
                                    success = false;
                                } else {
                                    arrowContainer.setBackgroundResource(DrawableResources2.transparent);
                                    // Dark style takes the key's normal-state color to tint the
                                    // arrows; a missing foreground, or one that is not a
                                    // MultiColorTextDrawable, leaves tintColor at 0.
                                    if (!lightStyle) {
                                        Pair firstForeground = anchorKey.getFirstForeground();
                                        if (firstForeground != null && firstForeground.second != null && firstForeground.second instanceof MultiColorTextDrawable) {
                                            tintColor = ((MultiColorTextDrawable) firstForeground.second).getColor(KeyState.NORMAL_SET);
                                        }
                                    }

                                    middleArrow = (TextView) arrowContainer.findViewById(ViewIds.edit_longpress_guide_layout_middle_arrow);
                                    if (middleArrow == null) {
                                        success = false;
                                    } else {
                                        if (lightStyle || tintColor == 0) {
                                            middleArrow.setBackgroundResource(DrawableResources2.longpress_edit_btn_selected);
                                        } else {
                                            middleDrawable = context.getResources().getDrawable(DrawableResources2.longpress_edit_btn_selected);
                                            if (middleDrawable != null) {
                                                // SRC_IN paints the tint color over the drawable's
                                                // visible pixels and keeps its shape.
                                                middleDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
                                                middleArrow.setBackgroundDrawable(middleDrawable);
                                            }
                                        }

                                        ViewGroup.LayoutParams arrowParams = middleArrow.getLayoutParams();
                                        // For example, totalHeight 120 gives a middle arrow 60
                                        // tall and 20 wide.
                                        arrowParams.height = (int) ((double) totalHeight * 0.5D);
                                        arrowParams.width = arrowParams.height / 3;
                                        middleArrow.setLayoutParams(arrowParams);

                                        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) arrowContainer.getLayoutParams();
                                        // 0.95 of the total height, for example 114 for 120.
                                        containerParams.height = (int) ((double) totalHeight * 0.95D);
                                        // The container is three key widths wide and centered on
                                        // the key: leftMargin = left + w/2 - 3w/2 = left - w. For
                                        // example, left 300 and width 100 give margin 200 and a
                                        // span from 200 to 500.
                                        int leftMargin = (int) (left + width / 2.0D - width * 3.0D / 2.0D);
                                        containerParams.width = width * 3;

                                        InputView inputView = inputHost.getInputView();
                                        // Fills guideLocation with the input view's window
                                        // position; the popup height is then added to y for docked
                                        // placement.
                                        WindowUtils.getWindowLocation(inputView, guideLocation, Gravity.LEFT | Gravity.TOP, 0, 0);
                                        if (inputView instanceof InputView) {
                                            guideLocation[1] += inputView.getPopupHeight();
                                        }

                                        containerParams.setMargins(leftMargin, 0, 0, 0);
                                        arrowContainer.setLayoutParams(containerParams);

                                        knowButton = (TextView) guideView.findViewById(ViewIds.edit_longpress_guide_know);
                                        if (knowButton == null) {
                                            success = false;
                                        } else {
                                            // The know button, up arrow and tip are all hidden,
                                            // leaving only the arrows; each of these views must
                                            // exist or the build fails.
                                            knowButton.setVisibility(View.GONE);
                                            View upArrow = guideView.findViewById(ViewIds.edit_longpress_guide_up_arrow);
                                            if (upArrow == null) {
                                                success = false;
                                            } else {
                                                upArrow.setVisibility(View.GONE);
                                                View tipLayout = guideView.findViewById(ViewIds.edit_longpress_guide_layout_tip);
                                                if (tipLayout == null) {
                                                    success = false;
                                                } else {
                                                    tipLayout.setVisibility(View.GONE);
                                                    leftArrow = arrowContainer.findViewById(ViewIds.edit_longpress_guide_layout_left_arrow);
                                                    if (leftArrow == null) {
                                                        success = false;
                                                    } else {
                                                        if (lightStyle || tintColor == 0) {
                                                            leftArrow.setBackgroundResource(DrawableResources2.longpress_edit_guide_left_arrow);
                                                        } else {
                                                            leftDrawable = context.getResources().getDrawable(DrawableResources2.longpress_edit_guide_left_arrow);
                                                            if (leftDrawable != null) {
                                                                leftDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
                                                                leftArrow.setBackgroundDrawable(leftDrawable);
                                                            }
                                                        }

                                                        RelativeLayout.LayoutParams leftArrowParams = (RelativeLayout.LayoutParams) leftArrow.getLayoutParams();
                                                        // Side arrows are squares a quarter of the total
                                                        // height wide, for example 30 for 120. They are
                                                        // inset from the container edge by three key widths
                                                        // over 5.3, so 300 / 5.3 truncates to 56.
                                                        leftArrowParams.width = (int) ((double) totalHeight / 4.0D);
                                                        leftArrowParams.height = (int) ((double) totalHeight / 4.0D);
                                                        leftArrowParams.setMargins((int) ((double) (anchorKey.getWidth() * 3) / 5.3D), 0, 0, 0);
                                                        leftArrow.setLayoutParams(leftArrowParams);

                                                        rightArrow = arrowContainer.findViewById(ViewIds.edit_longpress_guide_layout_right_arrow);
                                                        if (rightArrow == null) {
                                                            success = false;
                                                        } else {
                                                            if (lightStyle || tintColor == 0) {
                                                                rightArrow.setBackgroundResource(DrawableResources2.longpress_edit_guide_right_arrow);
                                                            } else {
                                                                rightDrawable = context.getResources().getDrawable(DrawableResources2.longpress_edit_guide_right_arrow);
                                                                if (rightDrawable != null) {
                                                                    rightDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
                                                                    rightArrow.setBackgroundDrawable(rightDrawable);
                                                                }
                                                            }

                                                            RelativeLayout.LayoutParams rightArrowParams = (RelativeLayout.LayoutParams) rightArrow.getLayoutParams();
                                                            rightArrowParams.width = (int) ((double) totalHeight / 4.0D);
                                                            rightArrowParams.height = (int) ((double) totalHeight / 4.0D);
                                                            // Mirror of the left arrow: same size, with the
                                                            // inset on the right edge.
                                                            rightArrowParams.setMargins(0, 0, (int) ((double) (anchorKey.getWidth() * 3) / 5.3D), 0);
                                                            rightArrow.setLayoutParams(rightArrowParams);
                                                            success = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return success;
    }

    private void startArrowAnimations() {
        // Minus one key width over 3.5, truncated toward zero. Width 100 gives -28, so the left
        // arrow slides from 0 to -28 and the right arrow from 0 to +28.
        int offset = (int) ((double) (-anchorKey.getWidth()) / 3.5D);
        leftArrow.startAnimation(createLeftAnimation(0, offset));
        rightArrow.startAnimation(createRightAnimation(0, -offset));
    }

    /**
     * Lasts 1000 ms and repeats forever in reverse, so the arrow swings back and forth until
     * stopAnimations cancels it; the field keeps the instance for that.
     */
    private TranslateAnimation createLeftAnimation(int fromX, int toX) {
        leftAnimation = new TranslateAnimation(fromX, toX, 0.0F, 0.0F);
        leftAnimation.setDuration(1000L);
        leftAnimation.setRepeatCount(Animation.INFINITE);
        leftAnimation.setRepeatMode(Animation.REVERSE);
        return leftAnimation;
    }

    /**
     * Same settings as the left animation, kept in rightAnimation for cancelling.
     */
    private TranslateAnimation createRightAnimation(int fromX, int toX) {
        rightAnimation = new TranslateAnimation(fromX, toX, 0.0F, 0.0F);
        rightAnimation.setDuration(1000L);
        rightAnimation.setRepeatCount(Animation.INFINITE);
        rightAnimation.setRepeatMode(Animation.REVERSE);
        return rightAnimation;
    }

    /**
     * Clears and cancels each animation only when both the animation and its arrow still exist,
     * then drops the reference.
     */
    private void stopAnimations() {
        if (leftAnimation != null && leftArrow != null) {
            leftArrow.clearAnimation();
            leftAnimation.cancel();
            leftAnimation = null;
        }
        if (rightAnimation != null && rightArrow != null) {
            rightArrow.clearAnimation();
            rightAnimation.cancel();
            rightAnimation = null;
        }
    }
}
