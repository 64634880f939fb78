/*
 * Writes one layout style at priority 201 from the config's "Layout" entry into the target, and
 * writes nothing when the config, the target or that entry is null.
 */
package app;

import com.iflytek.inputmethod.service.data.module.style.ImageData;

import java.util.HashMap;

public class LayoutStyle extends ThemeDataBuilder {
	@Override
	protected void applyAllStyles(
			LayoutSet config,
			StyleTarget container, HashMap<String, ImageData> images,
			float screenWidth) {
		if (config == null || container == null)
			return;

		StyleDataFactory layoutConfig = config.getLayout("Layout");
		if (layoutConfig != null) {
			container.putStyle(201, layoutConfig.getStyleData(201, images), false);
		}
	}

}
