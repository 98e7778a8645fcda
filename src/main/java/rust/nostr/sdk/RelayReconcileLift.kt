package rust.nostr.sdk

/**
 * Decodes the buffer into a Reconciliation, the same type RelayReconcileWithItemsLift produces.
 */
internal object RelayReconcileLift: Function1<RustBuffer.ByValue, Reconciliation> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeReconciliation.lift(it)
}
