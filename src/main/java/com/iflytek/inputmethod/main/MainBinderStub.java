/*
 * Serves as the top-level IPC entry point of the main service. It is built with one implementation
 * per feature area and, for each area, hands out a small forwarding binder on request. Each getter
 * creates its binder the first time it is asked, keeps it in a field, rebinds it to the stored
 * service through setRealize and returns it, so repeated calls return the same binder object. When
 * the constructor got null for an area, that area's getter returns null and no binder is created.
 * The services are fixed at construction; afterwards only the binder fields change.
 */
package com.iflytek.inputmethod.main;

import com.iflytek.common.util.log.Logging;
import com.iflytek.depend.mainapp.IAccountBinder;
import com.iflytek.depend.mainapp.IAiTalkBinder;
import com.iflytek.depend.mainapp.IAppMainBinder;
import com.iflytek.depend.mainapp.IAppMainBinder$Stub;
import com.iflytek.depend.mainapp.ICustomCandBinder;
import com.iflytek.depend.mainapp.ICustomSymbolBinder;
import com.iflytek.depend.mainapp.IEmojiBinder;
import com.iflytek.depend.mainapp.IEmoticonBinder;
import com.iflytek.depend.mainapp.IFontBinder;
import com.iflytek.depend.mainapp.IIntegralBinder;
import com.iflytek.depend.mainapp.IMainSettingsBinder;
import com.iflytek.depend.mainapp.IMscBinder;
import com.iflytek.depend.mainapp.IPluginBinder;
import com.iflytek.depend.mainapp.ISkinBinder;
import com.iflytek.depend.mainapp.IUserPhraseBinder;
import com.iflytek.inputmethod.depend.input.aitalk.services.IRemoteAiTalk;
import com.iflytek.inputmethod.depend.main.services.IBinderCustomCand;
import com.iflytek.inputmethod.depend.main.services.IBinderEmoji;
import com.iflytek.inputmethod.depend.main.services.IBinderMsc;
import com.iflytek.inputmethod.depend.main.services.IBinderPlugin;
import com.iflytek.inputmethod.depend.main.services.IBinderSkin;
import com.iflytek.inputmethod.depend.main.services.IMainSettings;
import com.iflytek.inputmethod.depend.main.services.IRemoteAccountService;
import com.iflytek.inputmethod.depend.main.services.IRemoteCustomSymbol;
import com.iflytek.inputmethod.depend.main.services.IRemoteEmoticonService;
import com.iflytek.inputmethod.depend.main.services.IRemoteFont;
import com.iflytek.inputmethod.depend.main.services.IRemoteIntegralTask;
import com.iflytek.inputmethod.depend.main.services.IRemoteUserPhraseService;

/**
 * Main服务类中，IPC接口实现类。
 */
public class MainBinderStub extends IAppMainBinder$Stub {

    /**
     * Log tag for the debug dump written by the constructor.
     */
    private static final String TAG = "MainBinderStub";

    /**
     * Each service field is paired with the binder field below it. The service is set once in the
     * constructor, and the binder stays null until its getter first runs with a non-null service.
     */
    private IMainSettings mMainSettings;
    private MainBinderStub$SettingsBinder mSettingsBinder;

    private IRemoteAiTalk mRemoteAiTalk;
    private MainBinderStub$AiTalkBinder mAiTalkBinder;

    private IBinderCustomCand mBinderCustomCand;
    private MainBinderStub$CustomCandBinder mCustomCandBinder;

    private IRemoteCustomSymbol mRemoteCustomSymbol;
    private MainBinderStub$CustomSymbolBinder mCustomSymbolBinder;

    private IBinderEmoji mBinderEmoji;
    private MainBinderStub$EmojiBinder mEmojiBinder;

    private IBinderMsc mBinderMsc;
    private MainBinderStub$MscBinder mMscBinder;

    private IBinderPlugin mBinderPlugin;
    private MainBinderStub$PluginBinder mPluginBinder;

    private IBinderSkin mBinderSkin;
    private MainBinderStub$SkinBinder mSkinBinder;

    private IRemoteUserPhraseService mRemoteUserPhraseService;
    private MainBinderStub$UserPhraseBinder mUserPhraseBinder;

    private IRemoteEmoticonService mRemoteEmoticonService;
    private MainBinderStub$EmoticonBinder mEmoticonBinder;

    private IRemoteAccountService mRemoteAccountService;
    private MainBinderStub$AccountBinder mAccountBinder;

    private IRemoteFont mRemoteFont;
    /**
     * The font pair. The font binder's setter is package-private, which works here because both
     * classes share this package.
     */
    private MainBinderStub$FontBinder mFontBinder;

    private IRemoteIntegralTask mRemoteIntegralTask;
    /**
     * Binder for the integral task service, created lazily by getIntegralBinder like the others
     * despite its different name.
     */
    private MainBinderStub$IntegralBinder mTaskBinder;

    /**
     * Any argument may be null; the only effect is that the matching getter later returns null.
     * Apart from string conversion in the debug dump, nothing here calls into the services.
     */
    public MainBinderStub(
            IMainSettings settings,
            IRemoteAiTalk aiTalk,
            IBinderCustomCand customCand,
            IRemoteCustomSymbol customSymbol,
            IBinderEmoji emoji,
            IBinderMsc msc,
            IBinderPlugin plugin,
            IBinderSkin skin,
            IRemoteUserPhraseService userPhrase,
            IRemoteEmoticonService emoticon,
            IRemoteAccountService account,
            IRemoteFont font,
            IRemoteIntegralTask task) {
        super();

        mMainSettings = settings;
        mRemoteAiTalk = aiTalk;
        mBinderCustomCand = customCand;
        mRemoteCustomSymbol = customSymbol;

        mBinderEmoji = emoji;
        mBinderMsc = msc;
        mBinderPlugin = plugin;
        mBinderSkin = skin;

        mRemoteUserPhraseService = userPhrase;
        mRemoteEmoticonService = emoticon;

        mRemoteAccountService = account;

        mRemoteFont = font;

        mRemoteIntegralTask = task;

        // The dump is built only when debug logging is on, so the string work costs nothing
        // otherwise.
        if (Logging.isDebugLogging()) {

            // String concatenation turns a null service into the text null, so the dump also shows
            // which areas are missing.
            String message = "mMainSettings: " + mMainSettings;
            // Appended after each entry, including the last, so the message ends with a newline.
            final String messageSeparator = "\n";

            final String messageMainSettings = message;

            message = "mRemoteAiTalk: " + mRemoteAiTalk;
            final String messageAiTalk = message;

            message = "mBinderCustomCand: " + mBinderCustomCand;
            final String messageCustomCand = message;

            message = "mRemoteCustomSymbol: " + mRemoteCustomSymbol;
            final String messageCustomSymbol = message;

            message = "mBinderEmoji: " + mBinderEmoji;
            final String messageEmoji = message;

            message = "mBinderMsc: " + mBinderMsc;
            final String messageMsc = message;

            message = "mBinderPlugin: " + mBinderPlugin;
            final String messagePlugin = message;

            message = "mBinderSkin: " + mBinderSkin;
            final String messageSkin = message;

            message = "mRemoteUserPhraseService: " + mRemoteUserPhraseService;
            final String messageUserPhrase = message;

            message = "mRemoteEmoticonService: " + mRemoteEmoticonService;
            final String messageEmoticon = message;

            message = "mRemoteAccountService: " + mRemoteAccountService;
            final String messageAccount = message;

            message = "mRemoteIntegralTask: " + mRemoteIntegralTask;
            final String messageIntegralTask = message;

            // The first entry follows the prefix directly, with no separator. For example, with a
            // null aiTalk service the second line reads mRemoteAiTalk: null.
            message = "main services pool: " +
                    messageMainSettings + messageSeparator +
                    messageAiTalk + messageSeparator +
                    messageCustomCand + messageSeparator +
                    messageCustomSymbol + messageSeparator +
                    messageEmoji + messageSeparator +
                    messageMsc + messageSeparator +
                    messagePlugin + messageSeparator +
                    messageSkin + messageSeparator +
                    messageUserPhrase + messageSeparator +
                    messageEmoticon + messageSeparator +
                    messageAccount + messageSeparator +
                    messageIntegralTask + messageSeparator;

            // Written once, under TAG, when the stub is constructed.
            Logging.e(TAG, message);
        }
    }

    @Override
    public void kill() {
    }

    /**
     * Lazily builds the settings binder, points it at mMainSettings and returns it; later calls
     * return the same instance. When no settings service was supplied it returns null and leaves
     * mSettingsBinder untouched.
     */
    @Override
    public IMainSettingsBinder getSettings() {

        IMainSettingsBinder settingsBinder;

        if (mMainSettings != null) {

            // The first request creates the binder; later requests reuse it.
            if (mSettingsBinder == null) {
                mSettingsBinder = new MainBinderStub$SettingsBinder();
            }

            // Runs on every call, not only after creation. Because mMainSettings never changes
            // after construction, repeated calls store the same reference again.
            mSettingsBinder.setRealize(mMainSettings);

            settingsBinder = mSettingsBinder;
        } else {
            // The caller receives null rather than a binder with nothing behind it.
            settingsBinder = null;
        }

        return settingsBinder;
    }

    /**
     * Same pattern as getSettings for the AiTalk service: create once, rebind, then return, or
     * return null when mRemoteAiTalk is null.
     */
    @Override
    public IAiTalkBinder getAiTalk() {

        IAiTalkBinder aiTalkBinder;

        if (mRemoteAiTalk != null) {

            if (mAiTalkBinder == null) {
                mAiTalkBinder = new MainBinderStub$AiTalkBinder();
            }

            mAiTalkBinder.setRealize(mRemoteAiTalk);

            aiTalkBinder = mAiTalkBinder;
        } else {
            aiTalkBinder = null;
        }

        return aiTalkBinder;
    }

    /**
     * Returns the CustomCand binder bound to mBinderCustomCand, created on first use, or null if
     * that service was not supplied.
     */
    @Override
    public ICustomCandBinder getCustomCand() {

        ICustomCandBinder customCandBinder;

        if (mBinderCustomCand != null) {

            if (mCustomCandBinder == null) {
                mCustomCandBinder = new MainBinderStub$CustomCandBinder();
            }

            mCustomCandBinder.setRealize(mBinderCustomCand);

            customCandBinder = mCustomCandBinder;
        } else {
            customCandBinder = null;
        }

        return customCandBinder;
    }

    /**
     * Returns the CustomSymbol binder bound to mRemoteCustomSymbol, created on first use, or null
     * without that service.
     */
    @Override
    public ICustomSymbolBinder getCustomSymbol() {

        ICustomSymbolBinder customSymbolBinder;

        if (mRemoteCustomSymbol != null) {

            if (mCustomSymbolBinder == null) {
                mCustomSymbolBinder = new MainBinderStub$CustomSymbolBinder();
            }

            mCustomSymbolBinder.setRealize(mRemoteCustomSymbol);

            customSymbolBinder = mCustomSymbolBinder;
        } else {
            customSymbolBinder = null;
        }

        return customSymbolBinder;
    }

    /**
     * Returns the single emoji binder bound to mBinderEmoji, or null when the constructor got null
     * for emoji.
     */
    @Override
    public IEmojiBinder getEmoji() {

        IEmojiBinder emojiBinder;

        if (mBinderEmoji != null) {

            if (mEmojiBinder == null) {
                mEmojiBinder = new MainBinderStub$EmojiBinder();
            }

            mEmojiBinder.setRealize(mBinderEmoji);

            emojiBinder = mEmojiBinder;
        } else {
            emojiBinder = null;
        }

        return emojiBinder;
    }

    /**
     * Returns the Msc binder bound to mBinderMsc, created once, or null without that service.
     */
    @Override
    public IMscBinder getMsc() {

        IMscBinder mscBinder;

        if (mBinderMsc != null) {

            if (mMscBinder == null) {
                mMscBinder = new MainBinderStub$MscBinder();
            }

            mMscBinder.setRealize(mBinderMsc);

            mscBinder = mMscBinder;
        } else {
            mscBinder = null;
        }

        return mscBinder;
    }

    /**
     * Returns the plugin binder bound to mBinderPlugin, created once, or null without that
     * service.
     */
    @Override
    public IPluginBinder getPlugin() {

        IPluginBinder pluginBinder;

        if (mBinderPlugin != null) {

            if (mPluginBinder == null) {
                mPluginBinder = new MainBinderStub$PluginBinder();
            }

            mPluginBinder.setRealize(mBinderPlugin);

            pluginBinder = mPluginBinder;
        } else {
            pluginBinder = null;
        }

        return pluginBinder;
    }

    /**
     * Returns the skin binder bound to mBinderSkin, created once, or null without that service.
     */
    @Override
    public ISkinBinder getSkin() {

        ISkinBinder skinBinder;

        if (mBinderSkin != null) {

            if (mSkinBinder == null) {
                mSkinBinder = new MainBinderStub$SkinBinder();
            }

            mSkinBinder.setRealize(mBinderSkin);

            skinBinder = mSkinBinder;
        } else {
            skinBinder = null;
        }

        return skinBinder;
    }

    /**
     * Returns the user-phrase binder bound to mRemoteUserPhraseService, created once, or null
     * without that service.
     */
    @Override
    public IUserPhraseBinder getUserPhrase() {

        IUserPhraseBinder userPhraseBinder;

        if (mRemoteUserPhraseService != null) {

            if (mUserPhraseBinder == null) {
                mUserPhraseBinder = new MainBinderStub$UserPhraseBinder();
            }

            mUserPhraseBinder.setRealize(mRemoteUserPhraseService);

            userPhraseBinder = mUserPhraseBinder;
        } else {
            userPhraseBinder = null;
        }

        return userPhraseBinder;
    }

    /**
     * Returns the emoticon binder bound to mRemoteEmoticonService, created once, or null without
     * that service.
     */
    @Override
    public IEmoticonBinder getEmoticon() {

        IEmoticonBinder emoticonBinder;

        if (mRemoteEmoticonService != null) {

            if (mEmoticonBinder == null) {
                mEmoticonBinder = new MainBinderStub$EmoticonBinder();
            }

            mEmoticonBinder.setRealize(mRemoteEmoticonService);

            emoticonBinder = mEmoticonBinder;
        } else {
            emoticonBinder = null;
        }

        return emoticonBinder;
    }

    /**
     * Returns the account binder bound to mRemoteAccountService, created once, or null without
     * that service.
     */
    @Override
    public IAccountBinder getAccount() {

        IAccountBinder accountBinder;

        if (mRemoteAccountService != null) {

            if (mAccountBinder == null) {
                mAccountBinder = new MainBinderStub$AccountBinder();
            }

            mAccountBinder.setRealize(mRemoteAccountService);

            accountBinder = mAccountBinder;
        } else {
            accountBinder = null;
        }

        return accountBinder;
    }

    /**
     * Same lazy-create-and-rebind flow for fonts. The null test is written the other way round but
     * means the same.
     */
    @Override
    public IFontBinder getFont() {
        IFontBinder fontBinder;

        if (null != mRemoteFont) {
            if (mFontBinder == null) {
                mFontBinder = new MainBinderStub$FontBinder();
            }
            mFontBinder.setRealize(mRemoteFont);
            fontBinder = mFontBinder;
        } else {
            fontBinder = null;
        }

        return fontBinder;
    }

    /**
     * Returns the integral binder, created on first use and bound to mRemoteIntegralTask on each
     * call, or null when no task service was given.
     */
    @Override
    public IIntegralBinder getIntegralBinder() {
        IIntegralBinder integralBinder;

        if (null != mRemoteIntegralTask) {
            if (mTaskBinder == null) {
                mTaskBinder = new MainBinderStub$IntegralBinder();
            }
            mTaskBinder.setRealize(mRemoteIntegralTask);
            integralBinder = mTaskBinder;
        } else {
            integralBinder = null;
        }

        return integralBinder;
    }
}
