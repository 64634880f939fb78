/*
 * Single action returned by withListener to run the request.
 */
package app;

public interface PermissionCheck
{
    void check();
}
