/*
 * Holds the path downloadResource settles on, or null when the download or the save failed.
 */
package app;

final class ResultHolder2 {
    String path;
}
