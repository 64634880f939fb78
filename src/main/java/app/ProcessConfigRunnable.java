/*
 * Carries a server configuration response and the previous plan list to
 * handleSearchConfigDataReally2, so SearchSugConfigProcessor can run that processing on its
 * handler instead of on the calling thread.
 */
package app;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugConfigProtos;

import java.util.List;

class ProcessConfigRunnable implements Runnable {
    final SearchSugConfigProcessor processor;
    final SearchSugConfigProtos.QuerySugConfigResponse response;
    final List planList;

    ProcessConfigRunnable(SearchSugConfigProcessor processor, SearchSugConfigProtos.QuerySugConfigResponse response, List planList) {
        this.processor = processor;
        this.response = response;
        this.planList = planList;
    }

    @Override
    public void run() {
        processor.handleSearchConfigDataReally2(response, planList);
    }
}
