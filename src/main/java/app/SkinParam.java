/*
 * Mutable pair of a numeric slot type and a string value, such as a path.
 */
package app;

public class SkinParam {
    public int type;
    public String value;

    public SkinParam() {
    }
}
