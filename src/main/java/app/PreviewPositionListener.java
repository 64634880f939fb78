/*
 * Receives a tapped thumbnail's adapter position; AppDetailPresenterImpl implements it to open the
 * preview page.
 */
package app;

interface PreviewPositionListener {
    void onPreviewSelected(int position);
}
