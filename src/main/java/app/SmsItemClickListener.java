/*
 * Receives the adapter position of a tapped SMS row.
 */
package app;

/**
 * 描述: 列表点击
 */
public interface SmsItemClickListener {
    void onItemClick(int position);
}
