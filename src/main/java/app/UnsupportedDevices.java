/*
 * Checks a device model name against a fixed list of model fragments.
 */
package app;

public class UnsupportedDevices {

	/**
	 * Matching is a case-insensitive substring test that stops at the first hit, so "sm-w2014x"
	 * matches "SM-W2014"; model must not be null because toLowerCase is called on it.
	 */
	public static boolean isUnsupportedModel(String model) {
		boolean bUnsupportedModel = false;
		for (int ii = 0; ii < unsupportedModels.length; ii++) {
			if (model.toLowerCase().contains(unsupportedModels[ii].toLowerCase())) {
				bUnsupportedModel = true;
				break;
			}
		}
		return bUnsupportedModel;
	}

	public static final String[] unsupportedModels = {
			"G1650",
			"S156",
			"XP6700",
			"L4",
			"A1-X",
			"T77",
			"A588T",
			"W808",
			"W900",
			"W909",
			"BOWAY F3",
			"7500",
			"GT-B9120",
			"GT-B9388",
			"W601",
			"SCH-W789",
			"SCH-W899",
			"SCH-W999",
			"GT-W2013",
			"SCH-W2013",
			"GT-I9235",
			"SHV-E400K",
			"SH72x8U",
			"SM-W2013",
			"SM-W2014",
			"SM-W2015",
			"SM-W2016",
			"SM-W2017",
			"SM-W2018",
			"SM-G9092",
			"SM-G9098",
			"SM-G9198",
	};
}
