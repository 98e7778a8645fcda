/*
 * Decodes the RustBuffer into a ReconciliationOutput, which holds a report and a per-relay Output.
 */
package rust.nostr.sdk

internal object RelayPoolReconcileLift: Function1<RustBuffer.ByValue, ReconciliationOutput> {
    override fun invoke(`it`: RustBuffer.ByValue) = FfiConverterTypeReconciliationOutput.lift(it)
    }
