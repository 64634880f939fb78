/*
 * Immutable wrapper around a permission name, used in rationale lists; toString adds a label.
 */
package app;

public final class PermissionName
{
    private final String name;
    
    public PermissionName(final String name) {
        super();
        this.name = name;
    }
    
    public String getName() {
        return this.name;
    }
    
    @Override
    public String toString() {
        return "Permission name: " + this.name;
    }
}
