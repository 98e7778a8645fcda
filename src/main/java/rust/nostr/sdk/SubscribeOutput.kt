package rust.nostr.sdk

/**
 * Subscribe output
 */
public data class SubscribeOutput (
    /**
     * Subscription ID
     */
    var `id`: String,
    /**
     * Output
     */
    var `output`: Output
) {
    companion object
}
