/*
 * Drives the local dictionary settings page, a two-section list whose first section holds fixed
 * action rows (import and delete contacts, backup, restore, delete user dictionary) and whose
 * second holds classified dictionaries, newest first. Services arrive asynchronously: the
 * constructor binds the assist service, handleIntent binds the main-process and remote smart
 * services, and their listeners call tryInitDictController, which builds rows and list once the
 * services are present and requests the dictionary list. One items list, split at localDictStart,
 * feeds both the section model and DictListAdapterModel. Taps open an enable or disable dialog,
 * long presses a delete dialog, and data manager callbacks rewrite items and refresh.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.ActivityUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.setting.base.list.BaseListView;
import com.iflytek.inputmethod.setting.base.list.NetListView;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class LocalDictSubView
  implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ListModel, OnItemChangedListener, SubView, ClassDictListener
{
  /**
   * Orders dictionary rows by update timestamp, newest first; used by every sort of items.
   */
  private Comparator<ClassDictItemInfo> dictComparator = new DictUpdateTimeComparator(this);
  Context context;
  private Dialog detailDialog;
  AssistProcessService assistService;
  ClassDictDataManager dictController;
  /**
   * Set by onDestroy so that isFinishing reports true and late service connections are ignored.
   */
  private boolean destroyed;
  /**
   * Becomes true on the first onDictListLoaded. After that, later list callbacks are dropped and
   * tryInitDictController no longer requires the assist service.
   */
  private boolean dictsLoaded;
  private BundleServiceListener assistListener = new AssistProcessListener(this);
  private BundleContext bundleContext;
  IMainProcess mainProcess;
  private BundleServiceListener mainListener = new MainProcessListener(this);
  private NetListView mListView;
  /**
   * Index of the first dictionary row in items, equal to the number of action rows; stays 0 until
   * initLocalItems runs.
   */
  int localDictStart = 0;
  /**
   * Single backing list for both sections: action rows occupy 0 to localDictStart-1 and dictionary
   * rows follow them.
   */
  ArrayList<ClassDictItemInfo> items;
  IRemoteSmart remoteSmart;
  private BundleServiceListener smartListener = new RemoteSmartListener(this);
  UserDictManager dictOperator;
  
  public LocalDictSubView(Context paramContext, BundleContext paramBundleContext)
  {
    context = paramContext;
    items = new ArrayList<>();
    mListView = new NetListView(context);
    mListView.setTAG("DictLocalSubView");
    bundleContext = paramBundleContext;
    // Only the assist service is bound up front; the other two are bound in handleIntent.
    bundleContext.bindService(AssistProcessService.class.getName(), assistListener);
    dictOperator = new UserDictManager(context, paramBundleContext);
  }
  
  /**
   * Builds the list widgets. SectionListAdapter asks this object, as ListModel, for section counts
   * and titles, and TwoLineItemAdapter asks a DictListAdapterModel for rows. This view receives
   * item clicks, long clicks and item changes.
   */
  private void setupListView()
  {
    BaseListView localBaseListView = new BaseListView(context);
    localBaseListView.setTag("DictLocalSubView");
    localBaseListView.setOnItemClickListener(this);
    localBaseListView.setOnItemLongClickListener(this);
    SectionListAdapter localSectionListAdapter = new SectionListAdapter(context, this);
    localSectionListAdapter.setViewType(2);
    TwoLineItemAdapter localTwoLineItemAdapter = new TwoLineItemAdapter(context, (TwoLineModel)getSource());
    localTwoLineItemAdapter.setListener(this);
    localSectionListAdapter.setAdapter(localTwoLineItemAdapter);
    ImageView localImageView = new ImageView(context);
    localImageView.setBackgroundColor(context.getResources().getColor(ColorRes.setting_tab_background_color));
    // A hidden 30-pixel footer in the tab background colour.
    localImageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30));
    localImageView.setVisibility(View.GONE);
    localBaseListView.addFooterView(localImageView);
    localBaseListView.setAdapter(new ItemListAdapter(context, localSectionListAdapter));
    mListView.setBaseListView(localBaseListView);
    mListView.setState(1);
    mListView.setState(6);
  }
  
  @Override
  public int getViewType()
  {
    return 1875;
  }
  
  @Override
  public View getView()
  {
    return mListView;
  }
  
  @Override
  public void setState2(int paramInt) {}
  
  @Override
  public void onNewIntent(Intent paramIntent) {}
  
  @Override
  public void onShow(Intent paramIntent, boolean paramBoolean) {}
  
  @Override
  public void onPause()
  {
    // Leaving the page, through pause or deselection, hides the operator's dialogs.
    dictOperator.hideDialogs();
  }
  
  @Override
  public void onDestroy()
  {
    destroyed = true;
    // The operator shuts down first. All three service listeners are then unbound, whether or not
    // they ever connected.
    dictOperator.onDestroy();
    bundleContext.unBindService(mainListener);
    bundleContext.unBindService(smartListener);
    bundleContext.unBindService(assistListener);
    if (dictController != null)
    {
      dictController.removeListener(this);
      // Releases the manager acquired in initDictController under the same key, and only when one
      // was acquired.
      ServiceLocator.unregisterService(context, 35);
    }
  }
  
  @Override
  public void onWindowFocusChanged(boolean paramBoolean) {}
  
  @Override
  public TitleData getTitleData()
  {
    return new UserDictTabInfo(this);
  }
  
  @Override
  public void handleIntent(Intent paramIntent)
  {
    LogAgent.collectStatLog("1046", 1);
    // Missing services are bound, and their listeners finish initialisation later. When both
    // services are already held, initialisation runs immediately.
    if ((mainProcess == null) || (remoteSmart == null))
    {
      if (mainProcess == null) {
        bundleContext.bindService(IMainProcess.class.getName(), mainListener);
      }
      if (remoteSmart == null) {
        bundleContext.bindService(IRemoteSmart.class.getName(), smartListener);
      }
    }
    else
    {
      initDictController();
    }
  }
  
  /**
   * When a manager already exists, only its service references are replaced, so a reconnect keeps
   * the built list. Otherwise, once both services are held, action rows are built before the list
   * view, so localDictStart is set when the adapters first count rows. The manager is then
   * acquired, and this view is registered as a listener before the list is requested, so the
   * list-loaded callback reaches it.
   */
  private void initDictController()
  {
    if (dictController != null)
    {
      dictController.setMainProcess(mainProcess);
      dictController.setRemoteSmart(remoteSmart);
    }
    else if ((mainProcess != null) && (remoteSmart != null))
    {
      initLocalItems();
      setupListView();
      dictController = ((ClassDictDataManager)ServiceLocator.acquireService(context, 35));
      dictController.setMainProcess(mainProcess);
      dictController.setRemoteSmart(remoteSmart);
      dictController.addListener(this);
      dictController.loadDictList();
    }
  }
  
  @Override
  public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Action rows do not consume long presses.
    if (paramInt < localDictStart) {
      return false;
    }
    if ((items != null) && (!items.isEmpty()))
    {
      ClassDictItemInfo localClassDictItemInfo = (ClassDictItemInfo)paramAdapterView.getItemAtPosition(paramInt);
      if ((localClassDictItemInfo != null) && (localClassDictItemInfo.getType() == 2))
      {
        ClassDictInfo localClassDictInfo = localClassDictItemInfo.getInfo();
        // A dictionary with no info, or one marked inner, cannot be deleted: a toast explains this
        // and the press is consumed.
        if ((localClassDictInfo == null) || (localClassDictInfo.isInnerDict()))
        {
          ToastUtils.show(context, context.getString(ClassDictStrings.user_dict_delete_error), true);
          return true;
        }
        showDictDialog(localClassDictInfo, true);
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The clicked row is resolved through the adapter and then looked up again in items with
    // indexOf, which matches by equality.
    ClassDictItemInfo localClassDictItemInfo = (ClassDictItemInfo)paramAdapterView.getAdapter().getItem(paramInt);
    if (localClassDictItemInfo == null) {
      return;
    }
    int index = items.indexOf(localClassDictItemInfo);
    if ((items != null) && (!items.isEmpty()) && (index < items.size()))
    {
      localClassDictItemInfo = items.get(index);
      // Type 0 rows are ignored and type 2 rows are dictionaries. Any other type is an action row,
      // identified by its display name.
      if ((localClassDictItemInfo != null) && (localClassDictItemInfo.getType() != 0))
      {
        if (localClassDictItemInfo.getType() == 2)
        {
          ClassDictInfo localClassDictInfo = localClassDictItemInfo.getInfo();
          if (localClassDictInfo != null) {
            showDictDialog(localClassDictInfo, false);
          }
        }
        else
        {
          String name = localClassDictItemInfo.getName();
          if (name != null)
          {
            // Names are compared against the same string resources initLocalItems used to build
            // the rows, so the match follows the resource text. Each match maps to an action code
            // for handlePermissionAction.
            if (name.equals(context.getString(ClassDictStrings.setting_import_contacts)))
            {
              dictOperator.handlePermissionAction(1);
            }
            else if (name.equals(context.getString(ClassDictStrings.setting_dictionary_local_backup)))
            {
              dictOperator.handlePermissionAction(4);
            }
            else if (name.equals(context.getString(ClassDictStrings.setting_dictionary_recover_local_title)))
            {
              dictOperator.handlePermissionAction(3);
            }
            else if (name.equals(context.getString(ClassDictStrings.setting_delete_self_dict_title)))
            {
              dictOperator.handlePermissionAction(5);
            }
            else if (name.equals(context.getString(ClassDictStrings.setting_delete_contacts_title)))
            {
              dictOperator.handlePermissionAction(2);
            }
            else if (name.equals(context.getString(ClassDictStrings.setting_import_other_input_dict)))
            {
              dictOperator.handlePermissionAction(6);
            }
          }
        }
      }
    }
  }
  
  /**
   * Formats a resource string with one argument; a null argument becomes an empty string, so
   * nothing is shown instead of the word null.
   */
  String formatString(String paramString, Object paramObject)
  {
    if (paramObject == null) {
      paramObject = "";
    }
    return String.format(paramString, new Object[] { paramObject });
  }
  
  /**
   * paramBoolean selects the dialog: false shows the detail dialog with an enable or disable
   * button, and true shows a delete confirmation. Invalid dictionaries get no dialog.
   */
  private void showDictDialog(ClassDictInfo paramClassDictInfo, boolean paramBoolean)
  {
    if ((paramClassDictInfo == null) || (paramClassDictInfo.isInvalidDict())) {
      return;
    }
    // Only one dialog reference is kept, so any open dialog is closed first.
    dismissDetailDialog();
    View localView = LayoutInflater.from(context).inflate(LayoutRes.class_dict_details_dialog, null);
    TextView localTextView1 = (TextView)localView.findViewById(IdRes.dict_name);
    TextView localTextView2 = (TextView)localView.findViewById(IdRes.dict_category);
    // The name and category rows stay hidden; the detail dialog carries the name as its title.
    localTextView1.setVisibility(View.GONE);
    localTextView2.setVisibility(View.GONE);
    TextView localTextView3 = (TextView)localView.findViewById(IdRes.dict_description);
    TextView localTextView4 = (TextView)localView.findViewById(IdRes.dict_example);
    TextView localTextView5 = (TextView)localView.findViewById(IdRes.dict_size);
    localTextView3.setText(formatString(context.getString(ClassDictStrings.class_dict_description), paramClassDictInfo.getDictDescription()));
    localTextView4.setText(formatString(context.getString(ClassDictStrings.class_dict_example), paramClassDictInfo.getDictExamples()));
    localTextView5.setText(formatString(context.getString(ClassDictStrings.class_dict_size), Integer.valueOf(paramClassDictInfo.getDictSize())));
    if (!paramBoolean)
    {
      // The button label follows the current state: a loaded dictionary offers the unused label,
      // any other the used label.
      String positiveText = paramClassDictInfo.isLoaded() ? context.getString(ClassDictStrings.button_text_unused) : context.getString(ClassDictStrings.button_text_used);
      detailDialog = DialogUtils.createCustomDialog(context, paramClassDictInfo.getDictName(), localView, positiveText, new LoadToggleClickListener(this, paramClassDictInfo), context.getString(ClassDictStrings.button_text_cancel), null);
      detailDialog.show();
    }
    else
    {
      String message = formatString(context.getString(ClassDictStrings.class_dict_delete_ask), paramClassDictInfo.getDictName());
      // Only local dictionaries not packaged in assets get a delete listener; all others get the
      // same dialog without one.
      if ((paramClassDictInfo.isLocalDict()) && (!paramClassDictInfo.isInAssets())) {
        detailDialog = OplusDialogUtils.createOplusBottomAlertDialogForDelete(context, 0, message, context.getString(ClassDictStrings.class_dict_button_text_delete), new DeleteDictClickListener(this, paramClassDictInfo), context.getString(ClassDictStrings.button_text_cancel), null);
      } else {
        detailDialog = OplusDialogUtils.createOplusBottomAlertDialogForDelete(context, 0, message, context.getString(ClassDictStrings.class_dict_button_text_delete), null, context.getString(ClassDictStrings.button_text_cancel), null);
      }
      detailDialog.show();
    }
  }
  
  private void dismissDetailDialog()
  {
    if ((detailDialog != null) && (detailDialog.isShowing())) {
      detailDialog.dismiss();
    }
    // Cleared even when the dialog was not showing, so the next dialog starts from null.
    detailDialog = null;
  }
  
  /**
   * Resets items to five action rows, all of type 1 and in display order, and sets localDictStart
   * to 5. Dictionary rows added later go after them.
   */
  private void initLocalItems()
  {
    items.clear();
    ClassDictItemInfo localClassDictItemInfo = new ClassDictItemInfo();
    localClassDictItemInfo.setType(1);
    localClassDictItemInfo.setName(context.getString(ClassDictStrings.setting_import_contacts));
    items.add(localClassDictItemInfo);
    localClassDictItemInfo = new ClassDictItemInfo();
    localClassDictItemInfo.setType(1);
    localClassDictItemInfo.setName(context.getString(ClassDictStrings.setting_delete_contacts_title));
    items.add(localClassDictItemInfo);
    localClassDictItemInfo = new ClassDictItemInfo();
    localClassDictItemInfo.setType(1);
    localClassDictItemInfo.setName(context.getString(ClassDictStrings.setting_dictionary_local_backup));
    items.add(localClassDictItemInfo);
    localClassDictItemInfo = new ClassDictItemInfo();
    localClassDictItemInfo.setType(1);
    localClassDictItemInfo.setName(context.getString(ClassDictStrings.setting_dictionary_recover_local_title));
    items.add(localClassDictItemInfo);
    localClassDictItemInfo = new ClassDictItemInfo();
    localClassDictItemInfo.setType(1);
    localClassDictItemInfo.setName(context.getString(ClassDictStrings.setting_delete_self_dict_title));
    items.add(localClassDictItemInfo);
    localDictStart = items.size();
  }
  
  // Row count of a section: the local actions first, then the downloaded dictionaries.
  @Override
  public int getItemType(int paramInt)
  {
    // Example: with five action rows and three dictionaries, section 0 reports 5 and section 1
    // reports 3.
    switch (paramInt)
    {
    case 0: 
      return localDictStart;
    case 1: 
      return items.size() - localDictStart;
    default: 
      return 0;
    }
  }
  
  @Override
  public int getCount()
  {
    // Two sections: action rows, then downloaded dictionaries.
    return 2;
  }
  
  @Override
  public String getTitle(int paramInt)
  {
    switch (paramInt)
    {
    case 0: 
      return context.getString(ClassDictStrings.setting_contacts_dict);
    case 1: 
      return context.getString(ClassDictStrings.setting_dictionary_downloaded);
    default: 
      return null;
    }
  }
  
  @Override
  public DataSourceFactory getSource()
  {
    // Each call makes a new row model. Every model reads the live items list, so adding or
    // removing rows needs no new source.
    return new DictListAdapterModel(this);
  }
  
  final void tryInitDictController()
  {
    // Before the list has loaded, all three services are required. Afterwards, the main-process
    // and remote smart services are enough, for example when one of them reconnects and only its
    // reference needs updating.
    if (((!dictsLoaded) && (assistService != null) && (mainProcess != null) && (remoteSmart != null)) || ((dictsLoaded) && (mainProcess != null) && (remoteSmart != null))) {
      initDictController();
    }
  }
  
  @Override
  public void onDeselected()
  {
    dictOperator.hideDialogs();
  }
  
  @Override
  public void onItemChanged(int paramInt1, int paramInt2)
  {
    // paramInt1 indexes items directly. paramInt2 equal to 3 disables the dictionary and 4 enables
    // it, matching the states DictItemType reports for loaded and not loaded rows. Every call
    // refreshes the list.
    ClassDictInfo localClassDictInfo = items.get(paramInt1).getInfo();
    if (paramInt2 == 3)
    {
      if (dictOperator != null) {
        dictOperator.disableClassDict(localClassDictInfo);
      }
    }
    else if ((paramInt2 == 4) && (dictOperator != null))
    {
      dictOperator.enableClassDict(localClassDictInfo);
    }
    refreshList();
  }
  
  final void refreshList()
  {
    mListView.setState(7);
    mListView.setState(2);
  }
  
  @Override
  public void onDictLoaded(ClassDictInfo paramClassDictInfo) {}
  
  @Override
  public void onDictListLoaded(List<ClassDictInfo> paramList)
  {
    // Only the first delivered list is used.
    if (dictsLoaded) {
      return;
    }
    dictsLoaded = true;
    if ((paramList != null) && (!paramList.isEmpty()))
    {
      for (ClassDictInfo localClassDictInfo : paramList)
      {
        ClassDictItemInfo localClassDictItemInfo = new ClassDictItemInfo();
        localClassDictItemInfo.setType(2);
        localClassDictItemInfo.setInfo(localClassDictInfo);
        // The update time must be a decimal long string, or parseLong throws
        // NumberFormatException.
        localClassDictItemInfo.setTimestamp(Long.parseLong(localClassDictInfo.getDictUpdateTime()));
        // Each insert at localDictStart pushes earlier ones down. Example: the list [A, B] ends as
        // B at index 5 and A at index 6, before sorting.
        items.add(localDictStart, localClassDictItemInfo);
      }
    }
    // Sorts dictionary rows by timestamp, newest first; the comparator returns 0 whenever an
    // action row is involved.
    Collections.sort(items, dictComparator);
    refreshList();
  }
  
  @Override
  public void onDictChanged(int paramInt, ClassDictInfo paramClassDictInfo)
  {
    switch (paramInt)
    {
    // Code 1 appends a new dictionary row stamped with the current time, and the sort then places
    // it by that stamp.
    case 1: 
    {
      ClassDictItemInfo localClassDictItemInfo = new ClassDictItemInfo();
      localClassDictItemInfo.setType(2);
      localClassDictItemInfo.setInfo(paramClassDictInfo);
      localClassDictItemInfo.setTimestamp(System.currentTimeMillis());
      items.add(localClassDictItemInfo);
      if ((items != null) && (!items.isEmpty())) {
        Collections.sort(items, dictComparator);
      }
      refreshList();
      break;
    }
    case 2: 
    {
      // Code 2 replaces the info of the first row with the same dictId and restamps it with the
      // current time. With no match, only a resort and refresh happen.
      ClassDictItemInfo found = null;
      Iterator<ClassDictItemInfo> localIterator = items.iterator();
      while (localIterator.hasNext())
      {
        ClassDictItemInfo localClassDictItemInfo = localIterator.next();
        if ((localClassDictItemInfo.getInfo() != null) && (localClassDictItemInfo.getInfo().getDictId().equals(paramClassDictInfo.getDictId())))
        {
          found = localClassDictItemInfo;
          break;
        }
      }
      if (found != null)
      {
        found.setInfo(paramClassDictInfo);
        found.setTimestamp(System.currentTimeMillis());
      }
      if ((items != null) && (!items.isEmpty()))
      {
        Collections.sort(items, dictComparator);
        refreshList();
      }
      break;
    }
    case 3: 
    {
      // Code 3 removes the first row with a matching dictId. Nothing refreshes when no row
      // matches.
      ClassDictItemInfo found = null;
      Iterator<ClassDictItemInfo> localIterator = items.iterator();
      while (localIterator.hasNext())
      {
        ClassDictItemInfo localClassDictItemInfo = localIterator.next();
        if ((localClassDictItemInfo.getInfo() != null) && (localClassDictItemInfo.getInfo().getDictId().equals(paramClassDictInfo.getDictId())))
        {
          found = localClassDictItemInfo;
          break;
        }
      }
      if (found != null)
      {
        items.remove(found);
        refreshList();
      }
      break;
    }
    default: 
      // Any other code only refreshes the list.
      refreshList();
      break;
    }
  }
  
  @Override
  public void onPermissionResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt) {}
  
  @Override
  public boolean onBackPressed()
  {
    return false;
  }
  
  /**
   * True after onDestroy, or when ActivityUtils reports the context destroyed. RemoteSmartListener
   * checks this before storing its service.
   */
  public boolean isFinishing()
  {
    return (destroyed) || (ActivityUtils.isDestroyed(context));
  }
}
