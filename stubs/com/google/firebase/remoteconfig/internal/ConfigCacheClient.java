// Stand-in for Firebase Remote Config's cache client: keeps the latest container.
package com.google.firebase.remoteconfig.internal;

public class ConfigCacheClient {
    public ConfigContainer container;

    /** Stores the container in the cache. */
    public static Object b(ConfigCacheClient client, ConfigContainer container) {
        synchronized (client) {
            client.container = container;
        }
        return null;
    }
}
