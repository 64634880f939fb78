package app;

import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkin;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

import java.util.ArrayList;

/**
 * Skin operations. Request methods take long keys that cancelSkinRequest uses later; the listener
 * add and remove calls have to be paired.
 */
public interface SkinService {

    void addBasicInfoListener(BasicInfoListener3 basicInfoListener);

    void addLocalSkinListener(int i, LocalSkinListener localSkinListener);

    void applySkin(String str);

    /**
     * Cancels the request that was started under this key.
     */
    void cancelSkinRequest(long j);

    boolean enableSkin(String str, int i);

    NetworkRecommendSkin getRecommendSkin(long j);

    String getCurrentSkinPath();

    LocalSkinData getLocalSkin(String str);

    ArrayList<LocalSkinData> getLocalSkins(int i);

    ArrayList<NetworkSkinItem> getNetworkSkins(long j);

    void installNetworkSkin(NetworkSkinItem networkSkinItem);

    void removeBasicInfoListener(BasicInfoListener3 basicInfoListener);

    void removeLocalSkinListener(int i, LocalSkinListener localSkinListener);

    void requestSkinDetail(long j, long j2);

    void requestSkinPage(int i, long j, long j2);

    void saveLocalSkin(LocalSkinData localSkinData);

    void selectSkinType(int i);

    void setAssistProcess(AssistProcessService assistProcessService);

    void setMainProcess(IMainProcess iMainProcess);

    void uninstallSkin(int i);

    int getSkinId(int skinType, String skinId);
}
