package app;

import android.content.Context;

import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;

import java.util.ArrayList;

/**
 * 颜文字面板的业务数据实体：颜文字分组来自 assets 的 symbol/emoticon.ini（格式同 symbol.ini）
 */
public class EmoticonDataLoader implements IBusinessEntity<EmoticonTabsEntity> {

    private Context context;

    public EmoticonDataLoader(Context context) {
        this.context = context;
    }

    /**
     * Nothing to load up front, because get() reads the file on each call.
     */
    @Override
    public void init() {
    }

    /**
     * Reads the tabs afresh on every call, because the caller adds its own tabs to the list; null
     * when the file is missing.
     */
    @Override
    public EmoticonTabsEntity get() {
        // The file has the same format as symbol.ini, so the symbol loader parses it.
        ArrayList<EmoticonGroup> tabs = SymbolDataLoader.readGroups(context, "symbol/emoticon.ini");
        return tabs == null ? null : new EmoticonTabsEntity(tabs);
    }

    @Override
    public void recycle() {
    }
}
