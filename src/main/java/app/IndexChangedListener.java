/*
 * A callback that receives a new index value.
 */
package app;

public interface IndexChangedListener {

    void onIndexChanged(int index);
}
