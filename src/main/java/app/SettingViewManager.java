/*
 * Keeps the settings pages as a back stack: currentView is the page on show, and viewStack holds
 * paused pages, oldest first. switchTo builds or reuses a page for a type, rearranges the stack
 * according to the flag, and may push a return page below the new one. It then asks the host to
 * show the result. goBack destroys the current page and shows the one popped from the stack.
 * makeNewSettingView maps a type's main type to a page class. The user status fetched at
 * construction is stored in userStatus and handed to tab pages built afterwards.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.integral.mode.IntegralUserStatusMode;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.depend.settingprocess.utils.SmartBarUtils;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;

import java.util.Stack;

public class SettingViewManager implements SettingViewController, IntentConsumer {
    /**
     * Paused pages in push order, so index 0 is the oldest and pop returns the newest. The stack
     * is created lazily and is null until the first push, so readers check for null.
     */
    private Stack<SettingView> viewStack;
    /**
     * The page now on show. It is null before the first switchTo, and after flag 2 until a new
     * page is set.
     */
    private SettingView currentView;
    private Context context;
    private BundleContext bundleContext;
    private SettingViewHost host;
    /**
     * Written by IntegralStatusListener when a non-null status arrives. It is read only when a
     * main type 1792 page is built, so pages built earlier keep the value stored at that time.
     */
    IntegralUserStatusMode userStatus;

    public SettingViewManager(Context context, SettingViewHost host, BundleContext bundleContext) {
        this.context = context;
        this.bundleContext = bundleContext;
        this.host = host;
        // The pages' shared services (BundleHelper: 36, 37, 39 to 41) are made with this context.
        BundleHelper.setBundleContext(bundleContext);
        // Runs after bundleContext is set, since getTaskStatus uses it.
        getTaskStatus();
    }

    private void getTaskStatus() {
        // Nothing is requested for a logged-out user, so userStatus then stays null.
        if (RunConfig.isUserLogin()) {
            IntegralManager integralManager = new IntegralManager(bundleContext);
            integralManager.getUserStatus(AssistSettings.getUserId(), new IntegralStatusListener(this));
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Every handled intent, a null one included, opens main type 1792 with flag 2, which
        // leaves the stack empty, and carries 1809 as the launch view type.
        intent.putExtra("launch_view_type", 1809);
        switchTo(1792, 2, intent);
    }

    /**
     * Destroy all views in the manager
     */
    public void clearAll() {
        // Destroys the current page first, then the stacked pages from the oldest up, skipping
        // null entries; the stack is emptied afterwards.
        if (currentView != null)
            currentView.onDestroy();
        if (viewStack != null) {
            int count = viewStack.size();
            for (int i = 0; i < count; i++) {
                SettingView view = viewStack.get(i);
                if (view != null)
                    view.onDestroy();
            }

            viewStack.removeAllElements();
        }
    }

    /**
     * Pause the current view if the current view is not null.
     */
    public void pauseCurrent() {
        if (currentView != null)
            currentView.onPause();
    }

    public void showView(Intent intent, boolean fromPause) {
        // With no current page, nothing happens.
        if (currentView != null) {
            // Outside a wizard page, and whenever the reported input method state is anything but
            // 2, the page is not shown here. The settings are relaunched through SettingLauncher
            // with type 256 instead.
            if (!SettingViewType.isWizardView(currentViewType())
                    && (ImeUtils.getOurInputMethodState(context) != 2)) {

                Bundle bundle = null;
                if (intent != null) {
                    Bundle b = intent.getExtras();
                    if (b != null) {
                        // The extras are copied into a new Bundle, so the marker added below
                        // leaves the caller's intent unchanged.
                        bundle = new Bundle(b);
                    }
                }
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("launcher_from_desktop", "settings");
                SettingLauncher.launch(context, bundle, 256);
            } else {
                // A type 12288 page whose getView returns null cannot be shown, so the host is
                // told to fall back; goBack follows the same rule.
                if (currentView.getView() == null && currentView.getViewType() == 12288) {
                    if (host != null) {
                        host.onFallback();
                    }
                } else {
                    currentView.onShow(intent, fromPause);
                }
            }
        }
    }

    /**
     * Switch to new view defined by type, flag determines the way to change stack stuff.
     */
    @Override
    public void switchTo(int type, int flag, Intent intent) {
        SettingView view = null;
        SettingView paused = null;
        // A null intent is replaced with an empty one, so the extras reads and writes below always
        // have an intent to use.
        if (intent == null) {
            intent = new Intent();
        }
        if (Logging.isDebugLogging()) {
            Logging.d("SettingViewManager", "switchTo settingview: " + type);
        }

        // A type 10752 request without prefetch operation data becomes type 1809, both for the
        // stack lookup and for the page built.
        if (type == 10752 && !intent.hasExtra("extra_prefetch_operation_data")) {
            type = 1809;
        }
        // main1 is the target's main type and main2 the current page's; currentViewType gives -1
        // when nothing is shown.
        final int main1 = SettingViewType.getMainType(type);
        final int main2 = SettingViewType.getMainType(currentViewType());
        final boolean tohome = intent == null ? true : intent.getBooleanExtra("launch_outof_ime", true);
        // This branch applies unless launch_outof_ime is false: when the target or the current
        // page has main type 1792 and SmartBarUtils reports a smart bar, the switch goes to
        // SettingLauncher. The stack and current page are then left as they are, and nothing else
        // in this method runs.
        if (tohome && (main1 == 1792 || main2 == 1792) && (SmartBarUtils.hasSmartBar())) {
            Bundle b = intent == null ? null : intent.getExtras();
            if (b == null) {
                b = new Bundle();
            }
            // The relaunch carries launch_outof_ime set to false, and an intent with that value
            // skips this branch.
            b.putBoolean("launch_outof_ime", false);
            SettingLauncher.launch(context, b, type);
            return;
        }
        // Index of the oldest stacked page with the same type or main type, or -2 if there is
        // none; only flags 1 and 2 use it.
        int position = findStackIndex(type);
        switch (flag) {
            case 1:
                // reuse the stacked view of this type and push the current view
                if (position >= 0) {
                    /*
                     * pop all the elements after position.
                     */
                    for (int i = position + 1, count = viewStack.size(); i < count; i++) {
                        // Each pass destroys and removes the top page, so the loop runs once per
                        // page above position. Example: for stack [A, B, C] and position 0, it
                        // runs for i = 1 and 2, destroying C, then B.
                        viewStack.get(viewStack.size() - 1).onDestroy();
                        viewStack.remove(viewStack.size() - 1);
                    }
                    // position >= 0 implies a non-null stack, since findStackIndex gives -2 for a
                    // null one. Example: stack [A, B, C] with D current and position 0 ends as
                    // [D], with A shown.
                    view = viewStack.get(position);
                    viewStack.remove(position);
                }
                if (currentView != null) {
                    currentView.onPause();
                    // State 2 marks a page pushed behind another; switchTo and goBack give state 1
                    // to the page they show.
                    currentView.setState2(2);
                    if (viewStack == null) {
                        viewStack = new Stack<SettingView>();
                    }
                    viewStack.push(currentView);
                }
                break;
            case 2:
                // destroy the current view and every stacked view except the reused one
                if (position >= 0) {
                    // The reused page stays stacked only until removeAllElements below, and it is
                    // the only stacked page not destroyed.
                    view = viewStack.get(position);
                }
                // The old current page is destroyed, not pushed, so after flag 2 the stack holds
                // at most the return page pushed below.
                if (currentView != null) {
                    currentView.onPause();
                    currentView.onDestroy();
                    currentView.setState2(2);
                    currentView = null;
                }
                if (viewStack != null && !viewStack.isEmpty()) {
                    for (SettingView v : viewStack) {
                        if (v != view) {
                            v.onDestroy();
                        }
                    }
                    viewStack.removeAllElements();
                }

                break;
            // Unlike flag 1, no lookup is done: the target is always built anew, even when a page
            // of that type is already stacked.
            case 3:
                // just push the current view to the stack
                if (currentView != null) {
                    currentView.onPause();
                    currentView.setState2(2);
                    if (viewStack == null) {
                        viewStack = new Stack<SettingView>();
                    }
                    viewStack.push(currentView);
                }

                break;
            // Any other flag leaves the stack and the old current page untouched; the new page
            // simply takes its place as current.
            default:
                break;
        }
        /*
         * put the requested back view below the new view when the network is available.
         */
        if (intent != null && NetworkUtils.isNetworkAvailable(context)) {
            // back_view is -1 when absent, so no return page is made. A 12288 return page is
            // skipped when the target type is 768 or a smart bar is present; a 19712 one has no
            // such condition.
            int backView = intent.getIntExtra("back_view", -1);
            if (type != 768 && backView == 12288 && !SmartBarUtils.hasSmartBar()) {
                paused = makeNewSettingView(12288, intent);
            } else if (backView == 19712) {
                paused = makeNewSettingView(19712, intent);
            }
            if (Logging.isDebugLogging()) {
                Logging.d("SettingViewManager", "switchTo settingview  mStacks: " + viewStack + "flag: " + flag);
            }
            if (viewStack == null) {
                viewStack = new Stack<SettingView>();
            }
            if (paused != null) {
                // The return page gets a copy of the intent, with view_source set to the target
                // type as text, e.g. "7680", so the caller's intent does not gain that extra.
                Intent temp = new Intent(intent);
                temp.putExtra("view_source", String.valueOf(type));
                paused.onNewIntent(temp);
                // Pushed after the flag handling, so it is on top of the stack and is what goBack
                // pops first.
                viewStack.push(paused);
            }
        }
        // Only a page not reused from the stack is built and given the intent through onNewIntent.
        // A reused page keeps its earlier state and gets the intent only through the show calls
        // below.
        if (view == null) {
            view = makeNewSettingView(type, intent);
            if (view != null) {
                view.onNewIntent(intent);
            }
        }
        // If the type has no page class, makeNewSettingView gives null and currentView keeps its
        // value, which after flag 2 is null, so nothing is shown.
        if (view != null) {
            currentView = view;
        }

        // When type differs from its main type, the exact type goes into the intent as
        // launch_view_type before the page is shown.
        if (type != main1) {
            if (intent == null) {
                intent = new Intent();
            }
            intent.putExtra("launch_view_type", type);
        }

        if (currentView != null) {
            // The host shows the page first, and then it is marked state 1; onShow is called here
            // only when the host is not a SysPreferenceActivity.
            host.showView(currentView, intent, true);
            currentView.setState2(1);
            if (!(host instanceof SysPreferenceActivity)) {
                currentView.onShow(intent, true);
            }
        }
    }

    @Override
    public boolean goBack(Intent intent) {
        boolean ret2 = false;
        // The keyboard is hidden first, even when the current page handles back itself.
        hideKeyboard(context);
        // A page that consumes back makes this return true without touching the stack.
        if (currentView != null && currentView.onBackPressed()) {
            return true;
        }

        // A stacked page is popped only when there is a current page to replace; otherwise the
        // host falls back and false is returned.
        if (viewStack != null && !viewStack.isEmpty() && viewStack.size() != 0 && currentView != null) {
            if (currentView != null) {
                currentView.onPause();
                // The page being left is destroyed, not pushed, so another goBack cannot return to
                // it.
                currentView.onDestroy();
            }
            currentView = viewStack.pop();

            // A type 12288 page with no view is popped but not shown: the host falls back, the
            // page stays current, and false is returned.
            if (currentView.getView() == null && currentView.getViewType() == 12288) {
                if (host != null) {
                    host.onFallback();
                }
            } else {
                // fromPause is false here, while switchTo passes true.
                host.showView(currentView, intent, false);
                currentView.setState2(1);
                if (!(host instanceof SysPreferenceActivity)) {
                    currentView.onShow(intent, false);
                }

                ret2 = true;
            }
        } else {
            if (host != null) {
                host.onFallback();
            }
        }
        return ret2;
    }

    public void hideKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Works only when context is an Activity with a window; a cast failure or any other
            // exception is swallowed, and the call then does nothing.
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception e) {
        }

    }

    /**
     * Check if there is any view associated with the type in the stack.
     *
     * @param type
     * @return -2 if there's no such view. otherwise, return the index in the list.
     */
    private int findStackIndex(int type) {
        if (Logging.isDebugLogging()) {
            Logging.d("SettingViewManager", "isSettingExist type: " + type);
        }
        if (viewStack == null || viewStack.isEmpty()) {
            return -2;
        }

        int mainType = SettingViewType.getMainType(type);
        for (int i = 0, count = viewStack.size(); i < count; i++) {
            SettingView view = viewStack.get(i);
            int viewType = view.getViewType();
            // Matching on main type means a stacked sub-page counts as the same page. The scan
            // starts at index 0, so the oldest match wins: pages with main types [X, Y, X] looked
            // up with X give 0, not 2.
            if (viewType == type || SettingViewType.getMainType(viewType) == mainType) {
                if (Logging.isDebugLogging()) {
                    Logging.d("SettingViewManager", "isSettingExist type: " + type + "just in stack index of " + i);
                }
                return i;
            }
        }
        return -2;
    }

    /**
     * according to the type passed in, create a SettingView. Pass the intent.
     */
    private SettingView makeNewSettingView(int type, Intent intent) {
        SettingView view = null;
        if (Logging.isDebugLogging()) {
            Logging.d("SettingViewManager", "makeNewSettingView type: " + type);
        }
        // Pages are chosen by main type, so every sub-type of one main type gets the same class.
        // Only the constructor for main type 768 receives the intent.
        switch (SettingViewType.getMainType(type)) {
            case 512:
                // Main type 512 has no page and throws instead of giving null; switchTo does not
                // catch the exception, so it reaches the caller.
                throw new RuntimeException();
            case 768:
                view = new SplashView(context, this, intent, bundleContext);
                break;
            case 1024:
                view = new NewFeatureView(context, this, bundleContext);
                break;
            case 1792:
                SettingsTabView tabView = new SettingsTabView(context, this, bundleContext);
                // Only tab pages receive userStatus. It is still null for a logged-out user or
                // before any status has been stored.
                tabView.setIntegralStatus(userStatus);
                view = tabView;
                break;
            case 1888:
                view = new ExpressionPageController(context, this, bundleContext);
                break;
            case 2048:
                view = new InputSettingsDialog(context, this, bundleContext);
                break;
            case 2304:
                view = new BasicSettingsPage(context, this, bundleContext);
                break;
            case 2560:
                view = new KeyboardDisplaySettings(context, this, bundleContext);
                break;
            case 2816:
                view = new SpeechSettingsPage(context, this, bundleContext);
                break;
            case 3072:
                view = new HandwriteSettingsController(context, bundleContext, this);
                break;
            case 3328:
                view = new NotificationSettingPage(context, bundleContext, this);
                break;
            case 3584:
                view = new FuzzySettingsPage(context, bundleContext);
                break;
            case 3840:
                view = new SkinLayoutPage(context, bundleContext);
                break;
            case 4096:
                view = new CustomCandPage(context, this, bundleContext);
                break;
            case 4352:
                view = new TrafficStatisticsPreferences(context, bundleContext);
                break;
            case 4608:
                view = new SpeechDictUploadPage(context, this, bundleContext);
                break;
            case 5120:
                view = new OfflineSpeechPlugin(context, bundleContext);
                break;
            case 5888:
                view = new AboutSettingView(context, this, bundleContext);
                break;
            case 6912:
                view = new ExpressionDetailPage(context, this, bundleContext);
                break;
            case 7168:
                view = new PluginSpeechView(context, bundleContext);
                break;
            case 7424:
                view = new ThemeDetailView(context, this, bundleContext);
                break;
            case 7680:
                view = new DownloadPage(context, this, bundleContext);
                break;
            case 7936:
                view = new AppDetailPage(context, this, bundleContext);
                break;
            case 8192:
                view = new ClassifyThemePage(context, this, bundleContext);
                break;
            case 8704:
                view = new GuanjiaPluginView(context, bundleContext);
                break;
            case 8960:
                view = new SkinTryActivity(context, this, bundleContext);
                break;
            case 9472:
                view = new ExpImportView(context, this, bundleContext);
                break;
            case 9728:
                view = new CustomSymbolSettingsPage(context, bundleContext);
                break;
            case 10240:
                view = new OperationView(context, this, bundleContext);
                break;
            case 10496:
                view = new LingXiHandleView(context, this, bundleContext);
                break;
            case 10752:
                view = new OperationCardHolder(context, this, bundleContext);
                break;
            case 11264:
                view = new DictListPage(context, this, bundleContext);
                break;
            case 12288:
                view = new OperationBackView(context, this, bundleContext);
                break;
            case 13056:
                view = new ExpressionClassifyPage(context, this);
                break;
            case 13312:
                view = new HcrModeView(context);
                // falls through to the debug log below
            default:
                // This log also runs for 13312, but that case's view is still returned; any main
                // type without a case gives null.
                if (Logging.isDebugLogging()) {
                    Logging.d("SettingViewManager", "makeNewSettingView type: " + type + "illegal");
                }
                break;
            case 13568:
                view = new LocalExpressionView(context, this);
                break;
            case 13824:
                view = new ExpPictureManagerView(context, this);
                break;
            case 14080:
                view = new ExpPackageManagerView(context, this);
                break;
            case 14592:
                view = new BackgroundIntervalSetting(context, this, bundleContext);
                break;
            case 16384:
                view = new YunyinGuideView(context, this, bundleContext);
                break;
            case 16640:
                view = new PersonalizationSpeechView(context, this, bundleContext);
                break;
            case 16896:
                view = new AccountSettingView(context, this, bundleContext);
                break;
            case 17152:
                view = new AccountSelectorPage(context, this, bundleContext);
                break;
            case 17408:
                // Main types 17408 and 17664 build the same page class, told apart by the last
                // argument, 1 or 2.
                view = new AccountBackupPage(context, this, bundleContext, 1);
                break;
            case 17664:
                view = new AccountBackupPage(context, this, bundleContext, 2);
                break;
            case 17920:
                view = new NoticeCenterView(context, this, bundleContext);
                break;
            case 18176:
                view = new FontShopPage(context, this);
                break;
            case 18432:
                view = new FontDetailPage(context, this, bundleContext);
                break;
            case 18688:
                view = new LocalFontView(context, this);
                break;
            case 19200:
                view = new PurchasedFontPage(context, this);
                break;
            case 19456:
                view = new AppManagePage(context, bundleContext, this);
                break;
            case 19712:
                view = new AppUpdateDownloadTab(context, bundleContext, this);
                break;
            case 19968:
                view = new LatestAppPage(context, this);
                break;
            case 20224:
                view = new AppPreviewPage(context, this);
                break;
            case 20480:
                view = new RecommendDetailPage(context, this, bundleContext);
                break;
            case 20736:
                view = new SkinSubscribeView(context, this, bundleContext);
                break;
            case 20992:
                view = new SkinSubscribePage(context, bundleContext);
                break;
            case 21504:
                view = new SearchPage(context, this, bundleContext);
                break;
            case 21760:
                view = new AppDownloadPage2(context, this, bundleContext);
                break;
            case 22016:
                view = new AboutSettingsDialog(context, bundleContext);
                break;
            case 22272:
                view = new PersonalizeSettingsPage(context, bundleContext);
                break;
            case 22528:
                // Main type 22528 builds the same page class as 5120.
                view = new OfflineSpeechPlugin(context, bundleContext);
                break;
            case 22784:
                view = new BrushColorController(context, bundleContext, this);
                break;
        }
        // Only a built page is logged, by class name.
        if (Logging.isDebugLogging() && view != null) {
            Logging.d("SettingViewManager", "makeNewSettingView: " + view.getClass().getSimpleName());
        }

        return view;
    }

    public void onWindowFocus(boolean focus) {
        // Only the current page hears focus changes; stacked pages do not.
        if (currentView != null)
            currentView.onWindowFocusChanged(focus);
    }

    public void onPermissionResult(int requestCode, String[] permission, int[] grantResults) {
        // Permission results likewise go only to the current page; stacked pages never receive
        // them.
        if (currentView != null)
            currentView.onPermissionResult(requestCode, permission, grantResults);
    }

    public void onLowMemory() {
        if (Logging.isDebugLogging()) {
            Logging.d("SettingViewManager", "onLowMemory stack size" + (viewStack != null ? viewStack.size() : 0));
        }

        if (viewStack != null) {
            int count = viewStack.size();
            // Keeps the two oldest pages and the newest, destroying everything between. With [A,
            // B, C, D, E] the loop runs 5 - 3 = 2 times, removing C, then D, and leaving [A, B,
            // E]. Three pages or fewer are left alone.
            if (count > 3)
                for (int i = 0; i < count - 3; i++) {
                    // Index 2 is read again on each pass because every removal shifts the later
                    // pages down by one.
                    SettingView v = viewStack.get(2);
                    if (v != null) {
                        v.onPause();
                        v.onDestroy();
                    }
                    viewStack.remove(2);
                }
        }
    }

    public int currentViewType() {
        if (currentView != null) {
            return currentView.getViewType();
        } else {
            // -1 when nothing is shown; switchTo passes this value to getMainType.
            return -1;
        }
    }

    public SettingView getCurrentView() {
        return currentView;
    }
}
