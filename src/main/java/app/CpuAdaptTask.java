/*
 * Runnable that sets the owner's decoder Hcr adapt level from the CPU core count, but only while
 * the decoder reports -1.
 */
package app;

import com.iflytek.common.util.system.CpuUtils;

class CpuAdaptTask implements Runnable {
    final SmartEngineProxy owner;

    CpuAdaptTask(SmartEngineProxy proxy) {
        owner = proxy;
    }

    @Override
    public void run() {
        if (owner.decoder.getHcrAdapteLevel() == -1) {
            // One core gives 0; two or more cores, for example eight, give 8.
            if (CpuUtils.getCoresNum() < 2) {
                owner.decoder.setHcrAdapteLevel(0);
            } else {
                owner.decoder.setHcrAdapteLevel(8);
            }
        }
    }
}
