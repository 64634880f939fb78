/*
 * Callback SkinCategoryAdapter fires when it binds its last row.
 */
package app;

public interface LoadMoreListener2
{
    void onLoadMore();
}
