/*
 * A single deferred action. TaskGroup runs these in the order they were added.
 */
package app;

// 动画任务接口
public interface AnimationTask {
    void execute();
}
