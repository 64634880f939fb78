/*
 * Shows the chat-background panel in a popup anchored under an InputView, through the host
 * PopupManager. The panel and popup are created on the first showWindow and kept for later calls.
 * dismiss() releases and drops both, so the next show builds fresh ones and setCategories does
 * nothing in between. When the popup is dismissed, the listener's onMore is called.
 */
package app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.util.List;

public class ChatBgPopupController implements PopupWindow.OnDismissListener,
        ChatBgWindow
{

    private FixedPopupWindow popupWindow;

    private ChatBgPanel panel;

    private ChatBgActionListener listener;

    private Context context;

    private PopupManager host;

    public ChatBgPopupController(PopupManager window)
    {
        host = window;
    }
    
    @Override
    public void init(Context context)
    {
        this.context = context;
    }

    @Override
    public void setListener(ChatBgActionListener listener)
    {
        this.listener = listener;
    }

    /**
     * Returns false without showing anything when there is no host. show(showTip) runs only when
     * the panel is first created, so showTip is ignored on later calls.
     */
    @Override
    public boolean showWindow(InputView contentView, boolean showTip)
    {
        if (host == null)
        {
            return false;
        }
        if (panel == null)
        {
            panel = new ChatBgPanel(context, listener);
            panel.show(showTip);
        }
        if (popupWindow == null)
        {
            popupWindow = new FixedPopupWindow();
        }
        int[] pos = new int[2];
        // The popup spans the content view's width and the display container's full height. Its
        // top-left is placed at the content view's window position, shifted down by the popup
        // height.
        int btnHeight = contentView.getPopupHeight();
        DisplayContainer fullParent = contentView.getDisplayContainer();
        int yOffset = fullParent.getHeight();
        popupWindow.setWidth(contentView.getMeasuredWidth());
        popupWindow.setHeight(yOffset);
        popupWindow.setContentView(panel.getView());
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        contentView.getLocationInWindow(pos);
        // Passes this controller, a PopupWindow.OnDismissListener, to the host along with the
        // popup.
        host.showAtAnchorWithListener(popupWindow, Gravity.TOP | Gravity.LEFT, pos[0], pos[1] + btnHeight, this);
        return true;
    }

    @Override
    public void setCategories(List<ChatBgGroup> categories)
    {
        if (panel != null)
        {
            panel.setTabs(categories);
        }
    }

    /**
     * Safe to call repeatedly: both references are nulled after release.
     */
    @Override
    public void dismiss()
    {
        if (popupWindow != null)
        {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (panel != null)
        {
            panel.release();
            panel = null;
        }
    }

    @Override
    public void onDismiss()
    {
        if (listener != null)
        {
            listener.onMore();
        }
    }
}
