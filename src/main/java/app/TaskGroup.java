/*
 * Collects tasks in insertion order, skipping nulls, and runAll executes them in that order. The
 * list is never cleared, so calling runAll again repeats every task.
 */
package app;

import java.util.ArrayList;
import java.util.List;

// 分组任务执行器
public class TaskGroup {
    private List<AnimationTask> tasks;
    
    public void add(AnimationTask task) {
        if (task != null) {
            if (tasks == null) {
                tasks = new ArrayList<>();
            }
            tasks.add(task);
        }
    }
    
    public void runAll() {
        if (tasks != null && !tasks.isEmpty()) {
            for (AnimationTask task : tasks) {
                task.execute();
            }
        }
    }
}
