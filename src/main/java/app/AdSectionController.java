// Stand-in for the ad section of the app recommend list (no ad source is served here): it lays out the ad apps it is given as plain title rows and reports nothing.
package app;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

import java.util.ArrayList;

/**
 * The ad apps shown above the app recommend list.
 */
public class AdSectionController {

    private final LinearLayout view;
    private AssistProcessService assistService;
    private String statUrl;

    public AdSectionController(Context context, SettingViewController hostLauncher, ArrayList<AppRecommendInfo> adList,
                               AppRecommendSubView owner, int appType, int appUpdFrom) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        // A null list gives an empty section, but the view is still built and returned.
        if (adList != null) {
            for (AppRecommendInfo info : adList) {
                TextView row = new TextView(context);
                // One title row per app, in list order, with no click or download handling.
                row.setText(info.getTitle());
                view.addView(row);
            }
        }
    }

    /**
     * Both setters only store their values.
     */
    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    public void setStatUrl(String statUrl) {
        this.statUrl = statUrl;
    }

    public View getView() {
        return view;
    }
}
