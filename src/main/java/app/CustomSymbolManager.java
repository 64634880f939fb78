/*
 * Keeps the user's custom symbols in memory and in custom/symbol.ud under the app files directory.
 * loadFromFile parses the file and hands the result to the main looper through
 * CustomSymbolHandler. Additions and resets also finish on the main looper, while file writes and
 * deletes run as background tasks on the executor's "skin" queue. The change listener is told
 * after each accepted addition and after a reset.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.ThreadUtils;
import com.iflytek.inputmethod.service.data.interfaces.ICustomSymbol;
import com.iflytek.inputmethod.service.data.interfaces.OnCustomSymbolChangeListener;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.Priority;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class CustomSymbolManager implements ICustomSymbol {

    private Context context;
    private OnCustomSymbolChangeListener changeListener;
    private SymbolMapStore symbolData;
    Handler handler;

    public CustomSymbolManager(Context context) {
        this.context = context;
        this.handler = new CustomSymbolHandler(this);
    }

    /**
     * Can run off the main thread. A missing, unreadable or empty file still posts an empty
     * SymbolMapStore, so symbolData is set once message 0 is handled.
     */
    public void loadFromFile() {
        SymbolMapStore tempSymbolData = new SymbolMapStore();
        String path = getCustomDir(this.context).concat("symbol.ud");
        if (FileUtils.isExist(path)) {
            byte[] dataBytes = (byte[]) FileUtils.readByteArrayFromFile(path);
            if (dataBytes != null) {
                try {
                    String data = new String(dataBytes, "utf-8");
                    if (!TextUtils.isEmpty(data)) {
                        tempSymbolData.parseJson(data);
                    }
                } catch (UnsupportedEncodingException e) {
                }
            }
        }
        this.handler.obtainMessage(0, tempSymbolData).sendToTarget();
    }

    public SymbolMapStore getCustomSymbolDatas() {
        return this.symbolData;
    }

    public void saveCustomSymbolData(String content, String describe, String tag) {
        if (content != null && describe != null && tag != null) {
            CustomSymbol symbol = new CustomSymbol(content, describe, tag);
            // addSymbol must run on the main looper, so calls from other threads are posted as
            // message 1. If any argument is null, the call is ignored.
            if (ThreadUtils.isUiThread()) {
                addSymbol(symbol);
            } else {
                this.handler.obtainMessage(1, symbol).sendToTarget();
            }
        }
    }

    public void recoverCustomSymbolData() {
        AsyncExecutor.executeSerial(new CustomSymbolResetTask(this), "skin", Priority.IMMEDIATE);
    }

    /**
     * Clears the in-memory data after CustomSymbolResetTask has deleted the file.
     */
    final void notifyDataChanged() {
        this.symbolData.clear();
        if (this.changeListener != null) {
            this.changeListener.onChanged();
        }
    }

    final boolean deleteSymbolFile() {
        String path = getCustomDir(this.context) + "symbol.ud";
        if (!FileUtils.isExist(path)) {
            return false;
        }
        FileUtils.deleteFile(path);
        return true;
    }

    /**
     * Relies on symbolData having been set by loadFromFile's message. Only when the store accepts
     * the symbol is the listener told; then a JSON snapshot of the whole store, taken at this
     * moment, is written to disk in the background.
     */
    void addSymbol(CustomSymbol symbol) {
        if (this.symbolData.addSymbol(symbol)) {
            if (this.changeListener != null) {
                this.changeListener.onChanged();
            }
            AsyncExecutor.executeSerial(new CustomSymbolSaveTask(this, this.symbolData.toJson()), "skin", Priority.IMMEDIATE);
        }
    }

    void setSymbolData(SymbolMapStore tempSymbolData) {
        this.symbolData = tempSymbolData;
    }

    void saveToFile(String data) {
        String path = getCustomDir(this.context);
        if (!FileUtils.isExist(path)) {
            new File(path).mkdirs();
        }
        FileUtils.writeByteArrayToFile(path + "symbol.ud", data.getBytes(), true, false);
    }

    private String getCustomDir(Context context) {
        // The result ends with a separator, so callers append "symbol.ud" directly.
        return FileUtils.getFilesDir(context).getAbsolutePath() + File.separator + "custom" + File.separator;
    }

    public void setOnCustomSymbolChangeListener(OnCustomSymbolChangeListener listener) {
        this.changeListener = listener;
    }
}
