/*
 * Callback for a clicked or long-pressed card row, giving its view, adapter position, card, row
 * data and column.
 */
package app;

import android.view.View;

public interface OnCardClickListener {
    void onCardClick(View view, int position, CardItem card, Object itemData, int column);
}
