/*
 * Fetches the result of a finished u64 native future, with errors reported through the status.
 */
package rust.nostr.sdk

internal object RelayCountEventsOfComplete: Function2<Long, UniffiRustCallStatus, Long> {
    override fun invoke(future: Long, status: UniffiRustCallStatus): Long = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_u64(future, status)
}
