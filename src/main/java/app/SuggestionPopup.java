/*
 * Shows a small, non-focusable popup at the container's window position through PopupDisplay. The
 * window and its FrameLayout content are built once and reused, and each show shrinks the window
 * to 1x1 pixels before positioning it. attachTo and setup must both run before show, because show
 * reads container and sizeProvider. popupWindow and suggestionGrid are package-visible so
 * SuggestionFinishListener can check the window and fill the grid.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

public class SuggestionPopup implements PopupContent
{
    private Context context;
    
    PopupWindow popupWindow;
    
    private View contentView;
    
    private KeyboardLayoutProvider sizeProvider;
    
    private View container;
    
    private PopupDisplay popupHelper;
    
    /**
     * Static, so every instance writes into the same buffer; show overwrites it before each use.
     */
    private static int[] windowLocation = new int[2];
    
    private ConfigProvider skinHost;
    
    private SuggestionView inputSession;
    
    SuggestionGrid2 suggestionGrid;
    
    public SuggestionPopup(Context context, PopupDisplay popupHelper)
    {
        this.context = context;
        this.popupHelper = popupHelper;
    }
    
    @Override
    public void attachTo(ViewGroup container)
    {
        this.container = container;
    }
    
    @Override
    public void setVisibleFlag(boolean value)
    {
        if (popupWindow != null && popupWindow.isShowing() && contentView != null)
        {
            // INVISIBLE hides the content but keeps its layout space.
            contentView.setVisibility(value? View.VISIBLE : View.INVISIBLE);
        }
    }
    
    @Override
    public void handleEvent(int keyCode, Object evt)
    {
        
    }
    
    @Override
    public void handleKeyCode(int keyCode)
    {
        show();
    }
    
    /**设置弹框所属组件*/
    public void setup(SuggestionView inputSession, KeyboardLayoutProvider sizeProvider,
            ConfigProvider skinHost)
    {
        this.inputSession = inputSession;
        this.sizeProvider = sizeProvider;
        this.skinHost = skinHost;
    }
    
    public void show()
    {
        createWindow();
        shrinkWindow();
        int location[] = windowLocation;
        // Fills location with the container's top-left position for the provider's mode.
        WindowUtils.getWindowLocation(container, location, Gravity.LEFT | Gravity.TOP, sizeProvider.getMode(), 0);
        popupHelper.showAtLocationOfType(
                sizeProvider.getContentView(),
                popupWindow,
                7,
                Gravity.LEFT | Gravity.TOP,
                location[0], location[1],
                null);
    }
    
    private void shrinkWindow()
    {
        popupWindow.setWidth(1);
        popupWindow.setHeight(1);
    }
    
    private void createWindow()
    {
        // Built lazily on the first show and kept for later shows.
        if (popupWindow == null)
        {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            popupWindow = new FixedPopupWindow(frameLayout);
            contentView = frameLayout;
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popupWindow.setClippingEnabled(false);
            popupWindow.setAnimationStyle(0);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            // A ColorDrawable with colour 0 is fully transparent.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
    }
    
    private OnTypeFinishListener<SparseArray<MenuSection>> finishListener
            = new SuggestionFinishListener(this);
    
}
