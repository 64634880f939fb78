// Stand-in for the older vendor SDK linear-motor effect builder (renamed kov in this project; not served by any registry): a(int) sets the effect type, a() builds.
package app;

public class kov {

    private int effectType;

    public kov a(int type) {
        effectType = type;
        return this;
    }

    public kou a() {
        return new kou(effectType);
    }
}
