/*
 * Detail popup content for one expression picture: a preview, a save toggle, a copy-to-gallery
 * button, two share buttons and the author line. The preview comes from a path the data manager
 * already holds, or else from downloading the link URL, whose result calls showPreview; a wait
 * view shows until then. showPreview records the picture type, which the save listener reads to
 * choose between link and preview URLs, and a finished download also sets localPath, which the
 * copy task reads. The listeners hold this view and use its package-visible fields directly.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.view.LoadWaitView;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.send.EmojiQQMMHandler;
import com.iflytek.inputmethod.share.ShareHelper;

import java.io.File;

public class ExpPictureDetailView extends RelativeLayout {
    private LinearLayout rootLayout;
    private LinearLayout pictureLayout;
    private LinearLayout previewLayout;

    ImageView saveButton;
    ImageView downloadButton;
    private ImageView qqButton;
    private ImageView weixinButton;
    private ImageView previewImage;
    private TextView sourceText;
    private LoadWaitView loadWaitView;

    String localPath;
    Context context;

    /**
     * Must be set before the picture area is tapped, since the close listener calls it directly;
     * the save listener checks it for null.
     */
    PopupWindow.OnDismissListener dismissListener;
    /**
     * Shows the save guide; optional, as the save listener checks it for null.
     */
    DismissCallback2 guideListener;

    ExpPictureData pictureData;
    private String previewUrl;
    ExpressionDataManager expManager;
    /**
     * Only chooses the save button's first icon: 2 and 3 show the pressed icon.
     */
    private int saveMode;

    EmojiQQMMHandler qqmmHandler;
    ShareHelper shareHelper;

    private boolean saved = false;
    /**
     * Set by showPreview; 3 makes the preview animated and makes a save use the link URL.
     */
    int pictureType;

    public ExpPictureDetailView(Context context, ExpPictureData data, ExpressionDataManager dataManager, ShareHelper shareHelper, int type) {
        super(context);
        this.context = context;
        this.expManager = dataManager;
        this.previewUrl = data.mPreUrl;
        this.pictureData = data;
        this.shareHelper = shareHelper;
        this.saveMode = type;
        this.saved = false;
        initViews();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnShowExpPictureGuideListener(DismissCallback2 listener) {
        guideListener = listener;
    }

    public void markSaved() {
        saved = true;
    }

    private void initViews() {
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.setting_expression_picture_detail_view, null);
        pictureLayout = (LinearLayout) rootLayout.findViewById(R.id.setting_exppicture_picture_detail_layout);
        pictureLayout.setOnClickListener(new ExpPictureDetailCloseListener(this));
        // Each opening reports the browse state to the manager.
        expManager.reportPictureState(pictureData, "browse");
        LinearLayout containerLayout = (LinearLayout) rootLayout.findViewById(R.id.common_wait_layout);
        loadWaitView = new LoadWaitView(containerLayout);
        loadWaitView.setLoadWaitTipContent(context.getString(R.string.setting_waiting_button_text));
        loadWaitView.setLoadErrorTipContent(context.getString(R.string.setting_reload_button_text));
        loadWaitView.showLoadWaitView();
        previewLayout = (LinearLayout) rootLayout.findViewById(R.id.setting_expresion_picture_preview_linearLayout);
        previewImage = (ImageView) rootLayout.findViewById(R.id.setting_expresion_picture_preview);
        // A non-empty path from the manager skips the download.
        String path = expManager.getPreUrlById(pictureData);
        if (!TextUtils.isEmpty(path)) {
            showPreview(path);
        } else {
            if (Logging.isDebugLogging())
                Logging.d("ExpPictureDetailView", "info.mPreUrl = " + pictureData.mLinkUrl);
            // The download listener stores the finished path in localPath and calls showPreview;
            // on error the wait view stays up.
            ImageLoader.getWrapper().download(context, pictureData.mLinkUrl, new ExpPictureDownloadListener(this));
        }
        saveButton = (ImageView) rootLayout.findViewById(R.id.setting_expresion_picture_save);
        switch (saveMode) {
            case 2:
            case 3:
                saveButton.setImageResource(R.drawable.expression_save_pressed);
                break;
            default:
                saveButton.setImageResource(R.drawable.expression_save_ic);
                break;
        }
        saveButton.setOnClickListener(new ExpPictureSaveListener(this));
        downloadButton = (ImageView) rootLayout.findViewById(R.id.setting_expresion_picture_download);
        downloadButton.setOnClickListener(new ExpPictureDownloadClickListener(this));
        qqButton = (ImageView) rootLayout.findViewById(R.id.setting_expresion_picture_sendToQQ);
        qqButton.setOnClickListener(new SpeechTranslateShareListener(this));
        weixinButton = (ImageView) rootLayout.findViewById(R.id.setting_expresion_picture_sendToWeixin);
        weixinButton.setOnClickListener(new WeChatShareListener(this));
        sourceText = (TextView) rootLayout.findViewById(R.id.setting_exppicture_source);
        // The author is appended to the localized source label.
        sourceText.setText(context.getString(R.string.setting_expression_picture_source_tip) + pictureData.mAuthor);
    }

    public View getView() {
        return this.rootLayout;
    }

    final void showPreview(String path) {
        loadWaitView.dismissLoadWaitLayout();
        previewLayout.setVisibility(View.VISIBLE);
        pictureType = BitmapUtils.getPictureType(new File(path));
        // The last argument asks for animated loading when the path ends in .moving or the type
        // read from the file is 3.
        ImageLoader.getWrapper().load(context, path, previewImage, path.endsWith(".moving") || pictureType == 3);
        if (Logging.isDebugLogging())
            Logging.d("ExpPictureDetailView", "info.mPreUrl = " + path);
    }
}
