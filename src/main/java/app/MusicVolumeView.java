/*
 * A settings panel for keyboard sound. Radio buttons pick the music type and a seek bar sets its
 * volume. bindViews attaches MusicTypeCheckListener, MusicVolumeSeekListener and
 * MusicDetailClickListener, which read and write this view's public fields. refreshState restores
 * the UI from RunConfig. Two flags, volumeChanged and ignoreChange, let the listeners tell
 * programmatic updates from user actions. Volume changes reach the seek bar through volumeHandler.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.inputmethod.common.util.VolumeAdjustUtil;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;

public class MusicVolumeView extends LinearLayout {
    public RadioButton keyboardRadio;
    /**
     * Current type: 1 is keyboard music, 2 is skin sound, and any other value uses the default
     * skin volume.
     */
    public int musicType;
    public RadioButton skinRadio;
    public RadioGroup typeGroup;
    public RadioButton defaultRadio;
    public SeekBar volumeSeekBar;
    public AssistProcessService assistService;
    public DialogDismissListener2 dismissListener;
    public ImageView volumeIcon;
    protected Context context;
    public ViewGroup adjustLayout;
    public MusicPlaybackCallback callback;
    protected View rootView;
    public TextView otherText;
    public TextView noSoundTip;
    public boolean keyboardEnabled = false;
    /**
     * False until the first progress change after a reset; while false, MusicVolumeSeekListener
     * skips onVolumeAdjusted.
     */
    public boolean volumeChanged = false;
    /**
     * True after refreshState, so the radio check it makes does not fire onTypeSwitched.
     */
    public boolean ignoreChange = true;
    /**
     * Built at field initialisation with the no-argument Handler constructor, so it uses the
     * Looper of the thread that constructs this view.
     */
    public Handler volumeHandler = new VolumeMessageHandler(this);

    public MusicVolumeView(Context context, View rootView, boolean keyboardEnabled, MusicPlaybackCallback callback, AssistProcessService assistService) {
        super(context);
        this.rootView = rootView;
        // callback must be set before bindViews, because refreshState calls callback.getMusicName
        // when keyboardEnabled is true.
        this.callback = callback;
        this.context = context;
        this.keyboardEnabled = keyboardEnabled;
        bindViews(this.context);
        // Assigned after bindViews, so assistService is still null while the views are bound and
        // refreshed.
        this.assistService = assistService;
    }

    public void bindViews(Context context) {
        // Read first because refreshState selects the radio button and volume from it.
        musicType = RunConfig.getCurrentMusicType();
        typeGroup = (RadioGroup) rootView.findViewById(ResIds.id.radioGroup);
        defaultRadio = (RadioButton) rootView.findViewById(ResIds.id.setting_select_default_sound);
        keyboardRadio = (RadioButton) rootView.findViewById(ResIds.id.setting_select_music_keyboard);
        skinRadio = (RadioButton) rootView.findViewById(ResIds.id.setting_select_skin_sound);
        noSoundTip = (TextView) rootView.findViewById(ResIds.id.setting_no_sound_tip);
        volumeIcon = (ImageView) rootView.findViewById(ResIds.id.smallVoice);
        adjustLayout = (ViewGroup) rootView.findViewById(ResIds.id.sound_adjust_music);
        // Listeners are attached before refreshState, so the setChecked and setProgress calls
        // there run through them with the reset flags.
        typeGroup.setOnCheckedChangeListener(new MusicTypeCheckListener(this));
        otherText = (TextView) rootView.findViewById(ResIds.id.setting_sound_other);
        otherText.setOnClickListener(new MusicDetailClickListener(this));
        volumeSeekBar = (SeekBar) rootView.findViewById(ResIds.id.sound_adjust_layout_seekbar);
        volumeSeekBar.setOnSeekBarChangeListener(new MusicVolumeSeekListener(this));
        refreshState();
    }

    public void openMusicDetail() {
        Intent intent = new Intent(context, PluginDetailActivity.class);
        intent.putExtra("key_plugin_package", "com.iflytek.inputmethod.musickeyboard");
        intent.putExtra("key_view_type", "DetailView");
        // These are the extras the detail activity receives: the plugin package, the view type and
        // settings type 1.
        intent.putExtra("settings_type", 1);
        // NEW_TASK is needed when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public void refreshState() {
        volumeChanged = false;
        ignoreChange = true;
        // The skin option starts hidden and is shown again below only for skin type 1.
        skinRadio.setVisibility(View.GONE);
        if (keyboardEnabled) {
            keyboardRadio.setVisibility(View.VISIBLE);
            if (callback.getMusicName() != null) {
                keyboardRadio.setText(callback.getMusicName());
            } else {
                keyboardRadio.setText(context.getString(ResIds.string.setting_select_music_keyboard));
            }
            // adjustLayout is only ever made visible here, never hidden; it stays as the layout
            // set it when neither condition holds.
            adjustLayout.setVisibility(View.VISIBLE);
        } else {
            keyboardRadio.setVisibility(View.GONE);
        }
        if (RunConfig.getCurrentSkinType() == 1) {
            adjustLayout.setVisibility(View.VISIBLE);
            skinRadio.setVisibility(View.VISIBLE);
        }
        // Shows the tip when the system reports that sound is off.
        if (VolumeAdjustUtil.isSystemNoSound(context)) {
            noSoundTip.setVisibility(View.VISIBLE);
        } else {
            noSoundTip.setVisibility(View.GONE);
        }
        int max = volumeSeekBar.getMax();
        // Each branch shows the closed icon only when the stored fraction is exactly 0.0. It sets
        // the progress to max times the fraction, truncated, and checks the matching radio button.
        switch (musicType) {
            case 1:
                if (RunConfig.getMusicKeyboardVolume() == 0.0F) {
                    volumeIcon.setImageDrawable(context.getResources().getDrawable(ResIds.drawable.voice_closed_ic));
                } else {
                    volumeIcon.setImageDrawable(context.getResources().getDrawable(ResIds.drawable.voice_small_ic));
                }
                // For example, max 100 and a stored 0.456 gives progress 45.
                volumeSeekBar.setProgress((int) (max * RunConfig.getMusicKeyboardVolume()));
                keyboardRadio.setChecked(true);
                break;
            case 2:
                if (RunConfig.getMusicSkinVolume() == 0.0F) {
                    volumeIcon.setImageDrawable(context.getResources().getDrawable(ResIds.drawable.voice_closed_ic));
                } else {
                    volumeIcon.setImageDrawable(context.getResources().getDrawable(ResIds.drawable.voice_small_ic));
                }
                volumeSeekBar.setProgress((int) (max * RunConfig.getMusicSkinVolume()));
                skinRadio.setChecked(true);
                break;
            default:
                if (RunConfig.getDefaultSkinVolume() == 0.0F) {
                    volumeIcon.setImageDrawable(context.getResources().getDrawable(ResIds.drawable.voice_closed_ic));
                } else {
                    volumeIcon.setImageDrawable(context.getResources().getDrawable(ResIds.drawable.voice_small_ic));
                }
                volumeSeekBar.setProgress((int) (max * RunConfig.getDefaultSkinVolume()));
                defaultRadio.setChecked(true);
                break;
        }
    }

    /**
     * Must be called before the other-sound text is clicked; MusicDetailClickListener calls this
     * listener directly.
     */
    public void setOnDialogDismissListener(DialogDismissListener2 listener) {
        this.dismissListener = listener;
    }
}
