/*
 * Takes the finished future's result as a RustBuffer by value, with errors written into the
 * status.
 */
package rust.nostr.sdk

internal object RelayGetEventsOfComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(future: Long, status: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_nostr_sdk_ffi_rust_future_complete_rust_buffer(future, status)
}
