/*
 * Holds theme items and a ThemeDrawDispatcher. applyTheme forwards to the dispatcher when one is
 * set.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;

import java.util.ArrayList;

/**
 * 整体主题管理类，负责分发主题信息
 */
public class ThemeRenderHolder {
    private ArrayList<ThemeItem> items;

	private ThemeDrawDispatcher dispatcher;
    
    public void setDispatcher(ThemeDrawDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

    public void setItems(ArrayList<ThemeItem> items) {
        this.items = items;
    }

    public void applyTheme(Context context, IDrawableLoader loader, boolean reLoadFullBackground, ITheme theme) {
		if (dispatcher!=null) {
			// reLoadFullBackground becomes the dispatcher's create argument, which goes on to the
			// style and the grid data.
			dispatcher.applyTheme(context, loader, reLoadFullBackground, theme);
		}
    }
}
