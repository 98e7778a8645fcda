/*
 * Encodes FilterOptions as its ordinal plus one in an i32, so the first constant is 1. A tag
 * outside 1..size hits the IndexOutOfBounds catch and fails.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeFilterOptions: FfiConverterRustBuffer<FilterOptions> {
    override fun read(buf: ByteBuffer): FilterOptions {
        return try {
            FilterOptions.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun allocationSize(value: FilterOptions): ULong = 4UL

    override fun write(value: FilterOptions, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
