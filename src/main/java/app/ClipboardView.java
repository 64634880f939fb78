/*
 * Shows the clipboard history as a full-size list panel inside the input view. Data comes from the
 * IClipBoardDataManager: loadData, clearAll and the delete dialog pass this view as the listener.
 * onFinish copies a reported list into a handler message, and setItems stores a list and refreshes
 * the prompt and adapter. The adapter is given this view as its ClipBoardDataSource and can read
 * rows through getItemText and getCount. Tapping a row commits its text through the callback and
 * reorders it in the manager, a long-press opens a delete dialog, and the back button dismisses
 * the panel.
 */
package app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberex.appcompat.dialog.app.COUIAlertDialog;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataChangedListener;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataManager;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardViewCallBack;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;

import java.util.ArrayList;
import java.util.List;

public class ClipboardView extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ClipBoardDataSource, IClipBoardDataChangedListener {
    /**
     * Package-private so DeleteClickListener can call deleteData on it. The constructor uses it
     * through loadData with no null check, so it must be non-null at construction. Later uses
     * check for null.
     */
    IClipBoardDataManager dataManager;
    private IClipBoardViewCallBack callBack;
    /**
     * Null until the first setItems call; getItemText, getCount and onItemClick treat null as an
     * empty list.
     */
    private List<String> items;
    private ClipboardViewHandler handler;
    private TextView clearAllButton;
    private TextView backButton;
    private ListView listView;
    private ClipBoardListAdapter adapter;
    private Context context;
    private RelativeLayout titleLayout;
    private FrameLayout contentLayout;
    private TextView firstPrompt;
    /**
     * Set when this construction showed the first-use prompt; refreshEmptyState uses it to keep
     * the prompt visible for one non-empty refresh.
     */
    private boolean firstShow;
    private final View bottomView;

    public ClipboardView(Context context, IClipBoardViewCallBack callBack, IClipBoardDataManager dataManager) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.dataManager = dataManager;
        this.handler = new ClipboardViewHandler(this);
        // An explicit size is set only when both the input width and the display height are
        // nonzero; otherwise no layout params are set here.
        if (callBack != null && callBack.getInputWidth() != 0 && callBack.getDisplayHeight() != 0) {
            this.setLayoutParams(new LayoutParams(callBack.getInputWidth(), callBack.getDisplayHeight()));
        }

        View menuView = LayoutInflater.from(this.context).inflate(LayoutIds.clipboard_menu, null);
        android.widget.FrameLayout.LayoutParams fullParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuView.setLayoutParams(fullParams);
        ColorStateList titleColors = SkinConstants.getTitleTextColorStateList();
        this.clearAllButton = (TextView)menuView.findViewById(ViewIds.clipboard_clear_all_btn);
        FontUtils.resetSystemFontWeight(this.clearAllButton);
        this.titleLayout = (RelativeLayout)menuView.findViewById(ViewIds.clipboard_title_layout);
        this.contentLayout = (FrameLayout)menuView.findViewById(ViewIds.clipboard_content_layout);
        this.clearAllButton.setOnClickListener(this);
        this.backButton = (TextView)menuView.findViewById(ViewIds.clipboard_back_button);
        FontUtils.resetSystemFontWeight(this.backButton);
        this.backButton.setOnClickListener(this);
        // Skin title colors are applied before applyEmulationStyle runs, so emulation mode can
        // override them.
        if (titleColors != null) {
            this.clearAllButton.setTextColor(titleColors);
            this.backButton.setTextColor(titleColors);
        }

        this.listView = (ListView)menuView.findViewById(ViewIds.clipboard_expand_list_view);
        this.adapter = new ClipBoardListAdapter(context, this);
        this.listView.setAdapter(this.adapter);
        this.listView.setDivider(null);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(this);
        this.bottomView = menuView.findViewById(ViewIds.bottom_view);
        this.firstPrompt = (TextView)menuView.findViewById(ViewIds.clipboard_menu_first_prompt);
        FontUtils.resetSystemFontWeight(this.firstPrompt);
        this.applyEmulationStyle();
        // When isClipboardFirstShow returns false, the prompt is shown and the show is recorded
        // through the callback.
        if (this.callBack != null && !this.callBack.isClipboardFirstShow()) {
            this.firstShow = true;
            this.firstPrompt.setVisibility(View.VISIBLE);
            this.callBack.setClipBoardViewFirstShow();
        }

        this.addView(menuView);
        // Night mode: dim the whole menu with a translucent overlay
        if (callBack != null && callBack.isNightModeEnable()) {
            // Added after menuView, so the FrameLayout draws it above the whole menu. Its size
            // copies the MATCH_PARENT values of fullParams, and all four margins end up zero.
            ImageView nightOverlay = new ImageView(context);
            nightOverlay.setBackgroundColor(-2011226337);
            LayoutParams overlayParams = new LayoutParams(fullParams.width, fullParams.height);
            overlayParams.leftMargin = fullParams.leftMargin;
            overlayParams.rightMargin = fullParams.rightMargin;
            overlayParams.topMargin = 0;
            overlayParams.bottomMargin = 0;
            nightOverlay.setLayoutParams(overlayParams);
            this.addView(nightOverlay);
        }

        // Loading starts only after every view exists, because setItems and refreshEmptyState
        // touch firstPrompt and the adapter.
        this.loadData();
        this.handler.sendEmptyMessageDelayed(2, 1000L);
    }

    /**
     * Acts only in emulation mode: it tiles a bitmap behind the title and content areas, overrides
     * the button text colors set earlier and hides the bottom view.
     */
    private void applyEmulationStyle() {
        if (Settings.isEmulationModeEnabled()) {
            // The cast requires the resource to be a BitmapDrawable. One instance backs both
            // layouts and is tiled with REPEAT on both axes.
            BitmapDrawable background = (BitmapDrawable)this.context.getResources().getDrawable(DrawableResources2.fang_zhen_keyboard_clip_board_bg);
            if(background != null) {
                background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                this.titleLayout.setBackground(background);
                this.contentLayout.setBackground(background);
            }

            this.clearAllButton.setTextColor(this.context.getResources().getColor(ColorRes2.color_fang_zhen_keyboard_text));
            this.backButton.setTextColor(this.context.getResources().getColor(ColorRes2.color_fang_zhen_keyboard_clipboard_back_text));
            this.bottomView.setVisibility(GONE);
        }

    }

    /**
     * Calls dataManager without a null check, so the manager must be set before this runs; the
     * view passes itself to receive the result.
     */
    private void loadData() {
        this.dataManager.getAllData(this);
    }

    /**
     * Requires items to be non-null, which setItems guarantees. An empty list shows the prompt. A
     * non-empty list right after a first show leaves the prompt up once and clears firstShow;
     * otherwise the prompt is hidden. Example: a first show with 3 items keeps the prompt, and the
     * next refresh with any non-empty list hides it.
     */
    private void refreshEmptyState() {
        if (this.items.size() == 0) {
            this.firstPrompt.setVisibility(View.VISIBLE);
        } else if (this.firstShow) {
            this.firstShow = false;
        } else {
            this.firstPrompt.setVisibility(GONE);
        }

        this.adapter.notifyDataSetChanged();
    }

    /**
     * Sets the accessibility descriptions of the two title buttons from string resources.
     */
    final void updateContentDescriptions() {
        this.clearAllButton.setContentDescription(this.context.getResources().getString(StringRes3.clipboard_menu_clearall_text));
        this.backButton.setContentDescription(this.context.getResources().getString(StringRes3.clipboard_menu_back_text));
    }

    /**
     * Commits the text and closes all panels through the callback when one exists. It then asks
     * the manager to reorder by this content even when there is no callback.
     */
    public void commitContent(String content) {
        if (this.callBack != null) {
            this.callBack.commitClipBoardContent(content);
            this.callBack.dismissAll();
        }

        if (this.dataManager != null) {
            this.dataManager.orderingData(content);
        }

    }

    public void dismiss() {
        if (this.callBack != null) {
            this.callBack.dismissAll();
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; any other id is ignored.
        int id = view.getId();
        if (id == ViewIds.clipboard_clear_all_btn) {
            this.clearAll();
        } else if (id == ViewIds.clipboard_back_button) {
            this.dismiss();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        // A list position is never negative, so only the upper bound is checked. A tap before
        // items is set does nothing.
        if (this.items != null && this.items.size() > position) {
            String content = this.items.get(position);
            this.commitContent(content);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long itemId) {
        // Each long-press builds a new dialog, and its delete listener captures this position at
        // press time.
        COUIAlertDialog dialog = OplusDialogUtils.createOplusBottomAlertDialogForDelete(this.context, 0, this.context.getResources().getString(StringRes3.clipboard_delete_tip), this.context.getResources().getString(StringRes3.clipboard_dialog_delete), new DeleteClickListener(this, position), this.context.getResources().getString(StringRes3.clipboard_dialog_cancel), new CancelClickListener2(this));
        // Without a callback the dialog is built but never shown.
        if (this.callBack != null) {
            this.callBack.showDialogNotDismissPopWindow(dialog);
        }

        // Returning true consumes the long-press, so onItemClick does not also commit the row.
        return true;
    }

    private void clearAll() {
        if (this.dataManager != null) {
            this.dataManager.deleteAllData(this);
        }

    }

    @Override
    public String getItemText(int position) {
        // Out-of-range positions or missing items yield an empty string instead of an exception.
        return this.items != null && this.items.size() > position ? this.items.get(position) : "";
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public void onFinish(List<String> list) {
        // Copies the list so the message holds its own snapshot, independent of later changes to
        // the manager's list. The argument must be non-null, since addAll rejects null.
        List<String> copy = new ArrayList<>();
        copy.addAll(list);
        Message message = Message.obtain();
        message.obj = copy;
        // The list is posted with what 1 and handled on the handler's looper, not applied to views
        // inside this callback.
        message.what = 1;
        this.handler.sendMessage(message);
    }

    void setItems(List<String> list) {
        // A null list is ignored, so the previous items and prompt state stay. Otherwise the list
        // is kept by reference.
        if (list != null) {
            this.items = list;
            this.refreshEmptyState();
        }

    }
}
