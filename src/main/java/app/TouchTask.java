/*
 * The base class for posted touch tasks; position is set by the handler before each post.
 */
package app;

// 触摸任务
abstract class TouchTask implements Runnable {
    int position;
}
