/*
 * Declares an empty interface with no methods.
 */
package app;

interface MarkerInterface {

}
