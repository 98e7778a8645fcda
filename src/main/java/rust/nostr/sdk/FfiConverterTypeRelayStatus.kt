package rust.nostr.sdk

import java.nio.ByteBuffer

// RelayStatus crosses as a RustBuffer holding an i32: its ordinal plus one.
internal object FfiConverterTypeRelayStatus: FfiConverterRustBuffer<RelayStatus> {
    override fun read(buf: ByteBuffer): RelayStatus {
        return try {
            RelayStatus.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun allocationSize(value: RelayStatus): ULong = 4UL

    override fun write(value: RelayStatus, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
