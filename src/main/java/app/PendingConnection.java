/*
 * Pairs a plugin package name with a connection so that both travel in one Message object.
 */
package app;

import com.iflytek.coreplugin.PluginConnection;

class PendingConnection {
    String pluginName;
    PluginConnection connection;

    PendingConnection(String pluginName, PluginConnection connection) {
        this.pluginName = pluginName;
        this.connection = connection;
    }
}
