package rust.nostr.sdk

/**
 * How a relay is connected to
 */
public sealed class ConnectionMode {
    /**
     * Straight to the relay
     */
    object Direct : ConnectionMode()

    /**
     * Through a proxy
     */
    data class Proxy(
        /**
         * host:port of the proxy
         */
        val `addr`: String
    ) : ConnectionMode() {
        companion object
    }

    companion object
}
