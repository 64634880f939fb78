/*
 * Action the search bar button performs, stored as the button's view tag.
 */
package app;

enum SearchButtonMode {
    /**
     * 搜索
     */
    SEARCH,
    /**
     * 取消
     */
    CANCEL
}
