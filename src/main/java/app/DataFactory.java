/*
 * Builds the data getter for an integer type code, giving each one the context, the provider and
 * the cache it needs, fetched from the host by the cache's class. Codes 4, 7, 9 and 13, and any
 * code outside 1 to 23, yield null. Codes 1 and 5 also receive the log listener provider. Codes 6
 * and 8 get no cache and never touch the host.
 */
package app;

import android.content.Context;

public final class DataFactory
{

    public static BaseDataGetter<?, ?, ?> create(Context context, int i, DataProvider dataProvider, LogListenerProvider logListenerProvider, DataCacheHost dataCacheManager)
    {
        switch (i)
        {
        // Callers must handle null, since unmapped codes return here before the host is used.
        default:
            return null;

        case 1:
            return new SkinDataImpl(context, dataProvider, logListenerProvider, dataCacheManager.getDataCache(ObjectDataCache.class));

        // Codes 14 and 15 build the same class, and the cache type picks the constructor overload:
        // 15 gives gif history and 14 gives emoji history.
        case 15:
            return new ExpressionHistoryData(context, dataProvider, dataCacheManager.getDataCache(GifHistoryCache.class));

        case 16:
            return new FontDataImpl(context, dataProvider, dataCacheManager.getDataCache(FontEntryStore.class));

        case 18:
            return new GameNameResData(context, dataProvider, dataCacheManager.getDataCache(GameNameCache.class));

        case 10:
            return new UserPhraseDataImpl(context, dataProvider, dataCacheManager.getDataCache(EntryCache.class));

        case 17:
            return new UserCorrectionProvider(context, dataProvider, dataCacheManager.getDataCache(ItemCache.class));

        case 6:
            return new MenuDataImpl(context, dataProvider, null);

        case 2:
            return new SymbolProvider(context, dataProvider, dataCacheManager.getDataCache(DefaultEntityFactory.class));

        case 3:
            // Emoji data takes three caches from the host, each looked up by its own class.
            return new EmojiDataImpl(context, dataProvider, dataCacheManager.getDataCache(EmojiConfigCache.class), dataCacheManager.getDataCache(ConfigSource.class), dataCacheManager.getDataCache(EmojiConfigListener.class));

        case 14:
            return new ExpressionHistoryData(context, dataProvider, dataCacheManager.getDataCache(EmojiHistoryCache.class));

        case 5:
            return new EmoticonManager(context, dataProvider, logListenerProvider, dataCacheManager.getDataCache(EmoticonCache.class), dataCacheManager.getDataCache(CustomEmoticonStore.class), dataCacheManager.getDataCache(PersistentRecordCache.class));

        case 8:
            return new AdapterDataGetter(context, dataProvider, null);

        case 12:
            return new EncryptedCacheHandler(context, dataProvider, dataCacheManager.getDataCache(DataBlobCache.class));

        case 11:
            return new GreetingsData(context, dataProvider, dataCacheManager.getDataCache(GreetingsCache.class));

        case 21:
            return new UserStatusService(context, dataProvider, dataCacheManager.getDataCache(SignInCache.class));

        case 20:
            return new IntegralTaskData(context, dataProvider, dataCacheManager.getDataCache(TaskCache.class));

        case 19:
            return new KeyAdNoticeService(context, dataProvider, dataCacheManager.getDataCache(NoticeCache.class));

        case 22:
            return new SpeechIntensiveRecData(context, dataProvider, dataCacheManager.getDataCache(SpeechIntensiveResCache.class));

        case 23:
            return new LanguageService(context, dataProvider, dataCacheManager.getDataCache(LanguageCache.class));
        }
    }
}
