/*
 * A bottom-anchored message bar that shows an optional icon, a message and an optional action
 * text, slides up on show and down on dismiss, and can dismiss itself after a set time. The static
 * make methods climb from a given view to a CoordinatorLayout or content FrameLayout, inflate the
 * bar for it and record that parent, so the slide-out can remove the bar when it ends. One
 * Runnable drives auto-dismiss: show, setEnabled and touch release repost it for the full
 * duration, while touch down, dismiss, detach and clearing the content or action text cancel it.
 * Each measure pass records the content text's one-line width and the room left beside the action
 * text. onLayout uses these to pick one of four margin arrangements, each in an icon and a no-icon
 * form.
 */
package com.garberex.appcompat.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ToolNavigationColorIds;
import app.ToolNavigationDimenIds;
import app.ToolNavigationViewIds;
import app.ToolNavigationLayoutIds;
import app.ToolNavigationStyleableIds;

import com.garberex.appcompat.widget.shape.COUIRoundDrawable;

/**
 * SnackBar, COUI style of control, used to display a remind message to the user.
 * It shows an optional icon, the message text and an optional action text.
 *
 * <p>Example of generating a snackBar object:
 *
 * <p>COUISnackBar.make(view,"content text",duration)
 *
 * </p>
 *
 * <p>Example of setting the icon drawable:
 *
 * <p>snackBar.setIconDrawable(icon).
 *
 * </p>
 *
 * <p>Example of setting content text:
 *
 * <p>snackBar.setContentText("content text").
 *
 * </p>
 *
 * <p>Example of setting operating text:
 *
 * <p>snackBar.setOnAction("oprText", new View.OnClickListener(){}).
 *
 * </p>
 *
 * <p>Example of setting monitoring:
 *
 * <p>snackBar.setOnStatusChangeListener(new OnStatusChangeListener(){}).
 *
 * </p>
 *
 * <p>Example of setting duration
 *
 * <p>snackBar.setDuration(duration).
 *
 * </p>
 *
 * <p>Example of snackBar show:
 *
 * <p>snackBar.show().
 */

public class COUISnackBar extends RelativeLayout {
    /**
     * Tag for the Log call that reports failures while reading styled attributes.
     */
    private static final String TAG = "COUISnackBar";
    /**
     * The widths, sizes and margins below are pixel values read from dimension resources in each
     * constructor; they are per-instance finals because getResources() needs the view's Context.
     */
    private final int DEFAULT_COUI_SNACK_BAR_WIDTH;
    /**
     * When the action text's measured width reaches this value, onLayout moves the action below
     * the content instead of beside it.
     */
    private final int DEFAULT_ACTION_TEXT_MAX_WIDTH;
    /**
     * Icon size; onLayout uses the width to offset the content start and the height to center the
     * icon against wrapped content.
     */
    private final int DEFAULT_CONTENT_ICON_WIDTH;
    private final int DEFAULT_CONTENT_ICON_HEIGHT;
    /**
     * Top and bottom margin pairs read from the single-line and multi-line dimension resources;
     * onLayout picks one pair for each arrangement.
     */
    private final int DEFAULT_CONTENT_NOT_LONG_MARGIN_TOP;
    private final int DEFAULT_CONTENT_NOT_LONG_MARGIN_BOTTOM;
    private final int DEFAULT_CONTENT_LONG_MARGIN_TOP;
    private final int DEFAULT_CONTENT_LONG_MARGIN_BOTTOM;
    /**
     * Base start margin for the content, widened by the icon width and one gap when an icon is
     * set.
     */
    private final int DEFAULT_CONTENT_MARIN_START;
    /**
     * One unit of gap between content, action and the bar's edges; the width formulas subtract it
     * two, three or four times.
     */
    private final int DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION;
    /**
     * Extra vertical space added when single-line content has the action placed below it.
     */
    private final int DEFAULT_ACTION_MULTI_LINE_INTERVAL;
    /**
     * Slide-out and slide-in durations in milliseconds for the translationY animations.
     */
    private static final int DEFAULT_ANIMATION_OUT_DURATION = 120;
    private static final int DEFAULT_ANIMATION_IN_DURATION = 220;
    /**
     * onLayout compares the content TextView's line count with this value to tell single-line
     * content from wrapped content.
     */
    private static final int SINGLE_LINE_NUMBER = 1;
    /**
     * Number of minimum gaps subtracted from the bar width when content and action share one row.
     */
    private static final int CONTENT_ACTION_SAME_LINE_MARGIN_NUMBER = 3;
    /**
     * Property name passed to ObjectAnimator, so the animations move the view vertically through
     * setTranslationY.
     */
    private static final String DEFAULT_ANIMATION_TYPE = "translationY";
    /**
     * Resting translation: the slide-in ends here, with the bar at its laid-out position.
     */
    private static final int DEFAULT_TRANSLATION_END = 0;
    /**
     * Gap count used when the action sits below the content, and also the divisor used to center
     * the action or icon vertically.
     */
    private static final int CONTENT_ACTION_NOT_SAME_LINE_MARGIN_NUMBER = 2;

    private TextView mContentView; // content text
    private TextView mActionView; // action text

    /**
     * Set from View.inflate with this view as the root, which returns the root, so it refers to
     * this snackbar itself; the animations and the final removeView act on it.
     */
    View mRootView; // the root view of snackbar
    /**
     * Last non-empty string given to setContentText; onMeasure measures it, and null means no text
     * has been set yet.
     */
    private String mContentText; // content text string
    private int mContentTextWidth; // content text width
    /**
     * Recomputed on every onMeasure; onLayout compares mContentTextWidth with it to decide whether
     * the content wraps beside the action.
     */
    private int mContentTextMaxWidth; // content text max width
    /**
     * Milliseconds before auto-dismiss; zero stops every repost of the auto-dismiss runnable, so
     * the bar stays until dismiss is called.
     */
    private int mDuration; // how long the snackBar stays displayed
    /**
     * onShown is called as the slide-in starts and onDismissed when the slide-out ends; may be
     * null.
     */
    OnStatusChangeListener mOnStatusChangeListener; // snackBar status listen

    private ImageView mIconDrawableView; // snackBar icon view
    /**
     * Static, so it is shared by all instances: whichever init or make ran last decides how far
     * every bar slides down when dismissed.
     */
    private static int mCOUISnackBarBottomMargin; // snackBar bottom margin
    /**
     * Created in initCOUISnackBar to call dismiss(); posted with postDelayed on this view and
     * removed on touch down, dismiss and detach.
     */
    Runnable mAutoDismissRunnable;
    /**
     * Container found by make; the end of the slide-out removes the bar from it, and
     * onDetachedFromWindow sets it back to null.
     */
    ViewGroup mCOUISnackBarParent;

    /**
     * Cubic curve that starts slowly and speeds up, used for the slide-out.
     */
    private static final PathInterpolator mDefaultAnimationOutInterpolator =
            new PathInterpolator(0.3f, 0f, 1f, 1f);
    /**
     * Cubic curve that starts fast and settles gently, used for the slide-in.
     */
    private static final PathInterpolator mDefaultAnimationInInterpolator =
            new PathInterpolator(0f, 0f, 0.15f, 1f);

    /**
     * Resolves every dimension constant first, then builds the children with a null AttributeSet.
     */
    public COUISnackBar(Context context) {
        super(context);
        DEFAULT_COUI_SNACK_BAR_WIDTH =
                getResources().getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_max_width);
        DEFAULT_ACTION_TEXT_MAX_WIDTH =
                getResources()
                        .getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_action_max_width);
        DEFAULT_CONTENT_ICON_WIDTH =
                getResources().getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_icon_width);
        DEFAULT_CONTENT_ICON_HEIGHT =
                getResources().getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_icon_height);
        DEFAULT_CONTENT_NOT_LONG_MARGIN_TOP =
                getResources()
                        .getDimensionPixelSize(
                                ToolNavigationDimenIds.coui_snack_bar_single_line_margin_top);
        DEFAULT_CONTENT_NOT_LONG_MARGIN_BOTTOM =
                getResources()
                        .getDimensionPixelSize(
                                ToolNavigationDimenIds.coui_snack_bar_single_line_margin_bottom);
        DEFAULT_CONTENT_LONG_MARGIN_TOP =
                getResources().getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_multi_line_margin_top);
        DEFAULT_CONTENT_LONG_MARGIN_BOTTOM =
                getResources()
                        .getDimensionPixelSize(
                                ToolNavigationDimenIds.coui_snack_bar_multi_line_margin_bottom);
        DEFAULT_CONTENT_MARIN_START =
                getResources().getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_margin_start);
        DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION =
                getResources()
                        .getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_content_action_min_margin);
        DEFAULT_ACTION_MULTI_LINE_INTERVAL =
                getResources()
                        .getDimensionPixelSize(
                                ToolNavigationDimenIds.coui_snack_bar_action_multi_line_interval);
        initCOUISnackBar(context, null);
    }

    /**
     * Used when inflated from XML, as make does; attrs supply the bottom margin, default content
     * text, disappear time and icon read in initCOUISnackBar.
     */
    public COUISnackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        DEFAULT_COUI_SNACK_BAR_WIDTH =
                getResources().getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_max_width);
        DEFAULT_ACTION_TEXT_MAX_WIDTH =
                getResources()
                        .getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_action_max_width);
        DEFAULT_CONTENT_ICON_WIDTH =
                getResources().getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_icon_width);
        DEFAULT_CONTENT_ICON_HEIGHT =
                getResources().getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_icon_height);
        DEFAULT_CONTENT_NOT_LONG_MARGIN_TOP =
                getResources()
                        .getDimensionPixelSize(
                                ToolNavigationDimenIds.coui_snack_bar_single_line_margin_top);
        DEFAULT_CONTENT_NOT_LONG_MARGIN_BOTTOM =
                getResources()
                        .getDimensionPixelSize(
                                ToolNavigationDimenIds.coui_snack_bar_single_line_margin_bottom);
        DEFAULT_CONTENT_LONG_MARGIN_TOP =
                getResources().getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_multi_line_margin_top);
        DEFAULT_CONTENT_LONG_MARGIN_BOTTOM =
                getResources()
                        .getDimensionPixelSize(
                                ToolNavigationDimenIds.coui_snack_bar_multi_line_margin_bottom);
        DEFAULT_CONTENT_MARIN_START =
                getResources().getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_margin_start);
        DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION =
                getResources()
                        .getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_content_action_min_margin);
        DEFAULT_ACTION_MULTI_LINE_INTERVAL =
                getResources()
                        .getDimensionPixelSize(
                                ToolNavigationDimenIds.coui_snack_bar_action_multi_line_interval);
        initCOUISnackBar(context, attrs);
    }

    /**
     * Passes the enabled state to the three child views and, when a duration is set, restarts the
     * auto-dismiss countdown from its full length.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mActionView.setEnabled(enabled);
        mContentView.setEnabled(enabled);
        mIconDrawableView.setEnabled(enabled);
        if (getDuration() != 0 && mAutoDismissRunnable != null) {
            // Removing before posting leaves only one pending dismiss in the queue.
            removeCallbacks(mAutoDismissRunnable);
            postDelayed(mAutoDismissRunnable, getDuration());
        }
    }

    /**
     * To show snackBar
     * snackBar moves up, animation time:220milliseconds, animation curve:(0,0,0.15,1)
     */
    public void show() {
        // Removing first keeps a single pending dismiss even when show is called repeatedly; with
        // duration 0 no countdown is started.
        if (getDuration() != 0 && mAutoDismissRunnable != null) {
            removeCallbacks(mAutoDismissRunnable);
            postDelayed(mAutoDismissRunnable, getDuration());
        }
        animationTranslationIn();
    }

    /**
     * To dismiss snackBar
     * snackBar moves down, animation time:120milliseconds, animation curve:(0.3,0,1,1)
     */
    public void dismiss() {
        // Cancels the pending auto-dismiss so it cannot start a second slide-out after this one.
        if (mAutoDismissRunnable != null) {
            removeCallbacks(mAutoDismissRunnable);
        }
        animationTranslationOut();
    }

    /**
     * The text specifying the content of the remind message was set in snackBar
     * @param contentText  contentText id
     * @throws Resources.NotFoundException If the given ID does not exist
     */
    public void setContentText(int contentText) {
        // Resolves the string resource and passes it to the String overload.
        setContentText(getResources().getString(contentText));
    }

    /**
     * The text specifying the content of the remind message was set in snackBar
     * @param mContentText  the content text string
     */
    public void setContentText(String mContentText) {
        // Null or empty text hides the content view and stops the countdown; mContentText keeps
        // its earlier value in that case.
        if (TextUtils.isEmpty(mContentText)) {
            mContentView.setVisibility(View.GONE);
            if (mAutoDismissRunnable != null) {
                removeCallbacks(mAutoDismissRunnable);
            }
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(mContentText);
            // Stored so onMeasure can measure its one-line width with the content view's paint.
            this.mContentText = mContentText;
        }
    }

    /**
     * Set the listener notified when the snackBar is shown or dismissed
     * @param OnStatusChangeListener the status listener
     */
    public void setOnStatusChangeListener(OnStatusChangeListener OnStatusChangeListener) {
        // Replaces any earlier listener; null turns both notifications off, since every call site
        // checks for null.
        this.mOnStatusChangeListener = OnStatusChangeListener;
    }

    /**
     * Called only from setOnAction, after the text has been checked as non-empty.
     */
    private void setActionText(String oprText) {
        mActionView.setText(oprText);
    }

    /**
     * To get the remind message content text of snackBar
     * @return the content text
     */
    public String getContentText() {
        return String.valueOf(mContentView.getText());
    }

    /**
     * To get the TextView of the content text in the snackbar
     * @return the TextView of the remind message content
     */
    public TextView getContentView() {
        return mContentView;
    }

    /**
     * To get an action text of snackbar
     * @return the TextView of a action text
     */
    public TextView getActionView() {
        return mActionView;
    }

    /**
     * To get the operating text of snackBar
     * @return the action text
     */
    public String getActionText() {
        return String.valueOf(mActionView.getText());
    }

    /**
     * To get the display duration of snackBar
     * @return the duration
     */
    public int getDuration() {
        return mDuration;
    }

    /**
     * To set the display duration of snackBar
     * @param duration The duration of snackBar
     */
    public void setDuration(int duration) {
        // Only stored here; it takes effect at the next show, setEnabled or touch release, which
        // repost the runnable with this value.
        this.mDuration = duration;
    }

    /**
     * Set the operating text and listener of snackBar
     * @param oprText the action text
     * @param listener the operate of action text
     */
    public void setOnAction(int oprText, OnClickListener listener) {
        // Resolves the string resource and passes it to the String overload.
        setOnAction(getResources().getString(oprText), listener);
    }

    /**
     * Set the operating text and listener of snackBar
     * @param infoText the action text
     * @param listener the operate of action text
     */
    public void setOnAction(String infoText, final OnClickListener listener) {
        // Empty action text hides the action, drops its click listener and stops the countdown.
        if (TextUtils.isEmpty(infoText)) {
            mActionView.setVisibility(View.GONE);
            mActionView.setOnClickListener(null);
            if (mAutoDismissRunnable != null) {
                removeCallbacks(mAutoDismissRunnable);
            }
        } else {
            mActionView.setVisibility(View.VISIBLE);
            setActionText(infoText);
            // A null listener leaves any click listener set earlier on the action view in place.
            if (listener != null) {
                mActionView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The caller's listener runs first, then the countdown is dropped
                                // and the bar slides out, so a tap on the action always ends with
                                // dismissal.
                                listener.onClick(v);
                                removeCallbacks(mAutoDismissRunnable);
                                dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Stores the container that the end of the slide-out removes the bar from.
     */
    private void setParent(ViewGroup parent) {
        mCOUISnackBarParent = parent;
    }

    /** Used to make a snackBar to join the layout tree. */
    public static COUISnackBar make(View v, String contentText, int mDuration) {
        // first, find our special tree structure to prevent nesting multiple incorrect
        // sub-views in a few common formats.
        // If not found, throw an exception.
        final ViewGroup suitableParent = findSuitableParent(v);
        if (suitableParent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        } else {
            // The default bottom margin comes from the parent's resources; findSuitableParent runs
            // a second time inside the four-argument make.
            return make(
                    v,
                    contentText,
                    mDuration,
                    suitableParent.getResources()
                            .getDimensionPixelSize(ToolNavigationDimenIds.coui_snack_bar_margin_bottom));
        }
    }

    /** Used to make a snackBar to join the layout tree. */
    public static COUISnackBar make(View v, String contentText, int mDuration, int bottomMargin) {
        // first, find our special tree structure to prevent nesting multiple incorrect
        // sub-views in a few common formats.
        // If not found, throw an exception.
        final ViewGroup suitableParent = findSuitableParent(v);
        if (suitableParent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        } else {
            // Inflated against the parent so that layout params are generated for it, but not
            // attached yet; the cast needs the layout's root element to be a COUISnackBar.
            COUISnackBar snackBar =
                    (COUISnackBar)
                            LayoutInflater.from(suitableParent.getContext())
                                    .inflate(
                                            ToolNavigationLayoutIds.coui_snack_bar_show_layout,
                                            suitableParent,
                                            false);
            snackBar.setContentText(contentText);
            snackBar.setDuration(mDuration);
            snackBar.setParent(suitableParent);
            // These params were generated from the parent during inflation; the bottom margin set
            // on them is what addView later applies.
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (MarginLayoutParams) snackBar.getLayoutParams();
            marginLayoutParams.bottomMargin = bottomMargin;
            // Also written to the shared static field so the slide-out distance matches this
            // margin.
            mCOUISnackBarBottomMargin = bottomMargin;
            // The bar has not been laid out yet, so getHeight() returns 0 here and the start
            // offset is just bottomMargin; for example, a 24px margin starts the bar 24px below
            // its resting spot.
            snackBar.setTranslationY(snackBar.getHeight() + bottomMargin);
            // The flag ends up as the visibility test of the last COUISnackBar child in child
            // order: true if that child is not GONE.
            boolean mHasSnackBar = false;
            for (int i = 0; i < suitableParent.getChildCount(); i++) {
                if (suitableParent.getChildAt(i) instanceof COUISnackBar) {
                    mHasSnackBar = suitableParent.getChildAt(i).getVisibility() != GONE;
                }
            }
            // When the flag is true the new bar is returned without being added to the parent.
            if (!mHasSnackBar) {
                suitableParent.addView(snackBar, marginLayoutParams);
            }
            return snackBar;
        }
    }

    /**
     * @param view through to find the suitable parent container
     * @return Found a suitable parent container
     */
    @SuppressWarnings("checkstyle:NestedIfDepth")
    private static ViewGroup findSuitableParent(View view) {
        // Remembers the last FrameLayout passed while climbing; later ones overwrite it, so the
        // one nearest the root wins.
        ViewGroup fallback = null;
        // A null starting view runs the loop body once with no match and returns null, which make
        // turns into an IllegalArgumentException.
        do {
            // A CoordinatorLayout ends the search at once, even if a FrameLayout was seen lower
            // down.
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                // android.R.id.content is the id the platform gives an activity's content
                // container, so reaching it means no CoordinatorLayout lies between the view and
                // that container.
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a
                    // CoL in the hierarchy, so use it.
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a
                // parent
                final ViewParent parent = view.getParent();
                // The climb stops when a parent is not a View, as with the view root at the top of
                // a window.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        // If we reach here then we didn't find a CoL or a suitable content view so we'll
        // fallback
        return fallback;
    }

    /**
     * Set the iconDrawable for snackBar
     * @param id the drawable resource id
     */
    public void setIconDrawable(int id) {
        // Loads the drawable with the context's theme so theme attributes inside it resolve.
        setIconDrawable(getResources().getDrawable(id, getContext().getTheme()));
    }

    /**
     * Set the iconDrawable for snackBar
     * @param icon the drawable, or null to hide the icon
     */
    public void setIconDrawable(Drawable icon) {
        // A null icon only hides the view; any drawable set earlier stays on it.
        if (icon == null) {
            mIconDrawableView.setVisibility(GONE);
        } else {
            mIconDrawableView.setVisibility(View.VISIBLE);
            mIconDrawableView.setImageDrawable(icon);
        }
    }

    /**
     * onLayout chooses the icon arrangements from whether a drawable is set, not from the icon
     * view's visibility.
     */
    private boolean isCOUISnackBarHasIcon() {
        return mIconDrawableView.getDrawable() != null;
    }

    private void initCOUISnackBar(Context context, AttributeSet attrs) {
        // Adds the item layout as children of this view; the three lookups below rely on those ids
        // existing in that layout.
        mRootView = inflate(context, ToolNavigationLayoutIds.coui_snack_bar_item, this);
        mContentView = (TextView) mRootView.findViewById(ToolNavigationViewIds.tv_snack_bar_content);
        mActionView = (TextView) mRootView.findViewById(ToolNavigationViewIds.tv_snack_bar_action);
        mIconDrawableView = (ImageView) mRootView.findViewById(ToolNavigationViewIds.iv_snack_bar_icon);
        // Parses the layout margin attributes from attrs so the static bottom margin starts from
        // the XML value; make later overwrites it.
        MarginLayoutParams margin = new MarginLayoutParams(context, attrs);
        mCOUISnackBarBottomMargin = margin.bottomMargin;
        // Rounded background whose radius and fill colour come from resources, applied to the
        // whole bar.
        COUIRoundDrawable mBgDrawable = new COUIRoundDrawable();
        mBgDrawable.setRadius(
                context.getResources()
                        .getDimension(ToolNavigationDimenIds.coui_snack_bar_background_radius));
        mBgDrawable.setFillColor(
                context.getResources().getColor(ToolNavigationColorIds.coui_snack_bar_background_color));
        mRootView.setBackground(mBgDrawable);
        // Starts hidden; animationTranslationIn makes it visible.
        setVisibility(View.GONE);
        mAutoDismissRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                };

        // Reads this view's styleable attributes with no default style attribute or resource, so
        // values come only from attrs, an XML style and the theme.
        TypedArray ta =
                context.obtainStyledAttributes(
                        attrs, ToolNavigationStyleableIds.COUISnackBar, 0, 0);
        try {
            // The disappear time is read only when a default content text is present, so a time
            // given on its own is ignored.
            if (ta.getString(ToolNavigationStyleableIds.COUISnackBar_defaultSnackBarContentText)
                    != null) {
                setContentText(
                        ta.getString(
                                ToolNavigationStyleableIds
                                        .COUISnackBar_defaultSnackBarContentText));
                setDuration(
                        ta.getInt(ToolNavigationStyleableIds.COUISnackBar_snackBarDisappearTime, 0));
            }
            // The icon is read in every case; a missing attribute gives null, which hides the icon
            // view.
            setIconDrawable(ta.getDrawable(ToolNavigationStyleableIds.COUISnackBar_couiSnackBarIcon));
        } catch (Exception e) {
            // Any failure is logged and construction continues with whatever was already applied.
            Log.e(TAG, "Failure setting COUISnackBar " + e.getMessage());
        } finally {
            // Returns the TypedArray to the framework on every path, including after an exception.
            ta.recycle();
        }
    }

    /**
     * Animates translationY from its current value down by the bar height plus the shared bottom
     * margin, e.g. a 56px bar with a 24px margin ends 80px below rest; then it hides the bar,
     * removes it from the recorded parent and calls onDismissed.
     */
    private void animationTranslationOut() {
        ObjectAnimator anim =
                ObjectAnimator.ofFloat(
                        mRootView,
                        DEFAULT_ANIMATION_TYPE,
                        mRootView.getHeight() + mCOUISnackBarBottomMargin);
        anim.setInterpolator(mDefaultAnimationOutInterpolator);
        anim.setDuration(DEFAULT_ANIMATION_OUT_DURATION);
        anim.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {}

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Hiding happens before removal so the bar is GONE even when
                        // mCOUISnackBarParent is null, as it is for bars not built by make or
                        // after detach.
                        mRootView.setVisibility(View.GONE);
                        if (mCOUISnackBarParent != null) {
                            mCOUISnackBarParent.removeView(mRootView);
                        }
                        if (mOnStatusChangeListener != null) {
                            mOnStatusChangeListener.onDismissed(COUISnackBar.this);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {}

                    @Override
                    public void onAnimationRepeat(Animator animator) {}
                });
        anim.start();
    }

    /**
     * Makes the bar visible, then animates translationY from its current offset to zero; onShown
     * fires right after the start, not when the slide ends.
     */
    private void animationTranslationIn() {
        setVisibility(View.VISIBLE);
        ObjectAnimator anim =
                ObjectAnimator.ofFloat(
                        mRootView, DEFAULT_ANIMATION_TYPE, DEFAULT_TRANSLATION_END);
        anim.setDuration(DEFAULT_ANIMATION_IN_DURATION);
        anim.setInterpolator(mDefaultAnimationInInterpolator);
        anim.start();
        if (mOnStatusChangeListener != null) {
            mOnStatusChangeListener.onShown(COUISnackBar.this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so the action view's measured width is current before the two
        // values below are derived.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // no content text set yet: nothing to measure
        mContentTextWidth = mContentText == null
                ? 0
                : (int) mContentView.getPaint().measureText(mContentText);
        // Room for the content when it shares a row with the action: bar width minus three gaps
        // minus action width, e.g. 360 - 3 × 16 - 64 = 248px.
        mContentTextMaxWidth =
                DEFAULT_COUI_SNACK_BAR_WIDTH
                        - DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                * CONTENT_ACTION_SAME_LINE_MARGIN_NUMBER
                        - (mActionView.getMeasuredWidth());
    }

    // Positions the content, action and icon views from the sizes measured in onMeasure
    @SuppressWarnings("checkstyle:NestedIfDepth")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // After super places the children, the branches edit their layout params; each
        // setLayoutParams requests another layout, so the new margins take effect on the following
        // pass.
        super.onLayout(changed, l, t, r, b);
        // The icon arrangements also push the content start past the icon and change the icon's
        // top margin in place, without calling setLayoutParams on it.
        if (isCOUISnackBarHasIcon()) {
            // Dynamic calculation for information display locations
            if (mActionView.getMeasuredWidth()
                    >= DEFAULT_ACTION_TEXT_MAX_WIDTH) {
                // wide action text goes on its own line below the content
                if (mContentView.getLineCount() > SINGLE_LINE_NUMBER) {
                    // action text and content view in different line
                    RelativeLayout.LayoutParams actionLp =
                            (LayoutParams) mActionView.getLayoutParams();
                    // Places the action under the content: content top margin plus an extra
                    // interval dimension plus the content's measured height.
                    actionLp.bottomMargin = DEFAULT_CONTENT_LONG_MARGIN_BOTTOM;
                    actionLp.topMargin =
                            DEFAULT_CONTENT_LONG_MARGIN_TOP
                                    + getResources()
                                            .getDimensionPixelSize(
                                                    ToolNavigationDimenIds
                                                            .coui_snack_bar_action_multi_line_content_long_interval)
                                    + (mContentView.getMeasuredHeight());
                    mActionView.setLayoutParams(actionLp);

                    RelativeLayout.LayoutParams iconLp =
                            (LayoutParams) mIconDrawableView.getLayoutParams();
                    // Centers the icon against the content block, e.g. 60px content and a 24px
                    // icon give the content top margin plus (60 - 24) / 2 = 18px.
                    iconLp.topMargin =
                            DEFAULT_CONTENT_LONG_MARGIN_TOP
                                    + (mContentView.getMeasuredHeight()
                                                    - DEFAULT_CONTENT_ICON_HEIGHT)
                                            / CONTENT_ACTION_NOT_SAME_LINE_MARGIN_NUMBER;

                    RelativeLayout.LayoutParams contentLp =
                            (LayoutParams) mContentView.getLayoutParams();
                    // No action shares the row, so the content takes the bar width less three gaps
                    // and the icon, e.g. 360 - 2 × 16 - 16 - 24 = 288px.
                    contentLp.width =
                            DEFAULT_COUI_SNACK_BAR_WIDTH
                                    - DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                            * CONTENT_ACTION_NOT_SAME_LINE_MARGIN_NUMBER
                                    - DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                    - DEFAULT_CONTENT_ICON_WIDTH;
                    contentLp.topMargin = DEFAULT_CONTENT_LONG_MARGIN_TOP;
                    // The content starts after the base start margin, one gap and the icon.
                    contentLp.setMarginStart(
                            DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                    + DEFAULT_CONTENT_MARIN_START
                                    + DEFAULT_CONTENT_ICON_WIDTH);
                    contentLp.setMarginEnd(0);
                    mContentView.setLayoutParams(contentLp);
                } else {
                    // single-line content, action text below it

                    RelativeLayout.LayoutParams actionLp =
                            (LayoutParams) mActionView.getLayoutParams();
                    actionLp.bottomMargin = DEFAULT_CONTENT_LONG_MARGIN_BOTTOM;
                    // The action goes below a row whose height is taken as the icon width, plus
                    // the multi-line interval.
                    actionLp.topMargin =
                            DEFAULT_CONTENT_LONG_MARGIN_TOP
                                    + DEFAULT_ACTION_MULTI_LINE_INTERVAL
                                    + DEFAULT_CONTENT_ICON_WIDTH;
                    mActionView.setLayoutParams(actionLp);

                    RelativeLayout.LayoutParams iconLp =
                            (LayoutParams) mIconDrawableView.getLayoutParams();
                    iconLp.topMargin = DEFAULT_CONTENT_LONG_MARGIN_TOP;

                    RelativeLayout.LayoutParams contentLp =
                            (LayoutParams) mContentView.getLayoutParams();
                    contentLp.width =
                            DEFAULT_COUI_SNACK_BAR_WIDTH
                                    - DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                            * CONTENT_ACTION_NOT_SAME_LINE_MARGIN_NUMBER
                                    - DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                    - DEFAULT_CONTENT_ICON_WIDTH;
                    contentLp.topMargin = DEFAULT_CONTENT_NOT_LONG_MARGIN_TOP;
                    contentLp.setMarginStart(
                            DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                    + DEFAULT_CONTENT_MARIN_START
                                    + DEFAULT_CONTENT_ICON_WIDTH);
                    contentLp.setMarginEnd(0);
                    mContentView.setLayoutParams(contentLp);
                }
            } else {
                // action text on the same line as the content
                mContentView.setMaxWidth(mContentTextMaxWidth);
                // Text wider than one row's room will wrap, so the taller multi-line margins are
                // used.
                if (mContentTextWidth > mContentTextMaxWidth) {
                    RelativeLayout.LayoutParams actionLp =
                            (LayoutParams) mActionView.getLayoutParams();
                    // Centers the action against the content block, e.g. 14px and 14px margins,
                    // 40px content and a 20px action give (14 + 14 + 40 - 20) / 2 = 24px above and
                    // below.
                    actionLp.topMargin =
                            (DEFAULT_CONTENT_LONG_MARGIN_TOP
                                    + DEFAULT_CONTENT_LONG_MARGIN_BOTTOM
                                    + (mContentView.getMeasuredHeight())
                                    - mActionView.getMeasuredHeight())
                                    / CONTENT_ACTION_NOT_SAME_LINE_MARGIN_NUMBER;
                    actionLp.bottomMargin = actionLp.topMargin;
                    mActionView.setLayoutParams(actionLp);

                    RelativeLayout.LayoutParams iconLp =
                            (LayoutParams) mIconDrawableView.getLayoutParams();
                    // Centers the icon in the bar's measured height using the icon width as its
                    // extent, e.g. (80 - 24) / 2 = 28px.
                    iconLp.topMargin =
                            (getMeasuredHeight() - DEFAULT_CONTENT_ICON_WIDTH)
                                    / CONTENT_ACTION_NOT_SAME_LINE_MARGIN_NUMBER;

                    RelativeLayout.LayoutParams contentLp =
                            (LayoutParams) mContentView.getLayoutParams();
                    // Same-row width: the bar width less four gaps, the action's width and the
                    // icon.
                    contentLp.width =
                            DEFAULT_COUI_SNACK_BAR_WIDTH
                                    - DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                            * CONTENT_ACTION_SAME_LINE_MARGIN_NUMBER
                                    - (mActionView.getMeasuredWidth())
                                    - DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                    - DEFAULT_CONTENT_ICON_WIDTH;
                    contentLp.setMarginStart(
                            DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                    + DEFAULT_CONTENT_MARIN_START
                                    + DEFAULT_CONTENT_ICON_WIDTH);
                    // Keeps one gap between the content's end and the action.
                    contentLp.setMarginEnd(DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION);
                    contentLp.topMargin = DEFAULT_CONTENT_LONG_MARGIN_TOP;
                    contentLp.bottomMargin = DEFAULT_CONTENT_LONG_MARGIN_BOTTOM;
                    mContentView.setLayoutParams(contentLp);
                } else {
                    RelativeLayout.LayoutParams actionLp =
                            (LayoutParams) mActionView.getLayoutParams();
                    // Short content and the action both take the single-line margins so they fit
                    // one row.
                    actionLp.topMargin = DEFAULT_CONTENT_NOT_LONG_MARGIN_TOP;
                    actionLp.bottomMargin = DEFAULT_CONTENT_NOT_LONG_MARGIN_BOTTOM;
                    mActionView.setLayoutParams(actionLp);

                    RelativeLayout.LayoutParams iconLp =
                            (LayoutParams) mIconDrawableView.getLayoutParams();
                    iconLp.topMargin = DEFAULT_CONTENT_LONG_MARGIN_TOP;

                    RelativeLayout.LayoutParams contentLp =
                            (LayoutParams) mContentView.getLayoutParams();
                    contentLp.width =
                            DEFAULT_COUI_SNACK_BAR_WIDTH
                                    - DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                            * CONTENT_ACTION_SAME_LINE_MARGIN_NUMBER
                                    - (mActionView.getMeasuredWidth())
                                    - DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                    - DEFAULT_CONTENT_ICON_WIDTH;
                    contentLp.setMarginStart(
                            DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                    + DEFAULT_CONTENT_MARIN_START
                                    + DEFAULT_CONTENT_ICON_WIDTH);
                    contentLp.topMargin = DEFAULT_CONTENT_NOT_LONG_MARGIN_TOP;
                    contentLp.bottomMargin = DEFAULT_CONTENT_NOT_LONG_MARGIN_BOTTOM;
                    mContentView.setLayoutParams(contentLp);
                }
            }
        } else {
            // Dynamic calculation for information display locations
            if (mActionView.getMeasuredWidth()
                    >= DEFAULT_ACTION_TEXT_MAX_WIDTH) {
                // wide action text goes on its own line below the content
                if (mContentView.getLineCount() > SINGLE_LINE_NUMBER) {
                    // action text and content view in different line

                    RelativeLayout.LayoutParams actionLp =
                            (LayoutParams) mActionView.getLayoutParams();
                    actionLp.bottomMargin = DEFAULT_CONTENT_LONG_MARGIN_BOTTOM;
                    actionLp.topMargin =
                            DEFAULT_CONTENT_LONG_MARGIN_TOP
                                    + getResources()
                                            .getDimensionPixelSize(
                                                    ToolNavigationDimenIds
                                                            .coui_snack_bar_action_multi_line_content_long_interval)
                                    + (mContentView.getMeasuredHeight());
                    mActionView.setLayoutParams(actionLp);

                    RelativeLayout.LayoutParams contentLp =
                            (LayoutParams) mContentView.getLayoutParams();
                    // Without an icon the content spans the bar less two gaps, e.g. 360 - 2 × 16 =
                    // 328px.
                    contentLp.width =
                            DEFAULT_COUI_SNACK_BAR_WIDTH
                                    - DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                            * CONTENT_ACTION_NOT_SAME_LINE_MARGIN_NUMBER;
                    contentLp.topMargin = DEFAULT_CONTENT_LONG_MARGIN_TOP;
                    // Without an icon the content begins at the base start margin alone.
                    contentLp.setMarginStart(DEFAULT_CONTENT_MARIN_START);
                    contentLp.setMarginEnd(0);
                    mContentView.setLayoutParams(contentLp);
                } else {
                    // single-line content, action text below it
                    RelativeLayout.LayoutParams actionLp =
                            (LayoutParams) mActionView.getLayoutParams();
                    actionLp.bottomMargin = DEFAULT_CONTENT_LONG_MARGIN_BOTTOM;
                    // The action sits under the content: content top margin, the multi-line
                    // interval and the content's measured height.
                    actionLp.topMargin =
                            DEFAULT_CONTENT_LONG_MARGIN_TOP
                                    + DEFAULT_ACTION_MULTI_LINE_INTERVAL
                                    + (mContentView.getMeasuredHeight());
                    mActionView.setLayoutParams(actionLp);

                    RelativeLayout.LayoutParams contentLp =
                            (LayoutParams) mContentView.getLayoutParams();
                    contentLp.width =
                            DEFAULT_COUI_SNACK_BAR_WIDTH
                                    - DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                            * CONTENT_ACTION_NOT_SAME_LINE_MARGIN_NUMBER;
                    contentLp.topMargin = DEFAULT_CONTENT_LONG_MARGIN_TOP;
                    contentLp.setMarginEnd(0);
                    mContentView.setLayoutParams(contentLp);
                }
            } else {
                // action text on the same line as the content
                if (mContentTextWidth > mContentTextMaxWidth) {
                    RelativeLayout.LayoutParams actionLp =
                            (LayoutParams) mActionView.getLayoutParams();
                    // Same vertical centering of the action against wrapped content as in the icon
                    // arrangement.
                    actionLp.topMargin =
                            (DEFAULT_CONTENT_LONG_MARGIN_TOP
                                    + DEFAULT_CONTENT_LONG_MARGIN_BOTTOM
                                    + (mContentView.getMeasuredHeight())
                                    - mActionView.getMeasuredHeight())
                                    / CONTENT_ACTION_NOT_SAME_LINE_MARGIN_NUMBER;
                    actionLp.bottomMargin = actionLp.topMargin;
                    mActionView.setLayoutParams(actionLp);

                    RelativeLayout.LayoutParams contentLp =
                            (LayoutParams) mContentView.getLayoutParams();
                    // Equals mContentTextMaxWidth from onMeasure, so the content fills exactly the
                    // room beside the action.
                    contentLp.width =
                            DEFAULT_COUI_SNACK_BAR_WIDTH
                                    - DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION
                                            * CONTENT_ACTION_SAME_LINE_MARGIN_NUMBER
                                    - (mActionView.getMeasuredWidth());
                    contentLp.topMargin = DEFAULT_CONTENT_LONG_MARGIN_TOP;
                    contentLp.bottomMargin = DEFAULT_CONTENT_LONG_MARGIN_BOTTOM;
                    contentLp.setMarginEnd(DEFAULT_MIN_MARGIN_BETWEEN_CONTENT_ACTION);
                    mContentView.setLayoutParams(contentLp);
                } else {
                    RelativeLayout.LayoutParams actionLp =
                            (LayoutParams) mActionView.getLayoutParams();
                    // Both views take the single-line margins; the content width keeps whatever
                    // value its params already held.
                    actionLp.topMargin = DEFAULT_CONTENT_NOT_LONG_MARGIN_TOP;
                    actionLp.bottomMargin = DEFAULT_CONTENT_NOT_LONG_MARGIN_BOTTOM;
                    mActionView.setLayoutParams(actionLp);

                    RelativeLayout.LayoutParams contentLp =
                            (LayoutParams) mContentView.getLayoutParams();
                    contentLp.topMargin = DEFAULT_CONTENT_NOT_LONG_MARGIN_TOP;
                    contentLp.bottomMargin = DEFAULT_CONTENT_NOT_LONG_MARGIN_BOTTOM;
                    mContentView.setLayoutParams(contentLp);
                }
            }
        }
    }

    /**
     * The countdown pauses while a finger is down or moving and restarts at full length on release
     * or cancel; returning true makes this view take every gesture that starts on it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mAutoDismissRunnable != null) {
                    removeCallbacks(mAutoDismissRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a zero duration the bar stays up after the finger lifts.
                if (mAutoDismissRunnable != null && getDuration() != 0) {
                    removeCallbacks(mAutoDismissRunnable);
                    postDelayed(mAutoDismissRunnable, getDuration());
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any pending dismiss so it does not run after detach, and dropping the parent makes
        // a later slide-out end skip removeView.
        removeCallbacks(mAutoDismissRunnable);
        mCOUISnackBarParent = null;
    }

    /** Notified when the snackBar is shown or dismissed. */
    public interface OnStatusChangeListener {

        /**
         * Called when the snackBar is shown.
         *
         * @param snackBar the shown snackBar
         */
        void onShown(COUISnackBar snackBar);

        /**
         * Called when the snackBar is dismissed.
         *
         * @param snackBar the dismissed snackBar
         */
        void onDismissed(COUISnackBar snackBar);
    }
}
