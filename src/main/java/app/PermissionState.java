/*
 * The three values returned by PermissionSoftConfig.parseState.
 */
package app;

public enum PermissionState
{
    FORBIDDEN,
    PROMPT,
    PERMIT;
}
