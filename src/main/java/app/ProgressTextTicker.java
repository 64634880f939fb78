/*
 * Runnable that cycles the text on a DefaultProgress view, showing the next message every 800 ms
 * by reposting itself on that view. stop removes the pending repost.
 */
package app;

import com.iflytek.figi.reminder.DefaultProgress;

/**
 * 循环切换进度视图上的文字
 */
public class ProgressTextTicker implements Runnable{

    private String[] messages;
    private int index;
    final DefaultProgress progressView;

    public ProgressTextTicker(DefaultProgress progressView, String[] messages) {
        this.progressView = progressView;
        this.messages = messages;
        this.index = 0;
    }

    public void restart() {
        index = 0;
        run();
    }

    public void stop() {
        progressView.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Wraps the index before use, so three messages show 0, 1, 2, 0 and so on; an empty array
        // makes the modulo throw ArithmeticException.
        index %= messages.length;
        DefaultProgress.getTextView(progressView).setText(messages[index]);
        index++;
        // Reposting makes it run again until stop removes it from the view's queue.
        progressView.postDelayed(this, 800);
    }
}
