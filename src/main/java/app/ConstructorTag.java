/*
 * Empty type, used only as the parameter type of ViewHolder2's public constructor.
 */
package app;

public class ConstructorTag {
}
