/*
 * Relays contact upload, user word and authentication calls to the activator's speech engine, and
 * contact import and upload-cache calls to data service engines. Each call looks its target up
 * afresh and checks it for null. A missing target makes boolean calls return false, makes the list
 * getter return null, and makes void calls do nothing.
 */
package app;

import com.iflytek.inputmethod.depend.main.services.IBinderMsc;
import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.service.data.interfaces.IContactImportEngine;
import com.iflytek.inputmethod.service.data.interfaces.IPrivacy;

import java.util.List;

public class RemoteMsc implements IBinderMsc {
    final BundleActivatorImpl activator;

    public RemoteMsc(BundleActivatorImpl service) {
        this.activator = service;
    }

    @Override
    public boolean mscUploadContact(String[] array) {
        // False when there is no speech engine, like the other speech calls.
        return (BundleActivatorImpl.getSpeechEngine(activator) != null) ? BundleActivatorImpl.getSpeechEngine(activator)
                .uploadContact(array) : false;
    }

    @Override
    public void deleteCurrentImportContacts(boolean deleteCache) {
        // deleteCache is passed straight to the import engine, which decides what it clears.
        IContactImportEngine engine = BundleActivatorImpl.getDataService(activator).getContactImportEngine();
        if (engine != null) {
            engine.deleteCurrentImportContacts(deleteCache);
        }
    }

    @Override
    public void saveCurrentImportContacts(String[] array, boolean deleteCache) {
        IContactImportEngine engine = BundleActivatorImpl.getDataService(activator).getContactImportEngine();
        if (engine != null) {
            engine.saveCurrentImportContacts(array, deleteCache);
        }
    }

    @Override
    public List<String> getMScUploadUserword() {
        IPrivacy privacy = BundleActivatorImpl.getDataService(activator).getPrivacy();
        // Reads cache entries of type 3, the same type saveMscUploadUserword writes, so saved
        // words come back through this getter.
        return privacy == null ? null : privacy.getCacheContentByTypeSync(3);
    }

    @Override
    public void saveMscUploadUserword(String content) {
        IPrivacy privacy = BundleActivatorImpl.getDataService(activator).getPrivacy();
        if (privacy != null) {
            // Stored under type 3 so getMScUploadUserword can read it back; the trailing true is
            // passed on to the privacy store as is.
            privacy.insertCacheContent(3, content, true);
        }
    }

    @Override
    public void updateAuthInfo() {
        if (BundleActivatorImpl.getSpeechEngine(activator) != null) {
            BundleActivatorImpl.getSpeechEngine(activator).updateAuthInfo();
        }
    }

    @Override
    public boolean uploadUserWord(String content, String[] blackList) {
        // The black list goes to the engine unchanged; no filtering happens here.
        return (BundleActivatorImpl.getSpeechEngine(activator) != null) ? BundleActivatorImpl.getSpeechEngine(activator).uploadUserWord(content,
                blackList) : false;
    }

    @Override
    public boolean clearUserCorrection() {
        return (BundleActivatorImpl.getSpeechEngine(activator) != null) ? BundleActivatorImpl.getSpeechEngine(activator)
                .clearUserCorrection() : false;
    }
}
