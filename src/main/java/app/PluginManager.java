/*
 * Keeps the registry of enabled plugins and the listeners (connections) waiting on each package.
 * enable and disable change the concurrent plugin map under the object lock, then post
 * notifications through PluginHandler. The connection map is a plain HashMap that is read and
 * written by the methods PluginHandler dispatches on the main looper. A connection therefore hears
 * about a plugin asynchronously, either from a posted notification or immediately on registration
 * if the plugin is already enabled.
 */
package app;

import android.content.Context;

import com.iflytek.coreplugin.EnableResult;
import com.iflytek.coreplugin.IPlugin;
import com.iflytek.coreplugin.Plugin;
import com.iflytek.coreplugin.PluginConnection;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {

    private Context context;
    private ConcurrentHashMap<String, Plugin> plugins;
    private Map<String, Set<PluginConnection>> connections;

    private PluginHandler handler;

    public PluginManager(Context context) {
        this.context = context;
        handler = new PluginHandler(this);

        plugins = new ConcurrentHashMap<>();
        connections = new HashMap<>();
    }

    /**
     * A failed entry is never stored, so getPlugin keeps returning whatever was there before. Only
     * a successful enable posts MSG_ENABLE.
     */
    public synchronized EnableResult enable(String pkg, File file, File optDir) {
        PluginEntry old = (PluginEntry) plugins.get(pkg);
        if (old != null && old.isEnabled()) {
            return EnableResult.OK;
        }

        PluginEntry entry = new PluginEntry(context, pkg, file, optDir);
        EnableResult r = entry.enable();
        if (r.isSuccess()) {
            plugins.put(pkg, entry);
            handler.obtainMessage(PluginHandler.MSG_ENABLE, pkg).sendToTarget();
        }
        return r;
    }

    /**
     * The package is removed from the map even when the entry's disable reports an error, and that
     * error is what gets returned; an unknown package returns OK with no notification.
     */
    public synchronized EnableResult disable(String pkg) {
        PluginEntry plugin = (PluginEntry) plugins.get(pkg);
        plugins.remove(pkg);
        EnableResult r;
        if (plugin != null) {
            r = plugin.disable();
            handler.obtainMessage(PluginHandler.MSG_DISABLE, pkg).sendToTarget();
        } else {
            r = EnableResult.OK;
        }
        return r;
    }

    /**
     * The null check runs on the caller's thread; the registration itself is deferred to the main
     * looper.
     */
    public void addConnection(String pkgName, PluginConnection conn) {
        if (conn == null) {
            throw new NullPointerException("connection can't be null.");
        }

        handler.obtainMessage(PluginHandler.MSG_ADD_CONNECTION,
                new PendingConnection(pkgName, conn)).sendToTarget();
    }

    public void removeConnection(PluginConnection conn) {
        if (conn == null) {
            throw new NullPointerException("connection can't be null.");
        }

        handler.obtainMessage(PluginHandler.MSG_REMOVE_CONNECTION, conn)
                .sendToTarget();
    }

    public Plugin getPlugin(String pkg) {
        return plugins.get(pkg);
    }

    /**
     * Returns a snapshot copy, so later enable or disable calls do not change the returned map.
     */
    public Map<String, Plugin> getPlugins() {
        return new HashMap<>(plugins);
    }

    /**
     * The plugin is looked up again because it may have been disabled between posting and
     * handling. If it is gone or inactive, queued MSG_DISABLE messages for this package are
     * dropped instead of notifying.
     */
    final void notifyEnabled(String pkg) {
        final Plugin plugin = plugins.get(pkg);

        if (plugin != null && plugin.isEnabled()) {
            final IPlugin service = plugin.getImplementation();

            Set<PluginConnection> conns = connections.get(pkg);
            if (conns != null) {
                for (PluginConnection con : conns) {
                    con.onEnabled(pkg, service);
                }
            }
        } else {
            handler.removeMessages(PluginHandler.MSG_DISABLE, pkg);
        }
    }

    final void notifyDisabled(String pkg) {
        // View constructors cached under the package name are dropped so that a later enable
        // inflates the new plugin classes.
        ResourceUtils.clearInflaterCache(pkg);
        Set<PluginConnection> conns = connections.get(pkg);
        if (conns != null) {
            for (PluginConnection con : conns)
                con.onDisabled(pkg);
        }
    }

    void registerConnection(PendingConnection p) {
        String pkg = p.pluginName;
        PluginConnection conn = p.connection;

        Set<PluginConnection> conns = connections.get(pkg);

        if (conns == null) {
            conns = new HashSet<>();
            connections.put(pkg, conns);
        }

        // A duplicate add returns false, so the same connection is never told twice. A new
        // connection to an already enabled plugin gets onEnabled right away instead of waiting for
        // the next MSG_ENABLE.
        if (conns.add(conn)) {
            final Plugin plugin = plugins.get(pkg);
            if (plugin != null && plugin.isEnabled()) {
                IPlugin service = plugin.getImplementation();
                conn.onEnabled(pkg, service);
            }
        }
    }

    /**
     * Removes the connection from every package's set; sets left empty stay in the map.
     */
    void unregisterConnection(PluginConnection t) {
        for (Set<PluginConnection> conns : connections.values()) {
            conns.remove(t);
        }
    }
}
