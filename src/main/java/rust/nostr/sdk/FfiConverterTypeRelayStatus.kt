package rust.nostr.sdk

import java.nio.ByteBuffer

// RelayStatus crosses as a u8: its ordinal plus one.
internal object FfiConverterTypeRelayStatus: FfiConverter<RelayStatus, Byte> {
    override fun lift(value: Byte): RelayStatus {
        return try {
            RelayStatus.values()[value - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun lower(value: RelayStatus): Byte = (value.ordinal + 1).toByte()

    override fun read(buf: ByteBuffer): RelayStatus = lift(buf.get())

    override fun allocationSize(value: RelayStatus): ULong = 1UL

    override fun write(value: RelayStatus, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}
