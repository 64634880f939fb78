/*
 * Run through AsyncExecutor by SymbolProvider: reads the symbol groups from the owner's data
 * entity, then passes them to loadSymbols with fromGetter false, so the result reaches the
 * listener through postResult.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.ArrayList;

class BackgroundLoadTask2 implements Runnable {


    final boolean refresh;
    final SymbolProvider owner;
    final OnFinishListener callback;

    BackgroundLoadTask2(SymbolProvider owner, boolean isOnline, OnFinishListener<ArrayList<EmoticonGroup>> listener) {
        this.owner = owner;
        refresh = isOnline;
        callback = listener;
    }

    @Override
    public void run() {
        ArrayList<EmoticonGroup> emoticons = owner.dataEntity.get().loadSymbolGroups(false);
        owner.loadSymbols(emoticons, refresh, callback, false);
    }

}
