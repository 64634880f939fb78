/*
 * Background task that reads the key mapping at adapter/default.ini from the owner's entity and
 * posts it to the owner as message 0.
 */
package app;

class AdapterDataLoader implements Runnable {
    final AdapterDataGetter owner;

    AdapterDataLoader(AdapterDataGetter owner) {
        this.owner = owner;
    }

    public void run() {
        KeyMappingConfig keyMappingConfig = this.owner.entity.get().getKeyMapping("adapter/default.ini");
        owner.sendMessage(0, keyMappingConfig);
    }
}
