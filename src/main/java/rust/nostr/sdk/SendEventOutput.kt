/*
 * Pairs an event id with an Output as one disposable result.
 */
package rust.nostr.sdk

import rust.nostr.protocol.EventId

/**
 * Send event output
 */
public data class SendEventOutput (
    /**
     * Event ID
     */
    var `id`: EventId, 
    /**
     * Output
     */
    var `output`: Output
) : Disposable {
    /**
     * Destroys both held values, id first, then output.
     */
    override fun destroy() {
        Disposable.destroy(this.`id`)
        Disposable.destroy(this.`output`)
    }
    
    companion object
}
