/*
 * Implements ISmartRes by passing each request to AssetDictCopier.installDict. Regular
 * dictionaries come from the "internalDicts" asset folder with their size taken from
 * DictSizeTable. Blacklist dictionaries come from "blacklist" with one fixed expected size.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.smart.api.interfaces.ISmartRes;

public class SmartResProvider implements ISmartRes {
    private Context context;

    public SmartResProvider(Context context) {
        this.context = context;
    }

    @Override
    public int copySmartDictFromAssets(String lexiconName, String destPath) {
        // A name not listed in DictSizeTable gives an expected size of 0.
        return AssetDictCopier.installDict(this.context, "internalDicts", lexiconName, destPath, DictSizeTable.getDictSize(lexiconName));
    }

    @Override
    public int copySmartBlackDictFromAssets(String lexiconName, String destPath) {
        return AssetDictCopier.installDict(this.context, "blacklist", lexiconName, destPath, 116);
    }

    @Override
    public int getSmartDictSize(String lexiconName) {
        return DictSizeTable.getDictSize(lexiconName);
    }
}
