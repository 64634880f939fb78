/*
 * MenuConfigParser bound to the menu/swtich.ini config file. refreshData clears both the
 * intermediate and the parsed data held by the base class.
 */
package app;

import android.content.Context;

/**
 * 切换菜单配置文件解析类
 * 
 * 
 */
public class SwitchMenuData extends MenuConfigParser {
    /**
     * 切换菜单数据读取入口类
     * 
     * @param context 上下文对象
     */
    public SwitchMenuData(Context context) {
        super(context);
    }

    /**
     * 当前文件名称
     * 
     * @return 当前配置文件名称
     */
    @Override
    protected String getConfigFileName() {
        // Config file path that the base class reads.
        return "menu/swtich.ini";
    }
    
    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        clearAllMiddleData();
        clearAllPasedData();
    }

}
