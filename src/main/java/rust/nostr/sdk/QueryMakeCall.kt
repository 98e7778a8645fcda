/*
 * Lifts a native buffer into a filter list and returns the database's query result.
 */
package rust.nostr.sdk

import rust.nostr.protocol.Event

internal suspend fun queryMakeCall(
    database: CustomNostrDatabase,
  filters: RustBuffer.ByValue
): List<Event> {
    return database.query(
        FfiConverterSequenceTypeFilter.lift(filters)
    )
}
