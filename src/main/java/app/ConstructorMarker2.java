/*
 * Empty type whose only shown use is as the ignored parameter of ItemData's public constructor.
 */
package app;

public class ConstructorMarker2 {}
