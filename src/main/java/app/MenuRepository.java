package app;

import android.util.SparseArray;

import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MultiColorStyle;

import java.util.ArrayList;

/**
 * 菜单入口系统
 * <p>
 * 可以访问菜单入口系统中的菜单，样式，tab等
 * 
 * 
 */
public interface MenuRepository{

	/**
	 * 获得各个界面的配置
	 * @param type
	 * @return
	 */
	SparseArray<MenuPage> getPages(int type);
	
	/**
	 * 获得Tab分页的习惯
	 * @param type
	 * @return
	 */
	ArrayList<ThemeItem> getTabs(int type);
	
	/**
	 * 获取样式
	 * @param type
	 * 界面类型
	 * @return
	 */
	ThemeDrawDispatcher getStyleSet(int type);
	
	/**
	 * 菜单中的基本样式
	 * @param style
	 * @return
	 */
	BaseStyleData getStyle(final String style);
	
	/**
	 * 获取多色分割样式
	 * @return
	 */
	MultiColorStyle getThemeStyle();
	
	/**
	 * 刷新数据
	 */
	void refresh();

}
