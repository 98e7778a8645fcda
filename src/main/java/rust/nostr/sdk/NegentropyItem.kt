package rust.nostr.sdk

import rust.nostr.protocol.EventId
import rust.nostr.protocol.Timestamp

/**
 * An event known on the local side, given to reconcileWithItems
 */
public data class NegentropyItem (
    var `id`: EventId,
    var `timestamp`: Timestamp
) : Disposable {
    override fun destroy() {
        Disposable.destroy(this.`id`, this.`timestamp`)
    }

    companion object
}
