package app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;

/**
 * A context wrapper with its own theme, resources and layout inflater. Without an explicit theme
 * it falls back to AppCompat Light.
 */
public class ThemedContext extends ContextWrapper
{
  private int themeResId;
  private Resources.Theme theme;
  private Configuration configuration;
  private LayoutInflater inflater;
  private Resources cachedResources;

  public ThemedContext()
  {
    super(null);
  }

  public ThemedContext(Context paramContext, int paramInt)
  {
    super(paramContext);
    themeResId = paramInt;
  }

  public ThemedContext(Context paramContext, Resources.Theme paramTheme) {
    super(paramContext);
    theme = paramTheme;
  }

  @Override
  protected void attachBaseContext(Context paramContext) {
    super.attachBaseContext(paramContext);
  }

  @Override
  public Resources getResources() {
    return resolveResources();
  }

  /**
   * configuration is never assigned here, so resources always come from the base context. The
   * result is cached on first use.
   */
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

  @Override
  public void setTheme(int paramInt) {
    // Reapplies the theme only when the id changes, because applyStyle stacks styles onto the
    // theme.
    if (themeResId != paramInt) {
      themeResId = paramInt;
      applyThemeIfNeeded();
    }
  }

  public int getThemeResId()
  {
    return themeResId;
  }

  @Override
  public Resources.Theme getTheme() {
    // An explicitly given theme wins, and the resource id is then ignored.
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
  public Object getSystemService(String paramString) {
    if ("layout_inflater".equals(paramString)) {
      if (inflater == null) {
        // The inflater is cloned so that views it inflates use this themed context.
        inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
      }
      return inflater;
    }
    return getBaseContext().getSystemService(paramString);
  }

  protected void applyThemeStyle(Resources.Theme paramTheme, int paramInt, boolean paramBoolean) {
    paramTheme.applyStyle(paramInt, true);
  }

  /**
   * On first use, copies the base context's theme and then applies themeResId with force set to
   * true.
   */
  private void applyThemeIfNeeded() {
    boolean bool = theme == null;
    if (bool) {
      theme = getResources().newTheme();
      Resources.Theme localTheme = getBaseContext().getTheme();
      if (localTheme != null) {
        theme.setTo(localTheme);
      }
    }

    applyThemeStyle(theme, themeResId, bool);
  }

  @Override
  public AssetManager getAssets() {
    return getResources().getAssets();
  }
}
