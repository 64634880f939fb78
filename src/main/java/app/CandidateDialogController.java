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

/**
 * Builds and shows the dialogs raised by a long press on a candidate word, and the contact lookup
 * and pick dialogs for contact words. Each show method overwrites dialog, so later in-place
 * updates act on the most recently shown one.
 */
public class CandidateDialogController
{
  private Dialog dialog = null;
  private Dialog cachedDialog = null;
  
  Context context;
  MessageHandler2 messageHandler;
  ServiceProvider serviceProvider;
  
  
  private ArrayList<ContactEngineItem> contactList;
  
  private AssistProcessService assistService;
  
  private IshowWordDialog wordDialogListener;
  private InputHandler inputState;
  private InputStateSource inputConnection;
  private IImeShow imeShow;
  
  /**
   * True while the dialog shows the disable-long-press confirmation, so Cancel returns to the word
   * view instead of closing.
   */
  boolean longClickDisabled = false;
  
  public CandidateDialogController(Context paramContext, InputHandler paramInputState, ServiceProvider paramServiceProvider)
  {
    context = paramContext;
    serviceProvider = paramServiceProvider;
    assistService = paramServiceProvider.getAssistService();
    inputConnection = paramServiceProvider.getInputStateSource();
    inputState = paramInputState;
    imeShow = paramServiceProvider.getImeShow();
    
    wordDialogListener = new WordDialogCallback(this);
  }
  

  

  /**
   * Shows the confirm dialog for a user-word action; AttachContact is handed to the contact dialog
   * instead and returns early.
   */
  public void showUserWordAction(int paramInt, SmartResult paramSmartResult, UserWordAction paramUserWordAction)
  {
    
    String str1 = null;
    longClickDisabled = false;

          switch (paramUserWordAction)
          {

              case DeleteUserWord: 
                  // Delete is suppressed entirely when op logging is enabled by config.
                  if (isOpLogEnabled()) {
                      return;
                  }
                  str1 = context.getString(StringRes3.dialog_message_delete_user_word);
                  break;
                  
              case Recover: 
                  str1 = context.getString(StringRes3.dialog_message_recover_user_word);
                  break;
                  
              case Remember: 
                  str1 = context.getString(StringRes3.dialog_message_remember_user_word);
                  break;


              case AttachContact: 
                  if (paramSmartResult != null)
                  {
                      // the word carries an error tip that has to be stripped first
                      if (EngineUtils.containsValue(paramSmartResult.getInfo().getFlagInfo(), 8388608))
                      {
                          String str = EngineUtils.removeErrTip(paramSmartResult.getWord());

                          showContactAttachDialog(paramInt, str);

                      }
                      else
                      {
                          showContactAttachDialog(paramInt, paramSmartResult.getWord());
                      }
                  }
                  // Returns even when paramSmartResult is null, so the shared path below never
                  // runs for AttachContact.
                  return;

              case DeleteUserWordAndAss: 
                  str1 = context.getString(StringRes3.dialog_message_delete_user_word_and_ass);
                  break;

              default:
                  return;

          }


    
    // Every case that breaks out of the switch dereferences paramSmartResult here, so it must be
    // non-null for those actions.
    String str2 = paramSmartResult.getWord();
    String str3 = context.getString(StringRes3.dialog_title_manage_user_word);
    // The message resource must contain one format slot for the word.
    str1 = String.format(str1, new Object[] { str2 });
    
    dialog = DialogUtils.createCandidateLongClickDialog(context, str3, str1, new DisableLongClickListener(this, str3), new DeleteWordClickListener(this, paramInt, str2, paramUserWordAction), new NoOpClickListener2(this), context.getString(StringRes3.button_text_confirm), context.getString(StringRes3.button_text_cancel));
    
    imeShow.showDialog(dialog);
  }
  

  /**
   * Two-item dialog for a contact word: attach, or delete, with the word formatted into the second
   * item.
   */
  public void showContactAttachDialog(int paramInt, String paramString)
  {
    logOperation("FT74001", paramString, "1");
    

    String str1 = context.getString(StringRes3.dialog_title_manage_user_word);
    
    String[] arrayOfString = new String[2];
    arrayOfString[0] = context.getString(StringRes3.dialog_message_attach_contact_word);
    arrayOfString[1] = String.format(context.getString(StringRes3.dialog_message_delete_contact_word), new Object[] { paramString });
    

    String str2 = context.getString(StringRes3.candidata_long_click_disnable_msg);
    
    dialog = DialogUtils.createCandidateLongClickDialog(context, str1, str2, arrayOfString, new DisableLongClickOnlyListener(this, str1), new ContactWordItemListener(this, paramString, paramInt), null, new DismissWordListener(this, paramString));
    
    imeShow.showDialog(dialog);
  }
  


  /**
   * Long-press dialog on an ordinary candidate word: search, or report an error word, with the
   * title shortened by abbreviate.
   */
  public void showWordLongClickDialog(String paramString, boolean paramBoolean)
  {
    logOperation("FT74001", paramString, "3");
    String str1 = abbreviate(paramString);
    
    String str2 = context.getString(StringRes3.candidata_long_click_disnable_msg);
    String[] arrayOfString = new String[2];
    arrayOfString[0] = context.getString(StringRes3.dialog_message_search);
    arrayOfString[1] = context.getString(StringRes3.dialog_message_error_word_report);

    dialog = DialogUtils.createCandidateLongClickDialog(context, str1, str2, 
        arrayOfString, new DisableLongClickListener(this, str1), new WordItemListener(this, paramString, paramBoolean), new DisableLongClickConfirmListener(this), new DismissWordListener(this, paramString));
    
    imeShow.showDialog(dialog);
  }
  







  /**
   * Rewrites the open dialog in place and marks it as the disable-long-press view.
   */
  void showCustomDialogLocked(String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3, String paramString3, DialogInterface.OnClickListener paramOnClickListener1, boolean paramBoolean1, String paramString4, DialogInterface.OnClickListener paramOnClickListener2, boolean paramBoolean2)
  {
    longClickDisabled = true;
    updateDialogContent(paramString1, paramInt1, paramString2, paramInt2, paramInt3, paramString3, paramOnClickListener1, paramBoolean1, paramString4, paramOnClickListener2, paramBoolean2);
  }
  





  /**
   * Rewrites the open dialog in place back to the normal view.
   */
  private void showCustomDialogUnlocked(String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3, String paramString3, DialogInterface.OnClickListener paramOnClickListener1, boolean paramBoolean1, String paramString4, DialogInterface.OnClickListener paramOnClickListener2, boolean paramBoolean2)
  {
    longClickDisabled = false;
    updateDialogContent(paramString1, paramInt1, paramString2, paramInt2, paramInt3, paramString3, paramOnClickListener1, paramBoolean1, paramString4, paramOnClickListener2, paramBoolean2);
  }
  







  /**
   * Only takes effect when the current dialog is a CustomDialog; any other dialog type is left
   * unchanged.
   */
  private void updateDialogContent(String paramString1, int paramInt1, String paramString2, int paramInt2, int paramInt3, String paramString3, DialogInterface.OnClickListener paramOnClickListener1, boolean paramBoolean1, String paramString4, DialogInterface.OnClickListener paramOnClickListener2, boolean paramBoolean2)
  {
    if ((dialog instanceof CustomDialog))
    {
      CustomDialog localCustomDialog = (CustomDialog)dialog;
      localCustomDialog.updateTitle(paramString1);
      localCustomDialog.updateSettingIcon(paramInt1);
      localCustomDialog.updateMessageView(paramString2);
      localCustomDialog.updateMessageView(paramInt2);
      localCustomDialog.updateContentView(paramInt3);
      localCustomDialog.updatePosBtn(paramString3, paramOnClickListener1, paramBoolean1);
      localCustomDialog.updateNegBtn(paramString4, paramOnClickListener2, paramBoolean2);
    }
  }
  
  /**
   * Turns the long-press dialog off in settings even when there is no dialog to dismiss.
   */
  void dismissAndDisableLongClick(DialogInterface paramDialogInterface)
  {
    if (paramDialogInterface != null) {
      paramDialogInterface.dismiss();
    }
    Settings.setCandidateLongClickDialogEnabled(false);
  }
  
  /**
   * From the confirmation view, Cancel restores the word view with an empty message and no
   * positive button; from the normal view it closes the dialog.
   */
  void dismissOrShowDialog(DialogInterface paramDialogInterface, String paramString)
  {
    if (longClickDisabled) {
      showCustomDialogUnlocked(paramString, "", 0, 8, 0, "", null, false, "", new DismissWordDialogListener(this, paramString), true);
    } else if (paramDialogInterface != null) {
      paramDialogInterface.dismiss();
    }
  }
  
  /**
   * Opens the feedback page; stops silently when the assist service or its app config is missing,
   * or when no feedback address is set.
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
    AppConfig localAppConfig = new AppConfig(context, assistService.getAppConfig());
    
    // Config flag 110087 is passed to the feedback parameters as 1 or 0.
    int i = BlcConfig.getConfigValue("110087") == 1 ? 1 : 0;
    
    String str = "other";
    Map localMap = FeedbackUtils.getFeedbackParam(localAppConfig, i, str, 4, 0);
    String strAddress = UrlAddresses.getUrlNonblocking("feedbackaddr");
    if (!TextUtils.isEmpty(strAddress))
    {
      strAddress = FeedbackUtils.getFeedbackUrl(strAddress, localMap);
      String title = context.getString(StringRes3.setting_suggestion_feedback);
      

      CommonSettingUtils.launchMmpActivity(context, strAddress, title, true, -1, true, false);
    }
  }
  







  void openSearchPage(String paramString)
  {
    if (!NetworkUtils.isNetworkAvailable(context))
    {
      ToastUtils.show(context, StringRes3.tip_connection_network_fail_dialog, true);
      return;
    }
    

    String str = buildSearchUrl(paramString);
    
    CommonSettingUtils.launchMmpPopupActivity(context, str, false, 2005);
  }
  




  /**
   * Appends the word and a fixed query suffix to the configured search URL; returns an empty
   * string when that URL is unset.
   */
  private String buildSearchUrl(String paramString)
  {
    String str = UrlAddresses.getUrlNonblocking("shenmasearch");
    if (!TextUtils.isEmpty(str)) {
      str = str + paramString + "&from=ws947751";
    } else {
      str = "";
    }
    return str;
  }
  
  /**
   * Runs the contact query off the calling thread; nothing happens when no contact manager is
   * available.
   */
  public void queryContacts(int paramInt, String paramString)
  {
    IRemoteContactManager localIRemoteContactManager = serviceProvider.getContactManager();
    if (localIRemoteContactManager != null) {
      AsyncExecutor.execute(new ContactQueryTask(this, localIRemoteContactManager, paramString, paramInt));
    }
  }
  
  /**
   * With no usable contacts, offers to delete the word. Otherwise opens the picker. The flag is
   * true only when the single result holds at most one contact item, and that flag adds the word
   * as a prefix to the inserted text.
   */
  void handleContactResult(ArrayList<ContactEngineItem> paramArrayList, String paramString, int paramInt)
  {
    contactList = filterValidContacts(paramArrayList, paramString);
    if (contactList.size() <= 0)
    {
      showDeleteContactDialog(context, paramInt, paramString);
    }
    else
    {
      boolean bool = false;
      if (contactList.size() == 1)
      {
        List localList = ((ContactEngineItem)contactList.get(0)).getContactItems();
        bool = (localList != null) && (localList.size() > 1) ? false : true;
      }
      
      showContactInsertDialog(context, paramString, bool);
    }
  }
  
  /**
   * Null or empty input gives an empty list. Entries keep only the items that have an email or a
   * number, and entries left with no items are dropped. The surviving entries are modified in
   * place.
   */
  public ArrayList<ContactEngineItem> filterValidContacts(ArrayList<ContactEngineItem> paramArrayList, String paramString)
  {
    ArrayList localArrayList = new ArrayList();
    
    if ((paramArrayList == null) || (paramArrayList.size() <= 0)) {
      return localArrayList;
    }
    StringBuilder localStringBuilder = new StringBuilder();
    for (int i = 0; i < paramArrayList.size(); i++)
    {
      ContactEngineItem localContactEngineItem = (ContactEngineItem)paramArrayList.get(i);
      List<ContactItem> localList1 = localContactEngineItem.getContactItems();
      if ((localList1 != null) && (localList1.size() != 0))
      {
        // keep only contacts that have an e-mail or a number
        List<ContactItem> localList2 = new ArrayList();
        for (ContactItem localContactItem : localList1) {
          if ((localContactItem != null) && (((localContactItem.getEmails() != null) && (localContactItem.getEmails().size() > 0)) || ((localContactItem.getNumbers() != null) && (localContactItem.getNumbers().size() > 0)))) localList2.add(localContactItem);
        }
        if (localList2.size() != 0)
        {
          localContactEngineItem.setContactItems(localList2);
          localArrayList.add(localContactEngineItem);
        }
      }
    }
    return localArrayList;
  }
  

  public void showDeleteContactDialog(Context paramContext, int paramInt, String paramString)
  {
    Dialog localDialog = DialogUtils.createDecisionDialog(paramContext, paramContext
      .getString(StringRes3.dialog_title_manage_user_word), String.format(paramContext
      .getString(StringRes3.dialog_message_whether_delete_contact_word), new Object[] { paramString }), new DeleteContactListener(this, paramInt, paramString), this.context
      

      .getString(StringRes3.button_text_confirm), this.context
      .getString(StringRes3.button_text_cancel));
    

    imeShow.showDialog(localDialog);
  }
  

  public void showContactInsertDialog(Context paramContext, String paramString, boolean paramBoolean)
  {
    Dialog localDialog = createContactPickDialog(paramContext, paramString, contactList, new ContactInsertCallback(this, paramString, paramBoolean), this.context
      .getString(StringRes3.dialog_message_contact_insert), this.context
      .getString(StringRes3.button_text_cancel));
    
    imeShow.showDialog(localDialog);
  }
  
  /**
   * List height uses 66dp per row, but 25dp per contact item when there are two or more items.
   * Example with 3 rows and 2 items: 2·25 + 66·1 = 116dp, plus dividers. The result is capped at
   * the screen height minus 225dp.
   */
  private static void adjustDialogHeight(Context paramContext, ListView paramListView, View paramView, int paramInt1, int paramInt2)
  {
    int i = ConvertUtils.convertDipOrPx(paramContext, 66);
    int j = ConvertUtils.convertDipOrPx(paramContext, 25);
    int k;
    if (paramInt2 > 1)
    {
      k = j * paramInt2 + i * (paramInt1 - paramInt2);
    }
    else
    {
      k = i * paramInt1;
    }
    

    k += paramListView.getDividerHeight() * (paramInt1 - 1);
    
    android.view.ViewGroup.LayoutParams localLayoutParams = paramListView.getLayoutParams();
    localLayoutParams.height = k;
    
    // never taller than the screen minus room for the dialog frame
    int m = DisplayUtils.getScreenHeight(paramContext) - CalculateUtils.convertDipOrPx(paramContext, 225);
    if (localLayoutParams.height > m) localLayoutParams.height = m;
    paramListView.setLayoutParams(localLayoutParams);
    
    android.widget.LinearLayout.LayoutParams localLayoutParams1 = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    paramView.setLayoutParams(localLayoutParams1);
  }
  


  /**
   * Returns null for a null list, so callers must handle a null dialog.
   */
  public static Dialog createContactPickDialog(Context paramContext, String paramString, List<ContactEngineItem> paramList, ContactPickCallback paramContactPickCallback, String paramString1, String paramString2)
  {
    if (paramList == null) return null;
    Context context1 = OplusGlobalColorUtil.applyThemeOverlays(paramContext);



    View localView = LayoutInflater.from(context1).inflate(LayoutRes3.contact_import_checkedbox_dialog, null);
    
    ListView localListView = (ListView)localView.findViewById(ViewIds.contacts_info_listview);
    final ContactAdapter localContactAdapter = new ContactAdapter(context1, paramList);
    

    int i = localContactAdapter.getCount();
    // Dividers appear only with two or more rows, matching the divider term in adjustDialogHeight.
    if (i <= 1)
    {
      localListView.setDividerHeight(0);
    }
    else
    {
      ColorDrawable localColorDrawable = new ColorDrawable(context1.getResources().getColor(ColorRes2.custom_dialog_separator_color));
      
      localListView.setDivider(localColorDrawable);
      localListView.setDividerHeight(1);
    }
    localListView.setAdapter(localContactAdapter);
    localListView.setOnItemClickListener(new ContactItemClickListener(localContactAdapter));
    

    int j = 0;
    for (ContactEngineItem localContactEngineItem : paramList)
    {
      List localList = localContactEngineItem.getContactItems();
      if (localList != null) {
        j += localList.size();
      }
    }
    

    adjustDialogHeight(context1, localListView, localView, i, j);
    
    return OplusDialogUtils.createOplusBottomAlertDialogWithView(context1, paramString, localView, paramString1, new ContactPickListener(paramContactPickCallback, localContactAdapter), paramString2, null, null);
  }
  


  /**
   * Sends an op log only when config flag 110127 equals 1.
   */
  void logOperation(String paramString1, String paramString2, String paramString3)
  {
    if (isOpLogEnabled())
    {
      TreeMap localTreeMap = new TreeMap();
      localTreeMap.put("opcode", paramString1);
      localTreeMap.put("d_keyword", paramString2);
      localTreeMap.put("d_scene", paramString3);
      LogAgent.collectOpLog(localTreeMap, "oplog_rt_sec_impt");
    }
  }
  
  private boolean isOpLogEnabled()
  {
    return BlcConfig.getConfigValue("110127") == 1;
  }
  
  /**
   * Words of 10 or more characters become their first 9 plus "...". For example, "abcdefghij"
   * becomes "abcdefghi...".
   */
  private String abbreviate(String paramString)
  {
    if (paramString.length() >= 10) {
      return paramString.substring(0, 9) + "...";
    }
    return paramString;
  }
  
  /**
   * Handwritten words get the handwrite prefix. Otherwise, when input state 4 is 0, the composing
   * text is appended after a dash.
   */
  String decorateWord(String paramString, boolean paramBoolean)
  {
    if (!paramBoolean)
    {
      if (inputState.getState(4) == 0)
      {
        paramString = paramString + "-" + serviceProvider.getSmartDecoder().getSmartDecodeResult().getComposingDisplayText();
      }
    }
    else {
      paramString = context.getString(StringRes3.dialog_message_handwrite) + paramString;
    }
    return paramString;
  }
}
