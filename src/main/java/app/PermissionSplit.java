/*
 * Two insertion-ordered lists filled by DynamicPermissionHelper.splitPermissions; the getters
 * return the lists themselves, not copies.
 */
package app;

import java.util.Collection;
import java.util.LinkedList;

final class PermissionSplit
{
    private final Collection<String> granted;
    private final Collection<String> denied;
    final DynamicPermissionHelper helper;
    
    PermissionSplit(final DynamicPermissionHelper helper) {
        super();
        this.helper = helper;
        this.granted = new LinkedList<String>();
        this.denied = new LinkedList<String>();
    }
    
    final void addDenied(final String s) {
        this.denied.add(s);
    }

    
    final void addGranted(final String s) {
        this.granted.add(s);
    }

    
    final Collection<String> getDenied() {
        return this.denied;
    }

    
    final Collection<String> getGranted() {
        return this.granted;
    }
}
