package app;

import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.depend.input.emoji.convert.AbsExpressionConvertor;

/**
 * An expression pack folder found on the sdcard (info.xml plus one folder per expression); its
 * convertor reads the pack with the folder's name as the package's id and name.
 */
public class LocalExpressionSource extends ExpressionSource {

    private final String dirPath;
    private final String name;

    public LocalExpressionSource(String dirPath, String name) {
        this.dirPath = dirPath;
        this.name = name;
    }

    /** The folder holding the pack folder. */
    public String getDirPath() {
        return dirPath;
    }

    /** The pack folder's name. */
    public String getName() {
        return name;
    }

    @Override
    public AbsExpressionConvertor createConvertor() {
        NetExpressionInfoItem info = new NetExpressionInfoItem();
        // The folder name is both id and name, so two packs with the same folder name get the same
        // id.
        info.mId = name;
        info.mName = name;
        // Every local pack gets version 1.
        info.mVersion = 1;
        ExpressionPackConvertor convertor = new ExpressionPackConvertor();
        convertor.setNetInfo(info);
        return convertor;
    }
}
