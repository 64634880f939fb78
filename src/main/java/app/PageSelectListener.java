/*
 * Receives the index of a newly selected page.
 */
package app;

/**
 * 页面选中回调.
 * 
 */
public interface PageSelectListener
{

    void onPageSelected2(int index);
}
