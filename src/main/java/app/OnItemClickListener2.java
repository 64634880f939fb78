package app;

/**
 * Receives the adapter position of a clicked item, which can be -1 (NO_POSITION).
 */
public interface OnItemClickListener2 {
    void onItemClick(int position);
}
