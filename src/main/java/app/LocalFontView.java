/*
 * Page that shows the installed fonts in a grid with manage, select and delete controls. onCreate
 * inflates the layout and wires every click to this class. All lifecycle calls, clicks and grid
 * taps are then forwarded to a LocalFontController created in the constructor. The controller
 * drives the screen back through the LocalFontViewContract methods below, which toggle views and
 * update the adapter. The views exist only after onCreate, so the controller must not call those
 * methods earlier.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.common.view.LoadWaitView;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

import java.util.List;

public class LocalFontView extends BasePage implements View.OnClickListener, AdapterView.OnItemClickListener, LocalFontViewContract {

    private View contentView;

    private LoadWaitView loadWaitView;

    private GridView gridView;

    private LocalFontAdapter fontAdapter;

    private LinearLayout buttonContainer;

    private Button selectButton;

    private Button deleteButton;

    private LinearLayout manageOptionLayout;

    private TextView editTextView;

    private View manageDivider;

    private TextView purchasedTextView;

    private TextView managerButton;

    private SettingViewController presenter;

    /**
     * Package-visible so LoadErrorRetryListener can reach it.
     */
    LocalFontController controller;

    public LocalFontView(Context context, SettingViewController sett) {
        super(context);
        this.presenter = sett;

        // Created before onCreate because initGrid reads controller.getFontList() and handleIntent
        // forwards to it.
        controller = new LocalFontControllerImpl(context, this);
    }

    @Override
    public int getViewType() {
        return 18688;
    }

    @Override
    public View getView() {
        return contentView;
    }

    public void handleIntent(Intent intent) {
        controller.handleIntent(intent);
    }

    @Override
    public void onNewIntent(Intent intent, boolean isLast) {
        controller.handleNewIntent(intent);
    }

    @Override
    public void onResume(Intent intent, boolean fromPause) {
        controller.onResume();
    }

    @Override
    public void onDestroy() {
        // The base page is torn down first, then the controller.
        super.onDestroy();
        controller.onDestroy();
    }

    @Override
    public void onCreate(Intent intent) {
        // Inflated with no parent; every bind step below looks views up in contentView, so this
        // must run first.
        contentView = LayoutInflater.from(context).inflate(LayoutRes4.font_local_layout, null);

        bindTitleViews();
        initLoadWait();
        initGrid();
        initButtons();
        initOptionViews();
        // Runs last so the controller can push data into views that are already bound.
        handleIntent(intent);
    }

    private void bindTitleViews() {
        TextView titleText = contentView.findViewById(IdRes.common_title_text_view);
        titleText.setText(StringRes4.local_font_title);
        ImageView backView = contentView.findViewById(IdRes.common_back_image_view);
        backView.setOnClickListener(this);

        // The manage button starts visible with the manage label; setManagerVisible and
        // setManageMode change it later.
        managerButton = contentView.findViewById(IdRes.common_manager_button);
        managerButton.setText(StringRes4.manage_text);
        managerButton.setVisibility(View.VISIBLE);
        managerButton.setOnClickListener(this);
    }

    private void initLoadWait() {
        loadWaitView = new LoadWaitView(contentView);
        loadWaitView.setLoadWaitTipContent(context.getString(StringRes4.setting_waiting_button_text));
        loadWaitView.setLoadErrorTipContent(context.getString(StringRes4.setting_reload_button_text));
        loadWaitView.setOnLoadErrorClickListener(new LoadErrorRetryListener(this));
    }

    private void initGrid() {
        gridView = contentView.findViewById(IdRes.local_font_grid_view);
        // The adapter starts from the controller's font list; showFonts, addFont and removeFonts
        // then change its contents.
        fontAdapter = new LocalFontAdapter(context, controller.getFontList());
        gridView.setAdapter(fontAdapter);
        gridView.setOnItemClickListener(this);
    }

    private void initButtons() {
        buttonContainer = contentView.findViewById(IdRes.font_button_container);
        selectButton = contentView.findViewById(IdRes.font_select_button);
        selectButton.setOnClickListener(this);
        deleteButton = contentView.findViewById(IdRes.font_delete_button);
        deleteButton.setOnClickListener(this);
    }

    private void initOptionViews() {
        manageOptionLayout = contentView.findViewById(IdRes.manage_option_layout);
        manageOptionLayout.setOnClickListener(this);
        editTextView = contentView.findViewById(IdRes.font_edit_text_view);
        editTextView.setOnClickListener(this);
        manageDivider = contentView.findViewById(IdRes.manage_option_divider);
        purchasedTextView = contentView.findViewById(IdRes.font_purchased_text_view);
        purchasedTextView.setOnClickListener(this);
    }

    @Override
    public void showFonts(List<LocalFontItem> fonts) {
        gridView.setVisibility(View.VISIBLE);
        // Appends rather than replaces, so a second call adds the fonts after those already shown.
        fontAdapter.appendFonts(fonts);
    }

    @Override
    public void notifyDataChanged() {
        fontAdapter.notifyDataSetChanged();
    }

    @Override
    public void addFont(LocalFontItem localFontItem) {
        fontAdapter.addFont(localFontItem);
    }

    @Override
    public void removeFonts(List<LocalFontItem> list) {
        fontAdapter.removeFonts(list);
    }

    @Override
    public void setManagerVisible(boolean visible) {
        if (visible) {
            managerButton.setVisibility(View.VISIBLE);
        } else {
            managerButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setManageMode(boolean isManage) {
        // Toggles the label between finish and manage, then refreshes the adapter so the grid
        // redraws.
        if (isManage) {
            managerButton.setText(StringRes4.finish_text);
        } else {
            managerButton.setText(StringRes4.manage_text);
        }
        fontAdapter.notifyDataSetChanged();
    }

    @Override
    public void setGridBottomSpace(boolean space) {
        // The layout params are changed in place and set again so the grid lays out with the new
        // margin.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) gridView.getLayoutParams();
        // The bottom margin and the button container are switched together: with space, the margin
        // is the DIP_50 dimension and the buttons show; without it, the margin is 0 and the
        // buttons are gone.
        if (space) {
            lp.bottomMargin = context.getResources().getDimensionPixelSize(DimenResIds.DIP_50);
            gridView.setLayoutParams(lp);
        } else {
            lp.bottomMargin = 0;
            gridView.setLayoutParams(lp);
        }
        buttonContainer.setVisibility(space ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelectText(int stringId) {
        selectButton.setText(stringId);
    }

    @Override
    public void setDeleteEnabled(boolean enabled) {
        deleteButton.setEnabled(enabled);
    }

    @Override
    public void setOptionState(boolean hasEdit, boolean hasPurchased) {
        // The option layout is always made visible here. Both entries and the divider show only
        // when both flags are true. Otherwise the divider is hidden and one entry shows: edit when
        // hasEdit is true, purchased in every other case.
        manageOptionLayout.setVisibility(View.VISIBLE);
        if (hasEdit && hasPurchased) {
            editTextView.setVisibility(View.VISIBLE);
            manageDivider.setVisibility(View.VISIBLE);
            purchasedTextView.setVisibility(View.VISIBLE);
        } else {
            manageDivider.setVisibility(View.GONE);
            if (hasEdit) {
                editTextView.setVisibility(View.VISIBLE);
                purchasedTextView.setVisibility(View.GONE);
            } else {
                purchasedTextView.setVisibility(View.VISIBLE);
                editTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideOptions() {
        manageOptionLayout.setVisibility(View.GONE);
    }

    @Override
    public void openFontShop() {
        // Asks the settings controller to switch page with fixed arguments.
        presenter.switchTo(19200, 1, null);
    }

    @Override
    public void onClick(View view) {
        // The view id selects the controller action; clicks from any other view are ignored.
        int viewId = view.getId();
        if (viewId == IdRes.common_manager_button) {
            controller.onManageClick();
        } else if (viewId == IdRes.font_select_button) {
            controller.onSelectClick();
        } else if (viewId == IdRes.font_delete_button) {
            controller.onDeleteClick();
        } else if (viewId == IdRes.common_back_image_view) {
            controller.onBackClick();
        } else if (viewId == IdRes.manage_option_layout) {
            controller.onManageOptionClick();
        } else if (viewId == IdRes.font_edit_text_view) {
            controller.onEditClick();
        } else if (viewId == IdRes.font_purchased_text_view) {
            controller.onPurchasedClick();
        }
    }

    @Override
    public void openPurchased() {
        // Leaves this page through the settings controller's back navigation.
        presenter.goBack(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid item is cast to LocalFontItem, so the adapter must hold only LocalFontItem
        // entries.
        controller.onFontItemClick((LocalFontItem) parent.getItemAtPosition(position));
    }
}
