/*
 * Holds one row of the plugin list. A row is either local, built from installed PluginData with a
 * state derived from its enable state, or net, built from a NetPluginSummary with state 0. A local
 * row can later receive a net summary through updateNetSummary, after which getSummary returns
 * that net summary. The state is a plain int that download observers overwrite through setState.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetPluginSummary;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.data.PluginData;

public final class PluginListItem {
    private boolean isLocal;
    private boolean netUpdated;
    /**
     * Null for a local row until updateNetSummary succeeds.
     */
    private NetPluginSummary netSummary;
    /**
     * Null for every net row, so callers must check isLocal before using it.
     */
    private PluginData pluginData;
    private int state;

    private PluginListItem() {
    }

    public static PluginListItem createLocal(PluginData pluginData) {
        // Rejects both a null PluginData and one without a summary, because updateState reads that
        // summary straight away.
        if (pluginData == null || pluginData.getPluginSummary() == null) {
            throw new IllegalArgumentException("plugin data can not be null");
        }
        PluginListItem pluginListItem = new PluginListItem();
        pluginListItem.isLocal = true;
        pluginListItem.netUpdated = false;
        pluginListItem.pluginData = pluginData;
        pluginListItem.updateState();
        return pluginListItem;
    }

    // Derives the display state of a local plugin from its enable state.
    public void updateState() {
        if (this.isLocal) {
            // Enable states 1 and 3 give 7, 2 gives 10, 4 gives 12, and any other value gives 4.
            // For example, enable state 2 gives display state 10. A net row always gets 0.
            switch (this.pluginData.getPluginSummary().mPluginEnableState) {
                case 1:
                case 3:
                    this.state = 7;
                    break;
                case 2:
                    this.state = 10;
                    break;
                case 4:
                    this.state = 12;
                    break;
                default:
                    this.state = 4;
                    break;
            }
        } else {
            this.state = 0;
        }
    }

    public static PluginListItem createNet(NetPluginSummary netPluginSummary) {
        if (netPluginSummary == null) {
            throw new IllegalArgumentException("net plugin summary data can not be null");
        }
        PluginListItem pluginListItem = new PluginListItem();
        pluginListItem.isLocal = false;
        pluginListItem.netUpdated = false;
        pluginListItem.pluginData = null;
        pluginListItem.netSummary = netPluginSummary;
        pluginListItem.state = 0;
        return pluginListItem;
    }

    public void updateNetSummary(NetPluginSummary netPluginSummary) {
        if (netPluginSummary == null) {
            throw new IllegalArgumentException("net plugin summary data can not be null");
        } else if (this.pluginData.getPluginId().equals(netPluginSummary.mPluginId)) {
            if (this.isLocal) {
                this.netUpdated = true;
                this.netSummary = netPluginSummary;
                return;
            }
            throw new IllegalArgumentException("the plugin summary can not update");
        } else {
            throw new IllegalArgumentException("the net plugin summary id is different with local id");
        }
    }

    public boolean isLocal() {
        return this.isLocal;
    }

    public boolean isNetUpdated() {
        return this.netUpdated;
    }

    public int getState() {
        return this.state;
    }

    public PluginData getPluginData() {
        return this.pluginData;
    }

    public PluginSummary getLocalSummary() {
        if (this.pluginData == null) {
            return null;
        }
        return this.pluginData.getPluginSummary();
    }

    public NetPluginSummary getNetSummary() {
        return this.netSummary;
    }

    public PluginSummary getSummary() {
        // A local row without a net update returns its installed summary. Every other row returns
        // the net summary. For example, a local row after updateNetSummary reports the net
        // summary's download URL and id.
        return (this.isLocal && !this.netUpdated) ? this.pluginData.getPluginSummary() : this.netSummary;
    }

    public void setState(int state) {
        this.state = state;
    }
}
