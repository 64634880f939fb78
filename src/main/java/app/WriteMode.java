/*
 * Names two write modes; the enum attaches no behavior to either.
 */
package app;

public enum WriteMode
{
  Normal,  Escape;
}
