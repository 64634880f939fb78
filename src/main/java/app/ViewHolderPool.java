/*
 * Keeps up to two spare card holders for reuse and hands back the most recently recycled one
 * first.
 */
package app;

import java.util.ArrayList;

class ViewHolderPool {

    final ArrayList<CardViewHolder> holders = new ArrayList<>();

    public CardViewHolder obtain() {
        int count = holders.size();
        if (count == 0) {
            // Null tells the caller to create a new holder.
            return null;
        }
        int index = count - 1;
        CardViewHolder holder = holders.get(index);
        holders.remove(index);
        return holder;
    }

    public void recycle(CardViewHolder holder) {
        int limit = 2;
        // A holder is dropped when the pool is full or already holds it, so one holder is never
        // handed out twice.
        if (limit <= holders.size() || holders.contains(holder)) {
            return;
        }
        holders.add(holder);
    }
}
