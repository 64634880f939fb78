/*
 * Maps a numeric service id to a new AppService; only id 19 builds a DataProvider, and any other
 * id returns null.
 */
package app;

import android.content.Context;

final class ServiceFactory {
    public static AppService createService(Context context, int serviceName) {
        AppService service = null;
        switch (serviceName) {
            case 19:
                service = new DataProvider();
                break;
            default:
                break;
        }
        return service;
    }
}
