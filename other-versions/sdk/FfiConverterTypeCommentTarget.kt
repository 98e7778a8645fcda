/*
 * Serializes CommentTarget to and from a byte buffer. Each value is a 4-byte variant tag (1 Event,
 * 2 Address, 3 External) followed by its fields, and each field is encoded by that field type's
 * own converter. read, write and allocationSize must agree on the tag numbers and the field order,
 * or decoding will misalign. allocationSize gives the byte count that write will produce, so a
 * caller can size the buffer first. An unknown tag on read throws.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeCommentTarget: FfiConverterRustBuffer<CommentTarget> {
    override fun read(buf: ByteBuffer): CommentTarget {
        // The tag is consumed first, so fields are read from the position right after it. Fields
        // must be read in the same order write emits them, because each read advances the shared
        // buffer position.
        return when(buf.getInt()) {
            1 -> CommentTarget.Event(
                FfiConverterTypeEventId.read(buf),
                FfiConverterOptionalString.read(buf),
                FfiConverterOptionalTypePublicKey.read(buf),
                FfiConverterOptionalTypeKind.read(buf),
            )
            2 -> CommentTarget.Address(
                FfiConverterTypeCoordinate.read(buf),
                FfiConverterOptionalString.read(buf),
                FfiConverterOptionalTypeKind.read(buf),
            )
            3 -> CommentTarget.External(
                FfiConverterTypeExternalContentId.read(buf),
                FfiConverterOptionalString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: CommentTarget): ULong {
        // The size is 4 bytes for the tag plus the size of each field. For example, an External
        // takes 4 + the content's size + whatever FfiConverterOptionalString reports for hint.
        return when(value) {
            is CommentTarget.Event -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeEventId.allocationSize(value.`id`)
                    + FfiConverterOptionalString.allocationSize(value.`relayHint`)
                    + FfiConverterOptionalTypePublicKey.allocationSize(value.`pubkeyHint`)
                    + FfiConverterOptionalTypeKind.allocationSize(value.`kind`)
                )
            }
            is CommentTarget.Address -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeCoordinate.allocationSize(value.`address`)
                    + FfiConverterOptionalString.allocationSize(value.`relayHint`)
                    + FfiConverterOptionalTypeKind.allocationSize(value.`kind`)
                )
            }
            is CommentTarget.External -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeExternalContentId.allocationSize(value.`content`)
                    + FfiConverterOptionalString.allocationSize(value.`hint`)
                )
            }
        }
    }

    override fun write(value: CommentTarget, buf: ByteBuffer) {
        when(value) {
            is CommentTarget.Event -> {
                // Tag 1 must match the Event branch in read. Its four fields follow in id,
                // relayHint, pubkeyHint, kind order.
                buf.putInt(1)
                FfiConverterTypeEventId.write(value.`id`, buf)
                FfiConverterOptionalString.write(value.`relayHint`, buf)
                FfiConverterOptionalTypePublicKey.write(value.`pubkeyHint`, buf)
                FfiConverterOptionalTypeKind.write(value.`kind`, buf)
                Unit
            }
            is CommentTarget.Address -> {
                // Address writes tag 2 and has no public-key field, so its layout is one field
                // shorter than Event's.
                buf.putInt(2)
                FfiConverterTypeCoordinate.write(value.`address`, buf)
                FfiConverterOptionalString.write(value.`relayHint`, buf)
                FfiConverterOptionalTypeKind.write(value.`kind`, buf)
                Unit
            }
            is CommentTarget.External -> {
                // External carries only content and hint, which are written after tag 3.
                buf.putInt(3)
                FfiConverterTypeExternalContentId.write(value.`content`, buf)
                FfiConverterOptionalString.write(value.`hint`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
