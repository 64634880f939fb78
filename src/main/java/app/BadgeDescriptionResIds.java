/*
 * Holds two fixed int constants named for badge content-description entries.
 */
package app;

public final class BadgeDescriptionResIds {
   public static final int mtrl_badge_content_description = 2131623936;
   public static final int red_dot_with_number_description = 2131623937;
}
