package rust.nostr.sdk

/**
 * Decodes the buffer into a Reconciliation, identical to what RelayReconcile6 does.
 */
internal object RelayReconcileWithItems6: Function1<RustBuffer.ByValue, Reconciliation> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeReconciliation.lift(it)
}
