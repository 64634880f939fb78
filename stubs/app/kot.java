// Stand-in for the older vendor SDK linear-motor vibrator service (renamed kot in this project; not served by any registry); no device here provides it.
package app;

public class kot {

    private kou lastEffect;

    public void a(kou effect) {
        lastEffect = effect;
    }

    public kou getLastEffect() {
        return lastEffect;
    }
}
