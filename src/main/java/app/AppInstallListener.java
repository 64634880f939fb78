/*
 * Callback contract with one method that receives the Intent of a package-added event.
 */
package app;

import android.content.Intent;

public interface AppInstallListener
{
  public abstract void onPackageAdded(Intent intent);
}
