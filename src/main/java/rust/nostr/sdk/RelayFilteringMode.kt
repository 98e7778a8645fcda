package rust.nostr.sdk

/**
 * How a relay filtering list is applied
 */
public enum class RelayFilteringMode {
    
    /**
     * Only the listed ones are allowed
     */
    WHITELIST,
    /**
     * The listed ones are refused
     */
    BLACKLIST;
    companion object
}
