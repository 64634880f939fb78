/*
 * Runnable that smooth-scrolls its RecyclerView toward Integer.MAX_VALUE, a target past any real
 * item, to move the list to its end.
 */
package app;

import androidx.recyclerview.widget.RecyclerView;

class ScrollToEndTask implements Runnable {

    final SpeechSettingsPage host;

    final RecyclerView recyclerView;

    ScrollToEndTask(SpeechSettingsPage host, RecyclerView recyclerView) {
        this.host = host;
        this.recyclerView = recyclerView;
    }

    public void run() {
        recyclerView.smoothScrollToPosition(Integer.MAX_VALUE);
    }

}
