/*
 * Keeps a bounded history of AppUseFlow entries: push drops the oldest entry once capacity is
 * reached, and recent copies entries out newest first.
 */
package app;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppFlowTracker {
    private LinkedList<AppUseFlow> queue;
    private int capacity;

    public AppFlowTracker(int capacity) {
        this.capacity = capacity;
        queue = new LinkedList<AppUseFlow>();
    }

    public void push(AppUseFlow item) {
        // Null items are ignored, and a capacity of zero or less turns every push into a no-op.
        if (item == null || capacity <= 0) {
            return;
        }
        if (queue == null) {
            return;
        }
        if (queue.size() >= capacity) {
            queue.poll();
        }
        queue.offer(item);
    }

    /**
     * Reads backward from the tail: with three stored items and count 5, it returns indexes 2, 1,
     * 0 and stops when size reaches zero.
     */
    public List<AppUseFlow> recent(int count) {
        int size = queue.size();
        List<AppUseFlow> list = new ArrayList<AppUseFlow>();
        while (count > 0 && size > 0) {
            list.add(queue.get(size - 1));
            size--;
            count--;
        }
        return list;
    }
}
