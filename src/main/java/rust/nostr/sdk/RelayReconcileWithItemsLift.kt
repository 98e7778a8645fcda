package rust.nostr.sdk

/**
 * Decodes the buffer into a Reconciliation, identical to what RelayReconcileLift does.
 */
internal object RelayReconcileWithItemsLift: Function1<RustBuffer.ByValue, Reconciliation> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeReconciliation.lift(it)
}
