package rust.nostr.sdk

/**
 * Which relays a proxy is used for
 */
public enum class ProxyTarget {
    
    /**
     * Every relay
     */
    ALL,
    /**
     * Only .onion relays
     */
    ONION;
    companion object
}
