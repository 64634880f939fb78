package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.ArrayList;

/**
 * Forwards symbol calls to the data provider's symbol store. No state is kept here.
 */
class SymbolAdapter implements SymbolManager {
    final DefaultInputDataManager manager;

    SymbolAdapter(DefaultInputDataManager manager) {
        this.manager = manager;
    }

    /** Load symbol data for the current orientation. */
    @Override
    public void getSymbolDatas2(OnFinishListener<ArrayList<EmoticonGroup>> listener) {
        // The orientation is read at call time, so the data matches the orientation of the
        // request.
        manager.dataProvider.getSymbol().getSymbolDatas(manager.keyboardStatus.isLandscape(), listener);
    }

    /** Adjust the given symbol string by the given adjust value. */
    @Override
    public void adjustSymbol(String symbol, int adjustValue) {
        // The adjustment is delegated unchanged to the symbol store.
        manager.dataProvider.getSymbol().adjust(symbol, adjustValue);
    }

    /** Return the current symbol type index. */
    @Override
    public int getSymbolType2() {
        return manager.dataProvider.getSymbol().getSymbolType();
    }

    /** Set the current symbol type index. */
    @Override
    public void setSymbolType2(int type) {
        manager.dataProvider.getSymbol().setSymbolType(type);
    }
}
