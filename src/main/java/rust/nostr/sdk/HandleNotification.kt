package rust.nostr.sdk

import rust.nostr.protocol.Event
import rust.nostr.protocol.RelayMessage

/**
 * Receives what the relays of a pool send, while RelayPool.handleNotifications runs.
 */
public interface HandleNotification {
    suspend fun `handleMsg`(`relayUrl`: String, `msg`: RelayMessage)

    suspend fun `handle`(`relayUrl`: String, `subscriptionId`: String, `event`: Event)

    companion object
}
