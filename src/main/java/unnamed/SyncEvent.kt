package unnamed

/** Outcome of a sync pass: running, done (time and history size) or failed with a code. */
sealed class SyncEvent

object SyncInProgress : SyncEvent()

data class SyncCompleted(@JvmField val at: Long, @JvmField val count: Int) : SyncEvent()

data class SyncError(@JvmField val code: String) : SyncEvent()
