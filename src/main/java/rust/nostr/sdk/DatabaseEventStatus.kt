package rust.nostr.sdk

/**
 * What a database knows of an event id
 */
public enum class DatabaseEventStatus {
    
    /**
     * Saved
     */
    SAVED,
    /**
     * Deleted
     */
    DELETED,
    /**
     * Never seen
     */
    NOT_EXISTENT;
    companion object
}
