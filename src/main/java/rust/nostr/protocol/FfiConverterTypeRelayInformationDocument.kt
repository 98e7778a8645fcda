/*
 * Bridges RelayInformationDocument and its native pointer, with read, write and allocationSize
 * agreeing on an 8-byte slot per value.
 */
package rust.nostr.protocol

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import rust.nostr.sdk.FfiConverter

internal object FfiConverterTypeRelayInformationDocument: FfiConverter<RelayInformationDocument, Pointer> {
    override fun lower(value: RelayInformationDocument): Pointer = value.uniffiClonePointer()

    /**
     * Builds a new wrapper whose cleaner frees the pointer when the wrapper is destroyed or
     * closed.
     */
    override fun lift(value: Pointer): RelayInformationDocument = RelayInformationDocument(value)

    override fun read(buf: ByteBuffer): RelayInformationDocument {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: RelayInformationDocument) = 8UL

    override fun write(value: RelayInformationDocument, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
