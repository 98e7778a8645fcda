/*
 * Serializes a Reconciliation as four event id lists back to back: local, remote, sent and
 * received, each with its own i32 count. read passes them to the constructor by position in that
 * same order. Swapping two lists in write, or in the constructor's parameters, would silently mix
 * them up rather than fail. When all four lists are empty, the value is 16 bytes of zero counts.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeReconciliation: FfiConverterRustBuffer<Reconciliation> {
    override fun read(buf: ByteBuffer): Reconciliation {
        return Reconciliation(
            FfiConverterSequenceTypeEventId.read(buf),
            FfiConverterSequenceTypeEventId.read(buf),
            FfiConverterSequenceTypeEventId.read(buf),
            FfiConverterSequenceTypeEventId.read(buf),
        )
    }

    override fun allocationSize(value: Reconciliation) = (
        FfiConverterSequenceTypeEventId.allocationSize(value.`local`) +
        FfiConverterSequenceTypeEventId.allocationSize(value.`remote`) +
        FfiConverterSequenceTypeEventId.allocationSize(value.`sent`) +
        FfiConverterSequenceTypeEventId.allocationSize(value.`received`)
    )

    override fun write(value: Reconciliation, buf: ByteBuffer) {
        FfiConverterSequenceTypeEventId.write(value.`local`, buf)
        FfiConverterSequenceTypeEventId.write(value.`remote`, buf)
        FfiConverterSequenceTypeEventId.write(value.`sent`, buf)
        FfiConverterSequenceTypeEventId.write(value.`received`, buf)
    }
}
