/*
 * Reports a query's event list to native code by lowering it into a buffer and invoking the
 * completion callback.
 */
package rust.nostr.sdk

import rust.nostr.protocol.Event

internal class QueryUniffiHandleSuccess(
    private val uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer, private val uniffiCallbackData: Long
): (List<Event>) -> Unit {
    override fun invoke(returnValue: List<Event>) {
        val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
            FfiConverterSequenceTypeEvent.lower(returnValue),
            UniffiRustCallStatus.ByValue()
        )
        // Copies the struct fields into native memory so the callback reads current values.
        uniffiResult.write()
        // The callback data value is handed back unchanged alongside the result.
        uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
    }
}
