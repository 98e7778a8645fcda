/*
 * Stores the status as its ordinal plus one in an i32: SAVED is 1, DELETED 2 and NOT_EXISTENT 3. A
 * tag of 0 or above 3 falls outside values() and fails. Reordering the constants changes the wire
 * values.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

internal object FfiConverterTypeDatabaseEventStatus: FfiConverterRustBuffer<DatabaseEventStatus> {
    override fun read(buf: ByteBuffer): DatabaseEventStatus {
        return try {
            DatabaseEventStatus.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun allocationSize(value: DatabaseEventStatus): ULong = 4UL

    override fun write(value: DatabaseEventStatus, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
