/*
 * Opens the clipboard popup when its key code arrives. Callers must call setDependencies, and
 * attachTo for the hidden-nav-bar layout, before show, since show reads those fields. Each show
 * builds a fresh ClipBoardPopup and hands its window to the PopupDisplay, either at the parent
 * view's window position or as a drop-down shifted up by the popup height.
 */
package app;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * 打开剪贴板
 */
public class ClipBoardPopupController
        implements  PopupWindow.OnDismissListener,PopupContent,MenuDismissListener
{
    private Context context = null;
    private PopupDisplay popupHost = null;
    private ConfigProvider keyboardConfig = null;
    private CandidateView2 keyboardState = null ;
    private KeyboardLayoutProvider keyboardSize = null ;
    private InputStateSource editor = null;
    private IImeShow imeShow = null ;
    private ClipBoardImpl viewFactory = null ;
    private ViewGroup parentView ;
    private NavBarState displayConfig = null ;
    private ClipBoardPopup clipBoardPopup ;

    public ClipBoardPopupController(Context context,PopupDisplay popupHost)
    {
        this.context = context ;
        this.popupHost = popupHost ;
    }

    public void setDependencies(InputStateSource editor, CandidateView2 keyboardState, KeyboardLayoutProvider keyboardSize, ConfigProvider setting,
                                IImeShow imeShow, ClipBoardImpl viewFactory, NavBarState displayConfig)
    {
        this.keyboardConfig = setting ;
        this.keyboardSize = keyboardSize ;
        this.editor = editor ;
        this.keyboardState = keyboardState ;
        this.imeShow = imeShow ;
        this.viewFactory = viewFactory ;
        this.displayConfig = displayConfig ;
    }
    public void show()
    {
    	// A new popup is built on each call, so this field then refers only to the latest one.
    	clipBoardPopup = new ClipBoardPopup(context,editor,keyboardState,keyboardSize,keyboardConfig,imeShow,viewFactory,displayConfig);
    	if(displayConfig.shouldHideNavBar())
    	{
    		int[] location = new int[2];
    		parentView.getLocationInWindow(location);
    		// 按父视图在窗口中的位置显示
            popupHost.showAtLocationOfType(parentView,clipBoardPopup.getPopupWindow(), 18,49,location[0], location[1], this);
    	}
    	else
    	{
    		// The y offset is minus the popup height that was also taken from getRowCount, so the
    		// window sits that far above the anchor's drop-down spot.
    		popupHost.showAsDropDown(clipBoardPopup.getPopupWindow(),0,-keyboardSize.getRowCount(), this);
    	}
    }

    @Override
    public void onDismiss()
    {

    }
    @Override
    public void attachTo(ViewGroup parentView)
    {
    	this.parentView = parentView;
    }
	@Override
	public void handleEvent(int eventType, Object param)
	{
		
	}
	@Override
	public void handleKeyCode(int keyCode)
	{
		// Any key code opens the popup; the code's value is ignored.
		show();
	}
	@Override
	public void setVisibleFlag(boolean visible)
	{
		
	}
}
