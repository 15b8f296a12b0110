package app.remoteconfig.fetch;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.nio.charset.Charset;

/**
 * Defers delivering a key and its config container to a consumer, for posting to an executor.
 */
public final class ConfigListenerRunnable implements Runnable {
    public final BiConsumer consumer;
    public final String key;
    public final ConfigContainer container;

    public ConfigListenerRunnable(BiConsumer biConsumer, String str, ConfigContainer configContainer) {
        this.consumer = biConsumer;
        this.key = str;
        this.container = configContainer;
    }

    @Override
    public final void run() {
        BiConsumer biConsumer = this.consumer;
        String str = this.key;
        ConfigContainer configContainer = this.container;
        // Reads the static encoding so ConfigGetParameterHandler is loaded before the consumer
        // runs; the value is unused.
        Charset charset = ConfigGetParameterHandler.FRC_BYTE_ARRAY_ENCODING;
        biConsumer.accept(str, configContainer);
    }
}
