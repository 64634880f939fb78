/*
 * Hands the path to SkinPreviewView.applyBackground on whatever thread runs this task, which
 * selectBackground supplies through AsyncExecutor.
 */
package app;

// 应用键盘背景图片
class BackgroundApplyTask2 implements Runnable {
    final SkinPreviewView owner;
    final String path;

    BackgroundApplyTask2(SkinPreviewView owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        owner.applyBackground(path);
    }

}
