package rust.nostr.sdk

/**
 * Decodes the buffer into a Reconciliation, the same type RelayReconcileWithItems6 produces.
 */
internal object RelayReconcile6: Function1<RustBuffer.ByValue, Reconciliation> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeReconciliation.lift(it)
}
