/*
 * Callbacks reporting font list changes, selection and deletion by client id.
 */
package app;

public interface FontOperationCallback {



    void onDataChanged();



    void onFontSelected(String clientId);



    void onFontDeleted(String clientId);

}
