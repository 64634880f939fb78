/*
 * Dialog button handler that opens the skin feedback page. On click it builds feedback parameters
 * from the assist service's app config, a config switch and the stored error tag. It turns them
 * into a feedback URL and launches that URL in an in-app page titled with the feedback string.
 */
package app;

import java.util.Map;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.feedback.FeedbackUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

final class FeedbackOnClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        // Without the service or its app config no parameters can be built, so the click does
        // nothing beyond an optional debug log.
        if ( this.service == null || this.service.getAppConfig() == null )
        {
            if ( Logging.isDebugLogging() )
            {
                Logging.d( "UserDefineSkinUtils", "AssistProcessService is null or AssistProcessService.getAppConfig() returns null." );
            }
            return;
        }

        final AppConfig myAppconfigAdapter = new AppConfig( this.context, this.service.getAppConfig() );
        // Only a value of exactly 1 enables the contact flag passed below; any other value sends
        // 0.
        final int contact = BlcConfig.getConfigValue( "110087" );
        final Map<String, String> str = FeedbackUtils.getFeedbackParam( myAppconfigAdapter,
                contact == 1 ? 1 : 0,
                "skin", 3, this.errorTag, null );
        final String urlStr = FeedbackUtils.getFeedbackUrl( UrlAddresses.getUrlNonblocking( "feedbackaddr" ), str );
        // A null URL means no page is opened.
        if ( urlStr != null )
        {
            CommonSettingUtils.launchMmpActivity( this.context,
                    urlStr,
                    this.context.getResources()
                            .getString( ClassDictStrings.setting_suggestion_feedback ),
                    true,
                    -1,
                    true,
                    false );
        }
    }


    /**
     * The error tag comes from SkinFailureDialog, which joins the failure code and an exception
     * class name.
     */
    FeedbackOnClickListener( final AssistProcessService service, final Context context, final String errorTag )
    {
        this.service = service;
        this.context = context;
        this.errorTag = errorTag;
    }


    final AssistProcessService service;

    final Context context;

    final String errorTag;
}
