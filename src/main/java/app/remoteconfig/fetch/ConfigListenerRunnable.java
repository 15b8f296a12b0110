/*
 * Binds a key and a ConfigContainer to a BiConsumer so the call can be posted to an executor for
 * later. run() passes them in a fixed order, key first and then container.
 */
package app.remoteconfig.fetch;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class ConfigListenerRunnable implements Runnable {
    public final BiConsumer consumer;
    public final String key;
    public final ConfigContainer container;

    public ConfigListenerRunnable(BiConsumer biConsumer, String key, ConfigContainer configContainer) {
        this.consumer = biConsumer;
        this.key = key;
        this.container = configContainer;
    }

    @Override
    public final void run() {
        this.consumer.accept(this.key, this.container);
    }
}
