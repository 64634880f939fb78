/*
 * Lists the smart-engine operations that IRemoteSmart$Wrapper forwards to an ISmartEngineBinder:
 * user associate and user word files, class dictionaries, contacts, and input settings such as
 * ShuangPin type, fuzzy rules and dictionary status.
 */
package com.iflytek.inputmethod.smart.api.interfaces;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

import java.util.List;

public interface IRemoteSmart
{
   boolean loadOrSaveUserAssociate(String fileName,
                                   int type);;
   String getEngineVersion();
   boolean deleteUserAssociate();

   ClassDictInfo getClassDictInfo(String accessId,
                                 boolean domainSync);
   boolean unloadClassDict(int dectId,
                           String domainClassName);
   ClassDictInfo loadClassDict(String accessId,
                              boolean domainSync);
   /**
    * IRemoteSmart$Wrapper returns null instead of a list when the engine is unreachable.
    */
   List<ClassDictInfo> getLoadedClassDictList();
   int smartAddContactToEngine(String[] contacts);
   void saveUserWordsToDictionary();
   boolean deleteUserWords(int index);
   boolean saveUserWords(String strUserDefined,
                        int index);
   int importUserWords(String fileName,
                       int imeState);
   boolean loadUserDictionary();
   void setShuangPinType(int mode);
   void setFuzzyRules(int method);
   void updateDictStatus(int dictType, boolean enable);
}
