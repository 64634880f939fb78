/*
 * Sets the owner's threadCount from current CPU frequency and core count: multi-core or above
 * 1200000 gives 1, single-core up to 680000 gives 5, otherwise 3 (single-core at 1000000 gives 3).
 */
package app;

import com.iflytek.common.util.system.CpuUtils;

class CpuLevelTask implements Runnable
{
    final SpeechDecodeImpl owner;

    CpuLevelTask(SpeechDecodeImpl owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void run()
    {
        int cpuFreq = CpuUtils.getCurCpuFreq();
        int coresNum = CpuUtils.getCoresNum();
        if (cpuFreq > 1200000 || coresNum > 1) {
            owner.threadCount = 1;
        } else if (cpuFreq <= 680000) {
            owner.threadCount = 5;
        } else {
            owner.threadCount = 3;
        }
    }
}
