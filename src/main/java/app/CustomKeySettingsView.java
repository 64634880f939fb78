/*
 * Builds and holds the key settings panel: a grid for key capital style, a key size seek bar with
 * a "default size" check box, and a vibration seek bar. The constructor has to run in this order.
 * loadFontSizes fills fontSizes, initViews uses fontSizes to find the middle (default) index and
 * wires the listeners, and syncViewState then moves the widgets to the stored values. The listener
 * classes read and write the package-private fields here to save each change and to tell the
 * candidate view.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.view.UserDefGridView;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.KeyCapitalAdapter;

public class CustomKeySettingsView {

    private Context context;
    private View rootView;
    SeekBar sizeSeekBar;
    private SeekBar vibrateSeekBar;
    KeyCapitalAdapter capitalAdapter;
    /**
     * Font ratios parsed from key_font_size_entry_values, kept in resource order; size bar
     * progress is used directly as an index into this array.
     */
    float[] fontSizes;
    private UserDefGridView gridView;
    /**
     * When true, the capital grid listener ignores taps.
     */
    boolean suppressListener = false;
    CheckBox sizeDefaultCheckBox;
    CandidateView2 callback;
    SettingMainConcrete settingsController;

    public CustomKeySettingsView(Context context, SettingMainConcrete settingConcrete, CandidateView2 host) {
        this.context = context;
        settingsController = settingConcrete;
        callback = host;
        loadFontSizes();
        initViews();
        syncViewState();
    }

    private void loadFontSizes() {
        String[] fontSizeEntries = getFontSizeEntries();
        fontSizes = new float[fontSizeEntries.length];
        for (int index=0; index<fontSizeEntries.length; ++index) {
            fontSizes[index] = ConvertUtils.getFloat(fontSizeEntries[index]);
        }
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.key_setting_layout, null);

        gridView = (UserDefGridView) rootView.findViewById(R.id.setting_key_capital_gridview);
        String[] keyTexts = {
                context.getString(R.string.setting_key_capital_big),
                context.getString(R.string.setting_key_capital_small),
                context.getString(R.string.setting_key_capital_default),
        };
        capitalAdapter = new KeyCapitalAdapter(context, keyTexts);
        gridView.setAdapter(capitalAdapter);
        gridView.setOnItemClickListener(new KeyCapitalItemClickListener2(this));

        // The middle entry is the default size: 5 entries give 5 / 2 = 2, the third one; 4 entries
        // also give 2.
        int defaultIndex = fontSizes.length / 2;
        sizeSeekBar = (SeekBar) rootView.findViewById(R.id.setting_key_size_seekbar);
        sizeSeekBar.setOnSeekBarChangeListener(new KeySizeSeekBarListener(this, defaultIndex));

        vibrateSeekBar = (SeekBar) rootView.findViewById(R.id.setting_key_vibrate_seekbar);
        vibrateSeekBar.setOnSeekBarChangeListener(new KeyVibrateSeekBarListener(this));

        sizeDefaultCheckBox = (CheckBox) rootView.findViewById(R.id.setting_key_size_default_checkbox);
        // Exact float comparison. A stored ratio that is not in the array gives -1, which never
        // equals defaultIndex, so the box starts unchecked.
        int fontSizeId = indexOfFloat(settingsController.getFontRatio(), fontSizes);
        if (fontSizeId != defaultIndex) {
            sizeDefaultCheckBox.setChecked(false);
        } else {
            sizeDefaultCheckBox.setChecked(true);
        }
        sizeDefaultCheckBox.setOnCheckedChangeListener(new KeySizeDefaultCheckListener(this, defaultIndex));
    }

    private void syncViewState() {
        float fontRatio = settingsController.getFontRatio();
        String[] fontSizeEntries = getFontSizeEntries();
        // This looks up by the float's string form rather than by value. An entry matches only if
        // it is written exactly as String.valueOf prints the float (1.0f prints as "1.0"), and no
        // match gives index 0.
        int defaultIndex = indexOfValue(String.valueOf(fontRatio), fontSizeEntries);
        // A change of progress here fires the size bar listener set in initViews, which saves the
        // ratio again and notifies the host.
        sizeSeekBar.setProgress(defaultIndex);

        int vibrateDuration = settingsController.getVibrateDuration();
        vibrateSeekBar.setProgress(vibrateDuration);

        int keyCapitalType = Settings.getKeyCapitalType();
        capitalAdapter.setClickPostion(keyCapitalType);
    }

    private String[] getFontSizeEntries() {
        Resources res = context.getResources();
        return res.getStringArray(R.array.key_font_size_entry_values);
    }

    /**
     * Returns the first index whose text equals value, or 0 when nothing matches or value is null.
     */
    private int indexOfValue(String value, String[] array) {
        for (int i=0; i<array.length; ++i) {
            String val = array[i];
            if (value != null && value.equals(val)) {
                return i;
            }
        }
        return 0;
    }

    public View getView() {
        return rootView;
    }
    
    /**
     * Returns the first index holding exactly key, or -1 for a null or empty array or when no
     * entry matches.
     */
    public static int indexOfFloat(float key, float[] array) {
        if (array == null || array.length==0)
            return -1;
        
        int defaultValue = -1;
        
        float[] arr = array;
        int len = arr.length;
        
        for (int i = 0; i < len; i++) {
            float val = arr[i];
            if (val == key) return i;
        }
        return defaultValue;
    }
}
