/*
 * Collects dialog settings through chained setters, then builds a CustomDialog in create().
 * create() inflates one fixed layout, looks up its title, message, button, separator, banner and
 * content views, and fills them from the stored fields. The setters only record values and no view
 * is touched until create(), so they may be called in any order before it, and getPositiveButton
 * and getNegativeButton return null until create() has run. create() hands the looked-up views to
 * the dialog so that its update methods can change them later. Plain, single-choice, multi-choice
 * and expandable list content is built as a list view in initContent, and its height is set per
 * row and capped by mMaxHeight, which the constructor computes.
 */
package com.iflytek.inputmethod.common.view.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.DialogButtonClickListener;
import app.ExpandGroupClickListener;
import app.ExpandListClickListener;
import app.ExpandListConfig;
import app.ExpandListHoverDelegate;
import app.ExtraViewClickDelegate;
import app.ListDialogItemClickListener;
import app.ListDialogParams;
import app.ListItemClickListener;
import app.ListItemSelectListener;
import app.SettingClickDelegate;
import app.ColorRes;
import app.DrawableIds;
import app.ResourceIds2;
import app.LayoutRes2;
import app.StyleRes;

import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.view.CustomScrollView;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import java.util.ArrayList;

public class CustomDialog$Builder {
		
		/**
		 * Marks a resource id as unset. Each id field starts at this value, so passing -1 to an id
		 * setter means no resource.
		 */
		private static final int INVALID_ID = -1;
		private Drawable mBackgroundDrawable;
		private int mBackgroundResId = INVALID_ID;
		private int mTitleResId = INVALID_ID;
		private CharSequence mTitle;
		private int mMessageResId = INVALID_ID;
		private CharSequence mMessage;
		/**
		 * Applied to the message only when its text is wider than the screen, or when the view has
		 * no paint.
		 */
		private int mMessageGravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		/**
		 * create() passes this to both setCanceledOnTouchOutside and setCancelable, so false also
		 * stops the back key from cancelling the dialog.
		 */
		private boolean mCancel = true;
		private View mMessageContentView;
		private int mMessageContentViewResId = INVALID_ID;
		private int positiveId = INVALID_ID;
		private int negativeId = INVALID_ID;
		private int neutralId = INVALID_ID;
		
		private String positiveText;
		private String negativeText;
		private String neutralText;
		
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;
		private DialogInterface.OnClickListener neutralListener;
		
		/**
		 * Default theme passed to getCustomDialog when setStyle is never called.
		 */
		private int mStyleId = StyleRes.CustomDialog;
		/**
		 * Changes the height math in setListViewHeightBasedOnChildren. When true, one divider is
		 * counted per row and the second block of expandable-list padding is skipped.
		 */
		private boolean mLanguageType = false;
		
		private boolean mShowSettingIcon = false;
		
		/**
		 * Only the String button setters change these four flags. The int-id setters leave
		 * whatever value an earlier call stored.
		 */
		private boolean positiveBtnShow = true;
		private boolean negativeBtnShow = true;
		private boolean positiveDismissDialog = true;
		private boolean negativeDismissDialog = true;
		
		public Context mContext;
		/**
		 * The height cap needs screen metrics, so it is computed only when there is a context.
		 * With a null context, mMaxHeight stays 0 and list heights are not capped.
		 */
		public CustomDialog$Builder(Context context){
			this.mContext = context;
			if (mContext != null) {
				calcMaxHeight();
			}
		}
		
		private ListDialogParams mListContent;
		private ExpandListConfig mExpandListContent;
		private DialogInterface.OnDismissListener mOnDismissListener;
		private DialogInterface.OnCancelListener mOnCalcelListener;
		private View mView;
		
		/**
		 * In create(), a view given here replaces everything in the content root and drops the
		 * message view. After that, setMessage has no effect and the dialog's message updates do
		 * nothing.
		 */
		public CustomDialog$Builder setView(View view){
			mView = view;
			return this;
		}
		
		/**
		 * @param resourceId set contentview by id
		 */
		public CustomDialog$Builder setContentView(int resourceId) {
			// Clearing the stored view makes initContent inflate this resource instead, unless
			// list content is also set.
			mMessageContentViewResId = resourceId;
			mMessageContentView = null;
			return this;
		}
		
		public CustomDialog$Builder setContentView(View content) {
			mMessageContentView = content;
			mMessageContentViewResId = 0;
            return this;
        }

		public CustomDialog$Builder setContentView(View content,ViewGroup.LayoutParams params){
			mMessageContentView = content;
			mMessageContentViewResId = 0;
			// Stored for setContentViewInner(View), which applies these params in place of
			// MATCH_PARENT on both sides. Later list sizing changes only the height.
			mParams = params;
			return this;
		}
		
	    /**
	     * setBackground 设置背景图
	     */
		public CustomDialog$Builder setBackground(Drawable drawable){
			mBackgroundDrawable = drawable;
			return this;
		}
		
	    /**
	     * setBackgroundResource 设置背景图资源
	     */
		public CustomDialog$Builder setBackgroundResource(int resourceId){
			mBackgroundResId = resourceId;
			return this;
		}

        private static boolean isLollipop() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        }
		
		public void setLanguageType(boolean languageType) {
			this.mLanguageType = languageType;
		}

		public CustomDialog$Builder setTitle(int resourceId){
			mTitleResId = resourceId;
			return this;
		}
		
		public CustomDialog$Builder setTitle(CharSequence title){
			mTitle = title;
			return this;
		}

		public CustomDialog$Builder setShowSettingIcon(boolean show) {
			mShowSettingIcon = show;
			return this;
		}
		
		/**
		 * create() gives the settings icon a click handler only if this is non-null at that time
		 * and the icon is shown.
		 */
		public View.OnClickListener mSettingClickListener;
		
		public CustomDialog$Builder setSettingClickListener(View.OnClickListener listener) {
			mSettingClickListener = listener;
			return this;
		}
		
		public CustomDialog$Builder setMessage(int resourceId){
			mMessageResId = resourceId;
			return this;
		}
		
		public CustomDialog$Builder setMessage(int resourceId,int gravity){
			mMessageResId = resourceId;
			mMessageGravity = gravity;
			return this;
		}
		
		public CustomDialog$Builder setMessage(CharSequence message) {
			mMessage = message;
			return this;
		}
		
		public CustomDialog$Builder setMessage(CharSequence message,int gravity) {
			mMessage = message;
			mMessageGravity = gravity;
			return this;
		}
		
		/**
		 * When false, the message view is hidden even if message text was set.
		 */
		private boolean mShowMsgView = true;
		public CustomDialog$Builder setShowMsgView(boolean show) {
			mShowMsgView = show;
			return this;
		}
		
		public CustomDialog$Builder setStyle(int dialogStyle) {
			mStyleId = dialogStyle;
			return this;
		}
		
		/**
		 * setPositiveButton 确定按钮
		 */
		public CustomDialog$Builder setPositiveButton(int resourceId,DialogInterface.OnClickListener listener) {
			positiveId = resourceId;
			positiveListener = listener;
			return this;
		}
		
		/**
		 * Null until create() has looked up the button; each create() call replaces it.
		 */
		public Button getPositiveButton(){
			return mPositiveButton;
		}
		
		public Button getNegativeButton(){
			return mNegativeButton;
		}
		
		/**
		 * setPositiveButton 确定按钮
		 */
		public CustomDialog$Builder setPositiveButton(String positiveButton,DialogInterface.OnClickListener listener) {
			// Passes true for both show and dismissDialog.
			return setPositiveButton(positiveButton, listener, true, true);
		}
		
		/**
		 * setPositiveButton 确定按钮
		 */
		public CustomDialog$Builder setPositiveButton(String positiveButton,DialogInterface.OnClickListener listener,
																		boolean show, boolean dismissDialog) {
			positiveText = positiveButton;
			positiveListener = listener;
			positiveBtnShow = show;
			positiveDismissDialog = dismissDialog;
			return this;
		}
		
		public CustomDialog$Builder setNegativeButton(int resourceId,DialogInterface.OnClickListener listener) {
			negativeId = resourceId;
			negativeListener = listener;
			return this;
		}
		
		public CustomDialog$Builder setNegativeButton(String negativeButton,DialogInterface.OnClickListener listener) {
			return setNegativeButton(negativeButton, listener, true, true);
		}
		
		public CustomDialog$Builder setNegativeButton(String negativeButton,DialogInterface.OnClickListener listener,
																		boolean show, boolean dismissDialog) {
			negativeText = negativeButton;
			negativeListener = listener;
			negativeBtnShow = show;
			negativeDismissDialog = dismissDialog;
			return this;
		}

		/**
		 * @param resourceId 点击按钮的图片
		 * @param listener 点击监听
		 */
		public CustomDialog$Builder setBanner(int resourceId, DialogInterface.OnClickListener listener) {
			// An id of -1 is ignored, so any earlier banner id and its listener stay in place.
			if (resourceId != INVALID_ID) {
				mBannerBitmapId = resourceId;
			    mBannerTextClickListener = listener;
			}
			return this;
		}

		public CustomDialog$Builder setNeutralButton(int resourceId,DialogInterface.OnClickListener listener) {
			neutralId = resourceId;
			neutralListener = listener;
			return this;
		}
		
		/**
		 * The neutral button has no show or dismiss flags. create() shows it whenever it has a
		 * label and passes true for dismissDialog.
		 */
		public CustomDialog$Builder setNeutralButton(String neutralButton,DialogInterface.OnClickListener listener) {
			neutralText = neutralButton;
			neutralListener = listener;
			return this;
		}
		
		public CustomDialog$Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
    		return setSingleChoiceItems(null, items, checkedItem, listener, null);
    	}
		
		/**
    	 * 单选列表
    	 * @param items 单选列表的文本
    	 * @param checkedItem 被选中的索引
     	 * @param listener 列表点击监听
    	 */
    	public CustomDialog$Builder setSingleChoiceItems(int[] checkedItems,CharSequence[] items, int checkedItem, 
    													DialogInterface.OnClickListener listener, CharSequence[] subtitles) {
    		// All three list setters share this one params object and choose the layout through
    		// layoutType (0 plain, 1 single, 2 multi). Fields that a later setter does not assign
    		// keep their earlier values.
    		if(mListContent == null)
    			mListContent = new ListDialogParams();
    		
    		mListContent.checkedItems = checkedItems;
    		mListContent.layoutType = 1;
    		mListContent.items = items;
    		mListContent.checkedItem = checkedItem;
    		mListContent.clickListener = listener;
    		mListContent.subtitles = subtitles;
    		return this;
    	}
    	
		/**
		 * 二级列表
		 * @param groups 列表数据
		 */
		public CustomDialog$Builder setExpandListValue(ArrayList<GroupListDialogBean> groups, int childNumOfRow, DialogInterface.OnClickListener listener, DialogContentListHoverListener hoverListener) {
    		// initContent gives this precedence over any list set through the other list setters.
    		if(mExpandListContent == null)
    			mExpandListContent = new ExpandListConfig();
    		
    		mExpandListContent.groups = groups;
    		mExpandListContent.type = childNumOfRow;
    		mExpandListContent.clickListener = listener;
    		mExpandListContent.hoverListener = hoverListener;
    		return this;
    	}
		
    	/**
    	 * @param items 列表文本
    	 */
		public CustomDialog$Builder setItems(CharSequence[] items,DialogInterface.OnClickListener listener) {	
			return setItems(null, items, listener);
		}
		
		/**
		 * @param items 列表文本
		 */
		public CustomDialog$Builder setItems(int[] checkedItems, CharSequence[] items,DialogInterface.OnClickListener listener) {
			if(mListContent == null)
    			mListContent = new ListDialogParams();
    		
    		mListContent.checkedItems = checkedItems;
    		mListContent.layoutType = 0;
    		mListContent.items = items;
    		mListContent.clickListener = listener;
    		return this;
		}
		
		/**
		 * @param items 列表文本
		 * @param checkedState 是否选中
		 */
		public CustomDialog$Builder setMultiChoiceItems(CharSequence[] items, 
										boolean[] checkedState, 
										DialogInterface.OnMultiChoiceClickListener listener) {
			return setMultiChoiceItems(null, items, checkedState, listener);
		}
		
		/**
		 * @param items 列表文本
		 * @param checkedstate 是否选中
		 */
		public CustomDialog$Builder setMultiChoiceItems(int[] checkedIems, 
												CharSequence[] items, 
												boolean[] checkedstate, 
												DialogInterface.OnMultiChoiceClickListener listener) {
			if(mListContent == null)
    			mListContent = new ListDialogParams();
    		
    		mListContent.checkedItems = checkedIems;
    		mListContent.layoutType = 2;
    		mListContent.items = items;
    		mListContent.checkedStates = checkedstate;
    		mListContent.multiChoiceListener = listener;
    		return this;
		}
		
		public CustomDialog$Builder setCanceledOnTouchOutside(boolean cancel){
			mCancel = cancel;
			return this;
		}

		public CustomDialog$Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
			mOnDismissListener = listener;
			return this;
		}
		
		public CustomDialog$Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
			mOnCalcelListener = listener;
			return this;
		}
		
		public DialogInterface.OnClickListener mExtraViewClickListener;
		
		private View mExtraView;
		private ViewGroup.LayoutParams mExtraParams;
		private int mExtraViewHeight = 0;
		
		/**
		 * extraViewHeight is subtracted from the list height cap so that the list and the extra
		 * view fit together within mMaxHeight. The view is added to the content root only when
		 * params is non-null.
		 */
		CustomDialog$Builder addExtraView(View extraView, ViewGroup.LayoutParams params, int extraViewHeight, DialogInterface.OnClickListener click) {
			mExtraViewClickListener = click;
			mExtraView = extraView;
			mExtraParams = params;
			mExtraViewHeight = extraViewHeight;
			return this;
		}
		
		private Button mPositiveButton;
		private Button mNegativeButton;
		private Button mNeutralButton;
		private TextView mMessageView;
		protected TextView mTitleView;
		protected ImageView mSettingIcon;
		
		private ViewGroup mMessageContentRoot;
		private View mBottomSparatorView;
		private View mButtonSeparatorView;
		private View mNeutralSeparatorView;
		private Window mDialogWindow;
		
		private ViewGroup.LayoutParams mParams;
		private ImageView mBannerImageView;
		private int mBannerBitmapId = INVALID_ID;
		private DialogInterface.OnClickListener mBannerTextClickListener;
		private LinearLayout mButtonLayout;
		
		/**
		 * Public and assigned by create(). Each create() call makes a new dialog and overwrites
		 * this field.
		 */
		public CustomDialog mDialog;
		/**
		 * Order matters here. The layout is added to the window before initContent because
		 * setContentViewInner finds its target through the window. mDialog must exist before the
		 * buttons are set up because each click listener is given it. The views are handed to the
		 * dialog before it is returned so that its update methods can use them.
		 */
		public Dialog create() {
			mDialog = getCustomDialog(mContext, mStyleId);
			
			mDialogWindow = mDialog.getWindow();
			mDialogWindow.setBackgroundDrawableResource(DrawableIds.transparent);

			// Clearing both flags lets the window take focus and show the soft keyboard for edit
			// fields inside it.
			mDialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			mDialogWindow.setSoftInputMode(15);

			View layout = LayoutInflater.from(mContext).inflate(LayoutRes2.custom_language_dialog, null);
			layout.setFocusable(true);
			layout.setFocusableInTouchMode(true);
            // This call replaces the transparent background set above, so this is the window
            // background that remains.
            mDialogWindow.setBackgroundDrawableResource(DrawableIds.custom_dialog_window);
			mDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
																	ViewGroup.LayoutParams.WRAP_CONTENT)); 
			
			mTitleView = (TextView) layout.findViewById(ResourceIds2.custom_dialog_title);
			mSettingIcon = (ImageView) layout.findViewById(ResourceIds2.custom_dialog_setting);
			mMessageView = (TextView) layout.findViewById(ResourceIds2.custom_dialog_message);
			mButtonLayout = (LinearLayout) layout.findViewById(ResourceIds2.custom_dialog_buttonLayout);
			mPositiveButton = (Button)mButtonLayout.findViewById(ResourceIds2.custom_dialog_ok);
			mNegativeButton = (Button)mButtonLayout.findViewById(ResourceIds2.custom_dialog_cancel);
			mNeutralButton = (Button)mButtonLayout.findViewById(ResourceIds2.custom_dialog_neutral);
			mMessageContentRoot = (ViewGroup)layout.findViewById(ResourceIds2.custom_dialog_content);
			mBottomSparatorView = layout.findViewById(ResourceIds2.custom_dialog_bottom_separator);
			mButtonSeparatorView = layout.findViewById(ResourceIds2.custom_dialog_button_separator);
			mNeutralSeparatorView = layout.findViewById(ResourceIds2.custom_dialog_button_separator_neutral);
			mBannerImageView = (ImageView) layout.findViewById(ResourceIds2.custom_dialog_banner_img);

			// A view set by setView wins over the layout's own content. mMessageView is nulled
			// here, before it is handed to the dialog, so the message setup below is skipped.
			if (mView != null && mMessageContentRoot != null) {
        		mMessageContentRoot.removeAllViews();
        		mMessageContentRoot.addView(mView);
        		mMessageView = null;
        	}

			mDialog.mDialogTitleView = mTitleView;
			mDialog.mDialogSettingIcon = mSettingIcon;
			mDialog.mDialogMessageView = mMessageView;
			mDialog.mDialogPosBtn = mPositiveButton;
			mDialog.mDialogNegBtn = mNegativeButton;

		
			// The title resource id wins over the title text. With neither set, the title row is
			// removed.
			if(!initTextView(mTitleView,mTitle,mTitleResId) && mTitleView != null){
				mTitleView.setVisibility(View.GONE);
			}
	
		    if (mSettingIcon != null && mShowSettingIcon) {
		    	mSettingIcon.setVisibility(View.VISIBLE);
		    	
		    	if (mSettingClickListener != null)
		    		mSettingIcon.setOnClickListener(new SettingClickDelegate(this));
		    	
		    }
			
			if(mMessageView != null){
				initTextView(mMessageView,mMessage,mMessageResId);
				
				// Gravity is applied only when the text would not fit on one screen-wide line. For
				// example, 1300px of text on a 1080px screen gets mMessageGravity, while shorter
				// text keeps the layout's own gravity.
				TextPaint paint = mMessageView.getPaint();
				if(paint != null){
					CharSequence chr = mMessageView.getText();
					if (chr != null) {
						float w = paint.measureText(chr, 0, chr.length());
						if(w > DisplayUtils.getScreenWidth(mContext)){
							mMessageView.setGravity(mMessageGravity);
						}
					}
				} else {
					mMessageView.setGravity(mMessageGravity);
				}
				
				if (mShowMsgView)
					mMessageView.setVisibility(View.VISIBLE);
				else
					mMessageView.setVisibility(View.GONE);
			}

			// The banner appears only after setBanner was called with a real id. Its click
			// listener gets button index 0 and dismiss false.
			if (mBannerBitmapId != INVALID_ID) {
				mBannerImageView.setBackgroundResource(mBannerBitmapId);
				mBannerImageView.setVisibility(View.VISIBLE);
				mBannerImageView.setOnClickListener(new DialogButtonClickListener(mDialog, mBannerTextClickListener, 0, false));
			}
			// Each call returns true when the button has a label, even if show was false and the
			// button is hidden. The separator checks below therefore treat a labelled but hidden
			// button as present.
			boolean posBtnVisibility = initButtonStatus(mPositiveButton,positiveText,positiveId,
														positiveListener,DialogInterface.BUTTON_POSITIVE, positiveBtnShow, positiveDismissDialog);
			boolean negBtnVisibility = initButtonStatus(mNegativeButton,negativeText,negativeId,
														negativeListener,DialogInterface.BUTTON_NEGATIVE, negativeBtnShow, negativeDismissDialog);
			boolean neutralBtnVisible = initButtonStatus(mNeutralButton, neutralText, neutralId, neutralListener, DialogInterface.BUTTON_NEUTRAL);
			
			// The separator next to the positive button stays only when that button has a
			// neighbour. For example, labelled positive and negative buttons keep it, while a
			// positive button alone hides it.
			if (!(posBtnVisibility && (negBtnVisibility || neutralBtnVisible))) {
				if (mButtonSeparatorView != null) mButtonSeparatorView.setVisibility(View.GONE);
			}
			
			// The neutral separator is shown only when both the neutral and negative buttons are
			// labelled.
			if (neutralBtnVisible && negBtnVisibility) {
				if (mNeutralSeparatorView != null) mNeutralSeparatorView.setVisibility(View.VISIBLE);
			}
			
			// With no labelled buttons, the whole button bar and the line above it are removed.
			if (!posBtnVisibility && !negBtnVisibility && !neutralBtnVisible) {
				if (mBottomSparatorView != null) mBottomSparatorView.setVisibility(View.GONE);
				
				if (mButtonLayout != null) mButtonLayout.setVisibility(View.GONE);
			}
			
			initBackground(layout, mBackgroundDrawable, mBackgroundResId);
			
			// Runs after the message view is set up, because adding view content hides that
			// message view again.
			initContent();
			
			mDialog.setCanceledOnTouchOutside(mCancel);
			mDialog.setCancelable(mCancel);

			if (mOnDismissListener != null) {
				mDialog.setOnDismissListener(mOnDismissListener);
			}
			
			if (mOnCalcelListener != null) {
				mDialog.setOnCancelListener(mOnCalcelListener);
			}
			mDialog.setContentView(layout);

			if(mDialogWindow != null) {
				WindowManager.LayoutParams layoutParams = mDialogWindow.getAttributes();
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; 
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				mDialogWindow.setAttributes(layoutParams);
			}
			return mDialog;
		}
		
		/**
		 * Override point for subclasses that need a different dialog type. create() calls it
		 * first, with the stored style.
		 */
		protected CustomDialog getCustomDialog(Context context, int styleId) {
			return new CustomDialog(context, styleId);
		}
		
		/**
		 * Returns true when text was set, and false for a null view. A resource id beats the text,
		 * and null or empty text counts as none.
		 */
		private boolean initTextView(TextView tv,CharSequence text,int id){
			if(tv != null){
				if(id != INVALID_ID){
					tv.setText(id);
				} else if (!TextUtils.isEmpty(text)){
					tv.setText(text);
				} else {
					return false;
				}
				return true;
			}
			return false;
		}
		
		/**
		 * These two shorter overloads fill in true for show and dismissDialog.
		 */
		private boolean initButtonStatus(Button btn,CharSequence text,int id
				,DialogInterface.OnClickListener listener,int whichButton) {
			return initButtonStatus(btn, text, id, listener, whichButton, true);
		}
		
		private boolean initButtonStatus(Button btn,CharSequence text,int id
				,DialogInterface.OnClickListener listener,int whichButton, boolean show) {
			return initButtonStatus(btn, text, id, listener, whichButton, show, true);
		}
		
		/**
		 * Unlike initTextView, label text beats the resource id here. The click listener is
		 * attached even when the button ends up hidden. Returns false only for a null button or
		 * one with no label.
		 */
		private boolean initButtonStatus(Button btn,CharSequence text,int id
				,DialogInterface.OnClickListener listener,int whichButton, boolean show, boolean dismissDialog) {
			if(btn != null){
				btn.setOnClickListener(new DialogButtonClickListener(mDialog, listener, whichButton, dismissDialog));
				// 支持Android L的Material Design风格
				setNoElevation(btn);

				if(!TextUtils.isEmpty(text)){
					btn.setText(text);
					if (show)
						btn.setVisibility(View.VISIBLE);
					else
						btn.setVisibility(View.GONE);
				} else if(id != INVALID_ID){
					btn.setText(id);
					if (show)
						btn.setVisibility(View.VISIBLE);
					else
						btn.setVisibility(View.GONE);
				}else {
					btn.setVisibility(View.GONE);
					return false;
				}
				return true;
			}
			return false;
		}

        /**
         * 设置Button在Android L中没有阴影的Material Design风格。
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private void setNoElevation(Button btn) {
            // setElevation exists only from API 21, so older devices skip the call.
            if (isLollipop()) {
                btn.setElevation(0);
            }
        }

        /**
	     * initBackground 初始化背景图
	     */
		private void initBackground(View layout,Drawable backgroundDrawable,int backgroundResId) {
			if(layout != null){
				if(backgroundResId != INVALID_ID){
					LinearLayout background = (LinearLayout) layout.findViewById(ResourceIds2.custom_dialog_background);
					background.setBackgroundResource(backgroundResId);
				}
				if(backgroundDrawable != null){
					LinearLayout background = (LinearLayout) layout.findViewById(ResourceIds2.custom_dialog_background);
					background.setBackgroundDrawable(backgroundDrawable);
				}
			}
			return ;
		}
		
		/**
		 * Content precedence: an expandable list beats a plain, single or multi list, which beats
		 * a view from setContentView, which beats a layout resource. Only view-based content
		 * becomes mDialogContentView, so the dialog's setMaxContentHeight does nothing for
		 * resource content.
		 */
		private void initContent() {
			if(mListContent != null) {
				// 0: 普通列表, 1: 单选列表, 2: 多选列表
				if(mListContent.layoutType == 0)
    				mMessageContentView = createListView(mListContent);
    			else if(mListContent.layoutType == 1)
    				mMessageContentView = createSingleChoiceView(mListContent);
    			else if(mListContent.layoutType == 2)
    				mMessageContentView = createMultiChoiceView(mListContent);
			}
			
			if (mExpandListContent != null) {
				mMessageContentView = createExpandListView(mExpandListContent);
			}

    		if (mMessageContentView != null){
         		setContentViewInner(mMessageContentView);
         		mDialog.mDialogContentView = mMessageContentView;
    		}
    		else if (mMessageContentViewResId != INVALID_ID){
    			setContentViewInner(mMessageContentViewResId);	
			} 	
    		
    		// The extra view goes into the content root rather than the inner content view, and
    		// only when it has non-null params.
    		if (mExtraView != null && mMessageContentRoot != null && mExtraParams != null) {
        		mExtraView.setOnClickListener(new ExtraViewClickDelegate(this));
        		if (mExtraView != null && mExtraParams != null) {
					mMessageContentRoot.addView(mExtraView, mExtraParams);
				}
        	}
		}
		
	    /**
	     * 将内容视图添加到窗体的内容区域
	     */
		private void setContentViewInner(View mContentView) {		
			// Does nothing without a window. The target container is found through the window,
			// which works because create() added the layout earlier.
			if (mDialogWindow != null && mContentView != null) {
				mContentView.setLayoutParams(mParams != null ? mParams :
						  new  ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
						                             ,ViewGroup.LayoutParams.MATCH_PARENT));

				if (mContentView instanceof ListView) {
					ListView lv = (ListView) mContentView;
					// Runs after the default params are set, because it reads and edits the list's
					// own layout params.
					setListViewHeightBasedOnChildren(lv);
				}

				LinearLayout layout = (LinearLayout) mDialogWindow.findViewById(ResourceIds2.custom_dialog_content_view);
				
				// Adding any content here hides the message text.
				if (layout != null) {
					if (mMessageView != null) {
						mMessageView.setVisibility(View.GONE);
					}
					layout.addView(mContentView);
				}
				
				// Only direct children of the content view are checked. Each AutoCompleteTextView
				// requests focus, so with several of them the last one keeps it.
				int childCount = layout != null ? layout.getChildCount() : 0;
				for(int i = 0 ; i < childCount ; i ++ ) {
					if(layout.getChildAt(i) instanceof AutoCompleteTextView) {
						AutoCompleteTextView autoTv = (AutoCompleteTextView) layout.getChildAt(i);
						autoTv.setFocusable(true);
						autoTv.requestFocus();
						autoTv.setFocusableInTouchMode(true);
					}
				}
			}
			return;
		}
		
	    /**
	     * 用布局资源替换窗体内容
	     */
		private void setContentViewInner(int mContentViewResId) {
			// Clears the content root first, so anything placed there before is replaced by the
			// inflated layout.
			if (mMessageContentRoot != null) {
				mMessageContentRoot.removeAllViews();
				LayoutInflater layoutInflater = LayoutInflater.from(mMessageContentRoot.getContext());
				layoutInflater.inflate(mContentViewResId, mMessageContentRoot);
			}
		}
		
		/**
		 * Height uses a fixed 50dp per row rather than the measured rows. Example at density 3
		 * with 4 rows, 1px dividers and mLanguageType false: 4 × 150 = 600, plus (4 − 1) × 1 gives
		 * 603px. An expandable list adds 2 rows' worth, or 4 when mLanguageType is false. The
		 * result is capped at mMaxHeight, minus mExtraViewHeight when an extra view is set; a cap
		 * of 0 or less means no cap.
		 */
		private void setListViewHeightBasedOnChildren(ListView lv){   
	        ListAdapter la = lv.getAdapter();   
	        
	        int totalHeight = 0;
	        int cnt = 0;
	        if (la != null) {
	        	int h = ConvertUtils.convertDipOrPx(mContext, 50);
	        	for(cnt = 0; cnt < la.getCount();cnt++) {    
	               totalHeight += h;
	            }  
	        	if (lv instanceof ExpandableListView) {
	        		totalHeight += 2 * h;
	        	}
	        	if (!mLanguageType) {
	        		if (lv instanceof ExpandableListView) {
		        		totalHeight += 2 * h;
		        	}
	        	}
	        	ViewGroup.LayoutParams params = lv.getLayoutParams();
	        	
	        	int deviderHeight = lv.getDividerHeight();
	        	// With mLanguageType true, one divider is counted per row; otherwise one fewer
	        	// than the number of rows.
	        	params.height = totalHeight + ((mLanguageType ? cnt : (cnt - 1)) * deviderHeight);

	        	int maxH = -1;
	        	if (mMaxHeight != -1) {
	        		maxH = mMaxHeight;
	        		if (mExtraView != null && mExtraViewHeight > 0) {
	        			maxH = mMaxHeight - mExtraViewHeight;
	        		}
	        	}
	        	if (maxH > 0 && params.height > maxH) {
	        		params.height = maxH;
	        	}
	            lv.setLayoutParams(params);   
	        } 
		} 
		
		/**
		 * Stays 0 until calcMaxHeight runs, and stays 0 with a null context, which disables
		 * capping.
		 */
		private int mMaxHeight = 0;
		private void calcMaxHeight() {
			// Example: a 1920px screen at density 3 gives 1920 − 675 = 1245px. A screen shorter
			// than 225dp gives a negative value, which also disables capping.
			mMaxHeight = DisplayUtils.getScreenHeight(mContext) - CalculateUtils.convertDipOrPx(mContext, 225);
		}
		
		/**
	     * createListView 创建listview view
	     */
		public View createListView(ListDialogParams content) {
			
			// Returns null without a context, which leaves initContent with no list view to add.
			if (mContext == null)
				return null;
			
			ListView listView = new ListView(mContext);
			listView.setDivider(new ColorDrawable(mContext.getResources().getColor(ColorRes.custom_dialog_separator_color)));
			listView.setDividerHeight(1);
			
			CustomDialogListAdapter dapter = new CustomDialogListAdapter(mContext,
																	content.checkedItems,
																	content.items);
			listView.setAdapter(dapter);
			
			// Rows get a click handler only when a click listener was given. The handler receives
			// this builder, the adapter and the params.
			if(content.clickListener != null){
				listView.setOnItemClickListener(new ListItemClickListener(this,dapter,content));
			}
			
			return listView;
		}
		
		/**
		 * Builds a scrollable text block whose scroll view is capped at mMaxHeight. The returned
		 * view is not added anywhere by this method.
		 */
		public View createScrollTextView(String text) {
			
			if (mContext == null)
				return null;
			View mViewRoot = LayoutInflater.from(mContext).inflate(LayoutRes2.custom_dialog_scrollview_textview, null);
			
			CustomScrollView csv = ((CustomScrollView) mViewRoot.findViewById(ResourceIds2.custom_dialog_csv));
			csv.setMaxHeight(mMaxHeight);
			TextView contentView = (TextView) mViewRoot.findViewById(ResourceIds2.update_content);
			contentView.setText(text);
			
			return mViewRoot;
		}
		
		/**
		 * Works like createListView, but the adapter also gets the checked index and the
		 * subtitles, and clicks go to a select listener.
		 */
		public View createSingleChoiceView(ListDialogParams content) {
			
			if (mContext == null)
				return null;
			
			ListView listView = new ListView(mContext);
			listView.setDivider(new ColorDrawable(mContext.getResources().getColor(ColorRes.custom_dialog_separator_color)));
			listView.setDividerHeight(1);
			
			CustomDialogListAdapter adapter = new CustomDialogListAdapter(mContext,
																	content.checkedItems,
																	content.items,
																	content.checkedItem, content.subtitles);
			listView.setAdapter(adapter);
			
			if(content.clickListener != null){
				listView.setOnItemClickListener(new ListItemSelectListener(this,adapter,content));
			}
			
			return listView;
		}

		/**
		 * Returns null when either the context or the config is null. The group indicator is
		 * removed, and group clicks and child clicks each get their own handler built from this
		 * builder and the config.
		 */
		public View createExpandListView(ExpandListConfig content) {
			ExpandableListView listView = null;
			
			if (mContext != null && content != null) {
				listView = new ExpandableListView(mContext);
				listView.setChildDivider(new ColorDrawable(mContext.getResources().getColor(ColorRes.custom_dialog_separator_color)));
				listView.setDivider(new ColorDrawable(mContext.getResources().getColor(ColorRes.custom_dialog_separator_color)));
				listView.setDividerHeight(1);
				
				CustomDialogExpandListAdapter adapter = new CustomDialogExpandListAdapter(mContext,
																					content.groups, 
																					content.type,
																					new ExpandListHoverDelegate(this, content));

				listView.setGroupIndicator(null);
				listView.setAdapter(adapter);

				listView.setOnGroupClickListener(new ExpandGroupClickListener(this, content));
				listView.setOnChildClickListener(new ExpandListClickListener(this, content));
			}
			return listView;
		}

		/**
		 * Builds the adapter from checkedStates and installs the click handler only when a
		 * multi-choice listener is set. The plain clickListener is not used here.
		 */
		public View createMultiChoiceView(ListDialogParams content) {
			
			if (mContext == null)
				return null;
			
			ListView listView = new ListView(mContext);
			listView.setDivider(new ColorDrawable(mContext.getResources().getColor(ColorRes.custom_dialog_separator_color)));
			listView.setDividerHeight(1);
			
			CustomDialogListAdapter adapter = new CustomDialogListAdapter(mContext,
															content.checkedItems,
															content.items,
															content.checkedStates);
			listView.setAdapter(adapter);
			
			if(content.multiChoiceListener != null){
				listView.setOnItemClickListener(new ListDialogItemClickListener(this,adapter,content));
			}
			
			return listView;
		}
		
}
