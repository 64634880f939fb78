/*
 * Runs the manager's queued work on the looper of the thread that built it. Message 1 counts
 * countdown down in 1000 ms steps until it commits, 2 runs updateLayout and 3 runs sendCommand.
 */
package app;

import android.os.Handler;
import android.os.Message;

/**
 * 消息：1 自动上屏倒计时，2 更新布局，3 发送命令
 */
class SpeechMessageHandler extends Handler {
    final SpaceSpeechManager2 manager;

    SpeechMessageHandler(SpaceSpeechManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 1:
                // Example: countdown 2500 becomes 1500, then 500 a second later, and the third
                // tick commits. Removing message 1 before re-posting keeps a single tick pending.
                if (manager.countdown <= 1000) {
                    manager.commitResult();
                    manager.handler.removeMessages(1);
                } else {
                    manager.countdown -= 1000;
                    manager.handler.removeMessages(1);
                    manager.handler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
            case 2:
                manager.updateLayout();
                break;
            case 3:
                manager.sendCommand();
                break;
        }
    }
}
