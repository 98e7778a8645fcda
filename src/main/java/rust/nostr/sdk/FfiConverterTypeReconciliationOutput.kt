/*
 * Serializes a ReconciliationOutput into a RustBuffer as its report followed by its output, and
 * reads them back in that same order. allocationSize adds the two field sizes so the buffer fits
 * both.
 */
package rust.nostr.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeReconciliationOutput: FfiConverterRustBuffer<ReconciliationOutput> {
    override fun read(buf: ByteBuffer): ReconciliationOutput {
        return ReconciliationOutput(
            FfiConverterTypeReconciliation.read(buf),
            FfiConverterTypeOutput.read(buf),
        )
    }

    override fun allocationSize(value: ReconciliationOutput) = (
        FfiConverterTypeReconciliation.allocationSize(value.`report`) +
        FfiConverterTypeOutput.allocationSize(value.`output`)
    )

    override fun write(value: ReconciliationOutput, buf: ByteBuffer) {
        FfiConverterTypeReconciliation.write(value.`report`, buf)
        FfiConverterTypeOutput.write(value.`output`, buf)
    }
}
