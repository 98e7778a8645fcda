package rust.nostr.sdk

/**
 * What became of a message sent to several relays
 */
public data class Output (
    /**
     * URLs of the relays that took it
     */
    var `success`: List<String>,
    /**
     * URL -> error, for the relays that did not
     */
    var `failed`: Map<String, String>
) {
    companion object
}
