/*
 * Enumerates the six connection states a relay can report, from initialized through connected to
 * terminated.
 */
package rust.nostr.sdk

public enum class RelayStatus {
    
    /**
     * Initialized
     */
    INITIALIZED,
    /**
     * Pending
     */
    PENDING,
    /**
     * Connecting
     */
    CONNECTING,
    /**
     * Connected
     */
    CONNECTED,
    /**
     * Disconnected
     */
    DISCONNECTED,
    /**
     * Completely disconnected
     */
    TERMINATED;
    companion object
}
