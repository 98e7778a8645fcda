package rust.nostr.sdk

import java.nio.ByteBuffer
import rust.nostr.protocol.FfiConverterTypePublicKey
import rust.nostr.protocol.FfiConverterTypeUnsignedEvent

/**
 * Encodes NostrConnectRequest as a 4-byte tag from 1 to 9, followed by the variant's fields.
 * GetPublicKey, GetRelays and Ping are the tag alone.
 */
public object FfiConverterTypeNostrConnectRequest: FfiConverterRustBuffer<NostrConnectRequest> {
    override fun read(buf: ByteBuffer): NostrConnectRequest {
        // Any tag outside 1..9 throws.
        return when(buf.getInt()) {
            // Here the secret is optional, unlike the required strings of tags 5 to 8.
            1 -> NostrConnectRequest.Connect(
                FfiConverterTypePublicKey.read(buf),
                FfiConverterOptionalString.read(buf),
            )
            // Unit variants consume nothing beyond the tag, so only 4 bytes are read.
            2 -> NostrConnectRequest.GetPublicKey
            3 -> NostrConnectRequest.SignEvent(
                FfiConverterTypeUnsignedEvent.read(buf),
            )
            4 -> NostrConnectRequest.GetRelays
            // Tags 5 to 8 share one layout: a public key, then a required string. Only the tag
            // tells encrypt from decrypt and NIP-04 from NIP-44, so swapping numbers silently
            // swaps the operation.
            5 -> NostrConnectRequest.Nip04Encrypt(
                FfiConverterTypePublicKey.read(buf),
                FfiConverterString.read(buf),
            )
            6 -> NostrConnectRequest.Nip04Decrypt(
                FfiConverterTypePublicKey.read(buf),
                FfiConverterString.read(buf),
            )
            7 -> NostrConnectRequest.Nip44Encrypt(
                FfiConverterTypePublicKey.read(buf),
                FfiConverterString.read(buf),
            )
            8 -> NostrConnectRequest.Nip44Decrypt(
                FfiConverterTypePublicKey.read(buf),
                FfiConverterString.read(buf),
            )
            9 -> NostrConnectRequest.Ping
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * This must match write() byte for byte. For example, Ping is 4, and Connect is 4 + public key
     * size + optional secret size.
     */
    override fun allocationSize(value: NostrConnectRequest): ULong {
        return when(value) {
            is NostrConnectRequest.Connect -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypePublicKey.allocationSize(value.`publicKey`)
                    + FfiConverterOptionalString.allocationSize(value.`secret`)
                )
            }
            is NostrConnectRequest.GetPublicKey -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
            is NostrConnectRequest.SignEvent -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeUnsignedEvent.allocationSize(value.`unsignedEvent`)
                )
            }
            is NostrConnectRequest.GetRelays -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
            is NostrConnectRequest.Nip04Encrypt -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypePublicKey.allocationSize(value.`publicKey`)
                    + FfiConverterString.allocationSize(value.`text`)
                )
            }
            is NostrConnectRequest.Nip04Decrypt -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypePublicKey.allocationSize(value.`publicKey`)
                    + FfiConverterString.allocationSize(value.`ciphertext`)
                )
            }
            is NostrConnectRequest.Nip44Encrypt -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypePublicKey.allocationSize(value.`publicKey`)
                    + FfiConverterString.allocationSize(value.`text`)
                )
            }
            is NostrConnectRequest.Nip44Decrypt -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypePublicKey.allocationSize(value.`publicKey`)
                    + FfiConverterString.allocationSize(value.`ciphertext`)
                )
            }
            is NostrConnectRequest.Ping -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                )
            }
        }
    }

    /**
     * Tag numbers must stay in step with read(). A new variant needs a branch here, in
     * allocationSize and in read. The exhaustive when flags the first two, but read only fails at
     * runtime.
     */
    override fun write(value: NostrConnectRequest, buf: ByteBuffer) {
        when(value) {
            is NostrConnectRequest.Connect -> {
                buf.putInt(1)
                FfiConverterTypePublicKey.write(value.`publicKey`, buf)
                FfiConverterOptionalString.write(value.`secret`, buf)
                Unit
            }
            is NostrConnectRequest.GetPublicKey -> {
                buf.putInt(2)
                Unit
            }
            is NostrConnectRequest.SignEvent -> {
                buf.putInt(3)
                FfiConverterTypeUnsignedEvent.write(value.`unsignedEvent`, buf)
                Unit
            }
            is NostrConnectRequest.GetRelays -> {
                buf.putInt(4)
                Unit
            }
            is NostrConnectRequest.Nip04Encrypt -> {
                buf.putInt(5)
                FfiConverterTypePublicKey.write(value.`publicKey`, buf)
                FfiConverterString.write(value.`text`, buf)
                Unit
            }
            is NostrConnectRequest.Nip04Decrypt -> {
                buf.putInt(6)
                FfiConverterTypePublicKey.write(value.`publicKey`, buf)
                FfiConverterString.write(value.`ciphertext`, buf)
                Unit
            }
            is NostrConnectRequest.Nip44Encrypt -> {
                buf.putInt(7)
                FfiConverterTypePublicKey.write(value.`publicKey`, buf)
                FfiConverterString.write(value.`text`, buf)
                Unit
            }
            is NostrConnectRequest.Nip44Decrypt -> {
                buf.putInt(8)
                FfiConverterTypePublicKey.write(value.`publicKey`, buf)
                FfiConverterString.write(value.`ciphertext`, buf)
                Unit
            }
            is NostrConnectRequest.Ping -> {
                buf.putInt(9)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
