package app;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

/**
 * The resources screens take their theme from, with the accessors of the hidden fields that
 * cache a context's theme and resources (so a screen can drop its cached theme and take these
 * resources: FlytekActivity.resetTheme).
 */
public class ThemeResources {
    private final Resources resources;
    /**
     * The field lookups are done once per ThemeResources.
     */
    private final Accessors accessors = new Accessors();

    public ThemeResources(Resources resources) {
        this.resources = resources;
    }

    public Resources getResources() {
        return resources;
    }

    public Accessors getFieldAccessors() {
        return accessors;
    }

    /**
     * Accessors of ContextThemeWrapper.mTheme / mResources and ContextImpl.mTheme / mResources;
     * an accessor is null where the platform lacks the field.
     */
    public static class Accessors {
        private static final String CONTEXT_IMPL = "android.app.ContextImpl";

        private final FieldAccessor<ContextThemeWrapper, Resources.Theme> themeWrapperTheme =
                FieldAccessor.of(ContextThemeWrapper.class, "mTheme");
        private final FieldAccessor<ContextThemeWrapper, Resources> themeWrapperResources =
                FieldAccessor.of(ContextThemeWrapper.class, "mResources");
        private final FieldAccessor<Context, Resources.Theme> contextTheme = contextImplField("mTheme");
        private final FieldAccessor<Context, Resources> contextResources = contextImplField("mResources");

        /**
         * ContextImpl is a hidden class reached by name; if it cannot be loaded, both context
         * accessors are null and callers must check.
         */
        private static <V> FieldAccessor<Context, V> contextImplField(String name) {
            try {
                // Typed on Context, since ContextImpl cannot be named at compile time.
                return FieldAccessor.of(Class.forName(CONTEXT_IMPL), name);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        public FieldAccessor<ContextThemeWrapper, Resources.Theme> themeWrapperTheme() {
            return themeWrapperTheme;
        }

        public FieldAccessor<ContextThemeWrapper, Resources> themeWrapperResources() {
            return themeWrapperResources;
        }

        public FieldAccessor<Context, Resources.Theme> contextTheme() {
            return contextTheme;
        }

        public FieldAccessor<Context, Resources> contextResources() {
            return contextResources;
        }
    }
}
