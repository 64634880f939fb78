/*
 * Font grid click handler: marks the clicked position as selected in the adapter's grid config,
 * refreshes the grid and updates the preview font. Position 0 is the default font: its name is
 * stored and the preview paint is reset with null. Any other position uses a .ttf file in the font
 * directory.
 */
package app;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class SkinFontItemClickListener implements AdapterView.OnItemClickListener {
    final UserDefSkinSettingView panel;

    SkinFontItemClickListener(UserDefSkinSettingView panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!this.panel.destroyed) {
            GridConfig gridConfig = this.panel.fontAdapter.getConfig();
            gridConfig.setSelectedIndex(position);
            this.panel.fontAdapter.setConfig(gridConfig);
            this.panel.fontAdapter.notifyDataSetChanged();
            // Example: a font name Kai gives FONT_DIR, the separator, then Kai.ttf.
            String path = SkinFileConstants.FONT_DIR + File.separator + this.panel.fontStyleNames[position] + ".ttf";
            if (position == 0) {
                this.panel.previewData.setFont(this.panel.fontStyleNames[0]);
                this.panel.previewView.setUserDefSkinAbcPaint(null);
            } else {
                this.panel.previewData.setFont(path);
                this.panel.previewView.setUserDefSkinAbcPaint(path);
            }
        }
    }
}
