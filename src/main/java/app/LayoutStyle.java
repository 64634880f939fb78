package app;

import com.iflytek.inputmethod.service.data.module.style.ImageData;

import java.util.HashMap;

/**
 * Sets only layout entry 201 from the config named "Layout".
 */
public class LayoutStyle extends LayoutStyleBase {
	@Override
	protected void applyStyle(
			StyleConfig config,
			StyleContainer container, HashMap<String, ImageData> images,
			float screenWidth) {
		// Null inputs leave the container unchanged instead of throwing.
		if (config == null || container == null)
			return;

		LayoutConfig layoutConfig = config.getLayoutConfig("Layout");
		if (layoutConfig != null) {
			container.setLayoutStyle(201, layoutConfig.getStyle(201, images), false);
		}
	}

}
