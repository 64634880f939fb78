/*
 * Extends OrderHandler so that, for messages sent through these methods, at most one message per
 * what code waits in the queue. A send whose what is already pending is dropped and returns false.
 * The pending list grows on each send and shrinks as messages are dispatched or removed. All four
 * methods synchronize on the handler.
 */
package com.iflytek.business.operation;

import android.os.Looper;
import android.os.Message;

import com.iflytek.util.system.OrderHandler;

import java.util.ArrayList;

/**
 * 更新handler
 */
public class BlcHandler extends OrderHandler {

    /**
     * Holds the what codes still queued; it is null when nothing is pending.
     */
    private ArrayList<Integer> pendingMessageIds;

    public BlcHandler(Looper looper) {
        super(looper);
    }

    @Override
    public synchronized boolean sendOrderMessage(Message msg) {
        boolean flag = false;
        int what = msg.what;
        if (pendingMessageIds != null) {
            flag = pendingMessageIds.contains(what);
        }
        if (!flag) {
            if (pendingMessageIds == null) {
                pendingMessageIds = new ArrayList<Integer>();
            }
            // The code is recorded before queuing, so two sendEmptyOrderMessage(5) calls return
            // true then false until 5 is dispatched.
            pendingMessageIds.add(msg.what);
            flag = super.sendOrderMessage(msg);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public synchronized boolean sendEmptyOrderMessage(int what) {
        boolean flag = false;
        if (pendingMessageIds != null) {
            flag = pendingMessageIds.contains(what);
        }
        if (!flag) {
            if (pendingMessageIds == null) {
                pendingMessageIds = new ArrayList<Integer>();
            }
            pendingMessageIds.add(what);
            flag = super.sendEmptyOrderMessage(what);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public synchronized void dispatchMessage(Message msg) {
        if (pendingMessageIds != null && !pendingMessageIds.isEmpty()) {
            // Integer.valueOf makes remove drop the value what instead of the element at index
            // what; the list is reset to null once empty.
            pendingMessageIds.remove(Integer.valueOf(msg.what));
            if (pendingMessageIds.isEmpty()) {
                pendingMessageIds = null;
            }
        }
        super.dispatchMessage(msg);
    }

    public synchronized void removeOrderMessages(int what) {
        boolean contains = false;
        if (pendingMessageIds != null) {
            contains = pendingMessageIds.contains(what);
        }
        // Does nothing unless what is pending, so the queue and the count change only for codes
        // this handler recorded.
        if (contains) {
            pendingMessageIds.remove(Integer.valueOf(what));
            changeMsgCount(false);
            removeMessages(what);
        }
    }


}
