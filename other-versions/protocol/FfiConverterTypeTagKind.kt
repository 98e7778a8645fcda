package rust.nostr.protocol

import java.nio.ByteBuffer

/**
 * Converts TagKind to a 4-byte tag from 1 to 42, plus a payload where there is one. Only
 * SingleLetter (tag 1) and Unknown (tag 42) carry a field; the other forty variants are the tag
 * alone. read and write share this numbering, so inserting a variant in the middle would shift
 * every later number on both sides and break values encoded the other way.
 */
public object FfiConverterTypeTagKind : FfiConverterRustBuffer<TagKind> {
    override fun read(buf: ByteBuffer): TagKind {
        // Reads the tag in the buffer's byte order. Anything outside 1..42, including 0 or a
        // negative value, throws RuntimeException. Nothing past the tag is consumed in that case.
        return when (buf.getInt()) {
            // The single-letter payload follows the tag directly, so its reader starts at the byte
            // right after the 4-byte tag.
            1 -> TagKind.SingleLetter(FfiConverterTypeSingleLetterTag.read(buf))
            // Variants 2 through 41 have no payload. Reading ends after the tag, and the next
            // value in the buffer begins immediately.
            2 -> TagKind.RelayUrl
            3 -> TagKind.Nonce
            4 -> TagKind.Delegation
            5 -> TagKind.ContentWarning
            6 -> TagKind.Expiration
            7 -> TagKind.Subject
            8 -> TagKind.Challenge
            9 -> TagKind.Title
            10 -> TagKind.Image
            11 -> TagKind.Thumb
            12 -> TagKind.Summary
            13 -> TagKind.PublishedAt
            14 -> TagKind.Description
            15 -> TagKind.Bolt11
            16 -> TagKind.Preimage
            17 -> TagKind.Relays
            18 -> TagKind.Amount
            19 -> TagKind.Lnurl
            20 -> TagKind.Name
            21 -> TagKind.Url
            22 -> TagKind.Aes256Gcm
            23 -> TagKind.Size
            24 -> TagKind.Dim
            25 -> TagKind.Magnet
            26 -> TagKind.Blurhash
            27 -> TagKind.Streaming
            28 -> TagKind.Recording
            29 -> TagKind.Starts
            30 -> TagKind.Ends
            31 -> TagKind.Status
            32 -> TagKind.CurrentParticipants
            33 -> TagKind.TotalParticipants
            34 -> TagKind.Method
            35 -> TagKind.Payload
            36 -> TagKind.Anon
            37 -> TagKind.Proxy
            38 -> TagKind.Emoji
            39 -> TagKind.Encrypted
            40 -> TagKind.Request
            41 -> TagKind.Word
            // Unknown carries a String, read straight after the tag. It is the only variant
            // besides SingleLetter whose read consumes more than 4 bytes.
            42 -> TagKind.Unknown(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The size is 4 bytes for the tag plus any payload. For example, RelayUrl is 4, SingleLetter
     * is 4 plus its field's size, and Unknown is 4 plus the string's encoded size. This must equal
     * what write emits. If it is too small, ByteBuffer put calls throw BufferOverflowException
     * once the buffer is full. If it is too large, the extra bytes stay unused past the written
     * data.
     */
    override fun allocationSize(value: TagKind) = when(value) {
        is TagKind.SingleLetter -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeSingleLetterTag.allocationSize(value.singleLetter)
            )
        }
        is TagKind.RelayUrl -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Nonce -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Delegation -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.ContentWarning -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Expiration -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Subject -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Challenge -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Title -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Image -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Thumb -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Summary -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.PublishedAt -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Description -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Bolt11 -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Preimage -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Relays -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Amount -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Lnurl -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Name -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Url -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Aes256Gcm -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Size -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Dim -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Magnet -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Blurhash -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Streaming -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Recording -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Starts -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Ends -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Status -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.CurrentParticipants -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.TotalParticipants -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Method -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Payload -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Anon -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Proxy -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Emoji -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Encrypted -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Request -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Word -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is TagKind.Unknown -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.unknown)
            )
        }
    }

    /**
     * Always writes the tag first, then any payload, because that is the order read consumes them.
     * Each number here must be the one read maps back to the same variant.
     */
    override fun write(value: TagKind, buf: ByteBuffer) {
        when(value) {
            is TagKind.SingleLetter -> {
                // The tag must precede the single-letter field. Swapping them would make read take
                // the field's first bytes as the tag.
                buf.putInt(1)
                FfiConverterTypeSingleLetterTag.write(value.singleLetter, buf)
                Unit
            }
            is TagKind.RelayUrl -> {
                // Payload-free variants write only the tag, so the 4 bytes that allocationSize
                // counts are exactly what is written.
                buf.putInt(2)
                Unit
            }
            is TagKind.Nonce -> {
                buf.putInt(3)
                Unit
            }
            is TagKind.Delegation -> {
                buf.putInt(4)
                Unit
            }
            is TagKind.ContentWarning -> {
                buf.putInt(5)
                Unit
            }
            is TagKind.Expiration -> {
                buf.putInt(6)
                Unit
            }
            is TagKind.Subject -> {
                buf.putInt(7)
                Unit
            }
            is TagKind.Challenge -> {
                buf.putInt(8)
                Unit
            }
            is TagKind.Title -> {
                buf.putInt(9)
                Unit
            }
            is TagKind.Image -> {
                buf.putInt(10)
                Unit
            }
            is TagKind.Thumb -> {
                buf.putInt(11)
                Unit
            }
            is TagKind.Summary -> {
                buf.putInt(12)
                Unit
            }
            is TagKind.PublishedAt -> {
                buf.putInt(13)
                Unit
            }
            is TagKind.Description -> {
                buf.putInt(14)
                Unit
            }
            is TagKind.Bolt11 -> {
                buf.putInt(15)
                Unit
            }
            is TagKind.Preimage -> {
                buf.putInt(16)
                Unit
            }
            is TagKind.Relays -> {
                buf.putInt(17)
                Unit
            }
            is TagKind.Amount -> {
                buf.putInt(18)
                Unit
            }
            is TagKind.Lnurl -> {
                buf.putInt(19)
                Unit
            }
            is TagKind.Name -> {
                buf.putInt(20)
                Unit
            }
            is TagKind.Url -> {
                buf.putInt(21)
                Unit
            }
            is TagKind.Aes256Gcm -> {
                buf.putInt(22)
                Unit
            }
            is TagKind.Size -> {
                buf.putInt(23)
                Unit
            }
            is TagKind.Dim -> {
                buf.putInt(24)
                Unit
            }
            is TagKind.Magnet -> {
                buf.putInt(25)
                Unit
            }
            is TagKind.Blurhash -> {
                buf.putInt(26)
                Unit
            }
            is TagKind.Streaming -> {
                buf.putInt(27)
                Unit
            }
            is TagKind.Recording -> {
                buf.putInt(28)
                Unit
            }
            is TagKind.Starts -> {
                buf.putInt(29)
                Unit
            }
            is TagKind.Ends -> {
                buf.putInt(30)
                Unit
            }
            is TagKind.Status -> {
                buf.putInt(31)
                Unit
            }
            is TagKind.CurrentParticipants -> {
                buf.putInt(32)
                Unit
            }
            is TagKind.TotalParticipants -> {
                buf.putInt(33)
                Unit
            }
            is TagKind.Method -> {
                buf.putInt(34)
                Unit
            }
            is TagKind.Payload -> {
                buf.putInt(35)
                Unit
            }
            is TagKind.Anon -> {
                buf.putInt(36)
                Unit
            }
            is TagKind.Proxy -> {
                buf.putInt(37)
                Unit
            }
            is TagKind.Emoji -> {
                buf.putInt(38)
                Unit
            }
            is TagKind.Encrypted -> {
                buf.putInt(39)
                Unit
            }
            is TagKind.Request -> {
                buf.putInt(40)
                Unit
            }
            is TagKind.Word -> {
                buf.putInt(41)
                Unit
            }
            is TagKind.Unknown -> {
                // 42 is the highest tag. A new variant needs its own unused number in read as well
                // as here, or read will throw when it meets it.
                buf.putInt(42)
                // The string follows the tag with nothing in between. Its size comes from
                // FfiConverterString, which allocationSize adds to the 4-byte tag.
                FfiConverterString.write(value.unknown, buf)
                Unit
            }
        }
    }
}
