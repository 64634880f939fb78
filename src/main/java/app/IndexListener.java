/*
 * Callback interface that reports a selected index as an int.
 */
package app;

public interface IndexListener
{

    void onPageSelected3(int index);

}
