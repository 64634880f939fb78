/*
 * Declares no members, so implementing it adds no obligations.
 */
package app;

interface AppMarkerInterface {
}
