/*
 * Polls the RustBuffer future, giving the native side the callback and the continuation value.
 */
package rust.nostr.sdk

internal object RelayGetEventsOfPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
}
