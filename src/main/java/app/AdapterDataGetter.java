/*
 * Supplies keyboard adaptation state and turns ASCII punctuation codes into full-width Chinese
 * punctuation. When loadEntity receives the business entity, the phone model is checked. If
 * adaptation is needed, an AdapterDataLoader reads the key mapping on a background thread and
 * posts it back as message 0, which onMessage stores on the main looper. The other adapter flags
 * are plain values that callers set and read, and get and getAdapter both return this object.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.util.SparseArray;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.service.data.interfaces.IAdapter;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.thread.AsyncExecutor;

public class AdapterDataGetter extends BaseDataGetter implements IAdapter {
    /**
     * Keys are character codes; getPunctuation returns the character itself for any code not
     * listed here.
     */
    private static final SparseArray<String> punctuationMap = new SparseArray<>(20);
    /**
     * These flags are shared by every instance and thread. Each call for a quote code flips the
     * matching flag, so quotes alternate between opening and closing forms until resetQuoteState
     * clears both.
     */
    private static boolean quoteDoubleOpen = false;
    private static boolean quoteSingleOpen = false;

    static {
        punctuationMap.put(96, "\u00b7");
        punctuationMap.put(33, "！");
        punctuationMap.put(36, "￥");
        punctuationMap.put(94, "……");
        punctuationMap.put(40, "（");
        punctuationMap.put(41, "）");
        punctuationMap.put(95, "——");
        punctuationMap.put(58, "：");
        punctuationMap.put(60, "《");
        punctuationMap.put(62, "》");
        punctuationMap.put(63, "？");
        punctuationMap.put(91, "【");
        punctuationMap.put(93, "】");
        punctuationMap.put(59, "；");
        punctuationMap.put(34, "“");
        punctuationMap.put(39, "‘");
        punctuationMap.put(44, "，");
        punctuationMap.put(46, "。");
        punctuationMap.put(47, "、");
        punctuationMap.put(92, "、");
    }

    IBusinessEntity<KeyMappingProvider> entity;
    private KeyMappingConfig adapterData;
    /**
     * Starting values: keyboard type and next show type are both 2, and the config counts as
     * changed until setSystemConfigChanged(false) is called.
     */
    private int keyboardType = 2;
    private int nextHkShowType = 2;
    private boolean needAdapter;
    private boolean showFootnote;
    private boolean systemConfigChanged = true;

    @Override // com.iflytek.inputmethod.service.data.interfaces.IDataGetter
    public Object get() {
        return getAdapter();
    }

    public AdapterDataGetter(Context context, DataProvider dataConfig, DataCache dataCache) {
        super(context, dataConfig, dataCache);
    }

    /**
     * Example: code 33 returns "！" and code 65 has no entry, so it returns "A". Code 34 returns
     * "“" on the first call and "”" on the next, because the double-quote flag toggles after each
     * use. Codes 47 and 92 both map to "、".
     */
    public static String getPunctuation(int punctuationCode) {
        String string = punctuationMap.get(punctuationCode);
        if (string == null) {
            return String.valueOf((char) punctuationCode);
        }
        // The mark returned is chosen from the state before the flip, so an open flag of false
        // gives the opening form and then sets the flag to true.
        if (string.equals("‘")) {
            if (quoteSingleOpen) {
                string = "’";
            }
            quoteSingleOpen = !quoteSingleOpen;
            return string;
        } else if (!string.equals("“")) {
            return string;
        } else {
            if (quoteDoubleOpen) {
                string = "”";
            }
            quoteDoubleOpen = !quoteDoubleOpen;
            return string;
        }
    }

    /**
     * After this, the next single or double quote comes out in its opening form.
     */
    public static void resetQuoteState() {
        quoteSingleOpen = false;
        quoteDoubleOpen = false;
    }

    public KeyMappingConfig getAdapterData() {
        return this.adapterData;
    }

    @Override // com.iflytek.inputmethod.service.data.interfaces.IAdapter
    public boolean isNeedAdapter() {
        return this.needAdapter;
    }

    /**
     * needAdapter takes the result of UnsupportedDevices.isUnsupportedModel for the phone's model
     * string. The key mapping is loaded only when that result is true; otherwise adapterData stays
     * null.
     */
    private void checkAdapterModel() {
        this.needAdapter = UnsupportedDevices.isUnsupportedModel(PhoneInfoUtils.getTelephoneModel());
        if (this.needAdapter) {
            AsyncExecutor.execute(new AdapterDataLoader(this));
        }
    }

    /**
     * Returns null until the loader's message has been handled, and also when no adaptation is
     * needed.
     */
    public String getAdapterTip() {
        if (this.adapterData != null) {
            return this.adapterData.getKeyboardTip();
        }
        return null;
    }

    /**
     * Runs on the main looper through the base handler. Command 0 carries the KeyMappingConfig
     * sent by AdapterDataLoader, and every other command is ignored.
     */
    @Override
    protected void onMessage(int command, Message msg) {
        switch (command) {
            case 0:
                this.adapterData = (KeyMappingConfig) msg.obj;
                return;
            default:
                return;
        }
    }

    @Override // com.iflytek.inputmethod.service.data.interfaces.IAdapter
    public int getAdapterKeyboardType() {
        return this.keyboardType;
    }

    @Override // com.iflytek.inputmethod.service.data.interfaces.IAdapter
    public void setAdapterKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    @Override // com.iflytek.inputmethod.service.data.interfaces.IAdapter
    public int getNextHkShowType() {
        return this.nextHkShowType;
    }

    @Override // com.iflytek.inputmethod.service.data.interfaces.IAdapter
    public void setNextHkShowType(int nextHkShowType) {
        this.nextHkShowType = nextHkShowType;
    }

    @Override // com.iflytek.inputmethod.service.data.interfaces.IAdapter
    public boolean isShowFootnote() {
        return this.showFootnote;
    }

    @Override // com.iflytek.inputmethod.service.data.interfaces.IAdapter
    public void setShowFootnote(boolean isShowFootnote) {
        this.showFootnote = isShowFootnote;
    }

    @Override // com.iflytek.inputmethod.service.data.interfaces.IAdapter
    public boolean isSystemConfigChanged() {
        return this.systemConfigChanged;
    }

    @Override // com.iflytek.inputmethod.service.data.interfaces.IAdapter
    public void setSystemConfigChanged(boolean isSystemConfigChanged) {
        this.systemConfigChanged = isSystemConfigChanged;
    }

    @Override
    public void loadEntity(IBusinessEntity businessEntity) {
        // entity must be assigned before checkAdapterModel runs, because the loader task it may
        // start reads entity on another thread.
        this.entity = businessEntity;
        checkAdapterModel();
    }

    public IAdapter getAdapter() {
        return this;
    }
}
