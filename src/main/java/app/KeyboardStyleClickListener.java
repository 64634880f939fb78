/*
 * On a tap in the keyboard style grid, unless the settings view is destroyed, marks the tapped
 * position as selected and redraws the grid. If the preview builder exists, it also switches the
 * skin to that style index and hands the new drawables and data map to the preview view.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

class KeyboardStyleClickListener implements AdapterView.OnItemClickListener {

    final UserDefSkinSettingView owner;

    KeyboardStyleClickListener(UserDefSkinSettingView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!owner.destroyed) {
            GridConfig gs = owner.styleAdapter.getConfig();
            gs.setSelectedIndex(position);
            owner.styleAdapter.setConfig(gs);
            owner.styleAdapter.notifyDataSetChanged();

            // 切换键盘样式
            if (owner.skinBuilder != null) {
                owner.previewData.setKind(position);
                owner.skinDataMap = owner.skinBuilder.setStyleIndex(position);
                owner.previewView.setBgDrawablesMap(owner.skinBuilder.getDrawables());
                owner.previewView.setUserDefSkinDataMap(owner.skinDataMap);
            }
        }
    }
}
