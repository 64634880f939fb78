/*
 * Holds one candidate grid and a LayoutFlipper of keyboard layouts, and swaps both when a new
 * LayoutArea arrives. In setLayoutArea it captures the outgoing candidate, keyboard and height,
 * ends running animations, builds an AnimatorSet for the given type, applies bounds at once or
 * through a height ValueAnimator, installs the new background, candidate, HCR data and keyboard,
 * and only then starts the set. Focus, candidate-count and input-data calls ask the candidate
 * first and fall back to the flipper's current layout. It is also the Drawable.Callback of its
 * background, posting scheduled frames on mHandler.
 */
package com.iflytek.inputmethod.input.view.display.impl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.PathInterpolator;

import app.NavBarState;
import app.FloatKeyboardState;
import app.InputDataUtils;
import app.InputMode;
import app.LayoutChangeListener;
import app.LayoutGridGroup;
import app.LayoutFlipper;
import app.LayoutArea;
import app.LayoutHeightUpdateListener;
import app.LayoutHeightAnimListener;
import app.LayoutSwitchAnimListener;
import app.ScrollableChild;
import app.DisplayContainer;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnItemFocusChangeListener;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

public class LayoutContainer extends GridGroup implements android.graphics.drawable.Drawable.Callback
{

    /**
     * Values for the anitType argument of setLayoutArea; types 0, 1, 2, 12 and 13 fall to the
     * default branch there and build no AnimatorSet, and only type 0 also rules out the height
     * animation.
     */
    public static final int ANIM_TYPE_ZH_EN = 7;
    public static final int ANIM_TYPE_DIGIT_HIDE = 6;
    public static final int ANIM_TYPE_DIGIT_SHOW = 5;
    public static final int ANIM_TYPE_SYMBOL_HIDE = 4;
    public static final int ANIM_TYPE_SYMBOL_SHOW = 3;
    public static final int ANIM_TYPE_CANDIDATE_HIDE = 2;
    public static final int ANIM_TYPE_CANDIDATE_SHOW = 1;
    public static final int ANIM_TYPE_HW_EN = 13;
    public static final int ANIM_TYPE_HCR = 12;
    public static final int ANIM_TYPE_TO_SPEECH = 11;
    public static final int ANIM_TYPE_FROM_SPEECH = 10;
    public static final int ANIM_TYPE_NONE = 0;
    public static final int ANIM_TYPE_TO_SWITCH = 8;
    public static final int ANIM_TYPE_FROM_SWITCH = 9;
    private static final String TAG = "LayoutContainer";
    private static final float MAX_ANGLE = 30F;
    private static final float MAX_STEP_ANGLE = 1.5F;
    private LayoutGridGroup mCandidate;
    private int mHcrSupport;
    /**
     * Clip rect as the layout area gives it, unscaled; updateLoc scales it into mHcrRect.
     */
    private Rect mHcrOriRect;
    /**
     * Scaled HCR rect, created lazily by getHcrRect or updateLoc; its right edge also follows
     * setLocationBy.
     */
    private Rect mHcrRect;
    private LayoutFlipper mKeyboardContainer;
    /**
     * Value last given to setDrawBackground and reported by getOriginDrawBackground; drawing
     * itself reads only mYuyinDrawBackground.
     */
    private boolean mDrawBackground;
    private boolean mYuyinDrawBackground;
    /**
     * Switch animation started by setLayoutArea; stopCurrentAnim ends and clears it before each
     * new switch.
     */
    public AnimatorSet currentAnim;
    public ValueAnimator mHeightAnim;
    /**
     * Passed as is to DisplayUtils.getCurrentKeyboardBottomHeight; starts at -1.
     */
    private int mLayout;
    private NavBarState mBezelLessManager;
    private String mAdContent;

    public LayoutContainer(Context context)
    {
        super(context);
        mDrawBackground = true;
        mYuyinDrawBackground = true;
        currentAnim = null;
        mHeightAnim = null;
        mLayout = -1;
        // The flipper becomes the first child; the candidate grid joins later through
        // setCandidate.
        mKeyboardContainer = new LayoutFlipper(context);
        addGridInLayout(mKeyboardContainer);
    }

    public void setBezelLessManager(NavBarState manager)
    {
        mBezelLessManager = manager;
    }
    
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// When attach info exists its global X offset starts at the flipper's left edge; updateLoc
		// may later replace it with the nav bar height.
		if(getAttachInfo() != null) {
			getAttachInfo().setGlobalOffsetX(mKeyboardContainer.getLeft());
		}
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onWindowVisibilityChanged(int flag)
	{
		super.onWindowVisibilityChanged(flag);
	}

    @Override
    public void setBackground(AbsDrawable background)
    {
        // Same drawable: only the callback is registered again. New drawable: the old one loses
        // its callback before the swap, and the view invalidates only when the new one is
        // non-null.
        if(mBackground == background)
        {
            if(mBackground != null)
                mBackground.setCallback(this);
        } else
        {
            if(mBackground != null)
                mBackground.setCallback(null);
            mBackground = background;
            if(mBackground != null)
            {
                mBackground.setCallback(this);
                invalidate();
            }
        }
    }

    public void setDrawBackground(boolean b)
    {
        mDrawBackground = b;
        mYuyinDrawBackground = b;
    }

    public boolean getOriginDrawBackground()
    {
        return mDrawBackground;
    }

    public void setYuyinDrawBackground(boolean b)
    {
        mYuyinDrawBackground = b;
    }

    @Override
    public void drawBackground(Canvas canvas)
    {
        // Only mYuyinDrawBackground gates drawing, so setYuyinDrawBackground(false) hides the
        // background while getOriginDrawBackground still reports the setDrawBackground value.
        if(mYuyinDrawBackground && mBackground != null)
        {
            mBackground.setBounds(mX, mY, mX + mWidth, mY + mHeight);
            // The callback is detached while alpha is reset, so any invalidation that reset
            // triggers does not reach invalidateDrawable in the middle of drawing.
            mBackground.setCallback(null);
            mBackground.setAlpha(mBackground.getDefaultAlpha());
            mBackground.setCallback(this);
            // Stateful backgrounds are forced to the normal state, so the container never draws a
            // pressed look.
            if(mBackground.isStateful())
                mBackground.setState(com.iflytek.inputmethod.common.view.widget.constants.KeyState.NORMAL_SET);
            mBackground.draw(canvas);
        }
    }

    public void setLayoutArea(LayoutArea layout, int anitType, int mode, LayoutChangeListener callback, boolean flag , int layout_type)
    {
        // Outgoing and incoming candidate, keyboard and heights are read before anything changes,
        // because setCandidate and switchLayout below replace them.
        LayoutGridGroup candidate = getCandidate();
        LayoutGridGroup keyboard = mKeyboardContainer.getCurrentLayout();
        LayoutGridGroup candidate1 = layout.getPrimaryLayout();
        LayoutGridGroup keyboard1 = layout.getSecondaryLayout();
        int height = getHeight();
        int height1 = layout.getHeight();
        // Running layout and switch animations are ended first, so their end listeners finish the
        // previous switch before a new one is built.
        endAllLayoutAnimations();
        stopCurrentAnim();
        mKeyboardContainer.endAllLayoutAnimations();
        // heightDiff is new height minus current, e.g. 800 to 900 px gives 100. Speech and switch
        // types slide keyboards vertically, digit and ZH/EN types fade the old keyboard, symbol
        // types fade the old keyboard and candidate together.
        switch(anitType){
        	case ANIM_TYPE_FROM_SWITCH:
        	case ANIM_TYPE_TO_SPEECH:
        		// Entering types give the incoming keyboard the new background as its fake
        		// background; the leaving types below give it to the outgoing keyboard.
        		keyboard1.setSwitchAnimFakeBg(layout.getBackground());
				currentAnim = createFromSwitchAnim(keyboard, keyboard1, height1 - height);
				break;
			case ANIM_TYPE_FROM_SPEECH:
			case ANIM_TYPE_TO_SWITCH:
        		keyboard.setSwitchAnimFakeBg(layout.getBackground());
				currentAnim = createToSwitchAnim(keyboard, keyboard1, height1 - height);
				break;
			case ANIM_TYPE_DIGIT_HIDE:
			case ANIM_TYPE_DIGIT_SHOW:
			case ANIM_TYPE_ZH_EN:
				currentAnim = createDigitAnim(keyboard, keyboard1);
				break;
			case ANIM_TYPE_SYMBOL_HIDE:
			case ANIM_TYPE_SYMBOL_SHOW:
				currentAnim = createSymbolShowAnim(candidate, keyboard, candidate1, keyboard1);
				break;
			default:
				break;
        }
		initBounds(layout);
        // Height is animated only with an outgoing keyboard, a real height change, the settings
        // flag and a non-zero type; otherwise the new bounds apply at once.
        if(keyboard != null && height != height1 && Settings.isOppoAnimWithDefaultSkin() && anitType != 0)
            updateHeightByAnim(flag, callback);
        else
            setBounds(layout);
        setBackground(layout.getBackground());
        setCandidate(layout.getPrimaryLayout());
        setHcrSupport(layout.getLayoutFlags());
        setHcrOriRect(layout.getClipRect());
        mKeyboardContainer.switchLayout(layout.getSecondaryLayout(), mode);
        // The set starts only after the new layout is installed; every branch passes the incoming
        // keyboard as the argument doSymbolShowAnim checks, so the set starts only when that
        // keyboard is non-null.
        if(currentAnim != null)
            switch(anitType)
            {
            default:
                break;

            case ANIM_TYPE_DIGIT_SHOW:
            case ANIM_TYPE_DIGIT_HIDE:
            case ANIM_TYPE_ZH_EN:
            	doSymbolShowAnim(currentAnim, keyboard, null, keyboard1, null);
            	break;
            case ANIM_TYPE_TO_SPEECH:
            case ANIM_TYPE_TO_SWITCH:
            case ANIM_TYPE_FROM_SWITCH:
            case ANIM_TYPE_FROM_SPEECH:
            	doSymbolShowAnim(currentAnim, keyboard, null, keyboard1, null);
            	break;
            case ANIM_TYPE_SYMBOL_SHOW:
            case ANIM_TYPE_SYMBOL_HIDE:
            	doSymbolShowAnim(currentAnim, keyboard, candidate, keyboard1, candidate1);
            	break;
            	
            }
    }

    /**
     * Animates a 0 to 1 fraction over 200 ms; the update and end listeners receive the callback
     * and apply the height. With flag set, onSwitchChanged(false) runs before start, so callback
     * must then be non-null.
     */
    private void updateHeightByAnim(boolean flag, final LayoutChangeListener callback)
    {
        mHeightAnim = ValueAnimator.ofFloat(new float[] {
            0.0F, 1.0F
        });
        mHeightAnim.setDuration(200L);
        mHeightAnim.setInterpolator(new PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F));
        if(flag)
            callback.onSwitchChanged(false);
        mHeightAnim.addUpdateListener(new LayoutHeightUpdateListener(this, callback));
        mHeightAnim.addListener(new LayoutHeightAnimListener(this, callback, flag));
        mHeightAnim.start();
    }

    /**
     * end() jumps each animation to its final value and runs its end listeners; nulling the fields
     * keeps a later call from ending them again.
     */
    public void stopCurrentAnim()
    {
        if(currentAnim != null)
        {
            currentAnim.end();
            currentAnim = null;
        }
        if(mHeightAnim != null)
        {
            mHeightAnim.end();
            mHeightAnim = null;
        }
    }


    private AnimatorSet createSymbolShowAnim(LayoutGridGroup candidate, LayoutGridGroup keyboard, LayoutGridGroup candidateTo, LayoutGridGroup keyboardTo)
    {
        // Both old grids fade bottom alpha from 255 to 0 over 200 ms, on the same path curve as
        // the other switch animations.
        ObjectAnimator objectanimator = ObjectAnimator.ofInt(keyboard, "bottomAlpha", new int[] {
            255, 0
        });
        ObjectAnimator objectanimator1 = ObjectAnimator.ofInt(candidate, "bottomAlpha", new int[] {
            255, 0
        });
        AnimatorSet animatorset = new AnimatorSet();
        animatorset.setDuration(200L);
        animatorset.playTogether(objectanimator, objectanimator1);
        animatorset.setInterpolator(new PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F));
        startViewTransition(animatorset, candidate, keyboard, keyboardTo, true);
        return animatorset;
    }

    private AnimatorSet createDigitAnim(LayoutGridGroup keyboard, LayoutGridGroup keyboardTo)
    {
        ObjectAnimator objectanimator = ObjectAnimator.ofInt(keyboard, "bottomAlpha", new int[] {
            255, 0
        });
        AnimatorSet animatorset = new AnimatorSet();
        animatorset.setDuration(200L);
        animatorset.playTogether(new Animator[] {
            objectanimator
        });
        animatorset.setInterpolator(new PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F));
        startViewTransition(animatorset, null, keyboard, keyboardTo, true);
        return animatorset;
    }

    private AnimatorSet createToSwitchAnim(LayoutGridGroup view, LayoutGridGroup viewTo, int heightDiff)
    {
        AnimatorSet animatorset = null;
        // Without an outgoing keyboard no set is built and null is returned, so setLayoutArea
        // starts nothing.
        if(view != null)
        {
            // Bottom height counts as enabled only when an incoming keyboard exists and the parent
            // is a DisplayContainer that enables it.
            int i = DisplayUtils.getCurrentKeyboardBottomHeight(mContext, mLayout, FloatKeyboardState.isFloatAvailable(), viewTo != null && mParent instanceof DisplayContainer && ((DisplayContainer) mParent).isBottomHeightEnabled());
            // Slides the outgoing keyboard up past its own height, the height change and the
            // bottom area: height 600, diff 100 and bottom 40 give 0 to -740.
            ObjectAnimator objectanimator = ObjectAnimator.ofInt(view, "tansitionY", new int[] {
                0, -view.getHeight() - heightDiff - i
            });
            animatorset = new AnimatorSet();
            animatorset.setDuration(200L);
            animatorset.playTogether(new Animator[] {
                objectanimator
            });
            animatorset.setInterpolator(new PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F));
            startViewTransition(animatorset, null, view, viewTo, true);
        }
        return animatorset;
    }

    private AnimatorSet createFromSwitchAnim(LayoutGridGroup view, LayoutGridGroup viewTo, int heightDiff)
    {
        AnimatorSet animatorset = null;
        if(view != null)
        {
            // The incoming keyboard slides down into place: old height 600 and diff 100 start it
            // at -500 and end it at 0.
            ObjectAnimator objectanimator = ObjectAnimator.ofInt(viewTo, "tansitionY", new int[] {
                -view.getHeight() + heightDiff, 0
            });
            animatorset = new AnimatorSet();
            animatorset.setDuration(200L);
            animatorset.playTogether(new Animator[] {
                objectanimator
            });
            animatorset.setInterpolator(new PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F));
            // This form passes false for isSwitch, unlike the other builders.
            startViewTransition(animatorset, null, view, viewTo);
        }
        return animatorset;
    }

    private void doSymbolShowAnim(AnimatorSet animatorset, LayoutGridGroup view, LayoutGridGroup viewFrom, LayoutGridGroup viewTo, LayoutGridGroup candidateTo)
    {
        if(viewTo != null){
        	animatorset.start();
        }
    }

    private void startViewTransition(AnimatorSet animatorset, LayoutGridGroup view, LayoutGridGroup candidate, LayoutGridGroup candTo)
    {
        startViewTransition(animatorset, view, candidate, candTo, false);
    }

    /**
     * The second argument (old candidate or null) enters transition on this group and the third
     * (outgoing keyboard) on the flipper; LayoutSwitchAnimListener receives both, the incoming
     * keyboard and the set itself.
     */
    private void startViewTransition(AnimatorSet animatorset, LayoutGridGroup view, LayoutGridGroup candidate, final LayoutGridGroup candTo, boolean isSwitch)
    {
        startViewTransition(view, isSwitch);
        getKeyboardContainer().startViewTransition(candidate, isSwitch);
        animatorset.addListener(new LayoutSwitchAnimListener(this, view, candidate, candTo, animatorset));
    }


    public void setHcrOriRect(Rect rect)
    {
        mHcrOriRect = rect;
    }

    public Rect getHcrRect()
    {
        // Never returns null: an empty rect is made when updateLoc has not built one yet.
        if(mHcrRect == null)
            mHcrRect = new Rect(0, 0, 0, 0);
        return mHcrRect;
    }

    public void setHcrSupport(int support)
    {
        mHcrSupport = support;
    }

    public int getHcrSupport()
    {
        return mHcrSupport;
    }

    public void setCandidate(LayoutGridGroup candidate)
    {
        // Same instance is a no-op; the old candidate is removed and invalidated so its area
        // repaints, and null just clears the slot.
        if(mCandidate != candidate)
        {
            if(mCandidate != null)
            {
                removeGridInLayout(mCandidate);
                mCandidate.invalidate();
            }
            mCandidate = candidate;
            if(mCandidate != null)
            {
                addGridInLayout(candidate);
                candidate.invalidate();
            }
        }
    }

    public LayoutGridGroup getCandidate()
    {
        return mCandidate;
    }

    public LayoutFlipper getKeyboardContainer()
    {
        return mKeyboardContainer;
    }

    /**
     * Applies the same key grid state to the candidate and to the current keyboard, each only when
     * present.
     */
    public void turnPage(int i, int j)
    {
        if(mCandidate != null)
            mCandidate.setKeyGridState(i, j);
        LayoutGridGroup bg = mKeyboardContainer.getCurrentLayout();
        if(bg != null)
            bg.setKeyGridState(i, j);
    }

    /**
     * The focus queries below answer from the candidate only: false, or -1 for getFocusPostion,
     * when there is none.
     */
    public boolean moveFocus(int i)
    {
        return mCandidate == null ? false : mCandidate.isMainFlagSet(i);
    }

    public boolean confirmFocus()
    {
        return mCandidate == null ? false : mCandidate.isMainOn();
    }

    public void registerOnItemFocusChangeListener(OnItemFocusChangeListener onitemfocuschangelistener)
    {
        // The current keyboard gets the listener when there is no candidate or the candidate's
        // attachFocusListener returns false.
        if(mCandidate == null || !mCandidate.attachFocusListener(onitemfocuschangelistener))
        {
            LayoutGridGroup bg = mKeyboardContainer.getCurrentLayout();
            if(bg != null)
                bg.attachFocusListener(onitemfocuschangelistener);
        }
    }

    public boolean hasFocus()
    {
        return mCandidate == null ? false : mCandidate.isMainLocked();
    }

    public boolean confirmFocus(int i)
    {
        return mCandidate == null ? false : mCandidate.isMainEnabled(i);
    }

    public int getFocusPostion()
    {
        return mCandidate == null ? -1 : mCandidate.getMainState();
    }

    public int getVisibleCandidateCount()
    {
        // Column count of the candidate's aux grid; if the candidate or its aux grid is missing,
        // the current keyboard's aux grid is used, else 0.
        if(mCandidate != null)
        {
            ScrollableChild list = mCandidate.getAuxGrid();
            if(list != null)
                return list.getColumnCount();
        }
        LayoutGridGroup candidateGridbg = mKeyboardContainer.getCurrentLayout();
        if(candidateGridbg != null)
        {
            ScrollableChild list = candidateGridbg.getAuxGrid();
            if(list != null)
                return list.getColumnCount();
        }
        return 0;
    }

    public int getFirstVisibleCandidatePosition()
    {
        // Same lookup order as getVisibleCandidateCount, returning the row count instead.
        if(mCandidate != null)
        {
            ScrollableChild list = mCandidate.getAuxGrid();
            if(list != null)
                return list.getRowCount();
        }
        LayoutGridGroup candidateGridbg = mKeyboardContainer.getCurrentLayout();
        if(candidateGridbg != null)
        {
            ScrollableChild list = candidateGridbg.getAuxGrid();
            if(list != null)
                return list.getRowCount();
        }
        return 0;
    }

    public void notifyInputModeChanged(int i, InputMode inputmode)
    {
        // Only the candidate's aux grid binds the holder; updateModes then reaches both the
        // candidate and the current keyboard.
        if(mCandidate != null)
        {
            ScrollableChild list = mCandidate.getAuxGrid();
            if(list != null)
                list.bindHolder(i, inputmode);
        }
        if(mCandidate != null)
            mCandidate.updateModes(i, inputmode);
        LayoutGridGroup candidateGridbg = mKeyboardContainer.getCurrentLayout();
        if(candidateGridbg != null)
            candidateGridbg.updateModes(i, inputmode);
    }

    @Override
    public void updateLoc(float scaleX, float scaleY)
    {
        super.updateLoc(scaleX, scaleY);
        if(mHcrOriRect != null)
        {
            // Casts truncate: with scaleX 1.5 a left edge of 33 becomes 49, not 49.5.
            int i = (int)((float)mHcrOriRect.left * scaleX);
            int j = (int)((float)mHcrOriRect.top * scaleY);
            int k = (int)((float)mHcrOriRect.right * scaleX);
            int l = (int)((float)mHcrOriRect.bottom * scaleY);
            if(mHcrRect == null)
                mHcrRect = new Rect();
            mHcrRect.set(i, j, k, l);
        }
		// mBezelLessManager is used without a null check, so setBezelLessManager must come before
		// updateLoc runs while attach info exists.
		if(getAttachInfo() != null && mBezelLessManager.shouldHideNavBar()) {
			getAttachInfo().setGlobalOffsetX(mBezelLessManager.getNavBarHeight());
		}
    }

    @Override
    public void setLocationBy(int dx, int dy)
    {
        super.setLocationBy(dx, dy);
        // Only the right edge moves by dx, so the HCR rect widens or narrows instead of shifting.
        if(mHcrRect != null)
            mHcrRect.right += dx;
    }

    @Override
    public void notifyInputDataChanged(int type, Object extra)
    {
        if(mCandidate != null)
            mCandidate.notifyInputDataChanged(type, extra);
        // The candidate gets the raw type; the keyboard gets it mapped through InputDataUtils for
        // the current state.
        int keyboard_type = InputDataUtils.mapType(type, InputDataUtils.getCurrentState());
        LayoutGridGroup bg = mKeyboardContainer.getCurrentLayout();
        if(bg != null)
            bg.notifyInputDataChanged(keyboard_type, extra);
    }

    @Override
    public void dispatchSetBackgroundAlpha(int alpha)
    {
        // Forwards alpha to every child; this group's own background is not changed here.
        int size = getChildCount();
        for(int i = 0; i < size; i++)
            getChildAt(i).dispatchSetBackgroundAlpha(alpha);

    }

    public void recycle()
    {
        // Detaches the candidate and empties the flipper; the flipper itself stays as a child.
        setCandidate(null);
        getKeyboardContainer().setLayout(null);
    }

    /**
     * Children change only through setCandidate and the flipper, so the generic add and remove
     * methods below all throw.
     */
    @Override
    @Deprecated
    public void addGrid(Grid grid)
    {
        throw new UnsupportedOperationException("addGrid(Grid) is not supported in LayoutContainer");
    }

    @Override
    @Deprecated
    public void addGrid(Grid grid, int index)
    {
        throw new UnsupportedOperationException("addGrid(Grid,int) is not supported in LayoutContainer");
    }

    @Override
    @Deprecated
    public void removeAllGrids()
    {
        throw new UnsupportedOperationException("removeAllGrids() is not supported in LayoutContainer");
    }

    @Override
    @Deprecated
    public void removeGrid(Grid grid)
    {
        throw new UnsupportedOperationException("removeGrid(Grid) is not supported in LayoutContainer");
    }

    @Override
    @Deprecated
    public void removeGridAt(int index)
    {
        throw new UnsupportedOperationException("removeGridAt(int) is not supported in LayoutContainer");
    }

    @Override
    @Deprecated
    public void removeGrids(int first, int count)
    {
        throw new UnsupportedOperationException("removeGrids(int, int) is not supported in LayoutContainer");
    }

    @Override
    public void unscheduleDrawable(android.graphics.drawable.Drawable drawable, Runnable runnable)
    {
        // Removes the runnable from mHandler whichever drawable asks.
        mHandler.removeCallbacks(runnable);
    }


    @Override
    public void scheduleDrawable(android.graphics.drawable.Drawable drawable, Runnable runnable, long when)
    {
        // when is an uptime in milliseconds, the time base Handler.postAtTime expects.
        mHandler.postAtTime(runnable, when);
    }

    @Override
    public void invalidateDrawable(android.graphics.drawable.Drawable drawable)
    {
        // Any background change repaints the whole container.
        invalidate();
    }

    public void updateCapital(int type, boolean selected)
    {
        if(mKeyboardContainer != null)
            mKeyboardContainer.setLayoutCapitalState(type, selected);
    }

    /**
     * The text of the speech panel's ad shown over the keyboard; null when there is none.
     */
    public void setAdContent(String content)
    {
        mAdContent = content;
        invalidate();
    }


}
