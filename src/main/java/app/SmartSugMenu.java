/*
 * Shows a menu popup that lists smart suggestion words, with a settings button and a back button.
 * The constructor inflates the layout, wires the clicks and loads the word list from the
 * ConfigProvider. ensurePopup must then build the window before showAt places it, since showAt
 * uses the window directly. Tapping a word either hands it to the search suggestion control or
 * opens an activity, depending on its action code. The settings button opens a dialog whose
 * confirm button, through SmartSugSettingsDialogListener, stores the on/off setting and closes
 * this menu.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugControl;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.main.services.ime.ShowService;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

import java.util.ArrayList;
import java.util.TreeMap;

public class SmartSugMenu implements android.view.View.OnClickListener, AdapterView.OnItemClickListener {

    private View contentView;
    /**
     * Package-private, together with popupWindow, so SmartSugSettingsDialogListener can clear the
     * selection and close the window.
     */
    CandidateView2 controller;
    PopupWindow popupWindow;
    private Context context;
    private KeyboardLayoutProvider config;
    private ConfigProvider settings;
    private ImageButton settingsButton;
    private TextView backButton;
    /**
     * A reused buffer for the anchor's window coordinates, filled in showAt.
     */
    private int[] location;
    private ListView listView;
    private ArrayList<ISearchSmartSugWord> words;
    private SmartSugAdapter adapter;
    private ShowService showService;
    /**
     * A request object reused across clicks; each action-0 click overwrites its fields.
     */
    private SearchSugProtos.Item item;
    private AssistProcessService assistService;
    private ISearchSugControl sugControl;

    public SmartSugMenu(Context context, CandidateView2 controller, KeyboardLayoutProvider config,
                        ConfigProvider settings, AssistProcessService assistService, ShowService showS, ISearchSugControl sControl) {
        this.context = context;
        this.settings = settings;
        this.config = config;
        this.showService = showS;
        this.controller = controller;
        this.assistService = assistService;
        this.sugControl = sControl;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        this.contentView = inflater.inflate(LayoutRes3.smart_sug_menu, null);
        this.settingsButton = (ImageButton) this.contentView.findViewById(IdRes3.smart_sug_settings);
        this.backButton = (TextView) this.contentView.findViewById(IdRes3.smart_sug_back);
        this.listView = (ListView) contentView.findViewById(IdRes3.smart_sug_list);
        this.settingsButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.listView.setOnItemClickListener(this);
        // Without settings the word list stays null and the adapter shows no rows.
        if (this.settings != null) {
            this.words = settings.getSmartSugWords();
        }
        this.location = new int[2];
        // The adapter gets the same list instance that onItemClick indexes, so row positions
        // match.
        adapter = new SmartSugAdapter(this.words, this.context);
        this.listView.setAdapter(adapter);
    }


    public void ensurePopup() {
        // The window is built only once; later calls keep the existing window and its size.
        if (this.popupWindow == null) {
            this.popupWindow = new FixedPopupWindow(this.context);
            this.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            this.popupWindow.setFocusable(false);
            // Outside touches do not close this menu. It closes through the back button, a word
            // click or the settings dialog.
            this.popupWindow.setOutsideTouchable(false);
            this.popupWindow.setClippingEnabled(false);
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(-2011226337));
            // The WRAP_CONTENT size set above remains only when no layout provider was given.
            if (this.config != null) {
                this.popupWindow.setWidth(this.config.getTopOffset());
                this.popupWindow.setHeight(this.config.getRowCount());
            }
            this.popupWindow.setContentView(this.contentView);
        }
    }

    public void showAt(View anchorView) {
        // Shows only when the anchor is visible and its window token's binder is still alive;
        // otherwise the call does nothing.
        if (anchorView != null && anchorView.isShown()
                && anchorView.getWindowToken() != null
                && anchorView.getWindowToken().isBinderAlive()) {
            WindowUtils.getWindowLocation(anchorView,
                    this.location, Gravity.LEFT | Gravity.TOP, 0, 0);
            // When the floating keyboard is available the menu goes to its drag position.
            // Otherwise it sits at x 0 and at the anchor's window y.
            if (FloatKeyboardState.isFloatAvailable()) {
                int[] dragLocation = FloatKeyboardState.getDragLocation();
                this.popupWindow.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP, dragLocation[0], dragLocation[1]);
            } else {
                this.popupWindow.showAtLocation(anchorView,
                        Gravity.LEFT | Gravity.TOP, 0, this.location[1]);
            }
        }
    }

    public void close() {
        // Works before ensurePopup too, and the controller's selection is cleared either way.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        if (this.controller != null) {
            this.controller.clearSelection();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes3.smart_sug_settings) {
            this.showSettingsDialog();
        } else if (id == IdRes3.smart_sug_back) {
            this.close();
        }
    }

    private void showSettingsDialog() {

        Context dialogContext = context;

        LayoutInflater inflater = LayoutInflater.from(dialogContext);
        View contentView = inflater.inflate(LayoutRes3.search_sug_dialog_view, null);
        CheckBox checkBox = (CheckBox) contentView.findViewById(IdRes3.search_sug_dialog_view_checkbox);
        // The checkbox starts from the stored setting, and the dialog's confirm button writes it
        // back.
        boolean isSearchSugOpen = Settings.isSearchSmartSugSettingsOpen();
        checkBox.setChecked(isSearchSugOpen);
        // Tapping anywhere in the dialog's content flips the checkbox.
        contentView.setOnClickListener(new SmartSugCheckToggleListener(this, checkBox));

        String title = dialogContext.getResources().getString(StringRes3.clipboard_dialog_exist_title);
        // Only the confirm button gets a listener; the second button is passed an empty label and
        // no listener.
        Dialog dialog = DialogUtils.createCustomDialog(dialogContext, title, contentView, dialogContext.getResources()
                        .getString(StringRes3.clipboard_dialog_tip_confirm),
                new SmartSugSettingsDialogListener(this, checkBox), "", null);

        // Without a ShowService the dialog is created but never shown.
        if (this.showService != null) {

            showService.showDialogNotDismissPopWindow(dialog);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click is ignored when there is no suggestion control or no words.
        if (sugControl == null || this.words == null || this.words.isEmpty()) {
            return;
        }
        ISearchSmartSugWord word = this.words.get(position);
        if (word == null) {
            return;
        }

        String linkUrl = word.getLinkUrl();
        // A word without a link address does nothing.
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }

        int action = word.getAction();
        String skinId;
        // Comparing the string form of action matches only the numbers 0 and 102; any other action
        // is ignored.
        if (TextUtils.equals(String.valueOf(action), "0")) {
            if (item == null) {
                item = new SearchSugProtos.Item();
            }
            item.actionparam = linkUrl;
            item.action = String.valueOf(action);
            item.sugword = word.getWord();
            // Without settings or a keyboard, nothing is resolved, logged or dismissed.
            if (settings != null && settings.getKeyboard() != null) {
                skinId = settings.getKeyboard().getThemeId();

                Bundle bundle = new Bundle();
                // The current theme id goes under key_pkgname and is also logged as d_pkg.
                bundle.putString("key_pkgname", skinId);
                // showService must also implement IImeShow, or this cast throws.
                this.sugControl.resolveSearchSug(context, (IImeShow) showService, assistService, item, bundle);
                TreeMap<String, String> logMap = new TreeMap<String, String>();
                logMap.put("opcode", "FT89003");
                logMap.put("d_res", AssistSettings.getSearchSugRealTimeSearch());
                logMap.put("d_pkg", skinId);
                logMap.put("d_word", word.getWord());
                LogAgent.collectOpLog(logMap, "oplog_settle");

                // Once the word is handed off, the menu closes and the controller's selection is
                // cleared.
                this.controller.clearSelection();
                this.popupWindow.dismiss();
            }
        } else if (TextUtils.equals(String.valueOf(action), "102")) {
            // Logging here needs settings and a keyboard, but the activity below is launched
            // either way.
            if (settings != null && settings.getKeyboard() != null) {
                skinId = settings.getKeyboard().getThemeId();
                TreeMap<String, String> logMap = new TreeMap<String, String>();
                logMap.put("opcode", "FT11306");
                logMap.put("d_pkg", skinId);
                logMap.put("d_word", word.getWord());
                // d_keyword records the search word currently held by the suggestion control.
                logMap.put("d_keyword", sugControl.getSearchSugWord());
                LogAgent.collectOpLog(logMap, "oplog_settle");
            }
            CommonSettingUtils.launchMmpActivity(context, linkUrl, true, 2005);
        }
    }

    public boolean isShowing() {
        // Returns false before ensurePopup has built the window.
        return this.popupWindow != null ? this.popupWindow.isShowing() : false;
    }

    public void refreshWords() {
        if (this.settings != null) {
            ArrayList<ISearchSmartSugWord> newWords = this.settings.getSmartSugWords();
            // A null or empty result keeps the current words, so a refresh never empties the list.
            if (adapter != null && newWords != null && !newWords.isEmpty()) {
                this.words = newWords;
                adapter.setWords(words);
                adapter.notifyDataSetChanged();
            }
        }
    }


}
