/*
 * Generic single-method callback that receives a page value through accept.
 */
package app;

public interface LoadMoreListener<T>
{
    void accept(T page);
}
