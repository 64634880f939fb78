/*
 * Builds a full-width popup window whose content is a SmartCardMenuView and exposes it so callers
 * can show and dismiss it. All set-up happens in the constructor. The window is sized, told it
 * needs no input method, closed by outside touches and given a fixed background, and then adapted
 * to the package of the app being edited.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

public class SearchSugPopupBase {

	protected PopupWindow popupWindow;

	protected SmartCardMenuView contentView;

	public SearchSugPopupBase(Context context, InputStateSource editor, CandidateStateCallback stateCallback,
							  KeyboardLayoutProvider config, ConfigProvider settings, IImeShow imeShow) {
		popupWindow = new FixedPopupWindow(context);
		contentView = new SmartCardMenuView(popupWindow, context, settings, config);

		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// The height comes from config.getColumnCount(), and SmartSugDecodePopup offsets its
		// drop-down by the negative of this same value.
		popupWindow.setHeight(config.getColumnCount());
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(contentView);
		popupWindow.setClippingEnabled(false);
		popupWindow.setAnimationStyle(0);
		popupWindow.setBackgroundDrawable(new ColorDrawable(16250871));

		// Reads the package of the app that owns the current editor so WindowUtils can adjust the
		// window attributes for it.
		String packageName = PackageUtils.getAppPackageName(editor.getEditorInfo());
		WindowUtils.adaptWindowAttribute(popupWindow, packageName);
	}

	public PopupWindow getPopupWindow(){
		return popupWindow;
	}

	public void dismiss(){
		popupWindow.dismiss();
	}
}
