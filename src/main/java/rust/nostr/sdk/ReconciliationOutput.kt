package rust.nostr.sdk

/**
 * The reconciliation of a pool, and what became of it at each relay
 */
public data class ReconciliationOutput (
    var `report`: Reconciliation,
    var `output`: Output
) : Disposable {
    override fun destroy() {
        Disposable.destroy(this.`report`, this.`output`)
    }

    companion object
}
