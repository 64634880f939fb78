/*
 * Color-pick listener: converts the chosen int color to a string, stores it in the preview data,
 * rebuilds the skin data map with it as the text color and shows that map in the preview. Nothing
 * happens once the panel is destroyed or while it has no skin builder.
 */
package app;

import com.iflytek.common.util.display.ColorUtils;

class SkinColorPickListener implements OnIndexSelectedListener {
    final UserDefSkinSettingView panel;

    SkinColorPickListener(UserDefSkinSettingView panel) {
        this.panel = panel;
    }

    @Override
    public void onIndexSelected(int color) {
        if (!this.panel.destroyed && this.panel.skinBuilder != null) {
            String colorString = ColorUtils.color2String(color);
            this.panel.previewData.setColor(colorString);
            this.panel.skinDataMap = this.panel.skinBuilder.setTextColor(colorString);
            this.panel.previewView.setUserDefSkinDataMap(this.panel.skinDataMap);
        }
    }
}
