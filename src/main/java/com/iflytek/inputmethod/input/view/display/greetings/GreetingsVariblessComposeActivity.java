/*
 * Runs the screen where a user fills the text and photo slots of a greeting video template,
 * previews the template video, submits the filled values for composition, and shares the template.
 * loadDetail reads the template from the intent and builds one row per media item. Each row
 * launches a text editor, or a camera or gallery pick followed by GreetingsCropActivity.
 * onActivityResult stores each returned value in chosenValues under the slot's index, which the
 * caller must put in currentIndex before launching. The compose button checks every slot, posts a
 * timeout message, and submits chosenValues. Success opens GreetingsVariblessResultActivity;
 * failure or a network error hides the wait view.
 */
package com.iflytek.inputmethod.input.view.display.greetings;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import app.ShareDispatcher;
import app.SharePlatform;
import app.ActivityCompletionListener;
import app.AbandonClickListener;
import app.DismissClickListener3;
import app.DeleteCropFileTask;
import app.MediaPreparedListener;
import app.StepClickListener;
import app.PreviewImageClickListener;
import app.EditTextClickListener;
import app.ExpImageClickListener;
import app.MediaInfoListener;
import app.SelectClickListener;
import app.CancelListener;
import app.ComposeActivityHandler;
import app.VideoComposer;
import app.GreetingsArrays;
import app.GreetingsDrawables;
import app.GreetingsIds;
import app.GreetingsLayouts;
import app.GreetingsStrings;
import app.PermissionChecker;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.blc.entity.VariBlessDetailItem;
import com.iflytek.inputmethod.blc.entity.VariBlessDetailMediaItem;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class GreetingsVariblessComposeActivity extends FlytekActivity implements View.OnClickListener {

    /**
     * Camera capture files are created in this directory by getTempFile. It ends with a separator,
     * so a bare file name can be appended to it.
     */
    public static final String USER_DEF_IMAGE_DIR = Environment.getSdcardFlyImePath()
            + "userdefimage" + File.separator;

    /**
     * Set after the first videoView.start(). playVideo uses it so that only the first start on API
     * 17 and later installs the info listener instead of hiding the cover at once.
     */
    private boolean videoStarted = false;
    /**
     * Set only by state 1 of setVideoState. A tap on the video area (state 2) starts playback only
     * after this is true.
     */
    private boolean videoPlayRequested = false;
    /**
     * True from initViews and onResume until onPause. playVideo does nothing while it is false, so
     * a play request that arrives while paused is dropped, not queued.
     */
    private boolean isActive;
    /**
     * Set by onNetworkError and cleared by startCompose. While true, resumeComposeTask skips
     * status queries and openResultPage ignores a success message.
     */
    private boolean composeAborted;

    private FrameLayout videoLayout;
    private VideoView videoView;
    private ImageView videoPreview;
    private ImageView playButton;
    private LinearLayout scrollLayout;
    private LinearLayout previewLayout;
    private ImageView previewImage;
    private LinearLayout waitView;
    private Button themeManagerButton;
    private TextView titleView;
    private TextView descView;

    private RelativeLayout shareLayout;

    private ShareHelper shareHelper;

    private VariBlessDetailItem detailItem;
    /**
     * Holds one entry per element of detailItem.mMediaItems at the same index, with null where the
     * item has an empty type. Index i here and key String.valueOf(i) in chosenValues refer to the
     * same slot.
     */
    private ArrayList<View> itemViews = new ArrayList<View>();
    /**
     * Marks the slot being edited. It is written through setCurrentIndex and read when text,
     * camera, gallery or crop results arrive, and in cropImage for the output size.
     */
    private int currentIndex;

    /**
     * Maps a slot index written as a decimal string ("0", "1", ...) to the entered text or the
     * absolute path of the cropped image. A slot counts as filled only when its key is present.
     */
    private HashMap<String, String> chosenValues = new HashMap<String, String>();

    /**
     * exitDialog, unfinishedDialog and photoDialog are built on first use and reused.
     * networkErrorDialog is rebuilt on every network error.
     */
    private Dialog exitDialog;
    private Dialog unfinishedDialog;
    private Dialog photoDialog;
    private Dialog networkErrorDialog;

    private MediaPlayer.OnInfoListener infoListener = new MediaInfoListener(this);

    /**
     * Set to "greetings" plus a millisecond timestamp by takePhoto. It names the capture file, is
     * read again by handleCameraResult, and is sent to the crop screen under "image". It stays
     * null until the first photo is taken.
     */
    private String tempImageName;

    private ComposeActivityHandler timeoutHandler;

    private VideoComposer composeTask;

    private ShareDispatcher shareManager;

    private Context context;

    private LinearLayout mediaContainer;  // 主body容器

    /**
     * Request codes for startActivityForResult. The text editor result is matched on the literal
     * 1, and the storage permission result on the literal 2.
     */
    private static final int RQF_PICK = 4;
    private static final int RQF_CAMERA = 3;
    private static final int RQF_CROP = 5;
    /**
     * Row positions in the photo source dialog. They match the icon order camera_ic then pic_ic in
     * showPhotoDialog.
     */
    private static final int PHOTO_DIALOG_INDEX_CAMERA = 0;
    private static final int PHOTO_DIALOG_INDEX_GALLERY = 1;
    private static final int COMPOSE_TIMEOUT_MESSAGE = 1;
    /**
     * Time in milliseconds before the compose timeout message fires, which is 50 seconds.
     */
    private static final int COMPOSE_TIMEOUT_DELAY = 50000;

    private static final String TAG = "GreetingsVariblessComposeActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(GreetingsLayouts.greetings_varibless_componse);

        // Must be set before initViews, which uses context for the button tint, the item container
        // and ShareHelper.
        context = this;

        // Views must exist before loadDetail, which fills videoView, mediaContainer, titleView and
        // descView.
        initViews();

        if (getIntent() != null) {
            loadDetail(getIntent());
        }
    }

    /**
     * Static accessors for the listener classes in the app package that are built with this
     * activity.
     */
    public static void updatePlayerState(GreetingsVariblessComposeActivity activity, int state) {
        // Passes a raw state code. setVideoState accepts 0 to 3 and ignores any other value.
        activity.setVideoState(state);
    }

    public static View getLoadingView(GreetingsVariblessComposeActivity activity) {
        // Returns the play button view.
        return activity.playButton;
    }

    public static View getCoverView(GreetingsVariblessComposeActivity activity) {
        // Returns the video cover image view.
        return activity.videoPreview;
    }

    public static LinearLayout getPreviewLayout(GreetingsVariblessComposeActivity activity) {
        return activity.previewLayout;
    }

    public static ImageView getPreviewImage(GreetingsVariblessComposeActivity activity) {
        return activity.previewImage;
    }

    public static Context getLoaderContext(GreetingsVariblessComposeActivity activity) {
        return activity.context;
    }

    public static void prepareForEdit(GreetingsVariblessComposeActivity activity) {
        activity.pauseVideo();
    }

    public static void setCurrentIndex(GreetingsVariblessComposeActivity activity, int index) {
        // Must be called before a slot's editor, camera, gallery or crop screen is launched.
        // onActivityResult applies whatever result comes back to this index.
        activity.currentIndex = index;
    }

    public static int getCurrentIndex(GreetingsVariblessComposeActivity activity) {
        return activity.currentIndex;
    }

    public static HashMap<String, String> getEditedTexts(GreetingsVariblessComposeActivity activity) {
        // Returns the activity's own map, not a copy. Changes made through it are seen by
        // allItemsFilled and sent with the compose request.
        return activity.chosenValues;
    }

    public static void showEditOptions(GreetingsVariblessComposeActivity activity) {
        activity.showPhotoDialog();
    }

    public static void onEditOptionSelected(GreetingsVariblessComposeActivity activity, int which) {
        // which is PHOTO_DIALOG_INDEX_CAMERA or PHOTO_DIALOG_INDEX_GALLERY. choosePhotoSource
        // ignores other values.
        activity.choosePhotoSource(which);
    }

    public static void queryComposeStatus(GreetingsVariblessComposeActivity activity) {
        activity.resumeComposeTask();
    }

    public static void onComposeSuccess(GreetingsVariblessComposeActivity activity, Message msg) {
        // openResultPage reads the "video_url" and "taskId" strings from this message's data.
        activity.openResultPage(msg);
    }

    public static void onComposeFail(GreetingsVariblessComposeActivity activity) {
        activity.onComposeFailed();
    }

    private void initViews() {

        // Starts true so video can play before the first onResume.
        isActive = true;

        findViewById(GreetingsIds.componse_back).setOnClickListener(this);

        titleView = (TextView) findViewById(GreetingsIds.componse_title);
        descView = (TextView) findViewById(GreetingsIds.componse_desc);

        themeManagerButton = (Button) findViewById(GreetingsIds.theme_manager_btn);
        themeManagerButton.setBackground(
                OplusGlobalColorUtil.tintDrawable(context, context.getResources().getDrawable(GreetingsDrawables.plugin_btn)));
        themeManagerButton.setOnClickListener(this);

        videoLayout = (FrameLayout) findViewById(GreetingsIds.componse_video_layout);
        videoView = (VideoView) findViewById(GreetingsIds.componse_videoview);
        videoPreview = (ImageView) findViewById(GreetingsIds.componse_video_preview);
        playButton = (ImageView) findViewById(GreetingsIds.componse_video_play_button);

        // Playback callbacks report back into this activity.
        videoView.setOnCompletionListener(new ActivityCompletionListener(this));
        videoView.setOnPreparedListener(new MediaPreparedListener(this));
        videoLayout.setOnClickListener(this);

        scrollLayout = (LinearLayout) findViewById(GreetingsIds.componse_scroll_ll);

        previewLayout = (LinearLayout) findViewById(GreetingsIds.greetings_componse_preview_ll);
        previewImage = (ImageView) findViewById(GreetingsIds.greetings_componse_preview_image);
        previewLayout.setOnClickListener(this);

        waitView = (LinearLayout) findViewById(GreetingsIds.greetings_componse_waitview);
        waitView.setOnClickListener(this);

        shareLayout = (RelativeLayout) findViewById(GreetingsIds.componse_share_rl);
        shareLayout.setOnClickListener(this);

        findViewById(GreetingsIds.iv_share_to_qq).setOnClickListener(this);
        findViewById(GreetingsIds.iv_share_to_wechat).setOnClickListener(this);
        findViewById(GreetingsIds.iv_share_to_time_line).setOnClickListener(this);
        findViewById(GreetingsIds.iv_share_to_weibo).setOnClickListener(this);
        findViewById(GreetingsIds.componse_share).setOnClickListener(this);

        //动态创建item容器
        mediaContainer = new LinearLayout(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mediaContainer.setLayoutParams(lParams);
        // Items stack top to bottom inside the scroll layout.
        mediaContainer.setOrientation(LinearLayout.VERTICAL);
        // The container is placed inside the scroll layout. loadDetail clears and refills only
        // this container, so the static views above it survive a reload.
        scrollLayout.addView(mediaContainer);

        shareHelper = new ShareHelper(context);

        timeoutHandler = new ComposeActivityHandler(this);

        // The composer is given the same handler that carries the timeout message.
        composeTask = new VideoComposer(this, timeoutHandler);

        shareManager = new ShareDispatcher();
    }

    private void loadDetail(Intent intent) {
        // The template arrives serialized under "bean". Without it, nothing on the screen is
        // filled in.
        detailItem = (VariBlessDetailItem) intent.getSerializableExtra("bean");

        if (detailItem != null) {
            String previewUrl = detailItem.mPreviewUrl;
            if (!TextUtils.isEmpty(previewUrl) && videoPreview != null) {
                ImageLoader.getWrapper().load(context, previewUrl, videoPreview);
            }

            String videoUrl = detailItem.mVideoUrl;
            if (!TextUtils.isEmpty(videoUrl)) {
                videoView.setVideoURI(Uri.parse(videoUrl));
                // State 0 hides the play button once a video URI has been set.
                setVideoState(0);
            }

            if (detailItem.mMediaItems != null) {
                // Old item views and the index list are cleared together, so itemViews lines up
                // with the rebuilt container. chosenValues is cleared here as well.
                mediaContainer.removeAllViews();
                itemViews.clear();
                chosenValues.clear();

                // 根据变量数添加对应数量的变量输入界面
                for (int i = 0; i < detailItem.mMediaItems.size(); i++) {
                    VariBlessDetailMediaItem mediaItem = detailItem.mMediaItems.get(i);
                    // Items with an empty type get no row but still get a null placeholder in
                    // itemViews. For example, types ["text", "", "photo"] give itemViews [textRow,
                    // null, photoRow] and rows labelled 1 and 3.
                    if (!TextUtils.isEmpty(mediaItem.mType)) {
                        View itemView = null;

                        // "text" 属性
                        if ("text".equals(mediaItem.mType)) {
                            itemView = createTextItemView(i, mediaItem);
                            mediaContainer.addView(itemView);
                        } else {
                            // Any non-empty type other than "text" is built as a photo row.
                            itemView = createPhotoItemView(i, mediaItem);
                            mediaContainer.addView(itemView);
                        }
                        itemViews.add(itemView);
                    } else {
                        itemViews.add(null);
                    }
                }
            }

            if (!TextUtils.isEmpty(detailItem.mTitle)) {
                titleView.setText(detailItem.mTitle);
            }

            if (!TextUtils.isEmpty(detailItem.mContent)) {
                descView.setText(detailItem.mContent);
            }

            // Starts DeleteCropFileTask on a background thread through AsyncExecutor.
            preloadResources();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new template replaces the current one. Open dialogs about the old template are closed
        // and the share panel is hidden before the rebuild.
        super.onNewIntent(intent);
        if (intent != null) {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            if (unfinishedDialog != null && unfinishedDialog.isShowing()) {
                unfinishedDialog.dismiss();
            }
            if (networkErrorDialog != null && networkErrorDialog.isShowing()) {
                networkErrorDialog.dismiss();
            }
            shareLayout.setVisibility(View.GONE);
            loadDetail(intent);
        }
    }

    private View createPhotoItemView(int pos, VariBlessDetailMediaItem mediaItem) {
        View view = LayoutInflater.from(this).inflate(GreetingsLayouts.greetings_componse_photo, null);

        TextView tv = (TextView) view.findViewById(GreetingsIds.componse_number_tv);
        LinearLayout ll = (LinearLayout) view.findViewById(GreetingsIds.componse_choose_img_ll);

        // Tapping the choose area starts editing of slot pos.
        ll.setOnClickListener(new StepClickListener(this, pos));

        ImageView preIv = (ImageView) view.findViewById(GreetingsIds.componse_preview_iv);
        preIv.setOnClickListener(new PreviewImageClickListener(this, mediaItem));

        ImageLoader.getWrapper().load(context, mediaItem.mExpImgUrl, preIv);

        // Row labels are one-based, so slot 0 shows "1".
        tv.setText(String.valueOf(pos + 1));

        return view;

    }

    private View createTextItemView(int pos, VariBlessDetailMediaItem mediaItem) {
        View view = LayoutInflater.from(this).inflate(GreetingsLayouts.greetings_componse_text, null);

        TextView tv = (TextView) view.findViewById(GreetingsIds.componse_number_tv);

        TextView tvChooseText = (TextView) view.findViewById(GreetingsIds.componse_choose_text_tv);
        tvChooseText.setOnClickListener(new EditTextClickListener(this, pos, mediaItem, tvChooseText));
        tvChooseText.setText(getString(GreetingsStrings.greetings_componse_text_tip));

        ImageView preIv = (ImageView) view.findViewById(GreetingsIds.componse_preview_iv);
        preIv.setOnClickListener(new ExpImageClickListener(this, mediaItem));

        ImageLoader.getWrapper().load(context, mediaItem.mExpImgUrl, preIv);

        tv.setText(String.valueOf(pos + 1));

        return view;
    }

    /**
     * The flag works in reverse. isNotSelected = true clears the selected state of the number
     * label and sets the selected state of the choose controls, which is how allItemsFilled
     * highlights an empty slot. A null view, such as the placeholder for an untyped item, is
     * skipped.
     */
    private void setItemSelected(View view, boolean isNotSelected, boolean isText){
        if(view != null){
            TextView tv = (TextView) view.findViewById(GreetingsIds.componse_number_tv);

            tv.setSelected(!isNotSelected);
            if(isText){
                TextView tvCooseText = (TextView) view.findViewById(GreetingsIds.componse_choose_text_tv);
                tvCooseText.setSelected(isNotSelected);
            }else{
                View choosePhoto = view.findViewById(GreetingsIds.componse_choose_img_ll);
                ImageView cic = (ImageView) view.findViewById(GreetingsIds.componse_choose_img_ic);
                TextView cict = (TextView) view.findViewById(GreetingsIds.componse_choose_img_tv);

                choosePhoto.setSelected(isNotSelected);
                cic.setSelected(isNotSelected);
                cict.setSelected(isNotSelected);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // 点击视频区域
        if (id == GreetingsIds.componse_video_layout) {
            // State 2 plays only after state 1 has been requested, and otherwise just hides the
            // play button.
            setVideoState(2);
        }
        // 关闭预览界面
        else if (id == GreetingsIds.greetings_componse_preview_ll) {
            previewLayout.setVisibility(View.GONE);
        }
        // 合成操作
        else if (id == GreetingsIds.theme_manager_btn) {
            // Video is paused before either the unfinished dialog or the wait view appears.
            pauseVideo();
            // allItemsFilled also highlights every empty slot, so the user sees which ones are
            // missing.
            if (!allItemsFilled()) {
                showUnfinishedDialog();
            } else {
                // The wait view stays visible until the result page opens, or until
                // onComposeFailed or onNetworkError hides it.
                waitView.setVisibility(View.VISIBLE);
                startCompose();
            }
        }
        // 退出制作页
        else if (id == GreetingsIds.componse_back) {
            // Uses the same opcode as the share and make logs. Only d_act tells the three actions
            // apart.
            HashMap<String, String> tlog = new HashMap<String, String>();
            tlog.put("opcode", "FT11605");
            tlog.put("d_act", "back");
            LogAgent.collectOpLog(tlog);
            showExitDialog();
        }
        // 显示分享界面
        else if (id == GreetingsIds.componse_share) {
            HashMap<String, String> tlog = new HashMap<String, String>();
            tlog.put("opcode", "FT11605");
            tlog.put("d_act", "share");
            LogAgent.collectOpLog(tlog);
            shareLayout.setVisibility(View.VISIBLE);
        }
        // 分享到QQ
        else if (id == GreetingsIds.iv_share_to_qq) {
            shareTo(SharePlatform.QQ);
        }
        // 分享到微信
        else if (id == GreetingsIds.iv_share_to_wechat) {
            shareTo(SharePlatform.WEIXIN);
        }
        // 分享到朋友圈
        else if (id == GreetingsIds.iv_share_to_time_line) {
            shareTo(SharePlatform.TIMELINE);
        }
        // 分享到微博
        else if (id == GreetingsIds.iv_share_to_weibo) {
            shareTo(SharePlatform.WEIBO);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before pausing, so a later playVideo call made while paused does nothing.
        isActive = false;
        pauseVideo();
    }

    private void shareTo(SharePlatform platform) {
        if (shareManager != null) {
            // Builds base + "?id=" + mId + "&type=0". For example, base "B" and id 42 give
            // "B?id=42&type=0". This relies on detailItem having been loaded.
            StringBuffer sb = new StringBuffer();
            sb.append(UrlAddresses.getUrlNonblocking("greetingsshareurl"));
            sb.append("?id=").append(detailItem.mId).append("&type=0");
            String shareUrl = sb.toString();
            shareManager.shareTo(context, platform, shareHelper, detailItem, shareUrl);
        }
    }

    private void setVideoState(int videoState) {
        // Codes: 0 hides the play button, 1 marks playback as allowed and plays, 2 handles a tap
        // on the video area, 3 shows the cover and the play button.
        switch (videoState) {
            //隐藏播放按钮
            case 0:
                playButton.setVisibility(View.GONE);
                break;
            //标记可播放并开始播放
            case 1:
                videoPlayRequested = true;
                playVideo();
                break;
            //点击视频区域：可播放时开始播放
            case 2:
                if (videoPlayRequested) {
                    playVideo();
                } else {
                    playButton.setVisibility(View.GONE);
                }
                break;
            //显示预览图和播放按钮
            case 3:
                videoPreview.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void playVideo() {
        if (isActive) {
            // On the first start on API 17 and later, the cover and the play button are left for
            // the info listener. Later starts, or older API levels, hide them at once.
            if (!videoStarted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                videoView.setOnInfoListener(infoListener);
            } else {
                videoPreview.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
            }
            videoView.start();
            videoStarted = true;
        }
    }

    private void pauseVideo() {
        // Acts only while playing, and then puts the cover and the play button back.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoPreview.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the slot keeps its previous value.
        if (resultCode == Activity.RESULT_OK) {
            //编辑文本返回
            if (requestCode == 1 && data != null) {
                // For example, with currentIndex 2 and result "Hi", chosenValues gains "2" -> "Hi"
                // and the row's number is marked selected.
                String result = data.getStringExtra("edit_result");
                // currentIndex is set elsewhere, before the editor is launched. The bounds check
                // drops a result that arrives after onNewIntent rebuilt itemViews with fewer
                // items, or with no view at that position.
                if(itemViews != null && currentIndex < itemViews.size() && itemViews.get(currentIndex) != null && result != null){

                    TextView tvChooseText = (TextView) itemViews.get(currentIndex).findViewById(GreetingsIds.componse_choose_text_tv);
                    tvChooseText.setText(result);
                    tvChooseText.setSelected(false);

                    // An empty result clears the slot. The tip text comes back, the key is removed
                    // and the number is unselected, so allItemsFilled treats the slot as empty
                    // again.
                    if("".equals(result)){
                        tvChooseText.setText(getString(GreetingsStrings.greetings_componse_text_tip));

                        if(chosenValues.containsKey(String.valueOf(currentIndex))){
                            chosenValues.remove(String.valueOf(currentIndex));
                        }
                        itemViews.get(currentIndex).findViewById(GreetingsIds.componse_number_tv).setSelected(false);
                    }else{
                        chosenValues.put(String.valueOf(currentIndex), result);
                        itemViews.get(currentIndex).findViewById(GreetingsIds.componse_number_tv).setSelected(true);
                    }
                }

            }
            //拍照返回
            else if (requestCode == RQF_CAMERA) {
                // data is passed even when null, because the camera may have written only to the
                // EXTRA_OUTPUT file.
                handleCameraResult(data, requestCode);
            }
            //选择图片返回
            else if (requestCode == RQF_PICK && data != null) {
                Uri uriData = data.getData();
                if (uriData != null) {
                    // The gallery image goes through the same crop step, with RQF_PICK recorded as
                    // its source.
                    cropImage(uriData, requestCode, null);
                }
            }
            //裁剪图片返回
            else if (requestCode == RQF_CROP && data != null) {
                // The crop screen returns only a file name, which is resolved against
                // GreetingsCropActivity.getGreetingsPicDir(). A name that is missing or points to
                // no existing file leaves the slot untouched.
                String fileName = data.getStringExtra("greetings_crop_pic_id");
                if(itemViews != null && currentIndex < itemViews.size() && itemViews.get(currentIndex) != null){
                    if(!TextUtils.isEmpty(fileName)) {
                        File cutFile = new File(GreetingsCropActivity.getGreetingsPicDir(), fileName);
                        if(cutFile.exists()){
                            // The stored value is the absolute path of the cropped file, and that
                            // path is sent with the compose request.
                            chosenValues.put(String.valueOf(currentIndex), cutFile.getAbsolutePath());

                            ImageUrl url = ImageLoader.forFile(cutFile.getAbsolutePath());

                            View itemView = itemViews.get(currentIndex);

                            ImageView choosePhoto = (ImageView) itemView.findViewById(GreetingsIds.componse_choose_img_iv);
                            ImageLoader.getWrapper().load(context, url, choosePhoto);

                            choosePhoto.setVisibility(View.VISIBLE);

                            // Shows the cropped image in place of the choose icon and tip, and
                            // marks the number as done.
                            itemView.findViewById(GreetingsIds.componse_choose_img_ll).setSelected(false);
                            itemView.findViewById(GreetingsIds.componse_choose_img_ic).setVisibility(View.GONE);
                            itemView.findViewById(GreetingsIds.componse_choose_img_tv).setVisibility(View.GONE);

                            itemView.findViewById(GreetingsIds.componse_number_tv).setSelected(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {

        // Reacts only to request code 2 when the first permission is WRITE_EXTERNAL_STORAGE.
        if (requestCode == 2 && permissions != null && permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResult != null && grantResult.length > 0 && grantResult[0] != PackageManager.PERMISSION_GRANTED) {
                // If no rationale should be shown, the denied count is set straight to 2.
                // Otherwise the count goes up by one each time the user denies.
                boolean showRequestPermission = PermissionChecker.shouldShowRationale(this, permissions[0]);
                if (!showRequestPermission) {
                    if (Logging.isDebugLogging()) {
                        Logging.i(TAG, "No longer remind");
                    }
                    RunConfig.setExternalStoragePermissionDeniedTimes(2);
                } else {
                    int permissionDenyTimes = RunConfig.getExternalStoragePermissionDeniedTimes();
                    permissionDenyTimes++;
                    RunConfig.setExternalStoragePermissionDeniedTimes(permissionDenyTimes);
                }
            } else {
                // Also reached when grantResult is null or empty, not only when the permission is
                // granted.
                showPhotoDialog();
            }
        }
    }

    private void requestPermissions() {
        // Both CAMERA and WRITE_EXTERNAL_STORAGE must already be held before the dialog is shown.
        // Otherwise both are requested through the helper with code -1.
        if (RequestPermissionUtil.checkPermission(context, Manifest.permission.CAMERA)
                && RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPhotoDialog();
        } else {
            RequestPermissionHelper.simpleRequestPermissions(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, -1);
        }

    }

    private void showPhotoDialog() {
        if (photoDialog == null) {
            String[] items = context.getResources().getStringArray(GreetingsArrays.greetings_photo);

            // Icon order must match the rows of the greetings_photo array and the
            // PHOTO_DIALOG_INDEX constants: camera at 0, gallery at 1.
            int[] icons = new int[]{GreetingsDrawables.camera_ic, GreetingsDrawables.pic_ic};

            photoDialog = DialogUtils.createListDialog(context, context.getString(GreetingsStrings.greetings_componse_pick_picture), items, icons, new SelectClickListener(this), new CancelListener(this));
        }
        photoDialog.show();
    }

    private void choosePhotoSource(int which) {
        // Both sources need external storage, for the capture file and for the later crop. Without
        // it, a toast is shown and nothing is launched.
        boolean canUseSdcard = checkSdCard();
        if (!canUseSdcard) {
            return;
        }

        switch (which) {
            case PHOTO_DIALOG_INDEX_CAMERA:
                takePhoto();
                break;
            case PHOTO_DIALOG_INDEX_GALLERY:
                pickFromGallery();
                break;
        }
    }

    private boolean checkSdCard() {
        boolean canUseSdcard = SdCardUtils.checkSDCardStatus();
        if (!canUseSdcard) {
            ToastUtils.show(context, getString(GreetingsStrings.greetings_no_sd_card), true);
        }
        return canUseSdcard;
    }

    public void pickFromGallery() {
        // If no app can handle the pick intent, the exception is swallowed and nothing happens.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, RQF_PICK);
        } catch (Exception e) {
        }
    }

    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        tempImageName = "greetings" + System.currentTimeMillis();
        // Can be null when storage is unavailable or the file cannot be created. The intent then
        // carries a null EXTRA_OUTPUT.
        Uri uri = getTempUri(tempImageName);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        try {
            startActivityForResult(intent, RQF_CAMERA);
        } catch (Exception e) {
        }
    }

    private Uri getTempUri(String name) {
        File f = getTempFile(name);
        if (f != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return Uri.fromFile(f);
            } else {
                String authority = getPackageName();
                if (!TextUtils.isEmpty(authority)) {
                    return FileProvider.getUriForFile(this, authority + ".fileProvider", f);
                }
            }
        }
        return null;
    }

    private static Uri getFileUri(String name) {
        Uri uri = null;
        File f = getTempFile(name);
        if (f != null) {
            uri = Uri.fromFile(f);
        }
        return uri;
    }

    /**
     * Returns the file after creating its parent directories and an empty file when absent.
     * Returns null for a null name, unavailable storage, or an IOException. The result of mkdirs
     * is not checked.
     */
    private static File getTempFile(String name) {
        File f = null;
        if (name != null && SdCardUtils.checkSDCardStatus()) {
            try {
                f = new File(USER_DEF_IMAGE_DIR, name);

                if (!f.getParentFile().exists()) {
                    f.getParentFile().mkdirs();
                }

                if (f.exists()) {
                    Logging.i(TAG, "f.exists()");
                } else {
                    boolean ret = f.createNewFile();
                    Logging.i(TAG, "f.createNewFile(): " + ret);
                }
            } catch (IOException e) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "getTempFile IOException", e);
                }
                f = null;
            }
        }
        return f;
    }

    /**
     * Tries three sources in order. A "data" bitmap extra is cropped with the temp file URI plus
     * the bitmap. Otherwise a URI returned in data is cropped. Otherwise the temp capture file is
     * cropped. The return value tells whether the temp file URI was sent to crop.
     */
    private boolean handleCameraResult(Intent data, int requestCode) {
        Uri uri = getFileUri(tempImageName);
        boolean hasFile = false;
        if (data == null || !data.hasExtra("data")) {
            if (data != null) {
                Uri uriIntent = data.getData();
                if (uriIntent != null) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "uriIntent != null");
                    }
                    cropImage(uriIntent, requestCode, null);
                    return true;
                }
            }

            File f = getTempFile(tempImageName);
            // getTempFile creates the file when it is absent, so this check passes whenever the
            // file could be made, even if the camera wrote nothing to it.
            if (f != null && f.exists()) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "file.length() > 0");
                }
                cropImage(uri, requestCode, null);
                hasFile = true;
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "intent.hasExtra");
            }
            Bundle bundle = data.getExtras();
            Bitmap bitmap = (Bitmap) bundle.get("data");
            cropImage(uri, requestCode, bitmap);
            hasFile = true;
        }
        return hasFile;
    }

    private void cropImage(Uri uri, int requestCode, Bitmap bitmap) {
        // Crops only when currentIndex is inside mMediaItems and the item has a positive width and
        // height. In any other case no crop screen opens and the slot stays empty.
        if (detailItem != null && detailItem.mMediaItems != null && currentIndex < detailItem.mMediaItems.size()) {
            VariBlessDetailMediaItem mediaItem = detailItem.mMediaItems.get(currentIndex);
            if(mediaItem != null && mediaItem.mWidth > 0 && mediaItem.mHeight > 0){
                Intent intent = new Intent();

                intent.setClass(this, GreetingsCropActivity.class);
                Bundle bundle = new Bundle();
                // The crop screen gets the source request code (3 for camera, 4 for gallery) and
                // an output size equal to the slot's size. For example, a 720x405 slot gives
                // outputX 720 and outputY 405.
                bundle.putInt("requestCode", requestCode);
                bundle.putInt("outputX", mediaItem.mWidth);
                bundle.putInt("outputY", mediaItem.mHeight);
                bundle.putBoolean("scale", true);
                bundle.putBoolean("noFaceDetection", true);
                if (bitmap != null) {
                    bundle.putParcelable("data", bitmap);
                }
                intent.setData(uri);
                intent.putExtra("extras", bundle);

                // tempImageName is sent on the gallery path too, where it may be null or left over
                // from an earlier photo.
                intent.putExtra("image", tempImageName);

                try {
                    startActivityForResult(intent, RQF_CROP);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns true only when every index of mMediaItems has a key in chosenValues. There is no
     * early exit, so every empty slot is highlighted in one pass. A missing template or item list
     * gives false, and an empty list gives true.
     */
    private boolean allItemsFilled() {
        boolean result = true;
        if (detailItem != null && detailItem.mMediaItems != null) {
            int size = detailItem.mMediaItems.size();
            for (int i = 0; i < size; i++) {
                // Positions with an empty mType get a null entry in itemViews in loadDetail, so
                // itemViews.get(i) stays aligned with mMediaItems.
                if (!chosenValues.containsKey(String.valueOf(i))) {
                    result = false;
                    // itemViews.get(i) may be the null placeholder, which setItemSelected skips.
                    View item = itemViews.get(i);
                    String type = detailItem.mMediaItems.get(i).mType;
                    if(type != null){
                        setItemSelected(item, true, "text".equals(type) ? true : false);
                    }
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the share panel. While the wait view is showing, back does nothing, so
        // a running composition cannot be left this way. Otherwise the exit dialog is shown.
        if (shareLayout.isShown() && shareLayout.getVisibility() == View.VISIBLE) {
            shareLayout.setVisibility(View.GONE);
        } else {
            if (waitView.isShown() && waitView.getVisibility() == View.VISIBLE) {

            } else {
                showExitDialog();
            }
        }
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            // Built once. The give-up button goes to AbandonClickListener and the cancel button to
            // DismissClickListener3.
            exitDialog = DialogUtils.createAlertDialog(context, getString(GreetingsStrings.greetings_dialog_title), getString(GreetingsStrings.greetings_dialog_cancel_tips), getString(GreetingsStrings.greetings_dialog_giveup), new AbandonClickListener(this), getString(GreetingsStrings.greetings_crop_cancel), new DismissClickListener3(this));
        }
        exitDialog.show();
    }

    private void showUnfinishedDialog() {
        if (unfinishedDialog == null) {
            // A notice with a single acknowledge button.
            unfinishedDialog = DialogUtils.createAlertDialog(context, getString(GreetingsStrings.greetings_dialog_title), getString(GreetingsStrings.greetings_dialog_un_finish_tips), getString(GreetingsStrings.greetings_dialog_know));
        }
        unfinishedDialog.show();
    }

    public void startCompose() {
        HashMap<String, String> tlog = new HashMap<String, String>();
        tlog.put("opcode", "FT11605");
        tlog.put("d_act", "make");
        LogAgent.collectOpLog(tlog);
        // The timeout is posted before submitting and removed only by onComposeFailed. It is
        // posted even when composeTask is null.
        timeoutHandler.sendEmptyMessageDelayed(COMPOSE_TIMEOUT_MESSAGE, COMPOSE_TIMEOUT_DELAY);
        if (composeTask != null){
            // Clears an abort left by an earlier network error, so status queries and a later
            // success are handled again.
            composeAborted = false;
            composeTask.submitCompose(chosenValues, detailItem);
        }
    }

    private void resumeComposeTask(){
        // Status queries stop once a network error has aborted the composition.
        if (composeTask != null && !composeAborted) {
            composeTask.queryStatus();
        }
    }

    private void onComposeFailed() {
        waitView.setVisibility(View.GONE);
        // Removes the pending timeout so the handler does not act on this failed attempt.
        timeoutHandler.removeMessages(COMPOSE_TIMEOUT_MESSAGE);
        ToastUtils.show(context, GreetingsStrings.greetings_componse_fail, false);
    }

    private void openResultPage(Message msg) {
        if(msg != null && msg.getData() != null){
            String path = msg.getData().getString("video_url");
            String taskID = msg.getData().getString("taskId");
            // Both the video path and the task id must be non-empty, and the composition must not
            // have been aborted by a network error.
            if(!TextUtils.isEmpty(path) && !TextUtils.isEmpty(taskID) && !composeAborted){
                Intent intent = new Intent();
                intent.putExtra("videopath", path);
                intent.putExtra("item", detailItem);
                intent.putExtra("taskID", taskID);
                intent.setClass(context, GreetingsVariblessResultActivity.class);
                startActivity(intent);
                // Finishes this screen, so going back from the result page skips the composer.
                finish();
            }
        }
    }

    public void onNetworkError(){
        waitView.setVisibility(View.GONE);
        // Marks the composition as aborted, so a late success message or status query is ignored
        // until startCompose runs again.
        composeAborted = true;
        // A new dialog is created on every error and replaces the reference, so onNewIntent can
        // dismiss only the latest one.
        networkErrorDialog = DialogUtils.createAlertDialog(context, getString(GreetingsStrings.greetings_dialog_title),
                getString(GreetingsStrings.greetings_net_error), getString(GreetingsStrings.greetings_crop_finish));
        networkErrorDialog.show();
    }

    private void preloadResources() {
        // Runs DeleteCropFileTask on AsyncExecutor, off the main thread, each time a template is
        // loaded.
        AsyncExecutor.execute(new DeleteCropFileTask(this));
    }
}
