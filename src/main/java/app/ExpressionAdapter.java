/*
 * Binds one expression pack to a grid of ImageView cells and drives the press preview, the number
 * popup and item commits for that grid. setExpressionGroup must run after the column count is set,
 * because it derives cell size, emoji or GIF mode, the shop-entry flags and the support state that
 * getCount and getView then read. Each bound cell stores its item index as its view id, and the
 * touch, preview, click and description code reads the frame back through getId. Touch coordinates
 * are mapped to a visible child index from columnCount, itemWidth and itemHeight. The chosen
 * frame's path feeds popup windows anchored on the skin view, and commits go to the
 * EmojiPanelListener with a type from commitTypeFor.
 */
package app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.common.view.event.ViewLongPressDelegate;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.depend.input.emoji.EmojiUtils;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.input.view.display.expression.emoji.MyGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ExpressionAdapter extends BaseAdapter implements PopupWindow.OnDismissListener {

	private static final String TAG = ExpressionAdapter.class.getSimpleName();

	/**
	 * Pack currently bound; null after setExpressionGroup(null), which makes getCount return 0.
	 */
	ExpressionPack expressionGroup;

	/**
	 * Frames shown in the grid, taken from the pack's children; grid positions map onto this list
	 * with shifts for the shop cell and the emoji blank cell.
	 */
	ArrayList<ExpressionFrame> expressionItems;

	LayoutAreaInfo skinConfig;

	/**
	 * Value behind the number popup text: createNumberWindow shows 3 while it holds 2, and
	 * dismissNumberWindow puts it back to 2.
	 */
	int pendingNumber = 2;

	ArrayList<EmojiConfigItem.EmojiSupportItem> supportItems;
	/**
	 * Adapter position (first visible position plus child index) of the cell now pressed for
	 * preview; -1 after dismissPreview, so the next updatePreview always sees a change.
	 */
	private int highlightedPosition;
	
	private ImageView previewImageView;
	
	/**
	 * 预览窗口的X坐标偏移量
	 */
	private int previewX;
	
	/**
	 * 预览窗口的Y坐标偏移量
	 */
	private int previewY;
	
	/**
	 * 执行预览操作的视图
	 */
	private View anchorView;
	
	/**
	 * Set by detectChineseLocale; getView reads it to pick the md5 or the url as a cell's content
	 * description.
	 */
	private boolean isChineseLocale;
	
	/**
	 * MyGridView的宽
	 */
	private int gridWidth;
	/**
	 * content的高
	 */
	private int containerHeight;
	
	/**
	 * Returns visible grid children by index; the touch-to-cell mapping in showPreview,
	 * updatePreview and clickItemByPosition uses it.
	 */
	EmojiChildViewProvider gridViewProvider;
	
	/**
	 * Supplies the view the preview popup is anchored on while the floating keyboard is active.
	 */
	KeyboardLayoutProvider previewViewProvider;

	private int emojiSupportType; // 可支持的输入法
	private int itemWidth;
	private int itemHeight;
	private int columnCount; // 列数
	private String packageName;
	private int appVersion;
	EmojiPanelListener itemClickCallback;
	/**
	 * Cell shown pressed by the preview; its pressed state is cleared before another cell takes
	 * its place.
	 */
	private View highlightedView;

	/**
	 * Pressed-state layer shared by every cell background from createItemBackground, tinted in
	 * initDrawables.
	 */
	private Drawable selectedDrawable;

	private Drawable transparentDrawable;
	
	private GridView gridView;

	/**
	 * Created on demand by showNumberWindow; dismissNumberWindow sets it to null so the next show
	 * builds a new one.
	 */
	private PopupWindow numberPopupWindow;

	private ImageView numberImageView;

	TextView numberTextView;

	private PopupWindow previewPopupWindow;

	private ConfigProvider screenScaleInfo;// 屏幕比例缩放值

	Context context;

	/**
	 * Result of computeSupportState, copied onto each bound frame through setEnabled in getView.
	 */
	private boolean canCommit;
	/**
	 * Kind of the bound pack; kinds 1 and 3 are emoji mode, and kind 1 also changes the commit
	 * type and the column count.
	 */
	private int contentType;
	/**
	 * True when the pack is not in emoji mode; only then do showPreview and updatePreview open the
	 * preview popup.
	 */
	private boolean isGifMode;

	/**
	 * True when shopTypeFor returns 1; adds a shop icon cell at position 0 and shifts every other
	 * position by one.
	 */
	private boolean hasShopEntry;
	
	/**
	 * True when shopTypeFor returns 2; with hasShopEntry it makes clickItemByPosition send a
	 * report before committing.
	 */
	private boolean hasAltShopEntry;

	/**
	 * Only stores its arguments. initDrawables runs after skinConfig is assigned because it reads
	 * the skin's theme and pressed color.
	 */
	public ExpressionAdapter(Context context, View skinWindow, int gridWidth,
			int containerHeight, String packageName, int appVersion,
			EmojiPanelListener itemClickCallback, GridView gridView,
			EmojiChildViewProvider gridViewProvider,
			LayoutAreaInfo areaInfo, ConfigProvider screenRatio,
							 KeyboardLayoutProvider shareConfig) {
		super();
		this.context = context;
		this.anchorView = skinWindow;
		this.gridWidth = gridWidth;
		this.containerHeight = containerHeight;
		this.skinConfig = areaInfo;
		this.screenScaleInfo = screenRatio;
		this.packageName = packageName;
		this.appVersion = appVersion;
		this.itemClickCallback = itemClickCallback;
		this.gridViewProvider = gridViewProvider;
		this.previewViewProvider = shareConfig;
		this.gridView = gridView;
		initDrawables();

		detectChineseLocale();
	}

	/**
	 * On API 24 and later the first entry of the locale list is used, and on older versions the
	 * single deprecated locale field. The check passes when either the language is Chinese or the
	 * country is China.
	 */
	public void detectChineseLocale() {
		Configuration configuration = context.getResources().getConfiguration();
		Locale locale;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			locale = configuration.getLocales().get(0);
		}else{
			locale = configuration.locale;
		}
		isChineseLocale = Locale.CHINESE.getLanguage().equals(
				locale.getLanguage())
				|| Locale.CHINA.getCountry().equals(locale.getCountry());
	}

	/**
	 * 更新一行的item个数
	 */
	public void updateColumnCount(int[] raw) {
		// Only the second entry is used; an array shorter than two leaves columnCount as it was.
		if (raw.length >= 2) {
			columnCount = scaleForScreen(raw[1]);
		}
	}
	
	/**
	 * The value is taken as given, without the screen scaling that updateColumnCount applies.
	 */
	public void setColumnCount(int column) {
		this.columnCount = column;
	}
	
	/**
	 * Shrinks the count by the height ratio when one-hand mode is off and the ratio is below 1,
	 * truncating: 8 columns at ratio 0.9 give 7.2, so 7. Any other case returns the count
	 * unchanged.
	 */
	private int scaleForScreen(int count) {
		if (!Settings.isOneHandModeOn() && screenScaleInfo.getHeight() < 1.0f) {
			return (int) (count * screenScaleInfo.getHeight());
		}
		return count;
	}

	/**
	 * Recomputes all per-pack layout and commit state. Passing null clears the items and support
	 * state but leaves the sizes and the mode as they were.
	 */
	public void setExpressionGroup(ExpressionPack group) {
		expressionGroup = group;

		if (expressionGroup != null) {
			expressionItems = expressionGroup.getChildren();
			supportItems = expressionGroup.getSupportItems();
		}

		if (group == null) {
			expressionItems = null;
			canCommit = false;
			contentType = 0;
		} else {
			contentType = expressionGroup.getKind();
			// shopTypeFor reads expressionItems, so the list must already be set from this pack,
			// as it is above.
			hasShopEntry = shopTypeFor(expressionGroup.getBaseDir(), expressionGroup.getScale()) == 1;
			hasAltShopEntry = shopTypeFor(expressionGroup.getBaseDir(), expressionGroup.getScale()) == 2;
			// Every kind except 1 adds one column to whatever columnCount holds, so the count has
			// to be set again before each call.
			if (contentType != 1) {
				columnCount++;
			}
			int contentWidth = gridWidth
					- context
							.getResources()
							.getDimensionPixelOffset(
									Dimens.expression_content_gridview_left_padding)
					- context
							.getResources()
							.getDimensionPixelOffset(
									Dimens.expression_content_gridview_right_padding);
			// Integer division of the padded width: 1080 px with 24 px padding on each side and 8
			// columns gives 1032 / 8 = 129 px per cell.
			itemWidth = contentWidth / columnCount;

			// The cell height and the GIF flag both depend on the mode; showPreview and
			// updatePreview use itemHeight to map a y coordinate to a row.
			if (isEmojiMode()) {
				isGifMode = false;
				itemHeight = context
						.getResources()
						.getDimensionPixelOffset(
								Dimens.expression_content_emoji_item_height);
			} else {
				isGifMode = true;
				itemHeight = context
						.getResources()
						.getDimensionPixelOffset(
								Dimens.expression_content_gif_item_height);
			}
			// The boolean chooses between getDefaultItems and getFallbackItems, and both return
			// the pack's children.
			expressionItems = getItemsFor(expressionGroup, isEmojiMode());
			
			// Built-in packs skip the support check and are always committable with support type
			// 0.
			Pair<Boolean, Integer> pair = computeSupportState(
					expressionGroup, expressionGroup.isDefaultKind());
			canCommit = pair.first;
			emojiSupportType = pair.second;// 可支持的输入法类型
		}
	}

	/**
	 * Returns 0 unless the base directory equals one fixed identifier string. For that directory
	 * it returns 1 when the scale is exactly 1 and there are fewer than 9 items, and 2 otherwise.
	 * It also returns 0 while expressionItems is null.
	 */
	private int shopTypeFor(String baseDir, float scale) {
		if (!TextUtils.isEmpty(baseDir)
				&& baseDir.equals("ae245586-4d08-0132-62f8-5f613fe108ab")) {
			if (expressionItems != null) {
				if (scale == 1f && expressionItems.size() < 9) {
					return 1;
				} else {
					return 2;
				}
			}
		}
		return 0;
	}

	/**
	 * With a shop cell the count is items + 1. In emoji mode with at least one full row, one blank
	 * cell is added at position columnCount - 1, so 20 items in 8 columns give 21 cells. Otherwise
	 * it is the item count.
	 */
	@Override
	public int getCount() {
		if (expressionItems != null) {
			if (hasShopEntry) {
				return expressionItems.size() + 1;
			}
			if (expressionItems.size() >= columnCount) {
				return isEmojiMode() ? (expressionItems.size() + 1) : expressionItems.size();
			} else {
				return expressionItems.size();
			}
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			// Each new cell gets its own StateListDrawable, but all of them share the two
			// drawables built in initDrawables.
			imageView.setBackgroundDrawable(createItemBackground());
			int pw = context.getResources().getDimensionPixelSize(
					Dimens.DIP_6);
			int ph = context.getResources().getDimensionPixelSize(
					Dimens.DIP_12);
			// setPadding takes left, top, right, bottom, so cells get 12 dip horizontal and 6 dip
			// vertical padding.
			imageView.setPadding(ph, pw, ph, pw);
			// Touch and long-press listeners are only attached to cells created in emoji mode. A
			// recycled view keeps them; its click listener is set again below for each position.
			if (isEmojiMode()) {
				ViewLongPressDelegate longPressDelegate = new ViewLongPressDelegate(new EmojiLongPressListener(this));
				longPressDelegate.setTouchEventListener(new EmojiTouchListener(this));
				imageView.setOnTouchListener(longPressDelegate);
				imageView.setOnClickListener(new EmojiClickListener(this));
			}

			convertView = imageView;
		} else {
			imageView = (ImageView) convertView;
		}

		// Size is applied on every bind, not only on creation, because a recycled cell may carry a
		// size from an earlier pack.
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		if (lp != null) {
			lp.width = itemWidth;
			lp.height = itemHeight;
			imageView.setLayoutParams(lp);
		} else {
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					itemWidth, itemHeight);
			imageView.setLayoutParams(params);
		}

		// The shop cell gets id 0 and its own click listener, so it never reaches the item lookup
		// below.
		if (hasShopEntry && position == 0) {
			convertView.setId(position);
			imageView.setImageResource(DrawableResources2.goto_doutu_shop_icon);
			imageView.setOnClickListener(new EmojiDetailClickListener(this));
			imageView.setOnLongClickListener(null);
		} else if (isEmojiMode() && position == columnCount - 1) {
			imageView.setOnClickListener(null);
			imageView.setOnLongClickListener(null);
			imageView.setEnabled(false);
			imageView.setImageDrawable(null);
		} else {
			imageView.setEnabled(true);
			if (isEmojiMode()) {
				imageView.setOnClickListener(new EmojiClickListener(this));
			} else {
				imageView.setOnClickListener(null);
				imageView.setClickable(false);
			}
			// Maps the position back to an item index. In emoji mode, positions past the blank
			// cell move back one: with 8 columns, position 8 shows item 7 and position 20 shows
			// item 19. With a shop cell, every position above 0 also moves back one.
			int realPosition = position;
			if(isEmojiMode() && realPosition >= columnCount) {
				realPosition = position - 1;
			}
			if(hasShopEntry && position > 0) {
				realPosition = position - 1;
				realPosition = realPosition < 0 ? 0 : realPosition;
			}

			// The view id stores the item index. Touch, preview and click handlers read it back
			// with getId to find the ExpressionFrame.
			convertView.setId(realPosition);

			ExpressionFrame result = expressionItems.get(realPosition);
			String text;
			// When the locale check passes, the md5 is used as the description; otherwise the url.
			// An empty value falls back to the not-supported string.
			if (isChineseLocale) {
				text = result.getMd5();
			} else {
				text = result.getUrl();
			}
			
			if(TextUtils.isEmpty(text)) {
				convertView.setContentDescription(context.getResources().getString(StringRes3.talkback_not_support));
			} else {
				convertView.setContentDescription(text);
			}
				

			// draw content
			String dirName = result.getDirName();
			// A frame without its own directory name uses the pack title as its path prefix.
			if(TextUtils.isEmpty(dirName)) {
				dirName = expressionGroup.getTitle();
			}
			ImageUrl imageUrl = null;
			String hintText;
			// Asset frames load their GIF path from assets. File frames prefer the hint image when
			// it exists on disk, and otherwise use the GIF path file.
			if (result.isAssets()) {
				hintText = dirName + result.getGifPath();
				imageUrl = ImageLoader.forAssets(hintText);
			} else if (result.hasHint() && FileUtils.isExist(dirName + result.getHint())) {
				hintText = dirName + result.getHint();
				imageUrl = ImageLoader.forFile(hintText);
			} else {
				hintText = dirName + result.getGifPath();
				imageUrl = ImageLoader.forFile(hintText);
			}
			// Special frames on a light skin go through a load listener that gets the URL and the
			// cell; all other frames load into the cell directly.
			if (isSpecialType(result) && skinConfig != null && !skinConfig.isDarkTheme()) {  // 特殊表情需要根据颜色调整显示的颜色
				ImageLoader.getWrapper().load(context, imageUrl, new EmojiImageLoadListener(this, imageUrl, imageView));
			} else {
				ImageLoader.getWrapper().quickLoadDontTransform(context, imageUrl, imageView);
			}
			// These setters write the package name, commit ability, mode and support type onto the
			// frame. The same frame object is handed to onItemCommit later, so the values travel
			// with it.
			result.setThumbPath(packageName);
			result.setEnabled(canCommit);
			if(TextUtils.isEmpty(result.getText())) {
				result.setDirName(expressionGroup.getTitle());
			}
			result.setAnimated(isEmojiMode());
			result.setIndex(emojiSupportType);
		}
		return convertView;
	}

	/**
	 * The debug log pair brackets only the setPressed call, logged with nanosecond timestamps.
	 */
	void showPressedState(View itemView, MotionEvent event) {
		if (RebuildLog.isDebugLogging()) {
			RebuildLog.d(TAG, "Key_Down_Start", System.nanoTime(),
					null);
		}
		itemView.setPressed(true);
		if (RebuildLog.isDebugLogging()) {
			RebuildLog
					.d(TAG, "Key_Down_End", System.nanoTime(), null);
		}
	}

	/**
	 * Commits the frame whose index is stored in the cell's view id, using commitTypeFor for the
	 * type. Without a callback or a pack, the cell is only released.
	 */
	void onItemReleased(View itemView, MotionEvent event) {
		if (RebuildLog.isDebugLogging()) {
			RebuildLog.d(TAG, "Key_Up_Start", System.nanoTime(), null);
		}
		if (itemClickCallback != null && expressionGroup != null) {
			int itemId = itemView.getId();
			ExpressionFrame result = expressionItems.get(itemId);
			int type = commitTypeFor(result);
			itemClickCallback.onItemCommit(expressionGroup.getBaseDir(),
					result, supportItems, type);
		}
		if (RebuildLog.isDebugLogging()) {
			RebuildLog.d(TAG, "Key_Up_End", System.nanoTime(), null);
		}
		// Runs after the commit in all cases, so the pressed highlight is cleared even when
		// nothing was committed.
		itemView.setPressed(false);
	}

	/**
	 * Builds the popup once. Being non-touchable and non-focusable, it never takes input from the
	 * grid under the finger.
	 */
	private void createPreviewWindow() {
		previewPopupWindow = new FixedPopupWindow(context);
		previewPopupWindow.setWidth(context.getResources()
				.getDimensionPixelOffset(
						Dimens.expression_preview_popup_window_width));
		previewPopupWindow.setHeight(context.getResources()
				.getDimensionPixelOffset(
						Dimens.expression_preview_popup_window_height));
		previewPopupWindow.setTouchable(false);
		previewPopupWindow.setOutsideTouchable(true);
		previewPopupWindow.setFocusable(false);
		previewPopupWindow.setClippingEnabled(false);
		previewPopupWindow.setBackgroundDrawable(new ColorDrawable(context
				.getResources().getColor(ColorRes2.popup_window_bg_white)));
		// The adapter is the dismiss listener, and its onDismiss does nothing.
		previewPopupWindow.setOnDismissListener(this);

		View layout = LayoutInflater.from(context).inflate(
				LayoutRes3.expression_preview_layout, null);
		previewImageView = (ImageView) layout
				.findViewById(ViewIds.expression_preview_iv);
		previewPopupWindow.setContentView(layout);
	}
	
	/**
	 * 显示预览窗口
	 */
	private void showPreviewPopup(int x, int y, boolean delayed, boolean isGif, String hintText, boolean reshowView, boolean special) {
		// Nothing is shown before createPreviewWindow has run, for a null path, or while the
		// callback reports that it is loading.
		if (previewPopupWindow == null || hintText == null) {
			return;
		} else if(itemClickCallback != null && itemClickCallback.isLoading()) {
			return;
		}
		// Centers the popup over the cell: a cell at x = 300 with width 129 and a 200 px popup
		// gives 64 + 300 - 100 = 264.
		previewX = itemWidth/2 + x
				- context.getResources().getDimensionPixelOffset(
						Dimens.expression_preview_popup_window_width) / 2;
		// The y offset is measured up from the bottom because the popup is placed with BOTTOM
		// gravity: container height plus bottom tab height minus the cell top, plus a fixed lift.
		previewY = containerHeight
				+ context.getResources().getDimensionPixelOffset(Dimens.expression_bottom_tab_height)
				- y
				+ context
						.getResources()
						.getDimensionPixelOffset(
								Dimens.expression_preview_popup_window_y_offset);

		// Keeps the popup inside the grid width: it is clamped to 0 on the left and to gridWidth
		// minus the popup width on the right.
		if (previewX < 0) {
			previewX = 0;
		} else if (previewX > (gridWidth - context.getResources()
				.getDimensionPixelOffset(
						Dimens.expression_preview_popup_window_width))) { // 保证不超出宽度
			previewX = gridWidth - context.getResources()
					.getDimensionPixelOffset(
							Dimens.expression_preview_popup_window_width);
		}

		// Keeps the offset between 0 and the screen height less the status bar and the popup
		// height, so the popup stays on screen.
		if (previewY < 0) {
			previewY = 0;
		} else if (previewY > DisplayUtils.getScreenHeight(context) - WindowUtils.getStatusBarHeight(context) - context.getResources().getDimensionPixelOffset(
						Dimens.expression_preview_popup_window_height)) {
			previewY = DisplayUtils.getScreenHeight(context) - WindowUtils.getStatusBarHeight(context) - context
					.getResources().getDimensionPixelOffset(
							Dimens.expression_preview_popup_window_height);
			;
		}
		
		// For special frames, both offsets are replaced by the full screen width and height,
		// overriding the clamped values.
		if(special) {
			previewX = DisplayUtils.getScreenWidth(context);
			previewY = DisplayUtils.getScreenHeight(context);
		}
		
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, " mXOffset = " + previewX
					+ " yOffset = " + previewY
					+ " path: " + hintText);
		}
		// Clears the previous image first, so the old preview does not show while the new one
		// loads.
		if (previewImageView != null) {
			previewImageView.setImageDrawable(null);
		}
		// With the floating keyboard, the offsets are shifted by the drag location and applied
		// with TOP gravity on the provider's content view, not the skin view.
		if(FloatKeyboardState.isFloatAvailable()) { // 浮动键盘
			View popupHolder = null;
			if(previewViewProvider != null) {
				popupHolder = previewViewProvider.getContentView();
			}
			int[] loc = FloatKeyboardState.getDragLocation();
			int screenWidth = DisplayUtils.getScreenWidth(context);
			int screenHeight = DisplayUtils.getScreenHeight(context);
			int xoff = loc[0] + previewX;
			if(loc[0] + previewX > screenWidth - previewPopupWindow.getWidth()) {
				xoff = screenWidth - previewPopupWindow.getWidth();
			}
			// Turns the bottom-based previewY into a top-based offset from the anchor height and
			// the popup height. The check below only limits how far upward it may go, to one
			// screen height.
			int offset = anchorView.getHeight() - previewPopupWindow.getHeight() -previewY;
			int yoff = loc[1] + offset;
			if (-yoff > screenHeight) { // 不超出底部
				yoff = -screenHeight;
			}
			// First shows need a visible anchor with a live window token, since showing a popup on
			// a view without an attached window fails.
			if(!reshowView) {
				if(popupHolder != null && popupHolder.isShown() && popupHolder.getWindowToken() != null && popupHolder.getWindowToken().isBinderAlive()) {
					previewPopupWindow.showAtLocation(popupHolder, Gravity.LEFT | Gravity.TOP, xoff, yoff);
				}
			} else {
				previewPopupWindow.dismiss();
				if(popupHolder != null) {
					previewPopupWindow.showAtLocation(popupHolder, Gravity.LEFT | Gravity.TOP, xoff,
							yoff);
				}
			}
		} else {
			if(!reshowView) {
				if (anchorView.isShown() && anchorView.getWindowToken() != null && anchorView.getWindowToken().isBinderAlive()) {
					previewPopupWindow.showAtLocation(anchorView, Gravity.LEFT | Gravity.BOTTOM,
							previewX, previewY);
				}
			} else {
				previewPopupWindow.dismiss();
				previewPopupWindow.showAtLocation(anchorView,
						Gravity.LEFT | Gravity.BOTTOM, previewX, previewY);
			}
		}

		// Runs even when no show branch ran, so the image view is refreshed either way.
		loadPreviewImage(hintText, delayed, isGif);
	}

	/**
	 * Maps the touch point to a visible child, marks it pressed and, in GIF mode, opens the
	 * preview for its frame.
	 */
	public void showPreview(int firstPosition, int x, int y) {
		if (Logging.isDebugLogging()) {
			Logging.i(TAG, "show preview window, y= " + y);
		}
		// The popup is built lazily on the first preview and reused afterwards.
		if (previewPopupWindow == null) {
			createPreviewWindow();
		}

		if (gridViewProvider != null) {
			View childView = gridViewProvider.getChildView(0);
			if (childView != null) {
				// Offsets are taken relative to the first visible child, then turned into a child
				// index: with 100 px wide and 120 px high cells in 5 columns, an offset of (250,
				// 130) is row 1, column 2, so child 7.
				int xOffset = x
						- context
								.getResources()
								.getDimensionPixelOffset(
										Dimens.expression_content_gridview_left_padding)
						- childView.getLeft();
				int yOffset = y - childView.getTop();
				
				int position = (yOffset / itemHeight) * columnCount + xOffset
						/ itemWidth;
				
				View view = gridViewProvider.getChildView(position);
				if(highlightedView != null) {
					highlightedView.setPressed(false);
				}
				// Stores the adapter position, first visible position plus child index, which
				// updatePreview compares against.
				highlightedPosition = firstPosition + position;
				highlightedView = view;
				if (view != null) {
					view.setPressed(true);
					if (isGifMode) {
						int itemId = view.getId();
						// A negative id is treated as item 0 before the list lookup.
						if (itemId < 0) {
							itemId = 0;
						}

						ExpressionFrame result = expressionItems.get(itemId);
						String hintText;
						
						
						// Frames with empty text use the pack title as their path prefix; the
						// others use their own directory name.
						if(TextUtils.isEmpty(result.getText())) {
							hintText = expressionGroup.getTitle() + result.getGifPath();
						} else {
							hintText = result.getDirName() + result.getGifPath();
						}
						boolean delayed = needsDelayedCommit(result);
						boolean isGif = isGifItem(result);
						boolean special =
								isSpecialType(result);

						showPreviewPopup(view.getLeft(), view.getTop(), delayed, isGif, hintText, false, special);
					}
				}
			}
		}
	}

	/**
	 * Same mapping as showPreview, but work is done only when the finger moves to a different
	 * cell. The popup is then dismissed and shown again at the new cell.
	 */
	@SuppressLint("ResourceType")
	public void updatePreview(int firstPosition, int x, int y) {
		if (Logging.isDebugLogging()) {
			Logging.i(TAG, "update preview window, y= " + y);
		}
		if (gridViewProvider != null) {
			View childView = gridViewProvider.getChildView(0);
			if (Logging.isDebugLogging()) {
				Logging.i(TAG, "update preview window, firstVisiblePosition = "
						+ firstPosition);
			}
			if (childView != null) {
				int xOffset = x
						- context
								.getResources()
								.getDimensionPixelOffset(
										Dimens.expression_content_gridview_left_padding)
						- childView.getLeft();
				int yOffset = y - childView.getTop();
				if (Logging.isDebugLogging()) {
					Logging.i(TAG, "update preview window, yOffSet= " + yOffset);
				}
				int position = (yOffset / itemHeight) * columnCount + xOffset
						/ itemWidth;
				// The old cell is released even when the new child is missing, but
				// highlightedPosition then keeps its old value.
				if(highlightedPosition != firstPosition + position) {
					View view = gridViewProvider.getChildView(position);
					if(highlightedView != null) {
						highlightedView.setPressed(false);
						highlightedView.invalidate();
						
					}
					if (view != null) {
						view.setPressed(true);
						view.invalidate();
						
						highlightedView = view;
						highlightedPosition = firstPosition + position;
						if (isGifMode) {
							if (view.getId() >= 0) {
								ExpressionFrame result = expressionItems.get(view
										.getId());
								
								String hintText;
								
								
								if(TextUtils.isEmpty(result.getText())) {
									hintText = expressionGroup.getTitle() + result.getGifPath();
								} else {
									hintText = result.getDirName() + result.getGifPath();
								}
								boolean delayed = needsDelayedCommit(result);
								boolean isGif = isGifItem(result);
								boolean special =
										isSpecialType(result);
								showPreviewPopup(view.getLeft(), view.getTop(), delayed, isGif, hintText, true, special);
							}
						}
					}
				}
				
			}
		}
	}

	/**
	 * Gif表情被点击后是否需要延迟提交判断
	 *
	 * @param result 表情数据
	 * @return true : 延迟提交 , false : 不延迟
	 */
	private boolean needsDelayedCommit(ExpressionFrame result) {
		// True only outside emoji mode when the commit type is 6 or 7.
		int commitType = commitTypeFor(result);
		return !isEmojiMode()
				&& (commitType == 6 || commitType == 7);
	}

	/**
	 * For frames without text, the pack's visibility flag decides; otherwise the frame's asset
	 * flag. loadPreviewImage treats true as an asset URI.
	 */
	private boolean isGifItem(ExpressionFrame result) {
		return TextUtils.isEmpty(result.getText()) ? expressionGroup.isVisible() : result.isAssets();
	}

	/**
	 * The result is passed to onItemCommit and also decides needsDelayedCommit.
	 */
	int commitTypeFor(ExpressionFrame result) {
		int type;
		if (!TextUtils.isEmpty(result.getText())) {
			// Frames with text take their own count as the type, unless the pack is kind 1 or the
			// frame is an asset; in those cases the type comes from the target package. On devices
			// below API 16, a non-special target app always gets type 3.
			type = contentType != 1
							&& !result.isAssets()
							? result.getCount()
							: EmojiUtils.getEmojiCommitType(packageName);
			// 低于 Android 4.1 且非特殊应用时固定为类型 3
			if (!EmojiUtils.isSpecialApp(packageName) && PhoneInfoUtils.getTelephoneSDKVersionInt() < Build.VERSION_CODES.JELLY_BEAN) {
				type = 3;
			}
		} else {
			// Frames without text take the package-based type for kind 1 packs and the pack's own
			// commit type for the rest.
			type = contentType == 1 ? EmojiUtils.getEmojiCommitType(packageName) : expressionGroup.getCommitType();
		}
		return type;
	}

	/**
	 * A width value of 1 marks the special frames that getView recolors and showPreviewPopup
	 * places differently.
	 */
	private boolean isSpecialType(ExpressionFrame result) {
		return result != null && result.getWidth() == 1;// 1：特殊表情类型
	}

	/**
	 * Safe to call when nothing is shown. It also clears the pressed cell and resets the tracked
	 * position.
	 */
	public void dismissPreview() {
		if (previewPopupWindow != null && previewPopupWindow.isShowing()) {
			previewPopupWindow.dismiss();
		}
		if(highlightedView != null) {
			highlightedView.setPressed(false);
			highlightedView = null;
		}
		highlightedPosition = -1;
	}

	/**
	 * Uses the same coordinate mapping as showPreview, then commits the frame under the point
	 * without showing a preview.
	 */
	public void clickItemByPosition(int x, int y) {
		if (Logging.isDebugLogging()) {
			Logging.i(TAG, "clickItemByPosition, y= " + y);
		}
		if (gridViewProvider != null) {
			View childView = gridViewProvider.getChildView(0);
			if (childView != null) {
				int xOffset = x
						- context
						.getResources()
						.getDimensionPixelOffset(
								Dimens.expression_content_gridview_left_padding)
						- childView.getLeft();
				int yOffset = y - childView.getTop();
				int position = (yOffset / itemHeight) * columnCount + xOffset
						/ itemWidth;
				View view = gridViewProvider.getChildView(position);
				if (view != null && null != itemClickCallback
						&& expressionGroup != null) {
					int itemId = view.getId();
					if (itemId < 0) {
						itemId = 0;
					}
					ExpressionFrame result = expressionItems.get(itemId);
					// Report with the frame name is sent only for packs from the shop directory,
					// before the commit.
					if(hasShopEntry || hasAltShopEntry) {
						reportClick(false, result.getName());
					}

					itemClickCallback.onItemCommit(expressionGroup.getBaseDir(), result,
							supportItems, commitTypeFor(result));
				}
			}
		}
	}

	@Override
	public void onDismiss() {
	}

	/**
	 * Returns whether the pack can be committed to the current target package, plus a support
	 * type. Built-in packs, packs without support items, and a null package name all give (true,
	 * 0).
	 */
	private Pair<Boolean, Integer> computeSupportState(ExpressionPack group, boolean isBuildin) {
		Pair<Boolean, Integer> p;
		if (isBuildin) {
			p = new Pair<>(true, 0);
		} else {
			ArrayList<EmojiConfigItem.EmojiSupportItem> sis = group.getSupportItems();
			if (sis == null || sis.isEmpty()){
				p = new Pair<>(true, 0);
			} else {
				if (packageName != null) {
					boolean qq = false;
					boolean weChat = false;
					// The first pass only records which of two fixed package names appear in the
					// support list; they decide the support type below.
					for (EmojiConfigItem.EmojiSupportItem item : sis) {
						if (item != null) {
							String pkg = item.getSupportPackageName();
							if (!TextUtils.isEmpty(pkg)) {
								// 找到 微信
								if(pkg.equals("com.tencent.mm")) {
									weChat = true;
								}
								// 找到QQ
								if (pkg.equals("com.tencent.mobileqq")) {
									qq = true;
								}
							}
						}
					}

					boolean canshow = false;
					// The pack can be shown if any entry has an empty package name, or if an entry
					// names the current package with a required version no higher than appVersion.
					// The first match ends the scan.
					for (EmojiConfigItem.EmojiSupportItem item : sis) {
						if (item == null){
							continue;
						}
						int version = item.getSupportVersion();
						String pkg = item.getSupportPackageName();
						
						if (TextUtils.isEmpty(pkg)) {
							canshow = true;
							break;// 空的包名可以通用
						}
						if (pkg.equals(packageName)) {
							if (version <= appVersion) {
								canshow = true;
								break;
							}
						}
					}
					// One further fixed target package is also allowed whenever the second
					// recorded package is in the list.
					if (qq && TextUtils.equals(packageName, "com.tencent.tim")) {
						canshow = true;
					}
					// Support type is 1 when both recorded packages appear, 2 for the first only,
					// 3 for the second only, and 0 for neither.
					int inputType = 0;
					if (weChat && qq) {
						inputType = 1;
					} else if (weChat) {
						inputType = 2;
					} else if (qq) {
						inputType = 3;
					}
					p = new Pair<>(canshow, inputType);
				} else {
					p = new Pair<>(true, 0);
				}
			}
		}
		return p;
	}

	private ArrayList<ExpressionFrame> getDefaultItems(ExpressionPack group) {
		return group.getChildren();
	}

	/**
	 * Both branches return the same children list from the pack.
	 */
	private ArrayList<ExpressionFrame> getItemsFor(ExpressionPack group, boolean defaultKind) {
		return defaultKind ? getDefaultItems(group) : getFallbackItems(group);
	}

	private ArrayList<ExpressionFrame> getFallbackItems(ExpressionPack group) {
		ArrayList<ExpressionFrame> items = group.getChildren();
		return items;
	}


	/**
	 * 加载预览图
	 */
	private void loadPreviewImage(String hintText, boolean delayed, boolean isGif) {
		// Asset frames are loaded through an asset URI built from the path; any other path is
		// passed as is.
		String uri = isGif ? ImageLoader.forAssetsUri(hintText) : hintText;
		ImageLoader.getWrapper().loadOriginal(context, uri, previewImageView);
	}

	/**
	 * On a light skin, the selection drawable is tinted with the skin's pressed color using
	 * SRC_IN, so only its shape is kept. Otherwise any filter is removed.
	 */
	void initDrawables() {
		transparentDrawable = new ColorDrawable(
				context.getResources().getColor(android.R.color.transparent));
		selectedDrawable = context.getResources().getDrawable(
				DrawableResources2.expression_selected);
		if (skinConfig != null && !skinConfig.isDarkTheme()) {
			selectedDrawable.setColorFilter(
					skinConfig.getSelectedColor(KeyState.PRESSED_SET),
					PorterDuff.Mode.SRC_IN);
		} else {
			selectedDrawable.setColorFilter(null);
		}
	}

	Drawable createItemBackground() {
		StateListDrawable dr = new StateListDrawable();
		dr.addState(new int[] { android.R.attr.state_pressed }, selectedDrawable);
		// StateListDrawable picks the first matching entry, and the empty state set matches
		// everything, so it must be added after the pressed state.
		dr.addState(new int[] {}, transparentDrawable);
		return dr;
	}

	/**
	 * Logs the cell's content key. The emoji-mode blank cell, found by adding the first visible
	 * position, gets null. A cell with a negative id keeps the empty string.
	 */
	public void applyItemDescription(int position, View view,
			MyGridView gridView, View nonView) {
		String description = "";
		if (isEmojiMode()
				&& gridView.getFirstVisiblePosition() + position == columnCount - 1) {
			description = null;
		} else {
			int itemId = view.getId();
			if (itemId >= 0) {
				description = expressionItems.get(itemId).getGifPath();
			}
		}
		LocationLogs.logEmojiContentKey(view, description, nonView);
	}

	private boolean isEmojiMode() {
		return contentType == 1
				|| contentType == 3;
	}
	
	/**
	 * 表情商店上报
	 */
	public void reportClick(boolean on, String diyName) {
		Map<String, String> map = new HashMap<>();
		// The on case sends only its opcode. The off case adds the name when it is not empty, plus
		// the current time formatted as year-month-day hours:minutes:seconds.
		if(on) {
			map.put("opcode", "FT36012");
		} else {
			map.put("opcode", "FT36013");
			if(!TextUtils.isEmpty(diyName)) {
				map.put("d_name", diyName);
			}
			SimpleDateFormat dateFt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String currentDate = dateFt.format(new Date());
			map.put("d_time", currentDate);
		}
		LogAgent.collectOpLog(map);
	}

	/**
	 * Centers the number popup over the cell like the preview. The right edge is clamped only when
	 * the skin reports that it is not enabled, and the popup is raised by its own height plus an
	 * offset, with TOP gravity.
	 */
	final void showNumberWindow(int position, int x, int y) {
		if (Logging.isDebugLogging()) {
			Logging.i(TAG, "show number window, y= " + y + " x= " + x);
		}
		if (numberPopupWindow == null) {
			createNumberWindow();
		}
		int w = context.getResources().getDimensionPixelOffset(
				Dimens.expression_number_popup_window_width);
		int xOffset = itemWidth/2 + x - w / 2;

		if (xOffset < 0) {
			xOffset = 0;
		} else if (xOffset > (gridWidth - w) && !skinConfig.isEnabled()) { // 保证不超出宽度
			xOffset = gridWidth - w;
		}
		int yOffset = y
				- context
						.getResources()
						.getDimensionPixelOffset(
								Dimens.expression_number_popup_window_height)
				- context
						.getResources()
						.getDimensionPixelOffset(
								Dimens.expression_number_popup_window_y_offset);

		if (numberPopupWindow != null && anchorView.isShown()
				&& anchorView.getWindowToken() != null && anchorView.getWindowToken().isBinderAlive()) {
			numberPopupWindow.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP, xOffset, yOffset);
		}

		// The position is used directly as an item index, without the shop or blank-cell shift,
		// and is skipped when it is out of range.
		if (expressionItems != null && expressionItems.size() > position) {
			ExpressionFrame result = expressionItems.get(position);
			ImageUrl imageUrl = null;
			if(null != result) {
				String dirName = result.getDirName();
				if(TextUtils.isEmpty(dirName)) {
					dirName = expressionGroup.getTitle();
				}
				String hint;
				if (result.isAssets()) {
					hint = dirName + result.getGifPath();
					imageUrl = ImageLoader.forAssets(hint);
				} else if (result.hasHint() && FileUtils.isExist(dirName + result.getHint())) {
					hint = dirName + result.getHint();
					imageUrl = ImageLoader.forFile(hint);
				} else {
					hint = dirName + result.getGifPath();
					imageUrl = ImageLoader.forFile(hint);
				}
			}
			if (imageUrl != null) {
				if (null != numberImageView) {
					ImageLoader.getWrapper().quickLoadDontTransform(context,
							imageUrl, numberImageView);
				}
			}
		}
	}

	final void dismissNumberWindow() {
		if (numberPopupWindow != null) {
			numberPopupWindow.dismiss();
			numberPopupWindow = null;
			// Nulling the window lets the next showNumberWindow rebuild it, so the text set in
			// createNumberWindow is read again.
			pendingNumber = 2;
		}
	}

	private void createNumberWindow() {
		numberPopupWindow = new FixedPopupWindow(context);

		numberPopupWindow
				.setWidth(context.getResources().getDimensionPixelOffset(
						Dimens.expression_number_popup_window_width));
		numberPopupWindow
				.setHeight(context.getResources().getDimensionPixelOffset(
						Dimens.expression_number_popup_window_height));

		numberPopupWindow.setTouchable(false);
		numberPopupWindow.setOutsideTouchable(true);
		numberPopupWindow.setFocusable(false);
		numberPopupWindow.setClippingEnabled(false);
		numberPopupWindow.setBackgroundDrawable(new ColorDrawable(context
				.getResources().getColor(ColorRes2.popup_window_bg_white)));
		numberPopupWindow.setOnDismissListener(this);
		View numberLayout = LayoutInflater.from(context).inflate(
				LayoutRes3.expression_number_window_layout, null);
		numberImageView = (ImageView) numberLayout
				.findViewById(ViewIds.expression_number_iv);
		numberTextView = (TextView) numberLayout
				.findViewById(ViewIds.expression_number_tv);
		// The text is set only when the window is built: a pendingNumber of 2 shows 3, and any
		// other value shows that value.
		numberTextView.setText(String.valueOf( pendingNumber == 2 ? 3 :pendingNumber ));
		numberPopupWindow.setContentView(numberLayout);
	}
}
