/*
 * Empty type used as an extra parameter of AlarmReceiver's public constructor.
 */
package app;

public class AccessConstructorMarker {}
