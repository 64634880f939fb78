/*
 * Continuation given to the rationale callback. The first continueRequest calls startSystemRequest
 * on the helper, and later calls on the same instance do nothing.
 */
package app;

final class RationaleContinuation implements PermissionContinuation
{
    private boolean requested;
    private final DynamicPermissionHelper helper;
    
    RationaleContinuation(final DynamicPermissionHelper helper) {
        super();
        this.requested = false;
        this.helper = helper;
    }
    
    @Override
    public void continueRequest() {
        if (!this.requested) {
            this.helper.startSystemRequest();
            this.requested = true;
        }
    }
}
