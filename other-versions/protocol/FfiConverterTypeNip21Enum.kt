package rust.nostr.protocol

import java.nio.ByteBuffer

/**
 * Maps each Nip21Enum variant to a 4-byte variant tag, numbered 1 to 6 in declaration order,
 * followed by that variant's single field. read, write and allocationSize must agree on both the
 * numbering and the field order.
 */
public object FfiConverterTypeNip21Enum : FfiConverterRustBuffer<Nip21Enum> {
    override fun read(buf: ByteBuffer): Nip21Enum {
        // The tag is read in the buffer's byte order. Any value outside 1..6 throws, and the field
        // bytes after it are left unread.
        return when (buf.getInt()) {
            1 -> Nip21Enum.Pubkey(FfiConverterTypePublicKey.read(buf))
            2 -> Nip21Enum.Profile(FfiConverterTypeNip19Profile.read(buf))
            3 -> Nip21Enum.Note(FfiConverterTypeEventId.read(buf))
            4 -> Nip21Enum.Event(FfiConverterTypeNip19Event.read(buf))
            5 -> Nip21Enum.Coord(FfiConverterTypeCoordinate.read(buf))
            6 -> Nip21Enum.Relay(FfiConverterTypeNip19Relay.read(buf))
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Must equal exactly the bytes write emits. For example, Note costs 4 plus the EventId's own
     * size.
     */
    override fun allocationSize(value: Nip21Enum) = when(value) {
        is Nip21Enum.Pubkey -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypePublicKey.allocationSize(value.publicKey)
            )
        }
        is Nip21Enum.Profile -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeNip19Profile.allocationSize(value.profile)
            )
        }
        is Nip21Enum.Note -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeEventId.allocationSize(value.eventId)
            )
        }
        is Nip21Enum.Event -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeNip19Event.allocationSize(value.event)
            )
        }
        is Nip21Enum.Coord -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeCoordinate.allocationSize(value.coordinate)
            )
        }
        is Nip21Enum.Relay -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeNip19Relay.allocationSize(value.relay)
            )
        }
    }

    /**
     * Each tag number must mirror read. Writing 3 for Pubkey, for example, would make read decode
     * the PublicKey's bytes as an EventId.
     */
    override fun write(value: Nip21Enum, buf: ByteBuffer) {
        when(value) {
            is Nip21Enum.Pubkey -> {
                buf.putInt(1)
                FfiConverterTypePublicKey.write(value.publicKey, buf)
                Unit
            }
            is Nip21Enum.Profile -> {
                buf.putInt(2)
                FfiConverterTypeNip19Profile.write(value.profile, buf)
                Unit
            }
            is Nip21Enum.Note -> {
                buf.putInt(3)
                FfiConverterTypeEventId.write(value.eventId, buf)
                Unit
            }
            is Nip21Enum.Event -> {
                buf.putInt(4)
                FfiConverterTypeNip19Event.write(value.event, buf)
                Unit
            }
            is Nip21Enum.Coord -> {
                buf.putInt(5)
                FfiConverterTypeCoordinate.write(value.coordinate, buf)
                Unit
            }
            is Nip21Enum.Relay -> {
                buf.putInt(6)
                FfiConverterTypeNip19Relay.write(value.relay, buf)
                Unit
            }
        }
    }
}
