/*
 * Declares the skin service operations: listener registration per skin type, local skin lookup and
 * saving, network skin pages, details and installs, enabling, applying and uninstalling skins, and
 * binding to the main and assist process services.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkin;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

import java.util.ArrayList;

public interface SkinService {

    void addBasicInfoListener(BasicInfoListener3 basicInfoListener);

    /**
     * Local skin listeners are registered per skin type and removed with the same type.
     */
    void addLocalSkinListener(int skinType, LocalSkinListener localSkinListener);

    void applySkin(String id);

    void cancelSkinRequest(long eventId);

    boolean enableSkin(String id, int type);

    NetworkRecommendSkin getRecommendSkin(long key);

    String getCurrentSkinPath();

    LocalSkinData getLocalSkin(String id);

    ArrayList<LocalSkinData> getLocalSkins(int skinType);

    ArrayList<NetworkSkinItem> getNetworkSkins(long skinType);

    void installNetworkSkin(NetworkSkinItem networkSkinItem);

    void removeBasicInfoListener(BasicInfoListener3 basicInfoListener);

    void removeLocalSkinListener(int skinType, LocalSkinListener localSkinListener);

    /**
     * Detail and page requests carry a long request id alongside the target id.
     */
    void requestSkinDetail(long id, long requestId);

    void requestSkinPage(int id, long subId, long requestId);

    void saveLocalSkin(LocalSkinData localSkinData);

    void selectSkinType(int skinType);

    void setAssistProcess(AssistProcessService assistProcessService);

    void setMainProcess(IMainProcess iMainProcess);

    void uninstallSkin(int skinType);

    int getSkinId(int skinType, String skinId);
}
