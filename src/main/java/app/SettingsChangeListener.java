/*
 * Reapplies settings whenever configuration changes. It restores the skin's default alpha when
 * needed, and pushes fuzzy, gesture, traditional, shuangpin, correction, mixed English and emoji
 * settings into the engine. It then broadcasts a recover action and updates the space speech flag.
 * It reaches the activator through the MainSettingsImpl it is given, and removals and errors are
 * ignored.
 */
package app;

import android.content.Intent;

import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

import java.util.List;

class SettingsChangeListener implements OnOutConfigListener
{
    final MainSettingsImpl activatorHolder;

    SettingsChangeListener(MainSettingsImpl activatorHolder) {
        this.activatorHolder = activatorHolder;
    }

    /**
     * Neither key nor keyList is inspected, so every change re-pushes all settings.
     */
    @Override
    public void onConfigChange(String key, List<String> keyList)
    {
        //恢复默认透明度
        if ((BundleActivatorImpl.getDataService(this.activatorHolder.bundleActivator).getSkinManager() != null)
            && (BundleActivatorImpl.getSettingsManager(this.activatorHolder.bundleActivator).getAlpha(BundleActivatorImpl.getSettingsManager(this.activatorHolder.bundleActivator).getCurrentMode()) == -1)
            )
        {
            // Default alpha is restored only when a skin manager exists and the alpha stored for
            // the current mode is -1.
            BundleActivatorImpl.getDataService(this.activatorHolder.bundleActivator).getSkinManager().setDefaultAlpha();
        }

        //可以识别的整句模糊音配置
        int rule = Settings.getFuzzyRule();
        //设置手势输入开关选项
        boolean enable = Settings.isHcrGestureEnable();
        //是否设置为繁体输出
        boolean traditional = Settings.isTraditionalChinese();
        //双拼类型
        int shuangpinSetting = Settings.getShuangpinSetting();
        //是否开启纠错
        boolean keyCorrection = Settings.isQwertyCorrectionEnable();


        // All values above are read before any is applied, and the engine is fetched again for
        // each setter.
        BundleActivatorImpl.getEngine(this.activatorHolder.bundleActivator).setFuzzyRules(rule);
        //设置是否开启手势识别的开关
        BundleActivatorImpl.getEngine(this.activatorHolder.bundleActivator).setGestureEnable(enable);
        //设置繁体输出
        BundleActivatorImpl.getEngine(this.activatorHolder.bundleActivator).setTraditional(traditional);
        //设置双拼输入的输出
        BundleActivatorImpl.getEngine(this.activatorHolder.bundleActivator).setShuangPinType(shuangpinSetting);
        //设置是否开启QWERTY输入时输出的纠正功能
        BundleActivatorImpl.getEngine(this.activatorHolder.bundleActivator).setKeyCorrectionEnable(keyCorrection);
        //设置英文混合输入
        BundleActivatorImpl.getEngine(this.activatorHolder.bundleActivator).setMixEnglishInputEnable(BundleActivatorImpl.getSettingsManager(this.activatorHolder.bundleActivator).getMixEnglishInput());
        //设置表情输入 1 表示开关打开
        BundleActivatorImpl.getEngine(this.activatorHolder.bundleActivator).updateDictStatus(1, Settings.getEngineEmojiInput() == 1);
        //设置表情联想 1 表示开关打开
        BundleActivatorImpl.getEngine(this.activatorHolder.bundleActivator).updateDictStatus(2, Settings.getEngineEmojiAssociate() == 1);

        // Sent only after all engine setters have run.
        BundleActivatorImpl.getContext(this.activatorHolder.bundleActivator).sendBroadcast(new Intent("action_recover_all"));

        // Any space speech mode other than 0 turns the flag on.
        BundleActivatorImpl.setSpaceSpeechEnable(this.activatorHolder.bundleActivator, Settings.getSpaceSpeechMode() == 0 ? false : true);
    }

    @Override
    public void onConfigRemove(String key, List<String> keyList)
    {
    }

    @Override
    public void onConfigError(String key, String errorMsg)
    {
    }
}
