/*
 * Callback for the press, move, release and cancel of a touch; the first three carry two int
 * values.
 */
package app;

public interface GridTouchCallback
{

    public abstract void onPressed(int i, int j);

    public abstract void onMoved(int i, int j);

    public abstract void onCancel();

    public abstract void onReleased(int i, int j);
}
