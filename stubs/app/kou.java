// Stand-in for the older vendor SDK linear-motor effect (renamed kou in this project; not served by any registry): a one-shot effect of one effect type.
package app;

public class kou {

    final int effectType;

    kou(int effectType) {
        this.effectType = effectType;
    }

    public int getEffectType() {
        return effectType;
    }
}
