/*
 * Serializable description of one guide entry parsed from the config response.
 */
package app;

import java.io.Serializable;

public final class PermissionGuideItem implements Serializable
{
    private static final long serialVersionUID = -906927001580965070L;
    public String name;
    public String path;
    public String prompt;
    public String description;
    /**
     * Index of the guide within its guides element, set by the parser.
     */
    public int priority;
    
    @Override
    public String toString() {
        return "PermissionGuide [mGuideName=" + this.name + ", mGuidePath=" + this.path + ", mGuidePrompt=" + this.prompt + ", mGuideDescription=" + this.description + ", mGuidePriority=" + this.priority + "]";
    }
}
