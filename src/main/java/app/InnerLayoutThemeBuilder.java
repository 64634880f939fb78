package app;

/**
 * The builder of the older themes drawn on the built-in (inner) layout, listed in ThemeManager:
 * their theme file names the same layouts, keys and areas, so they are built as the common themes.
 */
public class InnerLayoutThemeBuilder extends CommonThemeBuilder {
}
