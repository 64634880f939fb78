/*
 * Builds and shows a share popup over an anchor view, listing share apps in a FriendShareView
 * whose taps ShareItemClickListener handles through this object's fields. Callers attachTo an
 * anchor, call setShareAppInfos and setShareText, may set titles, and then call show or
 * handleKeyCode. show creates the window lazily. onDismiss clears the window and all share data,
 * so the app list and texts must be set again before the next show.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.share.AppInfo;
import com.iflytek.inputmethod.share.FriendShareAdapter;
import com.iflytek.inputmethod.share.FriendShareView;
import com.iflytek.inputmethod.share.ShareAppInfos;

import java.util.List;

public class SharePopup
    implements android.widget.PopupWindow.OnDismissListener, PopupContent
{

    public SharePopup(Context context, PopupDisplay popupDisplay)
    {
        popupWindow = null;
        itemClickListener = new ShareItemClickListener(this);
        this.context = context;
        popupHelper = popupDisplay;
    }

    /**
     * 
     * 创建一个Popupwindow，同时创建好FriendShareView，并设置点击事件。
     */
    public void createPopup()
    {
        // The view and window are built once per showing; because onDismiss nulls popupWindow, the
        // next call builds fresh ones.
        if(popupWindow == null)
        {
            View view;
            shareView = new FriendShareView(context);
            shareView.setOnShareItemClickListener(itemClickListener);
            shareView.setBackgroundResource(DrawableRes2.setting_share_popup_bg);
            shareView.setBottomTitleText(context.getString(StringRes3.emoticon_share_bottom_title));
            popupWindow = new FixedPopupWindow(context);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setClippingEnabled(false);
            popupWindow.setAnimationStyle(StyleRes2.SharePopupAnimation);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            view = shareView;
            popupWindow.setContentView(view);
        }
    }

    public void setDependencies(SuggestionView suggestionView, KeyboardLayoutProvider keyboardLayoutProvider, ConfigProvider inputdataprovider)
    {
        // Keeps the stats sender used for share events and the provider of the shared image.
        statsSender = suggestionView;
        shareDataProvider = inputdataprovider;
    }

    @Override
    public void attachTo(ViewGroup viewGroup)
    {
        anchorView = viewGroup;
    }

    @Override
    public void handleKeyCode(int i)
    {
        show();
    }

    @Override
    public void handleEvent(int eventType, Object target)
    {
    }

    @Override
    public void setVisibleFlag(boolean flag)
    {
    }

    public void setShareAppInfos(ShareAppInfos shareappinfos)
    {
        shareAppInfos = shareappinfos;
    }

    public void setTitle(String s)
    {
        title = s;
    }

    public void setBottomTitle(String s)
    {
        bottomTitle = s;
    }

    public void setShareText(String text, String suffix)
    {
        this.suffix = suffix;
        // The shared text is the text followed by the suffix, so "hi" and " #tag" give "hi #tag";
        // the suffix is also kept alone for ShareUtils.
        baseText = (new StringBuilder()).append(text).append(this.suffix).toString();
    }

    /**
     * 
     * 创建Popuwindow，设置分享的app。
     */
    public void show()
    {
        createPopup();
        currentTitle = baseText;
        shareCaseText = baseText;
        // shareAppInfos must have been set since the last dismiss, or this throws
        // NullPointerException.
        allShareApps = shareAppInfos.getAllShareApps();
        firstShowApps = shareAppInfos.getFirstShowShareApps();
        // The first-show list is preferred; an empty one falls back to all apps, which the more
        // button also shows.
        if(firstShowApps.size() > 0)
            shareView.setAppInfo(firstShowApps);
        else
            shareView.setAppInfo(allShareApps);
        // Landscape uses the OTHER layout without the top title and share text; portrait sets
        // both.
        if(PhoneInfoUtils.isLandscape(context))
        {
            shareView.switchView(FriendShareView.ViewType.OTHER);
        } else
        {
            shareView.switchView(FriendShareView.ViewType.SHARE_CASE);
            shareView.setTopTitleText(title);
            shareView.setShareCaseText(shareCaseText);
        }
        if(!TextUtils.isEmpty(bottomTitle))
            shareView.setBottomTitleText(bottomTitle);
        // The window is 92% of the screen width and 75% of its height, rounded by adding 0.5. A
        // 1080 x 1920 screen gives 994 x 1440, shown bottom-centered and raised 240 pixels.
        int screenWidth = PhoneInfoUtils.getScreenWidth(context);
        int screenHeight = PhoneInfoUtils.getScreenHeight(context);
        popupWindow.setWidth((int)(screenWidth * 0.92 + 0.5));
        popupWindow.setHeight((int)(screenHeight * 0.75 + 0.5));
        popupHelper.showAtLocationOfType(anchorView, popupWindow, 11, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int)(screenHeight * 0.125), this);
    }

    @Override
    public void onDismiss()
    {
        // Clearing popupWindow also makes ShareItemClickListener ignore late taps.
        popupWindow = null;
        shareView = null;
        currentTitle = null;
        baseText = null;
        title = null;
        suffix = null;
        shareCaseText = null;
        bottomTitle = null;
        shareAppInfos = null;
        allShareApps = null;
        firstShowApps = null;
    }

    /**
     * The package-visible fields below are read by ShareItemClickListener.
     */
    Context context;
    private PopupDisplay popupHelper;
    private View anchorView;
    private ShareAppInfos shareAppInfos;
    private String bottomTitle;
    String shareCaseText;
    String suffix;
    String title;
    String currentTitle;
    PopupWindow popupWindow;
    FriendShareView shareView;
    ConfigProvider shareDataProvider;
    String baseText;
    List<AppInfo> allShareApps;
    private List<AppInfo> firstShowApps;
    SuggestionView statsSender;
    private FriendShareAdapter.OnShareItemClickListener itemClickListener;
}
