package rust.nostr.sdk

import com.sun.jna.Pointer
import rust.nostr.protocol.FfiConverterTypeFilter

/**
 * Lifts the native filter, then passes it to database.delete.
 */
internal suspend fun deleteMakeCall(
    database: CustomNostrDatabase,
  filter: Pointer
) {
    val filter = FfiConverterTypeFilter.lift(filter)
    database.delete(
        filter
    )
}
