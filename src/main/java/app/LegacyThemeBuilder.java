package app;

/**
 * The builder of the oldest themes (no inner-layout support, theme version below 8): their theme
 * file is read as the common themes'; ThemeManager gives them the fixed alpha 145.
 */
public class LegacyThemeBuilder extends CommonThemeBuilder {
}
