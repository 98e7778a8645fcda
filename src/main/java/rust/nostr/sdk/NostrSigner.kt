/*
 * Declares a signer implemented in Kotlin, with suspend methods for the public key, event signing,
 * and NIP-04 and NIP-44 encryption. getPublicKey and signEvent may return null, while the four
 * cipher methods must return a String.
 */
package rust.nostr.sdk

import rust.nostr.protocol.Event
import rust.nostr.protocol.PublicKey
import rust.nostr.protocol.UnsignedEvent

/**
 * A signer written in Kotlin.
 */
public interface NostrSigner {
    suspend fun `getPublicKey`(): PublicKey?

    suspend fun `signEvent`(`unsigned`: UnsignedEvent): Event?

    suspend fun `nip04Encrypt`(`publicKey`: PublicKey, `content`: String): String

    suspend fun `nip04Decrypt`(`publicKey`: PublicKey, `encryptedContent`: String): String

    suspend fun `nip44Encrypt`(`publicKey`: PublicKey, `content`: String): String

    suspend fun `nip44Decrypt`(`publicKey`: PublicKey, `payload`: String): String

    companion object
}
