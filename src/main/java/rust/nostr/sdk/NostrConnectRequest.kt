/*
 * Lists the requests a NIP-46 signer can receive as a sealed class, so a when over it must cover
 * every case. Data classes carry the key, text or event a request needs, and objects stand for
 * requests without arguments.
 */
package rust.nostr.sdk

import rust.nostr.protocol.PublicKey
import rust.nostr.protocol.UnsignedEvent

/**
 * A request a Nostr Connect (NIP-46) client makes of the signer
 */
public sealed class NostrConnectRequest {
    /**
     * The secret is nullable, so a connect request may arrive without one.
     */
    data class Connect(
        val `publicKey`: PublicKey,
        val `secret`: String?
    ) : NostrConnectRequest()

    object GetPublicKey : NostrConnectRequest()

    data class SignEvent(
        val `unsignedEvent`: UnsignedEvent
    ) : NostrConnectRequest()

    object GetRelays : NostrConnectRequest()

    data class Nip04Encrypt(
        val `publicKey`: PublicKey,
        val `text`: String
    ) : NostrConnectRequest()

    data class Nip04Decrypt(
        val `publicKey`: PublicKey,
        val `ciphertext`: String
    ) : NostrConnectRequest()

    data class Nip44Encrypt(
        val `publicKey`: PublicKey,
        val `text`: String
    ) : NostrConnectRequest()

    data class Nip44Decrypt(
        val `publicKey`: PublicKey,
        val `ciphertext`: String
    ) : NostrConnectRequest()

    object Ping : NostrConnectRequest()

    companion object
}
