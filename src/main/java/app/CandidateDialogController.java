/*
 * Builds and shows the dialogs that open when a candidate word is long-pressed: user-word
 * management, a search and error-report menu, and contact lookup and insertion. Each show method
 * stores its dialog in the dialog field and hands it to imeShow. The listener classes call back
 * into this object, and the disable-long-click prompt is swapped into that same dialog in place,
 * with longClickDisabled recording which content it holds. Contact lookup runs in three steps:
 * queryContacts starts a background ContactQueryTask, handleContactResult filters the result into
 * contactList, and then the delete dialog or the insert dialog follows depending on whether any
 * contact survived.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.dialog.CustomDialog;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.feedback.FeedbackUtils;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.liboem.IshowWordDialog;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.util.EngineUtils;
import com.iflytek.libcontact.entities.ContactEngineItem;
import com.iflytek.libcontact.entities.ContactItem;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CandidateDialogController
{
  /**
   * Most recent dialog built by a show method; updateDialogContent rewrites this one, so a content
   * swap always targets the last dialog shown.
   */
  private Dialog dialog = null;
  private Dialog cachedDialog = null;
  
  Context context;
  MessageHandler2 messageHandler;
  ServiceProvider serviceProvider;
  
  
  /**
   * Filtered result of the latest contact query, set by handleContactResult and read by
   * showContactInsertDialog.
   */
  private ArrayList<ContactEngineItem> contactList;
  
  private AssistProcessService assistService;
  
  private IshowWordDialog wordDialogListener;
  private InputHandler inputState;
  private InputStateSource inputConnection;
  private IImeShow imeShow;
  
  /**
   * True while the current dialog shows the disable-long-click prompt instead of its own content;
   * showUserWordAction resets it to false, while the other two show methods leave it as it is.
   */
  boolean longClickDisabled = false;
  
  /**
   * The assist service, input state source and imeShow are fetched once here; the contact manager
   * and smart decoder are fetched from serviceProvider at each use.
   */
  public CandidateDialogController(Context context, InputHandler inputState, ServiceProvider serviceProvider)
  {
    this.context = context;
    this.serviceProvider = serviceProvider;
    assistService = serviceProvider.getAssistService();
    inputConnection = serviceProvider.getInputStateSource();
    this.inputState = inputState;
    imeShow = serviceProvider.getImeShow();
    
    // Routes showWordDialog requests to showWordLongClickDialog.
    wordDialogListener = new WordDialogCallback(this);
  }
  

  

  /**
   * Picks the message for the action, formats the candidate word into it and shows a
   * confirm/cancel dialog whose confirm passes position, word and action to
   * serviceProvider.handleUserWordAction through DeleteWordClickListener. AttachContact branches
   * to the contact dialog instead, and actions outside the listed cases show nothing.
   */
  public void showUserWordAction(int position, SmartResult smartResult, UserWordAction action)
  {
    
    String message = null;
    longClickDisabled = false;

          switch (action)
          {

              case DeleteUserWord: 
                  // DeleteUserWord shows nothing while the config value read by isOpLogEnabled is
                  // 1.
                  if (isOpLogEnabled()) {
                      return;
                  }
                  message = context.getString(StringRes3.dialog_message_delete_user_word);
                  break;
                  
              case Recover: 
                  message = context.getString(StringRes3.dialog_message_recover_user_word);
                  break;
                  
              case Remember: 
                  message = context.getString(StringRes3.dialog_message_remember_user_word);
                  break;


              case AttachContact: 
                  if (smartResult != null)
                  {
                      // the word carries an error tip that has to be stripped first
                      if (EngineUtils.containsValue(smartResult.getInfo().getFlagInfo(), 8388608))
                      {
                          showContactAttachDialog(position, EngineUtils.removeErrTip(smartResult.getWord()));

                      }
                      else
                      {
                          showContactAttachDialog(position, smartResult.getWord());
                      }
                  }
                  // Returns even when smartResult is null, so the shared path below never
                  // runs for AttachContact.
                  return;

              case DeleteUserWordAndAss: 
                  message = context.getString(StringRes3.dialog_message_delete_user_word_and_ass);
                  break;

              default:
                  return;

          }


    
    // Every case that breaks out of the switch dereferences smartResult here, so it must be
    // non-null for those actions.
    String word = smartResult.getWord();
    String title = context.getString(StringRes3.dialog_title_manage_user_word);
    // The word is filled into the message resource as a String.format argument.
    message = String.format(message, new Object[] { word });
    
    // The manage title, not the word, is handed to DisableLongClickListener, so leaving its
    // disable prompt puts that title back.
    dialog = DialogUtils.createCandidateLongClickDialog(context, title, message, new DisableLongClickListener(this, title), new DeleteWordClickListener(this, position, word, action), new NoOpClickListener2(this), context.getString(StringRes3.button_text_confirm), context.getString(StringRes3.button_text_cancel));
    
    imeShow.showDialog(dialog);
  }
  

  /**
   * Offers two items, attaching the word to a contact or deleting it, handled by
   * ContactWordItemListener. No positive-button listener is passed, and DismissWordListener acts
   * only on the negative button.
   */
  public void showContactAttachDialog(int position, String word)
  {
    logOperation("FT74001", word, "1");
    

    String title = context.getString(StringRes3.dialog_title_manage_user_word);
    
    String[] items = new String[2];
    items[0] = context.getString(StringRes3.dialog_message_attach_contact_word);
    items[1] = String.format(context.getString(StringRes3.dialog_message_delete_contact_word), new Object[] { word });
    

    String message = context.getString(StringRes3.candidata_long_click_disnable_msg);
    
    dialog = DialogUtils.createCandidateLongClickDialog(context, title, message, items, new DisableLongClickOnlyListener(this, title), new ContactWordItemListener(this, word, position), null, new DismissWordListener(this, word));
    
    imeShow.showDialog(dialog);
  }
  


  /**
   * Menu for a plain candidate with search and error-report items, handled by WordItemListener
   * with the full word and the handwrite flag. The title, and the text restored after the disable
   * prompt, use the shortened word. Confirm turns long-click dialogs off for good through
   * DisableLongClickConfirmListener.
   */
  public void showWordLongClickDialog(String word, boolean handwrite)
  {
    logOperation("FT74001", word, "3");
    String title = abbreviate(word);
    
    String message = context.getString(StringRes3.candidata_long_click_disnable_msg);
    String[] items = new String[2];
    items[0] = context.getString(StringRes3.dialog_message_search);
    items[1] = context.getString(StringRes3.dialog_message_error_word_report);

    dialog = DialogUtils.createCandidateLongClickDialog(context, title, message, 
        items, new DisableLongClickListener(this, title), new WordItemListener(this, word, handwrite), new DisableLongClickConfirmListener(this), new DismissWordListener(this, word));
    
    imeShow.showDialog(dialog);
  }
  







  /**
   * Swaps the disable-long-click prompt into the current dialog and sets the flag so the listeners
   * know the prompt is showing.
   */
  void showCustomDialogLocked(String title, String message, int settingIconVisibility, int messageVisibility, int contentVisibility, String posText, DialogInterface.OnClickListener posListener, boolean showPos, String negText, DialogInterface.OnClickListener negListener, boolean dismissOnNeg)
  {
    longClickDisabled = true;
    updateDialogContent(title, settingIconVisibility, message, messageVisibility, contentVisibility, posText, posListener, showPos, negText, negListener, dismissOnNeg);
  }
  





  /**
   * Counterpart of showCustomDialogLocked: it clears the flag before rewriting the dialog, so the
   * next negative press dismisses instead of restoring.
   */
  private void showCustomDialogUnlocked(String title, String message, int settingIconVisibility, int messageVisibility, int contentVisibility, String posText, DialogInterface.OnClickListener posListener, boolean showPos, String negText, DialogInterface.OnClickListener negListener, boolean dismissOnNeg)
  {
    longClickDisabled = false;
    updateDialogContent(title, settingIconVisibility, message, messageVisibility, contentVisibility, posText, posListener, showPos, negText, negListener, dismissOnNeg);
  }
  







  private void updateDialogContent(String title, int settingIconVisibility, String message, int messageVisibility, int contentVisibility, String posText, DialogInterface.OnClickListener posListener, boolean showPos, String negText, DialogInterface.OnClickListener negListener, boolean dismissOnNeg)
  {
    // Only a CustomDialog can be rewritten; for any other dialog nothing changes, although the
    // callers have already set longClickDisabled.
    if ((dialog instanceof CustomDialog))
    {
      CustomDialog customDialog = (CustomDialog)dialog;
      customDialog.updateTitle(title);
      customDialog.updateSettingIcon(settingIconVisibility);
      customDialog.updateMessageView(message);
      customDialog.updateMessageView(messageVisibility);
      customDialog.updateContentView(contentVisibility);
      customDialog.updatePosBtn(posText, posListener, showPos);
      customDialog.updateNegBtn(negText, negListener, dismissOnNeg);
    }
  }
  
  /**
   * The setting is written after the dismiss, and also when dialogInterface is null, so long-click
   * dialogs stay off beyond this dialog.
   */
  void dismissAndDisableLongClick(DialogInterface dialogInterface)
  {
    if (dialogInterface != null) {
      dialogInterface.dismiss();
    }
    Settings.setCandidateLongClickDialogEnabled(false);
  }
  
  /**
   * Negative-button path shared by the listeners: from the prompt it goes back to the word view,
   * otherwise it closes the dialog. The restored view's negative listener calls back here, and
   * because longClickDisabled is then false, a second press dismisses.
   */
  void dismissOrShowDialog(DialogInterface dialogInterface, String word)
  {
    if (longClickDisabled) {
      showCustomDialogUnlocked(word, "", 0, 8, 0, "", null, false, "", new DismissWordDialogListener(this, word), true);
    } else if (dialogInterface != null) {
      dialogInterface.dismiss();
    }
  }
  
  /**
   * Opens the feedback page only when there is a network connection, an assist service with an app
   * config, and a non-empty feedback address. Without a network a toast is shown; the other
   * missing cases return silently.
   */
  final void openFeedback()
  {
    if (!NetworkUtils.isNetworkAvailable(context))
    {
      ToastUtils.show(context, StringRes3.tip_connection_network_fail_dialog, true);
      return;
    }
    
    if ((assistService == null) || (assistService.getAppConfig() == null)) {
      return;
    }
    AppConfig appConfig = new AppConfig(context, assistService.getAppConfig());
    
    // isTip is 1 only when that config value is exactly 1, otherwise 0.
    int isTip = BlcConfig.getConfigValue("110087") == 1 ? 1 : 0;
    
    Map feedbackParams = FeedbackUtils.getFeedbackParam(appConfig, isTip, "other", 4, 0);
    String strAddress = UrlAddresses.getUrlNonblocking("feedbackaddr");
    if (!TextUtils.isEmpty(strAddress))
    {
      strAddress = FeedbackUtils.getFeedbackUrl(strAddress, feedbackParams);
      String title = context.getString(StringRes3.setting_suggestion_feedback);
      

      CommonSettingUtils.launchMmpActivity(context, strAddress, title, true, -1, true, false);
    }
  }
  







  /**
   * Shows a network-failure toast and stops when offline; otherwise opens the built search URL in
   * a popup activity.
   */
  void openSearchPage(String word)
  {
    if (!NetworkUtils.isNetworkAvailable(context))
    {
      ToastUtils.show(context, StringRes3.tip_connection_network_fail_dialog, true);
      return;
    }
    

    CommonSettingUtils.launchMmpPopupActivity(context, buildSearchUrl(word), false, 2005);
  }
  




  /**
   * Appends the word and then the fixed '&from=' parameter to the configured search address; with
   * no address it returns an empty string, which openSearchPage still passes on.
   */
  private String buildSearchUrl(String word)
  {
    String url = UrlAddresses.getUrlNonblocking("shenmasearch");
    if (!TextUtils.isEmpty(url)) {
      url = url + word + "&from=ws947751";
    } else {
      url = "";
    }
    return url;
  }
  
  /**
   * Does nothing when serviceProvider has no contact manager; otherwise the query is handed to
   * AsyncExecutor as a ContactQueryTask.
   */
  public void queryContacts(int position, String word)
  {
    IRemoteContactManager contactManager = serviceProvider.getContactManager();
    if (contactManager != null) {
      AsyncExecutor.execute(new ContactQueryTask(this, contactManager, word, position));
    }
  }
  
  /**
   * Its arguments match the list, the 'word' entry and arg1 that ContactQueryTask packs into its
   * message. With no usable contact it offers to delete the word; otherwise it opens the insert
   * dialog.
   */
  void handleContactResult(ArrayList<ContactEngineItem> contacts, String word, int position)
  {
    contactList = filterValidContacts(contacts, word);
    if (contactList.size() <= 0)
    {
      showDeleteContactDialog(context, position, word);
    }
    else
    {
      // addPrefix is true only for exactly one contact holding at most one item. Filtering leaves
      // no empty item lists, so this means one contact with one item; two contacts, or one contact
      // with two items, give false.
      boolean addPrefix = false;
      if (contactList.size() == 1)
      {
        List items = contactList.get(0).getContactItems();
        addPrefix = (items != null) && (items.size() > 1) ? false : true;
      }
      
      showContactInsertDialog(context, word, addPrefix);
    }
  }
  
  /**
   * Keeps contacts that have at least one non-null item with an e-mail or a number, and replaces
   * each kept contact's item list with just those items, so the input objects are changed in
   * place. Null or empty input gives an empty list.
   */
  public ArrayList<ContactEngineItem> filterValidContacts(ArrayList<ContactEngineItem> contacts, String word)
  {
    ArrayList validContacts = new ArrayList();
    
    if ((contacts == null) || (contacts.size() <= 0)) {
      return validContacts;
    }
    for (int i = 0; i < contacts.size(); i++)
    {
      ContactEngineItem contact = contacts.get(i);
      List<ContactItem> items = contact.getContactItems();
      if ((items != null) && (items.size() != 0))
      {
        // keep only contacts that have an e-mail or a number
        List<ContactItem> reachableItems = new ArrayList();
        for (ContactItem item : items) {
          if ((item != null) && (((item.getEmails() != null) && (item.getEmails().size() > 0)) || ((item.getNumbers() != null) && (item.getNumbers().size() > 0)))) reachableItems.add(item);
        }
        if (reachableItems.size() != 0)
        {
          contact.setContactItems(reachableItems);
          validContacts.add(contact);
        }
      }
    }
    return validContacts;
  }
  

  /**
   * Confirm deletes the word as a user word and then calls afterContactWordDelete, both through
   * DeleteContactListener.
   */
  public void showDeleteContactDialog(Context context, int position, String word)
  {
    Dialog confirmDialog = DialogUtils.createDecisionDialog(context, context
      .getString(StringRes3.dialog_title_manage_user_word), String.format(context
      .getString(StringRes3.dialog_message_whether_delete_contact_word), new Object[] { word }), new DeleteContactListener(this, position, word), this.context
      

      .getString(StringRes3.button_text_confirm), this.context
      .getString(StringRes3.button_text_cancel));
    

    imeShow.showDialog(confirmDialog);
  }
  

  /**
   * Reads contactList, so handleContactResult must have filled it first; the picked text goes to
   * ContactInsertCallback together with word and addPrefix.
   */
  public void showContactInsertDialog(Context context, String word, boolean addPrefix)
  {
    Dialog pickDialog = createContactPickDialog(context, word, contactList, new ContactInsertCallback(this, word, addPrefix), this.context
      .getString(StringRes3.dialog_message_contact_insert), this.context
      .getString(StringRes3.button_text_cancel));
    
    imeShow.showDialog(pickDialog);
  }
  
  /**
   * Sizes the list from the row and item counts. With one item or fewer, each row gets 66 dip, so
   * rowCount 1 gives 66 dip and no divider space. With more items, itemCount times 25 dip is added
   * to (rowCount minus itemCount) times 66 dip. The divider heights between rows are added, and
   * the height is then capped at screen height minus 225 dip.
   */
  private static void adjustDialogHeight(Context context, ListView listView, View contentView, int rowCount, int itemCount)
  {
    int rowHeight = ConvertUtils.convertDipOrPx(context, 66);
    int itemHeight = ConvertUtils.convertDipOrPx(context, 25);
    int height;
    if (itemCount > 1)
    {
      height = itemHeight * itemCount + rowHeight * (rowCount - itemCount);
    }
    else
    {
      height = rowHeight * rowCount;
    }
    

    height += listView.getDividerHeight() * (rowCount - 1);
    
    android.view.ViewGroup.LayoutParams listParams = listView.getLayoutParams();
    listParams.height = height;
    
    // never taller than the screen minus room for the dialog frame
    int maxHeight = DisplayUtils.getScreenHeight(context) - CalculateUtils.convertDipOrPx(context, 225);
    if (listParams.height > maxHeight) listParams.height = maxHeight;
    listView.setLayoutParams(listParams);
    
    android.widget.LinearLayout.LayoutParams contentParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    contentView.setLayoutParams(contentParams);
  }
  


  /**
   * Returns null when contacts is null. Otherwise it inflates the list layout with a themed
   * context, makes an item click select that row in the adapter, and on the positive button hands
   * adapter.getSelectedText() to callback.
   */
  public static Dialog createContactPickDialog(Context context, String title, List<ContactEngineItem> contacts, ContactPickCallback callback, String posText, String negText)
  {
    if (contacts == null) return null;
    Context themedContext = OplusGlobalColorUtil.applyThemeOverlays(context);



    View contentView = LayoutInflater.from(themedContext).inflate(LayoutRes3.contact_import_checkedbox_dialog, null);
    
    ListView listView = (ListView)contentView.findViewById(ViewIds.contacts_info_listview);
    final ContactAdapter adapter = new ContactAdapter(themedContext, contacts);
    

    int rowCount = adapter.getCount();
    // With one row or none, the divider height is 0.
    if (rowCount <= 1)
    {
      listView.setDividerHeight(0);
    }
    else
    {
      ColorDrawable divider = new ColorDrawable(themedContext.getResources().getColor(ColorRes2.custom_dialog_separator_color));
      
      listView.setDivider(divider);
      listView.setDividerHeight(1);
    }
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new ContactItemClickListener(adapter));
    

    // itemCount totals the items over all contacts; a null item list counts as zero.
    int itemCount = 0;
    for (ContactEngineItem contact : contacts)
    {
      List items = contact.getContactItems();
      if (items != null) {
        itemCount += items.size();
      }
    }
    

    adjustDialogHeight(themedContext, listView, contentView, rowCount, itemCount);
    
    return OplusDialogUtils.createOplusBottomAlertDialogWithView(themedContext, title, contentView, posText, new ContactPickListener(callback, adapter), negText, null, null);
  }
  


  /**
   * Records nothing unless isOpLogEnabled; the entries go into a TreeMap before being passed to
   * LogAgent.
   */
  void logOperation(String opcode, String keyword, String scene)
  {
    if (isOpLogEnabled())
    {
      TreeMap log = new TreeMap();
      log.put("opcode", opcode);
      log.put("d_keyword", keyword);
      log.put("d_scene", scene);
      LogAgent.collectOpLog(log, "oplog_rt_sec_impt");
    }
  }
  
  private boolean isOpLogEnabled()
  {
    return BlcConfig.getConfigValue("110127") == 1;
  }
  
  /**
   * Cuts words of 10 or more characters to their first 9 plus '...', so 'abcdefghij' becomes
   * 'abcdefghi...', while a 9-character word passes unchanged. word must not be null.
   */
  private String abbreviate(String word)
  {
    if (word.length() >= 10) {
      return word.substring(0, 9) + "...";
    }
    return word;
  }
  
  /**
   * Handwritten words get the handwrite resource text in front. Other words get '-' and the
   * composing display text appended, but only when inputState.getState(4) is 0; for example 'tea'
   * becomes 'tea-' followed by that text.
   */
  String decorateWord(String word, boolean handwrite)
  {
    if (!handwrite)
    {
      if (inputState.getState(4) == 0)
      {
        word = word + "-" + serviceProvider.getSmartDecoder().getSmartDecodeResult().getComposingDisplayText();
      }
    }
    else {
      word = context.getString(StringRes3.dialog_message_handwrite) + word;
    }
    return word;
  }
}
