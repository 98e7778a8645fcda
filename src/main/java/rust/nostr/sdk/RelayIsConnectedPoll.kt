/*
 * Polls the i8 future, giving the native side the callback and the continuation value.
 */
package rust.nostr.sdk

internal object RelayIsConnectedPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_poll_i8(future, callback, continuation)
}
