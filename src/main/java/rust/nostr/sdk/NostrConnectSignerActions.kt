package rust.nostr.sdk

/**
 * Decides whether a Nostr Connect request is carried out.
 */
public interface NostrConnectSignerActions {
    fun `approve`(`req`: NostrConnectRequest): Boolean

    companion object
}
