/*
 * Binder-side stub that answers remote calls by forwarding each one to the SmartDecode given at
 * construction, adapting arguments and results where the binder interface differs from the
 * engine's.
 */
package com.iflytek.inputmethod.smartengine.remote;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.ISmartEngineBinder$Stub;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IRemoteSmartStub extends ISmartEngineBinder$Stub {

    private SmartDecode mSmartDecodeService;

    public IRemoteSmartStub(SmartDecode base) {
        mSmartDecodeService = base;
    }

    @Override
    public void saveUserWordsToDictionary() {
        // The remote call takes no argument, so true is always passed to the engine's save.
        mSmartDecodeService.saveUserWordsToDictionary(true);
    }

    @Override
    public boolean deleteUserWords(int scene) {
        return mSmartDecodeService.deleteUserWords(scene);
    }

    @Override
    public boolean saveUserWords(String pathname, int scene) {
        return mSmartDecodeService.saveUserWords(pathname,scene);
    }

    @Override
    public int importUserWords(String filePath, int scene) {
        return mSmartDecodeService.importUserWords(filePath,scene);
    }

    @Override
    public void setFuzzyRules(int fuzzyRules) {
        mSmartDecodeService.setFuzzyRules(fuzzyRules);
    }

    @Override
    public void updateDictStatus(int type, boolean opened) {
        mSmartDecodeService.updateDictStatus(type,opened);
    }

    @Override
    public List<ClassDictInfo> getLoadedClassDictList() {
        // A null or empty engine collection is returned as null; otherwise its items are copied
        // into a new ArrayList in the collection's iteration order, so the binder gets a List.
        Collection<ClassDictInfo> classDictInfoCollection = mSmartDecodeService.getLoadedClassDictList();
        List<ClassDictInfo> classDictInfoList = null;
        if(classDictInfoCollection != null && !classDictInfoCollection.isEmpty()){
            classDictInfoList = new ArrayList<>();
            classDictInfoList.addAll(classDictInfoCollection);
        }
        return classDictInfoList;
    }

    @Override
    public ClassDictInfo loadClassDict(String filePath, boolean isSystem) {
        return mSmartDecodeService.loadClassDict(filePath,isSystem);
    }

    @Override
    public boolean unloadClassDict(int classid, String packageName) {
        return  mSmartDecodeService.unloadClassDict(classid,packageName);
    }

    @Override
    public ClassDictInfo getClassDictInfo(String filePath, boolean isSystem) {
        return mSmartDecodeService.getClassDictInfo(filePath,isSystem);
    }

    @Override
    public boolean deleteUserAssociate() {
        // Forwards to the engine method spelled deleteUserAsscoiate.
        return mSmartDecodeService.deleteUserAsscoiate();
    }

    @Override
    public boolean loadOrSaveUserAssociate(String pathname, int mode) {
        return mSmartDecodeService.loadOrSaveUserAssociate(pathname,mode);
    }

    @Override
    public void setShuangPinType(int type) {
        mSmartDecodeService.setShuangPinType(type);
    }

    @Override
    public int smartAddContactToEngine(String[] contacts) {
        // Counts the contacts the engine accepted: each is added as a char array with the value 1,
        // and the result is the number of true returns, so ["A","B"] with one failure gives 1. A
        // null or empty array gives 0, and a null element throws NullPointerException.
        int result = 0;
        if(contacts != null && contacts.length != 0){
            for (String contact : contacts) {
                if (mSmartDecodeService.addUserWordToEngineSync(contact.toCharArray(),
                        1)) {
                    ++result;
                }
            }
        }
        return result;
    }

    @Override
    public boolean loadUserDictionary() {
        return mSmartDecodeService.loadUserDictionary();
    }

    @Override
    public String getEngineVersion() {
        return mSmartDecodeService.getEngineVersion();
    }
}
