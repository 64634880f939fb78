/*
 * Symbol data contract: symbol groups arrive through the listener, and the current symbol type can
 * be read and set.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.ArrayList;

/**
 * Manager interface for symbol data operations.
 */
public interface SymbolManager {
    void getSymbolDatas2(OnFinishListener<ArrayList<EmoticonGroup>> listener);
    int getSymbolType2();
    void setSymbolType2(int symbolType);
    void adjustSymbol(String record, int delta);
}
