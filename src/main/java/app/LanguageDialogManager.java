/*
 * Wraps a LanguagePopup built in the constructor with the given listener, and forwards anchor,
 * show and dismiss calls to it. show only sets the anchor view. The popup is displayed by
 * showWithInfo, which passes the map of languages and the current one.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.HashMap;

/**
 * 语言对话框管理类
 * 

 */
public class LanguageDialogManager {

    public LanguageDialogManager(Context context, LanguageChangeListener languageChangeListener) {
        this.context = context;
        dialog = new LanguagePopup(this.context,languageChangeListener);
    }


    /**
     * 显示方法
     */
    public void show(CandidateView2 anchorView) {
        // dialog is assigned a new popup in the constructor, so these checks pass in the shown
        // code.
        if (dialog != null) {
            dialog.setAnchor(anchorView);
        }
    }


	/**
	 * 显示带有语言信息的对话框
	 */
	public void showWithInfo(HashMap<Integer, LanguageInfo> softItemMap, LanguageInfo current) {
        if (dialog != null) {
            dialog.show(softItemMap,current);
        }
	}

    /**
     * 取消显示
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private Context context;
    private LanguagePopup dialog;
}
