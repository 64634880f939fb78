/*
 * Controls a SearchSugPopupBase that is shown as a drop-down through a PopupDisplay host, and
 * resets a SmartDecode instance whenever that popup goes away. init must run before show or
 * dismissPopup, because both read the editor, layout provider and decoder that init stores.
 */
package app;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

public class SmartSugDecodePopup implements PopupWindow.OnDismissListener, PopupContent, MenuDismissListener {


	private Context context;
	private PopupDisplay host;
	private ConfigProvider settings;
	private KeyboardLayoutProvider config;
	private InputStateSource editor;
	private CandidateView2 controller;
	private IImeShow imeShow;

	private SmartDecode decoder;

	private SearchSugPopupBase popup;

	public SmartSugDecodePopup(Context context, PopupDisplay host) {
		this.context = context;
		this.host = host;
	}

	public void init(InputStateSource editor, CandidateView2 controller, KeyboardLayoutProvider config, ConfigProvider settings, IImeShow imeShow, SmartDecode decoder) {
		this.settings = settings;
		this.config = config;
		this.editor = editor;
		this.controller = controller;
		this.imeShow = imeShow;
		this.decoder = decoder;

	}


	@Override
	public void handleEvent(int type, Object data) {

	}

	@Override
	public void handleKeyCode(int keyCode) {
		show();
	}

	@Override
	public void onDismiss() {
		// Sends the window's dismissal through dismissPopup so the decoder is reset.
		dismissPopup();
	}

	@Override
	public void attachTo(ViewGroup maskView) {
	}

	public void show() {
		// Each show dismisses any earlier popup, then builds a new one.
		if (popup != null) {
			popup.dismiss();
		}
		popup = new SearchSugPopupBase(context, editor, controller, config, settings, imeShow);
		// The vertical offset is the negative of config.getColumnCount(), the same value
		// SearchSugPopupBase uses as the window height.
		host.showAsDropDown(popup.getPopupWindow(), 0, -this.config.getColumnCount(), this);
	}


	public void dismissPopup() {
		if (this.popup != null) {
			this.popup.dismiss();
		}
		// The decoder is reset even when no popup existed.
		this.popup = null;
		this.decoder.reset();
	}

	@Override
	public void setVisibleFlag(boolean visible) {
	}
}
