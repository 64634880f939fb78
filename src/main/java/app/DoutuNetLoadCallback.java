/*
 * Callback that DoutuNetAdapter invokes when the last item of its list is bound.
 */
package app;

interface DoutuNetLoadCallback {

    //列表显示到最后一项时的回调
    void onItemLoaded(DoutuPictureItem item);
}
