/*
 * Callback reporting the total and checked row counts after each selection change.
 */
package app;

/**
 *  应用下载管理选择监听器
 */

interface SelectionListener {
    void onSelectionChanged(int allNum, int checkedNum);
}
