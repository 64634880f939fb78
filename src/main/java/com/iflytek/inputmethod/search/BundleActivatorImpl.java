/*
 * start creates a SearchSugManager2 for the bundle context and publishes it under the
 * ISearchSugManager interface name. stop releases that same manager and removes the service under
 * the same name, so it needs start to have run first.
 */
package com.iflytek.inputmethod.search;

import app.SearchSugManager2;

import com.iflytek.figi.osgi.BundleActivator;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;

public class BundleActivatorImpl implements BundleActivator {
    private ISearchSugManager searchSugManager;

    @Override
    public void start(BundleContext context) {
        searchSugManager = new SearchSugManager2(context);
        context.publishService(ISearchSugManager.class.getName(), searchSugManager);
    }

    @Override
    public void stop(BundleContext context) {
        searchSugManager.release();
        context.removeService(ISearchSugManager.class.getName());
    }
}
