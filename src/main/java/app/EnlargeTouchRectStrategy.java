/*
 * Grows every letter key's touch rect across the gaps to its row neighbours and to the rows above
 * and below. Row gaps are measured once from the q, a, z and space touch edges and clamped at
 * zero. Each row's touch bottom then grows by half the gap below, and the lower rows' touch tops
 * by a quarter of the gap above. Horizontal gaps are split between each pair of neighbours, and
 * all 26 letters and the space key must be in the map.
 */
package app;

import java.util.HashMap;

public class EnlargeTouchRectStrategy implements TouchRectStrategy {
    // The letter keys of the 26-key layout, row by row from left to right.
    static final char[] topRow = "qwertyuiop".toCharArray();
    static final char[] middleRow = "asdfghjkl".toCharArray();
    static final char[] bottomRow = "zxcvbnm".toCharArray();

    @Override
    public boolean accepts(InputMode param) {
        // Always accepts, so it runs whenever the manager decides to apply strategies.
        return true;
    }

    @Override
    public void apply(HashMap<Character, KeyView> keyViews) {
        // first apply row calculation
        KeyView q = keyViews.get('q');
        KeyView a = keyViews.get('a');
        KeyView z = keyViews.get('z');
        KeyView space = keyViews.get(' ');
        // E.g. q touch bottom 100 and a touch top 110 give 10: top-row bottoms grow by 5 and
        // middle-row tops by 10 / 4 = 2.
        int row1Margin = Math.max(a.getTouchTop() - q.getTouchBottom(), 0);
        int row2Margin = Math.max(z.getTouchTop() - a.getTouchBottom(), 0);
        int row3Margin = Math.max(space.getTouchTop() - z.getTouchBottom(), 0);

        char[] topRow = EnlargeTouchRectStrategy.topRow;
        final int toprowlen = topRow.length;
        for (int i = 0; i < toprowlen; i++) {
            KeyView now = keyViews.get(topRow[i]);
            now.setTouchBottom(now.getTouchBottom() + row1Margin / 2);
            if (i != toprowlen - 1) {
                KeyView next = keyViews.get(topRow[i + 1]);
                // Measured between touch edges, so a left edge moved by the previous pair does not
                // change this gap; with a 5 pixel gap now grows 3 and next grows 2.
                int three = Math.max(next.getTouchLeft() - now.getTouchRight(), 0);
                // the gap is split between both keys, the left key gets the larger half
                int third2 = three / 2;
                int third1 = three - third2;
                now.setTouchRight(now.getTouchRight() + third1);
                next.setTouchLeft(next.getTouchLeft() - third2);
            }
        }

        final char[] middleRow = EnlargeTouchRectStrategy.middleRow;
        final int middlerowlen = middleRow.length;
        for (int i = 0; i < middlerowlen; i++) {
            KeyView now = keyViews.get(middleRow[i]);
            now.setTouchTop(now.getTouchTop() - row1Margin / 4);
            now.setTouchBottom(now.getTouchBottom() + row2Margin / 2);
            if (i != middlerowlen - 1) {
                KeyView next = keyViews.get(middleRow[i + 1]);
                int three = Math.max(next.getTouchLeft() - now.getTouchRight(), 0);
                int third2 = three / 2;
                int third1 = three - third2;
                now.setTouchRight(now.getTouchRight() + third1);
                next.setTouchLeft(next.getTouchLeft() - third2);
            }
        }
        char[] bottomRow = EnlargeTouchRectStrategy.bottomRow;
        final int bottomrowlen = bottomRow.length;
        for (int i = 0; i < bottomrowlen; i++) {
            KeyView now = keyViews.get(bottomRow[i]);
            now.setTouchTop(now.getTouchTop() - row2Margin / 4);
            now.setTouchBottom(now.getTouchBottom() + row3Margin / 2);
            if (i != bottomrowlen - 1) {
                KeyView next = keyViews.get(bottomRow[i + 1]);
                int three = Math.max(next.getTouchLeft() - now.getTouchRight(), 0);
                int third2 = three / 2;
                int third1 = three - third2;
                now.setTouchRight(now.getTouchRight() + third1);
                next.setTouchLeft(next.getTouchLeft() - third2);
                // z, the first bottom-row key, also grows left by its share of the z-x gap, e.g. 3
                // for a 5 pixel gap.
                if (i == 0) {
                    now.setTouchLeft(now.getTouchLeft() - third1);
                }
                // At the second-to-last pair, next is m, which grows right by its share of the n-m
                // gap.
                if (i == bottomrowlen - 2) {
                    next.setTouchRight(next.getTouchRight() + third2);
                }
            }

        }
    }
}
