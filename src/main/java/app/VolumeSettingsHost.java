package app;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

/**
 * The keyboard's font-size panel (font_size_layout): a bar over the key font ratios of
 * key_font_size_entry_values with a default box, a sample text in the chosen size, and an entry
 * to the sound and vibration settings.
 */
class VolumeSettingsHost {
    Context context;
    SettingMainConcrete settings;
    InputViewManager soundHelper;
    DetailRequestListener detailListener;
    float[] presetVolumes;
    float fontScale;
    boolean suppressLog;
    SeekBar volumeSeekBar;
    CheckBox defaultCheckBox;
    TextView defaultValueText;
    private TextView previewText;

    VolumeSettingsHost(Context context, View view, SettingMainConcrete settings, InputViewManager keyboardView, DetailRequestListener detailListener) {
        this.context = context;
        this.settings = settings;
        this.soundHelper = keyboardView;
        this.detailListener = detailListener;
        String[] entries = context.getResources().getStringArray(R.array.key_font_size_entry_values);
        // The array must hold at least one entry, or indexing presetVolumes with the progress
        // below fails.
        presetVolumes = new float[entries.length];
        for (int i = 0; i < entries.length; i++) {
            // Each entry is parsed as a float ratio, and the bar's progress is an index into this
            // array.
            presetVolumes[i] = ConvertUtils.getFloat(entries[i]);
        }
        // the middle entry is the default size
        int presetIndex = presetVolumes.length / 2;
        // For example, 5 entries give a default index of 2, and 4 entries also give 2.
        previewText = (TextView) view.findViewById(R.id.key_font_size_preview_text);
        // The sample's size from the layout, in pixels, is the base that each ratio multiplies.
        fontScale = previewText.getTextSize();
        defaultValueText = (TextView) view.findViewById(R.id.setting_select_default_sound);
        defaultCheckBox = (CheckBox) view.findViewById(R.id.key_font_size_preview_checkbox);
        volumeSeekBar = (SeekBar) view.findViewById(R.id.key_font_size_preview_seekbar);
        // With max at length minus 1, progress runs 0 to 4 for 5 entries and is always a valid
        // index.
        volumeSeekBar.setMax(presetVolumes.length - 1);
        int index = CustomKeySettingsView.indexOfFloat(settings.getFontRatio(), presetVolumes);
        // A saved ratio that is not in the list falls back to the middle preset.
        volumeSeekBar.setProgress(index < 0 ? presetIndex : index);
        // The box is checked exactly when the bar sits on the middle index. The label then shows
        // the default text, and otherwise the raw ratio.
        defaultCheckBox.setChecked(volumeSeekBar.getProgress() == presetIndex);
        defaultValueText.setText(defaultCheckBox.isChecked() ? context.getString(R.string.setting_select_default_sound)
                : String.valueOf(presetVolumes[volumeSeekBar.getProgress()]));
        // The pixel size is the ratio times the base; for example, ratio 1.2 on a 40px base gives
        // 48px.
        applyVolume(presetVolumes[volumeSeekBar.getProgress()] * fontScale);
        volumeSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this, presetIndex));
        defaultCheckBox.setOnCheckedChangeListener(new SoundPresetToggleListener(this, presetIndex));
        view.findViewById(R.id.setting_sound_other).setOnClickListener(new SoundSettingClickListener(this));
    }

    /** Shows the sample text in the given size, in pixels. */
    void applyVolume(float size) {
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /** Logs the choice made on the bar. */
    void onPresetChanged(SeekBar bar, String opCode, int presetIndex) {
        LogAgent.collectOpLog(opCode);
    }
}
