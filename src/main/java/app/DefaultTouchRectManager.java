/*
 * Collects the letter and space key views of the current keyboard layout. When the input state
 * allows, it runs each touch-rect strategy on them in list order. setKeyboard must be called
 * before onItemChanged, because shouldApply reads the stored keyboard without a null check. The
 * key map and active flag persist between calls: a first-item notification clears and recollects
 * them, and later ones reuse them.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.log.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DefaultTouchRectManager implements TouchRectManagerApi {

    private Context context;

    private HashMap<Character, KeyView> keyViews;

    private List<TouchRectStrategy> strategies;

    private boolean active;

    /**
     * The keyboard given to setKeyboard; it is both the state source for shouldApply and the
     * InputMode passed to each strategy's accepts.
     */
    private InputHandler refresh;

    public DefaultTouchRectManager(Context context) {
        this.context = context;
        keyViews = new HashMap<>();
        strategies = new ArrayList<>();
        // Order matters: the enlarge strategy grows the existing touch rects, then the
        // adjacent-key strategy rewrites some edges from visible bounds, replacing those enlarged
        // values; the no-op strategy never accepts.
        strategies.add(new EnlargeTouchRectStrategy());
        strategies.add(new AdjacentKeyTouchStrategy());
        strategies.add(new NoopTouchRectStrategy());
    }

    public void refresh() {
        clearRects();
    }

    public void setKeyboard(InputHandler Imekeyboard) {
        refresh = Imekeyboard;
    }

    @Override
    public void onItemChanged(DisplayContainer container, boolean isFirst) {
        if (isFirst) {
            clearRects();
        }
        if (shouldApply()) {
            if (isFirst) {
                // active becomes true only when all 27 keys were found, which the strategies rely
                // on since they dereference map entries without null checks.
                active = collectKeyViews(container);
            }
            if (active) {
                for (TouchRectStrategy strategy : strategies) {
                    // Every accepting strategy runs, because no strategy stops the loop, so
                    // several can apply in one call.
                    if (strategy.accepts(refresh)) {
                        strategy.apply(keyViews);
                        if (Logging.isDebugLogging()) {
                            Logging.i("DefaultTouchRectManager", "apply strategy : " + strategy);
                        }
                    }
                }
            }
        }
    }

    public void release() {
    }

    /**
     * True only for input type 0 with the float keyboard unavailable, and then either flag 16
     * equal to 1 with flag 8 equal to 0, or flag 8 equal to 7. When flag 8 is 7 the adjacent-key
     * strategy declines, so only the enlarge strategy runs.
     */
    private boolean shouldApply() {
        boolean result = false;
        if (refresh.getInputType() == 0) {
            if (!FloatKeyboardState.isFloatAvailable()) {
                InputMode params = refresh;
                int flag8 = params.getFlag(8);
                int flag16 = params.getFlag(16);
                if ((flag16 == 1)
                        && flag8 == 0) {
                    result = true;
                } else if (flag8 == 7) {
                    result = true;
                } else {
                    result = false;
                }
            }

        }
        return result;
    }

    private void clearRects() {
        keyViews.clear();
        active = false;
    }

    private boolean collectKeyViews(DisplayContainer container) {
        boolean result = false;
        LayoutGridGroup main = container.getLayoutContainer().getKeyboardContainer().getCurrentLayout();
        if (main != null) {
            result = true;

            // &= does not short-circuit, so every key is still looked up and stored after a miss;
            // the result only records whether all were found.
            result &= bindKeyView(main, 'a', R.id.key3_id_a);

            result &= bindKeyView(main, 'b', R.id.key3_id_b);

            result &= bindKeyView(main, 'c', R.id.key3_id_c);

            result &= bindKeyView(main, 'd', R.id.key3_id_d);

            result &= bindKeyView(main, 'e', R.id.key3_id_e);

            result &= bindKeyView(main, 'f', R.id.key3_id_f);

            result &= bindKeyView(main, 'g', R.id.key3_id_g);

            result &= bindKeyView(main, 'h', R.id.key3_id_h);

            result &= bindKeyView(main, 'i', R.id.key3_id_i);

            result &= bindKeyView(main, 'j', R.id.key3_id_j);

            result &= bindKeyView(main, 'k', R.id.key3_id_k);

            result &= bindKeyView(main, 'l', R.id.key3_id_l);

            result &= bindKeyView(main, 'm', R.id.key3_id_m);

            result &= bindKeyView(main, 'n', R.id.key3_id_n);

            result &= bindKeyView(main, 'o', R.id.key3_id_o);

            result &= bindKeyView(main, 'p', R.id.key3_id_p);

            result &= bindKeyView(main, 'q', R.id.key3_id_q);

            result &= bindKeyView(main, 'r', R.id.key3_id_r);

            result &= bindKeyView(main, 's', R.id.key3_id_s);

            result &= bindKeyView(main, 't', R.id.key3_id_t);

            result &= bindKeyView(main, 'u', R.id.key3_id_u);

            result &= bindKeyView(main, 'v', R.id.key3_id_v);

            result &= bindKeyView(main, 'w', R.id.key3_id_w);

            result &= bindKeyView(main, 'x', R.id.key3_id_x);

            result &= bindKeyView(main, 'y', R.id.key3_id_y);

            result &= bindKeyView(main, 'z', R.id.key3_id_z);

            // The space key is stored under the ' ' character.
            result &= bindKeyView(main, ' ', R.id.key3_id_spaceview);
        }
        return result;
    }

    private boolean bindKeyView(LayoutGridGroup main, char letter, int id) {
        boolean result;
        // A view under this id that is not a KeyView throws ClassCastException.
        KeyView keyView = (KeyView) main.findViewById(id);
        if (keyView != null) {
            keyViews.put(letter, keyView);
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
