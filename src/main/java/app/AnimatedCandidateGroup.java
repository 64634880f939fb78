/*
 * Shows a row of up to five custom candidate keys and builds per-key animations for them. When
 * notifyInputDataChanged sees its data flag, it caches the theme and animation host from the
 * config provider and asks the word bank to load custom candidates, passing this group as the
 * finish listener. onFinish hands the resulting list to updateItems, which builds and caches
 * KeyAnimations for each entry, filters the list and gives it to the adapter. The adapter's
 * setItems calls updateCount, which records the count and requests a layout. layout then splits
 * the row into slots and has the adapter create and place one KeyView per slot.
 */
package app;

import android.content.Context;
import android.util.SparseArray;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SwitchDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.interfaces.AttachInterface;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.input.animation.AnimationObjectManager;
import com.iflytek.inputmethod.input.animation.keyboard.KeyAnimations;
import com.iflytek.inputmethod.input.animation.keyboard.KeyboardAnimationManager;
import com.iflytek.inputmethod.input.animation.keyboard.handler.AbstractAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.AllForegroundAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.ForegroundAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.KeyAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.KeyBackgroundAnimationHandler;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.inputmethod.service.data.module.animation.AnimationStyleData;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

import java.util.ArrayList;
import java.util.List;

public class AnimatedCandidateGroup extends GridGroup implements OnSimpleFinishListener {
	/**
	 * Feature flag checked on the user-settings handler in applyKeyDrawable; when it matches, the
	 * same flag selects which drawable becomes the key's preview.
	 */
	private static final int DRAWABLE_KEY_MODE = 1048576;
	/**
	 * Cached animations keyed by entry key id and created lazily by putKeyAnimations;
	 * package-private because the adapter reads it when binding each KeyView. Stays null until the
	 * first key gets an animation.
	 */
	SparseArray<KeyAnimations> keyAnimations;
	private ITheme theme;
	private SkinManager animationHost;
	private BaseStyleData backgroundStyle;
	private BaseStyleData foregroundStyle;
	/**
	 * A style id of -1 turns off the key and all-foreground passes in createKeyAnimations, just as
	 * a null background or foreground style turns off those passes.
	 */
	private int keyStyleId = -1;
	private int allForegroundStyleId = -1;
	/**
	 * Number of items last reported by the adapter; layout draws nothing while it is zero or less.
	 */
	private int itemCount;
	/**
	 * Placeholder KeyView shared by every animation handler at build time; getGrid later hands
	 * each cached KeyAnimations the real view through setKey.
	 */
	private KeyView defaultGrid;
	private CandidateGridAdapter2 adapter;
	/**
	 * Re-read from the config provider's word bank on each data notification. updateItems, layout
	 * and the adapter call into it without a null check, so it must be set before items arrive.
	 */
	CustomCandHandler inputState;

	@Override
    public void onFinish(Object data) {
		// The cast assumes the loaded data is a CustomCandList; any other type throws
		// ClassCastException.
		updateItems((CustomCandList) data);
	}

	public AnimatedCandidateGroup(Context context){
		super(context);
		// Subscribes to the same data flag that notifyInputDataChanged tests for.
		setDataTypes(new int[] {2097152});
		adapter = new CandidateGridAdapter2(this);
	}

	public void setKeyStyleId(int styleID) {
		keyStyleId = styleID;
	}

	public void setAllForegroundStyleId(int styleID) {
		allForegroundStyleId = styleID;
	}

	public void setBackgroundStyle(BaseStyleData style) {
		backgroundStyle = style;
	}

	public void setForegroundStyle(BaseStyleData style) {
		foregroundStyle = style;
	}

	@Override
	public void layout() {
		super.layout();
		// Grids from the previous pass are dropped first, so an item count of zero leaves the row
		// blank.
		removeAllGridsInLayout();
		if(itemCount <= 0) {
			return;
		}
		// At most five slots are shown; with fewer items each slot is wider.
		int gridCount = 5;
		if(itemCount < 5) {
			gridCount = itemCount;
		}
		int groupWidth = mWidth - mPadding.left - mPadding.right;
		int contentWidth = groupWidth - (mChildMargin.left + mChildMargin.right) * gridCount;
		int groupHeight = mHeight - mPadding.top - mPadding.bottom;
		groupHeight -= mChildMargin.top + mChildMargin.bottom;
		// Each drawn key is sized from the space left after child margins, capped at a third of
		// the row. With groupWidth 982, margins of 4 on each side and 5 items: (982 - 40) / 5 =
		// 188, under the cap of 327. With 2 items, (982 - 16) / 2 = 483 is cut to 327. With
		// non-negative margins the cap only takes effect for one or two items.
		int defaultWidth = contentWidth / gridCount;
		int defaultHeight = groupHeight;
		int limitedMaxWidth = groupWidth / 3;
		defaultWidth = Math.min(defaultWidth, limitedMaxWidth);

		int l = mX + mPadding.left;
		int t = mY + mPadding.top + mChildMargin.top;
		int b = mY + mHeight - mPadding.bottom - mChildMargin.bottom;
		// Slots split the full inner width and spread the remainder one pixel at a time from the
		// left. For example, 982 over 5 gives w = 196 and remainder 2, so the slots are 197, 197,
		// 196, 196 and 196, which sum to 982.
		int w = groupWidth / gridCount;
		int remainder = groupWidth % gridCount;
		// The scale is refreshed before any grid is built, so drawables pick up the word bank's
		// current ratio.
		adapter.setScale(inputState.getMatchedRatio());

		for (int i = 0; i < gridCount; ++i) {
			// Passing a null convertView makes the adapter build a fresh KeyView for each slot on
			// every layout.
			Grid grid = adapter.getGrid(i, null, this);
			addGridInLayout(grid);
			int gridWidth;
			if(i < remainder) {
				gridWidth = w + 1;
				mTmpInvalRect.set(l, t, l + gridWidth, b);
				l += w + 1;
			} else {
				gridWidth = w;
				mTmpInvalRect.set(l, t, l + gridWidth , b);
				l += w;
			}

			// The slot rect is both input and output: it is replaced by a box measured from
			// defaultWidth and defaultHeight with CENTER placement. Its coordinates are then
			// passed to layoutChild by value.
			MeasureUtils.measurePosition(mTmpInvalRect, defaultWidth, defaultHeight,
                    ImageView.ScaleType.CENTER, mTmpInvalRect);
			adapter.layoutChild(i, grid, mTmpInvalRect.left, mTmpInvalRect.top,
					mTmpInvalRect.right, mTmpInvalRect.bottom);
		}
	}

	@Override
	public void notifyInputDataChanged(int dataType, Object data) {
		// Other data types are ignored. The theme and animation host are fetched once and kept,
		// while the word bank is read again on every notification.
		if (FlagUtils.hasFlag(dataType, 2097152)) {
			ConfigProvider configProvider = ((InputEnvironment2)getAttachInterface()).getConfigProvider();
			if(configProvider!=null){
				if (theme == null) {
					theme = ((InputEnvironment2)getAttachInterface()).getConfigProvider().getTheme();
				}
				if (animationHost == null) {
					animationHost = ((InputEnvironment2)getAttachInterface()).getConfigProvider().getSymbolData();
				}
				inputState = configProvider.getWordBank();
				// loadCustomCand is given this group as its finish listener, which is how results
				// reach updateItems through onFinish.
				if (inputState != null)inputState.loadCustomCand(this);
			}
		}
	}

	public void updateItems(CustomCandList list) {
		if (list != null) {
			ArrayList<CustomCandEntry> entries = list.getValidItems();
			// Animations are built from the unfiltered list, so the entry hidden below still gets
			// its animations cached.
			createKeyAnimations(entries);
			ArrayList<CustomCandEntry> itemList = new ArrayList<CustomCandEntry>();
			if(entries != null && !entries.isEmpty()) {
				for(CustomCandEntry item : entries) {
					// Entry 4013 is hidden whenever FloatKeyboardState.isFloatAvailable() is true.
					if(FloatKeyboardState.isFloatAvailable() && item.getKeyId() == 4013) {
						continue;
					}
					itemList.add(item);
				}
			}
			// An empty list is still passed on, which empties the adapter and, through
			// updateCount, the row.
			adapter.setItems(itemList, inputState.getMatchedRatio());
		}
	}

	private void createKeyAnimations(List<CustomCandEntry> entries) {
		// Nothing is built until notifyInputDataChanged has cached both the theme and the
		// animation host.
		if (animationHost == null || theme == null) {
			return;
		}
		if(entries == null || entries.isEmpty()) {
			return;
		}
		for(CustomCandEntry entry : entries) {
			int keyId = entry.getKeyId();
			// Key ids already cached are skipped, so changing a style later does not rebuild
			// animations for keys seen before.
			if(hasKeyAnimations(keyId)) {
				continue;
			}
			boolean needKeyAnimations = false;
			// Each pass below follows one pattern: a per-key style from getAnimationStyle, then a
			// group style from getGroupAnimationStyle that reuses the per-key step's handler or
			// creates one. Only the key pass calls setAnimationObjectManager; applyGroupAnimation
			// adds group objects to whatever manager keyAnimations holds.
			KeyAnimations keyAnimations = new KeyAnimations(getDefaultGrid());
			if(keyStyleId != -1) {
				KeyAnimationHandler groundHandler = null;
				AnimationStyleData keyAnimStyle = theme.getAnimationStyle(-1, keyId, keyStyleId);
				if(keyAnimStyle != null) {
					groundHandler = new KeyAnimationHandler(getDefaultGrid());
					AnimationObjectManager mm = keyAnimStyle.loadAnimation(mContext,
							groundHandler, keyId, 0, false);
					keyAnimations.setKeyAnimationHandler(groundHandler);
					keyAnimations.setAnimationObjectManager(mm);
					needKeyAnimations = true;
				}

				AnimationStyleData groupAnimStyle = theme.getGroupAnimationStyle(keyId, keyStyleId);
				if(groupAnimStyle != null) {
					if (groundHandler == null) {
						groundHandler = new KeyAnimationHandler(getDefaultGrid());
						keyAnimations.setKeyAnimationHandler(groundHandler);
					}
					applyGroupAnimation(mContext, groundHandler, groupAnimStyle, keyAnimations, keyId);
					needKeyAnimations = true;
				}
			}

			if(allForegroundStyleId != -1) {
				AllForegroundAnimationHandler foregroundHandler = null;
				AnimationStyleData keyAnimStyle = theme.getAnimationStyle(-1, keyId, allForegroundStyleId);
				if(keyAnimStyle != null) {
					foregroundHandler = new AllForegroundAnimationHandler(getDefaultGrid());
					keyAnimStyle.loadAnimation(mContext, foregroundHandler, keyId, 0, false);
					keyAnimations.setAllForegroundAnimationHandler(foregroundHandler);
					needKeyAnimations = true;
				}

				AnimationStyleData groupAnimStyle = theme.getGroupAnimationStyle(keyId, allForegroundStyleId);
				if(groupAnimStyle != null) {
					if (foregroundHandler == null) {
						foregroundHandler = new AllForegroundAnimationHandler(getDefaultGrid());
						keyAnimations.setAllForegroundAnimationHandler(foregroundHandler);
					}
					applyGroupAnimation(mContext, foregroundHandler, groupAnimStyle, keyAnimations, keyId);
					needKeyAnimations = true;
				}
			}

			if(backgroundStyle != null) {
				int styleId = backgroundStyle.getStyleID();
				KeyBackgroundAnimationHandler backgroundHandler = null;
				AnimationStyleData keyAnimStyle = theme.getAnimationStyle(-1, keyId, styleId);
				if(keyAnimStyle != null) {
					backgroundHandler = new KeyBackgroundAnimationHandler(getDefaultGrid());
					keyAnimStyle.loadAnimation(mContext, backgroundHandler, keyId, 0, false);
					keyAnimations.setKeyBackgroundAnimationHandler(backgroundHandler);
					needKeyAnimations = true;
				}

				AnimationStyleData groupAnimStyle = theme.getGroupAnimationStyle(keyId, styleId);
				if(groupAnimStyle != null) {
					if (backgroundHandler == null) {
						backgroundHandler = new KeyBackgroundAnimationHandler(getDefaultGrid());
						keyAnimations.setKeyBackgroundAnimationHandler(backgroundHandler);
					}
					applyGroupAnimation(mContext, backgroundHandler, groupAnimStyle, keyAnimations, keyId);
					needKeyAnimations = true;
				}
			}

			// The foreground pass also needs the entry's own drawable, which each
			// ForegroundAnimationHandler wraps, and it adds a handler instead of setting one.
			if(foregroundStyle != null && entry.getDrawable() != null) {
				int styleId = foregroundStyle.getStyleID();
				ForegroundAnimationHandler foregroundHandler = null;
				AnimationStyleData keyAnimStyle = theme.getAnimationStyle(-1, keyId, styleId);
				if(keyAnimStyle != null) {
					foregroundHandler = new ForegroundAnimationHandler(getDefaultGrid(), entry.getDrawable());
					keyAnimStyle.loadAnimation(mContext, foregroundHandler, keyId, 0, false);
					keyAnimations.addForegroundAnimationHandler(foregroundHandler);
					needKeyAnimations = true;
				}

				AnimationStyleData groupAnimStyle = theme.getGroupAnimationStyle(keyId, styleId);
				if(groupAnimStyle != null) {
					if (foregroundHandler == null) {
						foregroundHandler = new ForegroundAnimationHandler(getDefaultGrid(), entry.getDrawable());
						keyAnimations.addForegroundAnimationHandler(foregroundHandler);
					}
					applyGroupAnimation(mContext, foregroundHandler, groupAnimStyle, keyAnimations, keyId);
					needKeyAnimations = true;
				}
			}
			
			// The KeyAnimations is cached only if at least one pass found a style; the keyboard
			// animation manager is attached when one is available.
			if(needKeyAnimations) {
				KeyboardAnimationManager manager = animationHost.getInputController().getKeyboardAnimationManager();
				if(manager != null) {
					keyAnimations.setKeyboardAnimationManager(manager);
				}
				putKeyAnimations(keyId, keyAnimations);
			}
		}
	}

	private boolean hasKeyAnimations(int keyId) {
		if(keyAnimations != null && keyAnimations.get(keyId) != null) {
			return true;
		}
		return false;
	}

	private KeyView getDefaultGrid() {
		if(defaultGrid == null) {
			defaultGrid = new KeyView(mContext);
		}
		return defaultGrid;
	}

	private void putKeyAnimations(int keyId, KeyAnimations animations) {
		if(keyAnimations == null) {
			keyAnimations = new SparseArray<KeyAnimations>();
		}
		keyAnimations.put(keyId, animations);
	}

	private void applyGroupAnimation(Context context, AbstractAnimationHandler animHandler,
                                     AnimationStyleData groupAnimStyle, KeyAnimations keyAnimations, int keyId) {
		// Group members are staggered by their position in the group: a delay of 50 and a grid
		// index of 3 start this key's group animation at 150.
		long delay = groupAnimStyle.getAnimationDelay();
		int index = groupAnimStyle.findGridId(keyId);
		AnimationObjectManager manager = groupAnimStyle.loadAnimation(context, animHandler, -1, delay * index, false);
		if(manager != null) {
			// The group's objects are added to the manager already held by keyAnimations instead
			// of being stored separately.
			manager.addAnimationObjectsInto(keyAnimations.getAnimationObjectManager());
		}
		animHandler.setVisibleOnAnimationDelay(groupAnimStyle.isVisibleOnAnimationDelay());
	}

	/**
	 * Called by the adapter at the end of setItems; the layout it requests is what rebuilds the
	 * grids.
	 */
	final void updateCount() {
		itemCount = adapter.getCount();
		requestLayout();
	}

	/**
	 * For the four listed key codes the drawable must be a SwitchDrawable, or the cast throws;
	 * other codes leave it untouched. Two cases are inverted: with traditional Chinese on, -21
	 * shows the closed state, and with one-hand mode on, -55 sees state false and shows the open
	 * state.
	 */
	void applySwitchState(int keyCode, AbsDrawable keyDrawable) {
		boolean state = false;
		((InputEnvironment2)getAttachInterface()).getConfigProvider();
		switch(keyCode) {
		case -9988:
            state = Settings.isTextTranslateOn();
			if(state) {
			    ((SwitchDrawable)keyDrawable).setOpenDefalut();
			}else {
				((SwitchDrawable)keyDrawable).setCloseDefault();
			}
			break;
		case -21:
            state = Settings.isTraditionalChinese();
			if(state) {
			    ((SwitchDrawable)keyDrawable).setCloseDefault();
			}else {
				((SwitchDrawable)keyDrawable).setOpenDefalut();
			}
			break;
		case -34:
            state = Settings.isNightModeEnable();
			if(state) {
			    ((SwitchDrawable)keyDrawable).setOpenDefalut();
			}else {
				((SwitchDrawable)keyDrawable).setCloseDefault();
			}
			break;
		case -55:
            state = !Settings.isOneHandModeOn();
			if(state) {
			    ((SwitchDrawable)keyDrawable).setCloseDefault();
			}else {
				((SwitchDrawable)keyDrawable).setOpenDefalut();
			}
			break;
		}
	}
	
	public List<CustomCandEntry> getItems(){
		return adapter.getItems();
	}
	
	void updateKeyState(CustomCandEntry entry, KeyView grid) {
		// Checks run in priority order and the first match wins: input types 9, 5 and 10, then the
		// custom-enabled state. Under type 5, key 4002 is dimmed, and under type 10, key 4000 is;
		// other keys are set wide.
		if(inputState.matchesInputType(9)) {
			grid.setWide(true);
		} else if(inputState.matchesInputType(5)) {
			if(entry.getKeyId() == 4002) {
				grid.setDimmed(true);
			} else {
				grid.setWide(true);
			}
		} else if(inputState.matchesInputType(10)) {
			if(entry.getKeyId() == 4000) {
				grid.setDimmed(true);
			} else {
				grid.setWide(true);
			}
		} else if(inputState.isCustomEnabled()) {
			if(entry.getKeyId() == 4001) {
				grid.setDimmed(true);
			} else if(entry.getKeyId() == 4002) {
				grid.setWide(false);
			} else {
				grid.setWide(true);
			}
		} else {
			grid.setWide(false);
		}
	}

	/**
	 * Called from the adapter's layoutChild for key 4001 only. When the DRAWABLE_KEY_MODE feature
	 * matches, the user-settings drawable becomes a centered preview; otherwise the preview is
	 * cleared. If the key has no InputEnvironment2 or no config provider, the preview is left as
	 * it was.
	 */
	void applyKeyDrawable(KeyView key) {
		if (key != null) {
			AttachInterface interf = key.getAttachInterface();
			if (interf != null && interf instanceof InputEnvironment2) {
				InputEnvironment2 env = (InputEnvironment2) interf;
				ConfigProvider configProvider = env.getConfigProvider();
				if (configProvider != null) {
					SuperscriptHandler plugin = configProvider.getUserSettings();
					if (plugin != null && plugin.matchesFeature(DRAWABLE_KEY_MODE)) {
						key.setPreviewDrawable(plugin.getDrawable(DRAWABLE_KEY_MODE));
						key.centerPreview();
					} else {
						key.setPreviewDrawable(null);
					}
				}
			}
		}
	}
}
