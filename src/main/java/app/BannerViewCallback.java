/*
 * Supplies the banner adapter's page holders, binds them to positions and reports the page count.
 */
package app;

import android.view.ViewGroup;

interface BannerViewCallback {
    CardViewHolder createHolder(ViewGroup parent);

    void bindHolder(CardViewHolder holder, int position);

    int getCount();
}
