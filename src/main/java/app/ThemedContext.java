/*
 * Context wrapper that gives views its own theme and resources instead of the base context's. The
 * theme is built lazily from the base context's theme with the chosen style applied on top.
 * getSystemService hands out an inflater cloned for this context, so layouts inflated through it
 * resolve attributes against that theme, and Resources are looked up once and then cached.
 */
package app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;

public class ThemedContext extends ContextWrapper
{
  private int themeResId;
  private Resources.Theme theme;
  private Configuration configuration;
  private LayoutInflater inflater;
  private Resources cachedResources;

  /**
   * With a null base, attachBaseContext must run before any method that reaches the base context.
   */
  public ThemedContext()
  {
    super(null);
  }

  public ThemedContext(Context base, int resId)
  {
    super(base);
    themeResId = resId;
  }

  public ThemedContext(Context base, Resources.Theme fixedTheme) {
    super(base);
    theme = fixedTheme;
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
  }

  @Override
  public Resources getResources() {
    return resolveResources();
  }

  private Resources resolveResources() {
    if (cachedResources == null) {
      if (configuration == null) {
        cachedResources = super.getResources();
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        cachedResources = createConfigurationContext(configuration).getResources();
      }
    }
    return cachedResources;
  }

  /**
   * Only a changed id is applied, and it is layered onto the theme if one was already built, so
   * styles accumulate rather than replace one another.
   */
  @Override
  public void setTheme(int resid) {
    if (themeResId != resid) {
      themeResId = resid;
      applyThemeIfNeeded();
    }
  }

  public int getThemeResId()
  {
    return themeResId;
  }

  /**
   * A theme given to the constructor is returned as it is. Otherwise a missing style id falls back
   * to Theme_AppCompat_Light; the first call builds the theme and later calls return it.
   */
  @Override
  public Resources.Theme getTheme() {
    if (theme != null) {
      return theme;
    }
    if (themeResId == 0) {
      themeResId = StyleRes.Theme_AppCompat_Light;
    }

    applyThemeIfNeeded();

    return theme;
  }

  @Override
  public Object getSystemService(String name) {
    if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
      if (inflater == null) {
        inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
      }
      return inflater;
    }
    return getBaseContext().getSystemService(name);
  }

  /**
   * Subclass hook; the default applies the style with force set to true and ignores first.
   */
  protected void applyThemeStyle(Resources.Theme theme, int resid, boolean first) {
    theme.applyStyle(resid, true);
  }

  /**
   * On first use the new theme copies the base context's theme when there is one; each call then
   * applies themeResId.
   */
  private void applyThemeIfNeeded() {
    boolean first = theme == null;
    if (first) {
      theme = getResources().newTheme();
      Resources.Theme baseTheme = getBaseContext().getTheme();
      if (baseTheme != null) {
        theme.setTo(baseTheme);
      }
    }

    applyThemeStyle(theme, themeResId, first);
  }

  @Override
  public AssetManager getAssets() {
    return getResources().getAssets();
  }
}
