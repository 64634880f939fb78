/*
 * Widens the touch areas of selected letter keys into the gaps around them, using one of two fixed
 * sets of per-key adjustments. accepts must run before apply, because it records in altMode which
 * set apply uses. Each helper measures a gap between two visible key edges and takes a fraction of
 * it, truncated to int. It then adds a pixel adjust and writes a touch edge relative to the key's
 * visible edge, so repeated calls overwrite the edge instead of adding to it.
 */
package app;

import java.util.HashMap;

public class AdjacentKeyTouchStrategy implements TouchRectStrategy {

    /**
     * Written only by accepts when it returns true; apply reads it, so a declined or skipped
     * accepts leaves the previous value in place.
     */
    private boolean altMode;

    @Override
    public boolean accepts(InputMode param) {
        // Any nonzero flag 8 declines this strategy before altMode is touched.
        int flag8 = param.getFlag(8);
        if (flag8 != 0) {
            return false;
        }
        altMode = param.isAltLayout();
        return true;
    }

    @Override
    public void apply(HashMap<Character, KeyView> keyViews) {
        if (altMode) {
            applyAltLayout(keyViews);
        } else {
            applyDefaultLayout(keyViews);
        }
    }

    /**
     * Adjusts e, r, i, n, o, d, u and h, and reads s for the row gap; any of those keys missing
     * from the map throws NullPointerException on first use.
     */
    private void applyAltLayout(HashMap<Character, KeyView> keyViews) {
        KeyView w = keyViews.get('w');

        KeyView e = keyViews.get('e');

        KeyView s = keyViews.get('s');

        KeyView r = keyViews.get('r');

        KeyView t = keyViews.get('t');

        KeyView y = keyViews.get('y');

        KeyView o = keyViews.get('o');

        KeyView i = keyViews.get('i');

        KeyView n = keyViews.get('n');

        KeyView j = keyViews.get('j');

        KeyView m = keyViews.get('m');

        KeyView d = keyViews.get('d');

        KeyView x = keyViews.get('x');

        KeyView v = keyViews.get('v');

        KeyView g = keyViews.get('g');

        KeyView u = keyViews.get('u');

        KeyView h = keyViews.get('h');

        // The vertical gap between the first and second rows, from e's visible bottom to s's
        // visible top; e.g. e bottom 100 and s top 120 give 20, so i's touch top becomes its top
        // minus 10.
        int size = s.getTop() - e.getBottom();

        shiftTopTouch(i, size, 0.5f, 0);

        // With size 20 this sets i's touch bottom to 15 + its bottom + 2.
        extendBottomTouch(i, size, 0.75f, 0 + 2);

        // n's gap is measured to j directly above it; the -1 adjust puts the edge one pixel lower
        // than half that gap alone would.
        shiftTopTouchTo(n, j, 0.5f, 0 - 1);

        extendBottomTouch(n, size, 0.6f, 0);

        extendRightTouchTo(n, m, 0.5f, 0 + 3);

        shiftTopTouch(e, size, 0.5f, 0 + 1);

        extendRightTouchTo(e, r, 0.75f, 0 + 1);

        extendBottomTouch(e, size, 0.75f, 0 + 1);

        // e took three quarters of the e-r gap plus one pixel, and r takes the other quarter; with
        // an 8 pixel gap e's right moves out 7 and r's left moves in 2, so they overlap by one
        // pixel.
        expandLeftTouchTo(r, e, 0.25f, 0 + 0);

        shiftTopTouch(u, size, 0.5f, 0 - 2);

        extendBottomTouch(u, size, 0.75f, 0 - 3);

        shiftTopTouch(o, size, 0.5f, 0 - 3);

        extendBottomTouch(o, size, 0.75f, 0 - 2);

        extendBottomTouch(h, size, 0.5f, 0 + 4);

        extendBottomTouchTo(d, x, 0.5f, 0 + 4);
    }

    /**
     * Shares the e, r, o, i, n and d adjustments with the alternate set, but adjusts t, y and v
     * instead of u and h.
     */
    private void applyDefaultLayout(HashMap<Character, KeyView> keyViews) {

        KeyView w = keyViews.get('w');

        KeyView e = keyViews.get('e');

        KeyView s = keyViews.get('s');

        KeyView r = keyViews.get('r');

        KeyView t = keyViews.get('t');

        KeyView y = keyViews.get('y');

        KeyView o = keyViews.get('o');

        KeyView i = keyViews.get('i');

        KeyView n = keyViews.get('n');

        KeyView j = keyViews.get('j');

        KeyView m = keyViews.get('m');

        KeyView d = keyViews.get('d');

        KeyView x = keyViews.get('x');

        KeyView v = keyViews.get('v');

        KeyView g = keyViews.get('g');

        int size = s.getTop() - e.getBottom();

        shiftTopTouch(e, size, 0.5f, 0 + 1);

        extendRightTouchTo(e, r, 0.75f, 0 + 1);

        extendBottomTouch(e, size, 0.75f, 0 + 1);

        expandLeftTouchTo(r, e, 0.25f, 0);

        shiftTopTouch(t, size, 0.5f, 0 - 2);

        extendBottomTouch(t, size, 0.75f, 0 - 2);

        extendRightTouchTo(t, y, 0.75f, 0);

        expandLeftTouchTo(y, t, 0.25f, 0);

        shiftTopTouch(o, size, 0.5f, 0 - 3);

        extendBottomTouch(o, size, 0.75f, 0 - 2);

        shiftTopTouch(i, size, 0.5f, 0);

        extendBottomTouch(i, size, 0.75f, 0 + 2);

        shiftTopTouchTo(n, j, 0.5f, 0 - 1);

        extendBottomTouch(n, size, 0.6f, 0);

        extendRightTouchTo(n, m, 0.5f, 0 + 3);

        extendBottomTouchTo(d, x, 0.5f, 0 + 4);

        // The -3 adjust pulls v's touch top 3 pixels back down from the point a quarter of the way
        // to g.
        shiftTopTouchTo(v, g, 0.25f, 0 - 3);

        extendBottomTouch(v, size, 0.5f, 0 - 3);
    }

    /**
     * The gap runs from left's visible right edge to right's visible left edge; a negative gap,
     * when keys overlap, moves the edge inward.
     */
    private void expandLeftTouchTo(KeyView right, KeyView left,
                                   float fraction, int adjust) {
        shiftLeftTouch(right, right.getLeft() - left.getRight(), fraction, adjust);
    }

    private void shiftLeftTouch(KeyView view, int size, float fraction, int adjust) {
        // Starts from the visible left edge, not the current touch left, so earlier touch changes
        // to this edge are replaced. The (int) cast truncates toward zero, e.g. 7 * 0.25 gives 1.
        view.setTouchLeft(view.getLeft() - (int) (size * fraction) - adjust);
    }

    private void shiftTopTouch(KeyView view, int size, float fraction, int adjust) {
        view.setTouchTop(view.getTop() - (int) (size * fraction) - adjust);
    }

    private void shiftTopTouchTo(KeyView bottom, KeyView top,
                                 float fraction, int adjust) {
        shiftTopTouch(bottom, bottom.getTop() - top.getBottom(), fraction, adjust);
    }

    private void extendRightTouchTo(KeyView left, KeyView right,
                                    float fraction, int adjust) {
        extendRightTouch(left, right.getLeft() - left.getRight(), fraction, adjust);
    }

    /**
     * For right and bottom edges the fraction and adjust are added, so a positive adjust grows the
     * area and a negative one shrinks it.
     */
    private void extendRightTouch(KeyView view, int size, float fraction, int adjust) {
        view.setTouchRight((int) (size * fraction) + view.getRight() + adjust);
    }

    private void extendBottomTouchTo(KeyView top, KeyView bottom,
                                     float fraction, int adjust) {
        extendBottomTouch(top, bottom.getTop() - top.getBottom(), fraction, adjust);
    }

    private void extendBottomTouch(KeyView view, int size, float fraction, int adjust) {
        view.setTouchBottom((int) (size * fraction) + view.getBottom() + adjust);
    }
}
