/*
 * Reports through one boolean query whether something is currently enabled.
 */
package app;

public interface EnabledProvider
{
    boolean isEnabled();
}
