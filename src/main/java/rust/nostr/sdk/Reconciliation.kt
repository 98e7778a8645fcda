package rust.nostr.sdk

import rust.nostr.protocol.EventId

/**
 * The outcome of a negentropy reconciliation
 */
public data class Reconciliation (
    /**
     * Ids the local side has and the relay has not
     */
    var `local`: List<EventId>,
    /**
     * Ids the relay has and the local side has not
     */
    var `remote`: List<EventId>,
    /**
     * Ids of the events sent to the relay
     */
    var `sent`: List<EventId>,
    /**
     * Ids of the events received from the relay
     */
    var `received`: List<EventId>
) : Disposable {
    override fun destroy() {
        Disposable.destroy(this.`local`, this.`remote`, this.`sent`, this.`received`)
    }

    companion object
}
