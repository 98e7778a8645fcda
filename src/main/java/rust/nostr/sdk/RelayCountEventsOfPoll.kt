/*
 * Polls the u64 native future, handing it the continuation callback and the value to resume with.
 */
package rust.nostr.sdk

internal object RelayCountEventsOfPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_u64(future, callback, continuation)
}
