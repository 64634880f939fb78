/*
 * Host services that a bundle needs while it is prepared: attaching its class loader, building
 * resources from an apk path, and creating its application.
 */
package app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

public interface BundleEnvironment {
    void attachClassLoader(BundleClassLoader classLoader);
	Resources getResources2(String apkFilePath);
	Application createApplication(ClassLoader classLoader, String applicationClassName, Context context);
}
