/*
 * Reports a successful event lookup to native code by lowering the optional event into a buffer
 * and invoking the completion callback.
 */
package rust.nostr.sdk

import rust.nostr.protocol.Event

internal class EventByIdUniffiHandleSuccess(
    private val uniffiFutureCallback: UniffiForeignFutureCompleteRustBuffer, private val uniffiCallbackData: Long
): (Event?) -> Unit {
    override fun invoke(returnValue: Event?) {
        val uniffiResult = UniffiForeignFutureStructRustBuffer.UniffiByValue(
            FfiConverterOptionalTypeEvent.lower(returnValue),
            UniffiRustCallStatus.ByValue()
        )
        // Copies the struct fields into native memory so the callback reads current values.
        uniffiResult.write()
        // The callback data value is handed back unchanged alongside the result.
        uniffiFutureCallback.callback(uniffiCallbackData, uniffiResult)
    }
}
