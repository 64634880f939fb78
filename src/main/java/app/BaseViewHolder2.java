/*
 * Base view holder that keeps the adapter whose views it holds.
 */
package app;

public class BaseViewHolder2 {
    final NetBaseAdapter adapter;

    protected BaseViewHolder2(NetBaseAdapter adapter) {
        this.adapter = adapter;
    }
}
