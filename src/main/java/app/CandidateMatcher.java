package app;

/**
 * Tells whether a typed pinyin spelling (apostrophes removed) is a key, allowing "s" for "sh"
 * when that fuzzy rule (Smart_Fuzzy_S_SH) is on.
 */
class CandidateMatcher {
	private final String spelling;
	private final String fuzzySpelling;

	CandidateMatcher(String spelling) {
		this.spelling = spelling;
		// Every "sh" in the key is folded, for example "shishi" becomes "sisi". A half-folded
		// input such as "shisi" matches neither form.
		this.fuzzySpelling = spelling.replace("sh", "s");
	}

	boolean match(String input, boolean fuzzySSh) {
		if (input == null) {
			return false;
		}
		// Only the input is lowercased, so keys must be given in lowercase.
		String typed = input.toLowerCase();
		return typed.equals(spelling) || (fuzzySSh && typed.equals(fuzzySpelling));
	}
}
