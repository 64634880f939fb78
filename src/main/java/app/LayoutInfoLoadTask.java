/*
 * Loads layout info from the business entity and migrates the old layout id. It then sets the
 * RunConfig layout id as the current layout set, stores the info on the skin data, resolves base
 * resource data and sends the info out.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.input.skin.entities.LayoutInfo;

/**
 * 加载配套布局方案。
 */
class LayoutInfoLoadTask implements Runnable {
    final SkinDataImpl skinData;

    LayoutInfoLoadTask(SkinDataImpl viewNavigator) {
        this.skinData = viewNavigator;
    }

    @Override
    public void run() {
        // li may be null when the business entity has no layout info.
        LayoutInfo li = skinData.businessEntity.get().getLayoutInfo();

        if (CrashHelper.isCrashCollectOpen()) {
            CrashHelper.log("SkinDataImpl", "loadLayoutInfo in runnable, Current Thread ID is:"
                    + Thread.currentThread().getId()
                    + ", info.getLayoutId()=" + (li != null ? li.getLayoutId() : "error")
                    + ", info.getName()=" + (li != null ? li.getName() : "error"));
        }

        skinData.migrateOldLayoutId();

        if (li != null) {
            li.setCurrentLayoutSetID(RunConfig.getLayoutID());
        }

        // A null info is still stored and sent.
        skinData.setLayoutInfo(li);

        // Base resource data is resolved after the new info is stored and before it is sent.
        skinData.getResDataInternal(false, null, false);

        skinData.sendLayoutInfo(li);
    }
}
