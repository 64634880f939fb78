/*
 * Chooses where common-symbol data comes from, holding one or two symbol strategies keyed by type
 * in a sorted map. The constructor always creates the MFF strategy and adds the MRF one only when
 * the recent-symbol cache holds fewer than 80 entries. In that case MRF data is served until
 * switchStrategy finds the threshold reached. Updates and refreshes go to every strategy still in
 * the map. Each method after the constructor is synchronized, so the current data and the map
 * change together.
 */
package com.iflytek.inputmethod.newui.view.skin;

import android.content.Context;

import com.iflytek.cache.manager.CacheManager;
import com.iflytek.cache.table.SymbolCache;
import com.iflytek.inputmethod.newui.entity.data.MffSymbolStrategy;
import com.iflytek.inputmethod.newui.entity.data.MrfSymbolStrategy;
import com.iflytek.inputmethod.newui.entity.data.SymbolData;
import com.iflytek.inputmethod.newui.entity.data.strategy.SymbolStrategy;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * 主要用于取应用常用符号和基础符号
 */
public final class CommonSymbolDataStrategy {

    enum StrategyType {
        MFF, MRF
    }

    /**
     * After construction this can only change from MRF to MFF.
     */
    private StrategyType strategyType;

    /**
     * TreeMap orders enum keys by declaration order, so MFF is updated and refreshed before MRF.
     */
    private TreeMap strategies;

    private Context context;

    private SymbolData symbolData;

    public CommonSymbolDataStrategy(Context context, SymbolData data) {
        this.context = context;
        strategies = new TreeMap();

        MffSymbolStrategy mffStrategy = new MffSymbolStrategy(context, data);
        strategies.put(StrategyType.MFF, mffStrategy);

        // The threshold decides the starting strategy, and the MRF strategy is only built when it
        // is needed.
        boolean hasEnough = hasEnoughRecentSymbols(context);
        if (hasEnough) {
            strategyType = StrategyType.MFF;
            symbolData = mffStrategy.getData();
        } else {
            strategyType = StrategyType.MRF;
            MrfSymbolStrategy mrfStrategy = new MrfSymbolStrategy(context, data);
            strategies.put(StrategyType.MRF, mrfStrategy);
            symbolData = mrfStrategy.getData();
        }
    }

    /**
     * 符号发生变化时，更新策略值
     */
    public synchronized void updateWithSymbol(String symbol, int queryFrom) {
        for (Iterator it = strategies.values().iterator(); it.hasNext();) {
            SymbolStrategy d = (SymbolStrategy) it.next();
            // Every strategy keeps receiving updates, so MFF already holds current counts when
            // switchStrategy moves to it.
            d.update(symbol, queryFrom);
        }
    }

    /**
     * 策略切换
     */
    synchronized void switchStrategy() {
        // MFF stays as it is and just reloads its data below. From MRF, reaching the threshold
        // removes the MRF strategy and falls through to the MFF data. Otherwise the MRF data is
        // reloaded and the method returns early.
        switch (strategyType) {
        case MFF:
            break;
        case MRF:
            boolean hasEnough = hasEnoughRecentSymbols(context);
            if (hasEnough) {
                strategyType = StrategyType.MFF;
                strategies.remove(StrategyType.MRF);
            } else {
                SymbolStrategy d = (SymbolStrategy) strategies.get(StrategyType.MRF);
                if (d != null) {
                    symbolData = d.getData();
                    return;
                }
            }
            break;
        }

        SymbolStrategy d = (SymbolStrategy) strategies.get(StrategyType.MFF);
        if (d != null) {
            symbolData = d.getData();
        }
    }

    public synchronized SymbolData getSymbolData() {
        return symbolData;
    }

    /**
     * 刷新所有策略
     */
    public synchronized void refresh() {
        for (Iterator it = strategies.values().iterator(); it.hasNext();) {
            SymbolStrategy d = (SymbolStrategy) it.next();
            d.refresh();
        }
    }

    private static boolean hasEnoughRecentSymbols(Context context) {
        SymbolCache table = (SymbolCache) CacheManager.getInstance(context).getCacheTable(3);
        // A missing table or a missing list counts as not enough, which keeps MRF.
        if (table == null) {
            return false;
        }

        List symbols = table.getRecentlyUsedSymbols();
        if (symbols == null) {
            return false;
        }
        // Eighty or more recent symbols count as enough, while 79 keeps MRF.
        return symbols.size() >= 80;
    }
}
