/*
 * Creates and shows a BiuBiuPopup through a PopupDisplay anchor. setup must run before showPopup,
 * or handleKeyCode which calls it, because the popup is built from the stored sources and
 * sizeProvider's row count is read. Each show builds a new popup; onDismiss dismisses the current
 * one and forgets it.
 */
package app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;

public class BiuBiuPopupManager implements PopupWindow.OnDismissListener, PopupContent, MenuDismissListener {
    private Context context;
    private InputStateSource dataSource;
    private PopupDisplay anchor;
    private KeyboardLayoutProvider sizeProvider;
    private CandidateView2 listener;
    private BiuBiuPopup popup;
    private IBiuBiu iBiuBiu;
    private View contentView;

    public BiuBiuPopupManager(Context context, PopupDisplay anchor) {
        this.context = context;
        this.anchor = anchor;
    }

    @Override
    public void setVisibleFlag(boolean visibleFlag) {

    }

    public void setup(InputStateSource dataSource, CandidateView2 listener,
                      KeyboardLayoutProvider sizeProvider, IBiuBiu biuBiu) {
        this.sizeProvider = sizeProvider;
        this.dataSource = dataSource;
        this.listener = listener;
        this.iBiuBiu = biuBiu;
    }

    public void showPopup() {
        popup = new BiuBiuPopup(context, dataSource, listener,
                sizeProvider, iBiuBiu);
        // The third number passed is the negated row count, e.g. -4 when sizeProvider reports 4
        // rows.
        anchor.showAsDropDownOfType(popup.getPopupWindow(), 20, 0, -sizeProvider.getRowCount(),this);
    }

    @Override
    public void handleKeyCode(int keyCode) {
        showPopup();
    }

    @Override
    public void onDismiss() {
        if (popup != null) {
            popup.dismiss();
        }
        popup = null;
    }

    @Override
    public void handleEvent(int what, Object param) {

    }

    @Override
    public void attachTo(ViewGroup rootView) {
        contentView = rootView;
    }
}
