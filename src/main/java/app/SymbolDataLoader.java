package app;

import android.content.Context;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.fileparse.IniFile;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 符号面板的业务数据实体：符号分组来自 assets 的 symbol/symbol.ini
 */
public class SymbolDataLoader implements IBusinessEntity<SymbolDataStore>, SymbolDataStore {

    private Context context;

    public SymbolDataLoader(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
    }

    @Override
    public SymbolDataStore get() {
        // The entity is its own store; init and recycle have nothing to set up or free.
        return this;
    }

    @Override
    public void recycle() {
    }

    /**
     * Only the local groups exist, so online asks for the same ones.
     */
    @Override
    public ArrayList<EmoticonGroup> loadSymbolGroups(boolean online) {
        return readGroups(context, "symbol/symbol.ini");
    }

    /**
     * Reads groups laid out as in symbol/phrase.ini: the section "groups" names the group sections
     * in CONTENT, in order; a group section holds ID, TYPE, NAME, EN_NAME, TC_NAME and LABEL, and
     * its entries under the keys 1, 2, 3... Returns null when the file or the list is missing.
     */
    static ArrayList<EmoticonGroup> readGroups(Context context, String path) {
        IniFile file = new IniFile(context, path, true);
        // A file that failed to read (isExp) is treated like a missing groups section.
        HashMap<String, String> list = file.isExp() ? null : file.getProperties("groups");
        if (list == null || list.get("CONTENT") == null) {
            return null;
        }
        ArrayList<EmoticonGroup> groups = new ArrayList<>();
        // Names are trimmed, so "a, b" finds sections a and b; a named section that is missing is
        // skipped.
        for (String name : StringUtils.splitString(list.get("CONTENT"), ',')) {
            HashMap<String, String> props = file.getProperties(name.trim());
            if (props == null) {
                continue;
            }
            EmoticonGroup group = new EmoticonGroup();
            group.setId(StringUtils.getNumberByString(props.get("ID")));
            // TYPE is cut to a byte after parsing.
            group.setType((byte) StringUtils.getNumberByString(props.get("TYPE")));
            group.setName(props.get("NAME"));
            group.setEnName(props.get("EN_NAME"));
            group.setTraditionalName(props.get("TC_NAME"));
            // Without LABEL the label falls back to NAME.
            group.setLabel(props.get("LABEL") != null ? props.get("LABEL") : props.get("NAME"));
            List<SymbolItem> items = new ArrayList<>();
            // Entries stop at the first gap: with keys 1, 2 and 4, only 1 and 2 are read.
            for (int i = 1; props.containsKey(String.valueOf(i)); i++) {
                // Entries from the file all get type 0.
                items.add(new SymbolItem(props.get(String.valueOf(i)), 0));
            }
            group.setItems(items);
            groups.add(group);
        }
        return groups;
    }
}
