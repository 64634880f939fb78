// Stand-in for the vendor SDK class com.oppo.os.LinearmotorVibrator (not served by any registry): the "linearmotor" system service; here no device has one, so getSystemService never returns it.
package com.oppo.os;

public class LinearmotorVibrator {

    private WaveformEffect mLastEffect;

    public void vibrate(WaveformEffect effect) {
        mLastEffect = effect;
    }

    public WaveformEffect getLastEffect() {
        return mLastEffect;
    }
}
