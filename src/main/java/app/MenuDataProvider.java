package app;

import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.inputmethod.common.util.OplusAdapterUtil;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData.NoticeType;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.IMenu;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

import java.util.List;

class MenuDataProvider
    implements MultiColorDrawableProvider
{
    final DefaultInputDataManager controller;

    MenuDataProvider(DefaultInputDataManager controller)
    {
        this.controller = controller;
    }

    @Override
    public void loadColorDrawable(int index, OnTypeFinishListener<MenuData> onTypeFinishListener)
    {
        if(onTypeFinishListener != null)
        {
            IMenu menu = controller.dataProvider.getMenu();
            boolean flag = controller.keyboardStatus.isLandscape();
            if(menu != null)
                menu.loadMenus(index, flag, new MenuLoadCallback(this, onTypeFinishListener));
        }
    }

    /**
     * Returns a new array with the same section keys; each section is rebuilt holding only the
     * items that pass, so an empty section stays as an empty entry rather than being dropped.
     */
    SparseArray<MenuSection> filterMenus(int i, SparseArray<MenuSection> sparseArray)
    {
        SparseArray<MenuSection> filtered = new SparseArray<>();
        for(int j = 0; j < sparseArray.size(); j++)
        {
            int key = sparseArray.keyAt(j);
            MenuSection menuSection = sparseArray.valueAt(j);
            MenuSection filteredSection = new MenuSection();
            // Items are reused, not copied: the superscript flags set here and in
            // shouldShowMenuItem change the objects held by the incoming sections too.
            for(MenuContentItem menuContentItem : menuSection.getItems())
            {
                // blocked key codes and hidden items are left out
                if(FloatKeyboardState.isFloatAvailable() && GameConfig.BLOCKED_KEY_CODES.contains(menuContentItem.getKeyCode()) || !shouldShowMenuItem(menuContentItem))
                    continue;
                // Highlight is read after shouldShowMenuItem, because cases such as 1016 and 1019
                // set or clear it there.
                if(menuContentItem.isHighLight())
                {
                    menuContentItem.setSuperscript(true);
                    menuContentItem.setSuperscriptListener(controller.imageGetterListener);
                }
                filteredSection.addItem(menuContentItem);
            }
            filtered.put(key, filteredSection);
        }
        return filtered;
    }

    /**
     * Builds the menu notice flags: pending when any menu notice remains after expiry, active when
     * at least one of them has not been previewed.
     */
    final FlagHolder buildNoticeState()
    {
        FlagHolder flagHolder = new FlagHolder(controller);
        if(controller.assistService != null)
        {
            NoticeManager noticeManager = controller.assistService.getNoticeManager();
            if(noticeManager != null)
            {
                List<NoticeItem> list = noticeManager.getMenuNoticeData();
                if(list != null && !list.isEmpty())
                {
                    for(NoticeItem noticeItem : list)
                    {
                        // A reach time of zero means no time was recorded, and such notices are
                        // never expired here.
                        long reachTime = noticeItem.mReachTime;
                        // menu notices older than seven days are removed
                        if(reachTime != 0L && System.currentTimeMillis() - reachTime > 604800000L)
                            noticeManager.removeListMenuItem(noticeItem.mMsgId);
                    }
                }
                // The list is read again so that notices removed by the expiry pass above are not
                // counted.
                List<NoticeItem> remaining = noticeManager.getMenuNoticeData();
                if(remaining != null && !remaining.isEmpty())
                {
                    flagHolder.pending = true;
                    boolean flag = false;
                    for(NoticeItem notice : remaining)
                    {
                        // The loop does not break, but the result is the same: one unpreviewed
                        // notice is enough to set active.
                        if(!notice.mPreviewed)
                            flag = true;
                    }
                    flagHolder.active = flag;
                }
            }
        }
        return flagHolder;
    }

    /**
     * Returns whether the item is shown, and as a side effect resets and sets its selected,
     * superscript, highlight, tag and drawable state for the current keyboard.
     */
    private boolean shouldShowMenuItem(MenuContentItem menuContentItem)
    {
        boolean flag = true;
        int j = controller.keyboardStatus.getLanguage();
        // A non-negative icon resource value is compared with the input mode, so such items appear
        // only in that one mode; a negative value means no restriction.
        if(menuContentItem.getIconRes() >= 0 && j != menuContentItem.getIconRes())
        {
            flag = false;
        } else
        if(menuContentItem.getOrder() > 0 && !VibrateHelper.isLinearMotor(controller.context))
        {
            flag = false;
        } else
        {
            int k = RunConfig.getLayoutID();
            // Selection is cleared first so that each case sets it only when its own mode matches.
            menuContentItem.setSelected(false);
            switch(menuContentItem.getId())
            {
            case 1001:
                // Selected only when mode 16 is 0 or 6 and mode 4 is 0; otherwise it is shown
                // unselected.
                if(controller.keyboardStatus.getModeValue(16) != 0 && controller.keyboardStatus.getModeValue(16) != 6 || controller.keyboardStatus.getModeValue(4) != 0)
                    return flag;
                menuContentItem.setSelected(true);
                return flag;

            case 1002:
                if(controller.keyboardStatus.getModeValue(16) == 2 && controller.keyboardStatus.getModeValue(4) == 0)
                    menuContentItem.setSelected(true);
                // With layout 2 the item is shown; on other layouts it breaks out of the switch
                // and is hidden.
                if(k == 2)
                    return flag;
                break;

            case 1003:
                if(controller.keyboardStatus.getModeValue(16) == 1 && controller.keyboardStatus.getModeValue(4) == 0)
                    menuContentItem.setSelected(true);
                return flag;

            case 1004:
            {
                int i3 = controller.keyboardStatus.getModeValue(16);
                if(i3 != 3 && i3 != 7)
                    return flag;
                menuContentItem.setSelected(true);
                return flag;
            }

            case 1005:
                if(controller.keyboardStatus.getModeValue(16) != 5 && controller.keyboardStatus.getModeValue(16) != 4)
                    return flag;
                menuContentItem.setSelected(true);
                return flag;

            case 1007:
                if((controller.keyboardStatus.getModeValue(16) == 0 || controller.keyboardStatus.getModeValue(16) == 6) && controller.keyboardStatus.getModeValue(4) == 1)
                    menuContentItem.setSelected(true);
                // The reverse of 1002 and 1008: with layout 2 it breaks and is hidden, and on
                // every other layout it is shown.
                if(k == 2)
                    break;
                return flag;

            case 1008:
                if(controller.keyboardStatus.getModeValue(16) == 2 && controller.keyboardStatus.getModeValue(4) == 1)
                    menuContentItem.setSelected(true);
                if(k == 2)
                    return flag;
                break;

            case 1009:
                if(controller.keyboardStatus.getModeValue(16) == 1 && controller.keyboardStatus.getModeValue(4) == 1)
                    menuContentItem.setSelected(true);
                return flag;

            case 1012:
                if(!controller.isOneHandEnabled())
                    return false;
                if(controller.isFloatEnabled())
                    menuContentItem.setSelected(true);
                return flag;

            case 1013:
                // Every branch of this expression yields false, so the item is always hidden.
                return !controller.isOneHandEnabled() ? false : !controller.isFloatEnabled() ? false : false;

            case 1014:
                if(controller.isNoticeSuperScriptById(1002))
                {
                    menuContentItem.setSuperscript(true);
                    menuContentItem.setSuperscriptListener(controller.imageGetterListener);
                    return flag;
                }
                menuContentItem.setSuperscript(false);
                return flag;

            case 1015:
            {
                // Hidden unless the config switch is on; when shown, the superscript comes from
                // either the -15 notice or notice id 1001's neighbour 1017.
                if(!controller.isBlcEnabled("110066"))
                    return false;
                if(!controller.isNoticeSuperScript(-15) && !controller.isNoticeSuperScriptById(1017))
                {
                    menuContentItem.setSuperscript(false);
                    return flag;
                }
                menuContentItem.setSuperscript(true);
                menuContentItem.setSuperscriptListener(controller.imageGetterListener);
                // The notice found for -15 is logged and attached as a tag, so the click handler
                // can tell which notice it belongs to.
                NoticeItem noticeItem = controller.getNoticeByKeyCode(-15);
                controller.collectNoticeLog(noticeItem);
                menuContentItem.setExtra(new NotifyEvent(NotifyType.notice, noticeItem));
                return flag;
            }

            case 1016:
                // All four config switches must be on, or the item is hidden; highlight then shows
                // only until the entry has been clicked once.
                if(controller.isBlcEnabled("110137") && controller.isBlcEnabled("110026") && controller.isBlcEnabled("110064") && controller.isBlcEnabled("110087"))
                {
                    if(!RunConfig.isAppRecommendClicked() && controller.isBlcEnabled("110013"))
                        menuContentItem.setHighLight(true);
                    else
                        menuContentItem.setHighLight(false);
                    if(controller.isNoticeSuperScriptById(1001))
                    {
                        menuContentItem.setSuperscript(true);
                        menuContentItem.setSuperscriptListener(controller.imageGetterListener);
                        return flag;
                    }
                    menuContentItem.setSuperscript(false);
                    return flag;
                }
                return false;

            case 1019:
                // Here the switch hides the item when it is on, the opposite of the 1020 case,
                // which needs it on.
                if(controller.isBlcEnabled("110054"))
                    return false;
                if(!RunConfig.isShareClicked() && controller.isBlcEnabled("110012"))
                {
                    menuContentItem.setHighLight(true);
                    return flag;
                }
                menuContentItem.setHighLight(false);
                return flag;

            case 1020:
                if(controller.isBlcEnabled("110137") && controller.isBlcEnabled("110026") && controller.isBlcEnabled("110054") && controller.isBlcEnabled("110087"))
                {
                    if(!RunConfig.isAppGameClicked() && controller.isBlcEnabled("110055"))
                        menuContentItem.setHighLight(true);
                    else
                        menuContentItem.setHighLight(false);
                    if(controller.isNoticeSuperScriptById(1001))
                    {
                        menuContentItem.setSuperscript(true);
                        menuContentItem.setSuperscriptListener(controller.imageGetterListener);
                        return flag;
                    }
                    menuContentItem.setSuperscript(false);
                    return flag;
                }
                return false;

            case 1021:
                // Cases 1021 to 1024 hide the item when the custom manager reports the given code
                // as valid.
                if(isValidCustom(-1064))
                    flag = false;
                return flag;

            case 1022:
                if(isValidCustom(-1049))
                    flag = false;
                return flag;

            case 1023:
                if(isValidCustom(-19))
                    flag = false;
                return flag;

            case 1024:
                if(isValidCustom(-1045))
                    flag = false;
                return flag;

            case 1025:
                // A non-empty feedback fetch id shows the superscript.
                if(TextUtils.isEmpty(RunConfig.getFeedbackFetchId()))
                {
                    menuContentItem.setSuperscript(false);
                    return flag;
                }
                menuContentItem.setSuperscript(true);
                menuContentItem.setSuperscriptListener(controller.imageGetterListener);
                return flag;

            case 1027:
                if(controller.isNoticeTypeSuperScript(NoticeType.OFFLINE_SPEECH))
                {
                    menuContentItem.setSuperscript(true);
                    menuContentItem.setSuperscriptListener(controller.imageGetterListener);
                    return flag;
                }
                menuContentItem.setSuperscript(false);
                return flag;

            case 1028:
                if(controller.isBlcEnabled("010059") && controller.isBlcEnabled("110137"))
                {
                    if(controller.isNoticeTypeSuperScript(NoticeType.PLUGIN_UPDATE))
                    {
                        menuContentItem.setSuperscript(true);
                        menuContentItem.setSuperscriptListener(controller.imageGetterListener);
                        return flag;
                    }
                    menuContentItem.setSuperscript(false);
                    return flag;
                }
                return false;

            case 1034:
                if(Settings.isTraditionalChinese())
                    menuContentItem.setSelected(true);
                return flag;

            case 1035:
                if(RunConfig.isDarkModeEnabled() && Settings.isDarkSkin())
                    return false;
                if(Settings.isNightModeEnable())
                    menuContentItem.setSelected(true);
                return flag;

            case 1047:
                if(controller.isBlcEnabled("110137") && controller.isBlcEnabled("110071") && controller.isBlcEnabled("110087"))
                    return flag;
                return false;

            case 1049:
            {
                // The superscript shows if either notice id 1014 is flagged or a notice is bound
                // to key code 1014; title and picture are used only in the second case.
                NoticeItem notice = controller.getNoticeByKeyCode(1014);
                boolean hasNotice = notice != null;
                if(!controller.isNoticeSuperScriptById(1014) && !hasNotice)
                {
                    menuContentItem.setSuperscript(false);
                    return flag;
                }
                menuContentItem.setSuperscript(true);
                menuContentItem.setSuperscriptListener(controller.imageGetterListener);
                if(hasNotice)
                {
                    String title = notice.mTitle;
                    // Empty title or picture URL leaves the item's default text or image in place.
                    if(!TextUtils.isEmpty(title))
                        menuContentItem.setTextDrawableGetter(new TitleDrawableGetter(this, title));
                    String picUrl = notice.mPicUrl;
                    if(!TextUtils.isEmpty(picUrl))
                        menuContentItem.setContentListener(new PicUrlDrawableLoader(this, picUrl));
                    controller.collectNoticeLog(notice);
                }
                return flag;
            }

            case 1050:
                // Cases 1050 to 1055 are shown only when the controller is enabled, layout 3 (and
                // for some, layout 2) is not active, and the matched resource directory is "720";
                // otherwise they are hidden.
                if(controller.isEnabled() && k != 2 && k != 3)
                {
                    ResData resdata4 = controller.dataProvider.getSkin().getMatchRes(false);
                    if(resdata4 != null && "720".equals(resdata4.matched_dir))
                    {
                        if(controller.keyboardStatus.getModeValue(16) == 6 && controller.keyboardStatus.getModeValue(4) == 0)
                            menuContentItem.setSelected(true);
                        return flag;
                    }
                }
                return false;

            case 1051:
                if(controller.isEnabled() && k != 2 && k != 3)
                {
                    ResData resdata3 = controller.dataProvider.getSkin().getMatchRes(false);
                    if(resdata3 != null && "720".equals(resdata3.matched_dir))
                    {
                        if(controller.keyboardStatus.getModeValue(16) == 0 && controller.keyboardStatus.getModeValue(4) == 0)
                            menuContentItem.setSelected(true);
                        return flag;
                    }
                }
                return false;

            case 1052:
                if(controller.isEnabled() && k != 3)
                {
                    ResData resdata6 = controller.dataProvider.getSkin().getMatchRes(false);
                    if(resdata6 != null && "720".equals(resdata6.matched_dir))
                    {
                        // 1052 and 1053 check only mode 16 (7 and 3), unlike their neighbours,
                        // which also check mode 4.
                        if(controller.keyboardStatus.getModeValue(16) == 7)
                            menuContentItem.setSelected(true);
                        return flag;
                    }
                }
                return false;

            case 1053:
                if(controller.isEnabled() && k != 3)
                {
                    ResData resdata5 = controller.dataProvider.getSkin().getMatchRes(false);
                    if(resdata5 != null && "720".equals(resdata5.matched_dir))
                    {
                        if(controller.keyboardStatus.getModeValue(16) == 3)
                            menuContentItem.setSelected(true);
                        return flag;
                    }
                }
                return false;

            case 1054:
                if(controller.isEnabled() && k != 2 && k != 3)
                {
                    ResData resdata8 = controller.dataProvider.getSkin().getMatchRes(false);
                    if(resdata8 != null && "720".equals(resdata8.matched_dir))
                    {
                        if(controller.keyboardStatus.getModeValue(16) == 6 && controller.keyboardStatus.getModeValue(4) == 1)
                            menuContentItem.setSelected(true);
                        return flag;
                    }
                }
                return false;

            case 1055:
                if(controller.isEnabled() && k != 2 && k != 3)
                {
                    ResData resdata7 = controller.dataProvider.getSkin().getMatchRes(false);
                    if(resdata7 != null && "720".equals(resdata7.matched_dir))
                    {
                        if(controller.keyboardStatus.getModeValue(16) == 0 && controller.keyboardStatus.getModeValue(4) == 1)
                            menuContentItem.setSelected(true);
                        return flag;
                    }
                }
                return false;

            case 1056:
                if(!controller.isBlcEnabled("010045"))
                    flag = false;
                return flag;

            case 1059:
            {
                boolean hasFont = !TextUtils.isEmpty(Settings.getCurrentEnabledFontId());
                // Shown if the config value is exactly 1 or a font is currently enabled.
                return BlcConfig.getConfigValue("010073") == 1 || hasFont;
            }

            case 1060:
                // The superscript shows once: the flag is cleared on the first build that sees it.
                if(RunConfig.isClipboardSuperscriptShow())
                {
                    RunConfig.setIsClipboardSuperscriptShow(false);
                    menuContentItem.setSuperscript(true);
                    menuContentItem.setSuperscriptListener(controller.imageGetterListener);
                }
                return flag;

            case 1061:
                if(FloatKeyboardState.isGameMode())
                {
                    menuContentItem.setSelected(true);
                    return flag;
                }
                menuContentItem.setSelected(false);
                return flag;

            case 1063:
                return Settings.isTextTranslateEnabled();

            case 1065:
                if(RunConfig.isBiuBiuSuperscriptShow())
                {
                    menuContentItem.setSuperscript(true);
                    menuContentItem.setSuperscriptListener(controller.imageGetterListener);
                }
                return flag;

            case 1066:
                return false;

            case 1069:
                if(RunConfig.isChatBgSuperscriptShow())
                {
                    menuContentItem.setSuperscript(true);
                    menuContentItem.setSuperscriptListener(controller.imageGetterListener);
                }
                return flag;

            case 1070:
                if(OplusAdapterUtil.isInFloatingKbMode(controller.context))
                    menuContentItem.setSelected(true);
                else
                    menuContentItem.setSelected(false);
                // Visibility comes from the float keyboard state alone; the flag and the earlier checks
                // are not used for this item.
                return FloatKeyboardState.isActive();

            case 1072:
                menuContentItem.setSelected(Settings.isEmulationModeEnabled());
                return flag;

            default:
                return flag;
            }
            // Reached only by a break from cases 1002, 1007 and 1008, hiding the item.
            flag = false;
        }
        return flag;
    }

    public boolean isValidCustom(int pos)
    {
        return controller.dataProvider.getCustomCand().isValidCustom(pos);
    }

    @Override
    public MultiColorDrawable getMultiColorDrawable()
    {
        // No null check here, unlike loadColorDrawable; a missing menu throws.
        return controller.dataProvider.getMenu().getMenuConvertStyle();
    }
}
