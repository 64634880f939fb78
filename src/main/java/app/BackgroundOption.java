/*
 * Mutable row model: display title, tick state and interval in milliseconds.
 */
package app;

/**
 * 设置选项实体类。
 */
public final class BackgroundOption
{
    String title;

    boolean selected;

    long interval;

    protected BackgroundOption()
    {
    }
}
