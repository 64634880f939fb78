/*
 * Empty marker type for the callback object passed to DoutuNetAdapter.
 */
package app;

interface DoutuNetCallback {
}
