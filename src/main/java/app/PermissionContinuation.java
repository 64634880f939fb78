/*
 * Given to a rationale callback; calling continueRequest resumes the paused request.
 */
package app;

public interface PermissionContinuation
{
    void continueRequest();
}
