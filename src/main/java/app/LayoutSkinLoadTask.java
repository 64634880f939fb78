/*
 * Loads keyboard layout entries from the main process's asset layout config and reports each one
 * as a LayoutSkinData of type 277 to the listener. startLoad runs the work on AsyncExecutor
 * through LoadTaskRunnable, which calls loadLayouts; the paused flag, cleared on start and set by
 * pause(), stops the callbacks.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.skin.entities.LayoutConfigData;
import com.iflytek.inputmethod.depend.input.skin.entities.LayoutInfo;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;

public class LayoutSkinLoadTask extends SkinLoadTask {


    public LayoutSkinLoadTask(Context context2, SkinDataListener skinDataListener) {
        super(context2, skinDataListener);
    }
    @Override
    protected void loadLayouts() {
        String config = this.mainProcess.getAssetLayoutInfoPath();
        // A null info, a null layout list or null entries are skipped silently, so a missing
        // config yields no callbacks rather than an error.
        LayoutInfo info = LayoutInfo.obtain(this.context, config);
        if (info != null) {
            ArrayList<LayoutConfigData> datas = info.getAllLayoutSet();
            if (datas != null) {
                for (LayoutConfigData data : datas) {
                    if (data != null) {
                        LayoutSkinData skinData = new LayoutSkinData();
                        skinData.setNumericId(data.getID());
                        skinData.setName(data.getName());
                        skinData.setDesc(data.getLayoutDesc());
                        skinData.setType(277);
                        // Checked per entry, so pausing mid-loop stops further callbacks while the
                        // loop still runs to its end.
                        if (this.listener != null && !this.paused) {
                            this.listener.onSkinDataLoaded(1, skinData);
                        }
                    }
                }
            }
        }
    }    @Override
    protected void startLoad() {
        // Without a main process the start is deferred until setMainProcess() is called
        if (this.mainProcess != null) {
            // Clears paused before the worker starts, so a task paused earlier reports again.
            resume();
            this.pendingTask = new LoadTaskRunnable(this);
            AsyncExecutor.execute(this.pendingTask);
            return;
        }
        this.pendingStart = true;
    }    @Override
    protected void onPrepare() {
    }    @Override
    protected void onBeforeLoad() {
    }    @Override
    protected void onAfterLoad() {
    }
}
