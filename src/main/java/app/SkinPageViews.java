package app;

import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.setting.view.preference.CustomPreference;

/**
 * Views of the skin subscribe page: the subscribe switch, the row whose layout swaps between the
 * category grid and the hint, and the views found in those layouts once inflated.
 */
class SkinPageViews {
    CheckBoxPreference switchPreference;
    CustomPreference layoutPreference;
    /**
     * The grid and the hint view belong to the layouts inflated in the row, and stay null until
     * then.
     */
    RecyclerView recyclerView;
    TextView briefView;
}
