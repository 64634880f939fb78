/*
 * Defers setAnimationObjectManager on a controller until execute runs. A null manager is passed
 * through unchanged, so executing the task then detaches the current manager.
 */
package app;

import com.iflytek.inputmethod.input.animation.AnimationObjectManager;

// 动画对象管理器绑定任务
public class ManagerAttachTask implements AnimationTask {
    private BackgroundController controller;
    private AnimationObjectManager manager;
    
    public ManagerAttachTask(BackgroundController controller, 
                           AnimationObjectManager manager) {
        this.controller = controller;
        this.manager = manager;
    }
    
    @Override
    public void execute() {
        controller.setAnimationObjectManager(manager);
    }
}
