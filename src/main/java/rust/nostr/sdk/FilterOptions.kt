package rust.nostr.sdk

/**
 * When a fetch of stored events ends
 */
public enum class FilterOptions {
    
    /**
     * When the relays have sent all they hold (EOSE)
     */
    EXIT_ON_EOSE;
    companion object
}
