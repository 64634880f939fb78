// Stand-in for the vendor SDK class com.oppo.os.WaveformEffect (not served by any registry): a linear-motor haptic effect chosen by its effect type.
package com.oppo.os;

public class WaveformEffect {

    private final int mEffectType;

    WaveformEffect(int effectType) {
        mEffectType = effectType;
    }

    public int getEffectType() {
        return mEffectType;
    }

    public static class Builder {
        private int mEffectType;

        public Builder setEffectType(int effectType) {
            mEffectType = effectType;
            return this;
        }

        public WaveformEffect build() {
            return new WaveformEffect(mEffectType);
        }
    }
}
