/*
 * Keeps the signed-in account's clipboard in sync with a server: it tracks pairing and sync status
 * in Compose state, runs sync passes through SyncEngine and copies received clips to the clipboard. A
 * pass runs performSync, which pulls changes, then sendPendingOutgoing, then
 * pullLatestTextIfChanged, then counts history, and stores its outcome in errorState. setSyncEnabled,
 * syncInBackground, scheduleSync and saveClip all reach performSync through requestSync, which
 * lets only one pass loop run at a time. Most work needs status Ready, which ensureStarted or
 * pairWithKey set after a sync key is stored.
 */
package unnamed

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ClipSyncManager internal constructor(
    @JvmField val scope: CoroutineScope,
    @JvmField val app: Application,
    @JvmField val database: ClipDatabase,
    private val keyStore: SecureStore,
    @JvmField val prefs: SharedPreferences,
    @JvmField val deviceName: String,
    @JvmField val session: SessionManager,
    @JvmField val clipboardHelper: ClipboardHelper,
    private val history: ClipHistory,
    @JvmField val api: SyncEngine,
    private val attachments: AttachmentStore,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Counter bumped after pulled changes, pairing and uploads, so Compose readers of it
     * recompose.
     */
    @JvmField val retryCount = mutableIntStateOf(0)
    private val accountIdState = mutableStateOf(session.currentAccount())
    private val syncStatusState = mutableStateOf(SyncState.Unknown)
    private val errorState = mutableStateOf<SyncEvent?>(null)
    private val autoSyncState = mutableStateOf(prefs.getBoolean("copiesToClipboard", false))
    private val sendEnabledState = mutableStateOf(prefs.getBoolean("sendBanner", false))
    @JvmField val openClipId = mutableStateOf<String?>(null)

    /**
     * Markers of the form "id@sentAt" that stop the same send from being handled twice, even after
     * a restart. The loaded set is copied into a HashSet because a set returned by getStringSet
     * must not be changed in place.
     */
    private val deliveredSends = HashSet<String>(prefs.getStringSet("deliveredSends", emptySet()) ?: emptySet())

    /**
     * Lets ensureStarted do its work only once, and only while an account is present.
     * A failed key check or a sign-out lets it run again.
     */
    private var syncScheduled = false
    /** The start's key check; a share made while it runs waits for it. */
    private var startJob: Job? = null
    private var watchJob: Job? = null
    private var scheduledSyncJob: Job? = null
    /**
     * Last latest clip seen by pullLatestTextIfChanged. It stays null until the first fetch
     * succeeds.
     */
    private var lastPair: PairState? = null
    private var syncJob: Job? = null
    /**
     * Together with forceRequested, marks that another pass is wanted while the sync loop is
     * running.
     */
    private var syncRequested = false
    private var forceRequested = false

    fun bumpRetryCount() {
        retryCount.intValue++
    }

    /**
     * Status is set asynchronously, from the server's key row (Ready, NeedsPairing or Wrong), or
     * from the local key when the server can't be asked.
     */
    fun ensureStarted() {
        if (!syncScheduled && session.currentAccount() != null) {
            // A sign-in since the manager was built shows here.
            accountIdState.value = session.currentAccount()
            syncScheduled = true
            startJob = scope.launch {
                // The server's key row settles the status (DeviceKeySyncSuspend mode 0); failing that, the local key does.
                syncStatusState.value = try {
                    withContext(dispatcher) { DeviceKeySyncSuspend(this@ClipSyncManager, null, 0).invokeSuspend(Unit) } as SyncState
                } catch (error: ServerException) {
                    setError(SyncError(error.code))
                    // The next resume that finds the status not Ready asks the server again.
                    syncScheduled = false
                    if (error.code == "signed_out") {
                        // The server signed the account out: no account, and the sign-in button shows again.
                        accountIdState.value = null
                        SyncState.Unknown
                    } else if (loadSyncKey() == null) SyncState.NeedsPairing else SyncState.Ready
                }
                // A resume's pass found the status still Unknown: it runs now.
                if (watchJob != null) requestSync(false)
            }
        }
    }

    /**
     * Google sign-in with the ID token (AppTaskCoroutine label 5, off the main thread), then the start
     * and the push token's registration. A refusal is recorded as the error.
     */
    suspend fun signIn(credential: IdTokenCredential) {
        try {
            withContext(dispatcher) { AppTaskCoroutine(this@ClipSyncManager, credential, null, 5).invokeSuspend(Unit) }
        } catch (error: ServerException) {
            setError(SyncError(error.code))
            return
        }
        ensureStarted()
        registerPushToken()
    }

    /** Sign-out (AppTaskCoroutine label 3): no account, and the next sign-in starts with its own key check. */
    suspend fun signOut() {
        withContext(dispatcher) { AppTaskCoroutine(this@ClipSyncManager, null).invokeSuspend(Unit) }
        accountIdState.value = null
        syncStatusState.value = SyncState.Unknown
        syncScheduled = false
        bumpRetryCount()
    }

    suspend fun sendPendingOutgoing() {
        val nowMs = System.currentTimeMillis()
        val pendingSends: Map<String, Long>
        // Takes a snapshot and clears it under the store's lock, so ids added concurrently go to
        // the next call instead of being lost.
        synchronized(database.cache) {
            pendingSends = (database.cache as Map<String, Long>).toMap()
            database.cache.clear()
        }
        // Only sends from the last ten minutes that were not delivered before
        val freshTargets = LinkedHashMap<String, Long>()
        for ((id, sentAt) in pendingSends) {
            // The age check works in both directions: a sentAt up to ten minutes in the future
            // also passes. add returns false for a marker already present, which drops repeats.
            if (Math.abs(nowMs - sentAt) < 600_000L && deliveredSends.add("$id@$sentAt")) {
                freshTargets[id] = sentAt
            }
        }
        if (freshTargets.isEmpty()) return
        // Delivery markers are forgotten after twenty minutes
        val iterator = deliveredSends.iterator()
        while (iterator.hasNext()) {
            val marker = iterator.next()
            // A marker whose suffix does not parse counts as time 0, so it is always removed. For
            // example, a marker made at now minus 1,300,000 ms is removed, and one at now minus
            // 1,000,000 ms is kept.
            val markedAt = marker.substringAfterLast('@').toLongOrNull()
            if (nowMs - (markedAt ?: 0L) > 1_200_000L) {
                iterator.remove()
            }
        }
        // Persists the set only when new markers were added, because an empty freshTargets returns
        // before this line.
        prefs.edit().putStringSet("deliveredSends", deliveredSends.toSet()).apply()
        // Ids whose fetch returns null are skipped.
        val clips = freshTargets.keys.mapNotNull { id ->
            withContext(dispatcher) { api.fetchClip(id) }
        }
        // Sorted oldest first, so the newest clip is the one copied to the clipboard. History
        // receives all of them in that order.
        val sorted = clips.sortedWith(compareBy { it.lastUsedAt })
        val latest = sorted.lastOrNull()
        if (latest != null) {
            clipboardHelper.writeClipboard(latest, withContext(Dispatchers.IO) { attachments.download(latest) })
            // Written: pullLatestTextIfChanged does not copy it again.
            synchronized(database.seenIds) { database.seenIds.remove(latest.id) }
        }
        // The send-enabled flag decides whether history should notify about the received clips.
        val notify = sendEnabledState.value
        withContext(Dispatchers.IO) {
            history.addReceived(sorted, notify)
        }
    }

    /**
     * Returns at once unless an account is signed in and status is Ready.
     */
    suspend fun requestSync(force: Boolean) {
        if (session.currentAccount() != null && getSyncStatus() == SyncState.Ready) {
            syncRequested = true
            // Force requests are ORed together, so a force made while a pass runs is not lost.
            forceRequested = forceRequested || force
            // Reuses the running loop when there is one. That loop repeats while callers keep
            // setting syncRequested, so several requests fold into as few passes as possible.
            // Every caller waits for the same job.
            val job = syncJob?.takeIf { it.isActive } ?: scope.launch {
                while (syncRequested) {
                    syncRequested = false
                    val forceNow = forceRequested
                    forceRequested = false
                    performSync(forceNow)
                }
            }.also { syncJob = it }
            job.join()
        }
    }

    fun getAccountId(): String? = accountIdState.value

    fun loadSyncKey(): AesGcmCipher? {
        val stored = keyStore.read("sync-key") ?: return null
        // A stored value that does not decode yields null, the same as no key.
        return runCatching { AesGcmCipher(Base64.getDecoder().decode(stored)) }.getOrNull()
    }

    fun getSyncStatus(): SyncState = syncStatusState.value

    /**
     * ServerException and coroutine cancellation still propagate. Any other exception is logged by
     * class name only and turned into null.
     */
    suspend fun <T> runLogged(label: String, block: suspend () -> T): T? {
        return try {
            block()
        } catch (error: ServerException) {
            throw error
        } catch (error: Exception) {
            if (error is CancellationException) {
                throw error
            }
            Log.w("cliplark", "$label failed: ${error.javaClass.simpleName}")
            null
        }
    }

    suspend fun pullLatestTextIfChanged(force: Boolean) {
        // Drains the clip ids announced as incoming. A clip is copied only if it was announced.
        val pending = synchronized(database.seenIds) {
            val copy = database.seenIds.toSet()
            database.seenIds.clear()
            copy
        }
        val latest = withContext(dispatcher) { api.fetchLatestClip() } ?: return
        val previous = lastPair
        val latestPair = PairState(latest.id, latest.lastUsedAt)
        // lastPair is updated before the checks below, so even a skipped clip becomes the baseline
        // for the next comparison.
        lastPair = latestPair
        // On the first call without force, only the baseline is recorded. Later calls copy only
        // when the id/timestamp pair changed, auto-sync is on and the id was announced.
        if ((previous == null && !force) || previous == latestPair || !autoSyncState.value || latest.id !in pending) return
        // Clips older than two minutes are not copied
        if (System.currentTimeMillis() - latest.lastUsedAt > 120_000L) return
        val result = withContext(dispatcher) { api.fetchFull(latest) } ?: return
        clipboardHelper.writeClipboard(result, withContext(Dispatchers.IO) { attachments.download(latest) })
    }

    fun saveSyncKey(key: AesGcmCipher?): Boolean {
        val encoded = if (key != null) {
            Base64.getEncoder().encodeToString(key.key)
        } else {
            ""
        }
        // Returns whether keyStore accepted the write. pairWithKey treats false as a failure.
        return keyStore.write("sync-key", encoded)
    }

    fun setSyncEnabled(active: Boolean) {
        if (active && getSyncStatus() != SyncState.Ready) {
            ensureStarted()
        }
        // Any earlier watch job is cancelled first. Cancelling a job that is waiting in join does
        // not cancel the shared syncJob.
        watchJob?.cancel()
        watchJob = if (active) {
            scope.launch { requestSync(false) }
        } else {
            null
        }
    }

    suspend fun pairWithKey(keyText: String): Boolean {
        val key = runCatching {
            val text = keyText.trim()
            // Keys with this prefix are URL-safe Base64. Anything else is read as Base32.
            if (text.startsWith("cliplark-key:1:")) {
                AesGcmCipher(Base64.getUrlDecoder().decode(text.removePrefix("cliplark-key:1:")))
            } else {
                // Base32 form: letters and digits only, case-insensitive
                val cleaned = text.filter { it.isLetterOrDigit() }.uppercase(Locale.ROOT)
                val out = ByteArrayOutputStream()
                var buffer = 0
                var bits = 0
                for (ch in cleaned) {
                    val value = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(ch)
                    if (value < 0) {
                        throw IllegalArgumentException("not base32")
                    }
                    // Appends 5 bits. Once 8 or more are held, the top byte is written and the
                    // leftover bits are kept. Example: "AB" gives acc 1 and total 10, bits becomes
                    // 2, the byte written is 0, and buffer holds 1.
                    val acc = (buffer shl 5) or value
                    val total = bits + 5
                    if (total >= 8) {
                        bits -= 3
                        out.write((acc shr bits) and 0xff)
                    } else {
                        bits = total
                    }
                    buffer = acc and ((1 shl bits) - 1)
                }
                AesGcmCipher(out.toByteArray())
            }
        }.getOrNull() ?: return false
        // A key is stored only after the server accepts it. A failure records the server's error
        // code, or "server" if there is none.
        val verified = try {
            withContext(dispatcher) { api.verifyKey(key) }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            setError(SyncError((error as? ServerException)?.code ?: "server"))
            return false
        }
        if (!verified) return false
        val previous = loadSyncKey()
        if (!saveSyncKey(key)) {
            setError(SyncError("key_not_saved"))
            return false
        }
        // The server is told about the pairing only when the new key replaces a different stored
        // key.
        if (previous != null && previous.keyId() != key.keyId()) {
            runLogged("pair") { api.pair() }
        }
        syncStatusState.value = SyncState.Ready
        bumpRetryCount()
        syncInBackground()
        return true
    }

    suspend fun performSync(force: Boolean) {
        if (session.currentAccount() == null || getSyncStatus() != SyncState.Ready) return
        // Marks a pass as running. The event computed below replaces this mark when the pass ends.
        setError(SyncInProgress)
        val event: SyncEvent = try {
            var changed = false
            withContext(dispatcher) { changed = api.pullChanges() }
            if (changed) {
                bumpRetryCount()
            }
            sendPendingOutgoing()
            pullLatestTextIfChanged(force)
            val syncedAt = System.currentTimeMillis()
            val count = withContext(dispatcher) { history.count() }
            SyncCompleted(syncedAt, count)
        } catch (error: ServerException) {
            val code = error.code
            // Signing out clears the account id and status. A key mismatch asks for pairing when
            // no key is stored, or marks the key as Wrong.
            if (code == "signed_out") {
                accountIdState.value = null
                syncStatusState.value = SyncState.Unknown
                syncScheduled = false
            } else if (code == "key_mismatch") {
                syncStatusState.value = if (loadSyncKey() == null) SyncState.NeedsPairing else SyncState.Wrong
            }
            SyncError(code)
        } catch (error: Exception) {
            if (error is CancellationException) {
                throw error
            }
            Log.w("cliplark", "sync failed: " + error.javaClass.simpleName)
            SyncError("server")
        }
        setError(event)
    }

    suspend fun saveClip(clipResult: ClipResult, send: Boolean): Boolean {
        val prepared = withContext(Dispatchers.IO) { attachments.prepare(clipResult) } ?: return false
        // When send is true, the clip is stamped with the current time as sentAt before upload.
        val clip = if (send) {
            ClipRequest.copy(prepared, System.currentTimeMillis(), null, 128)
        } else {
            prepared
        }
        // A failed upload, logged by runLogged, returns false without a sync.
        runLogged("save") { api.upload(clip) } ?: return false
        bumpRetryCount()
        scheduleSync()
        return true
    }

    suspend fun sendToDeviceShare(content: String): Boolean {
        // A text shared as the app starts is sent once the key check has set the status.
        startJob?.join()
        val payload = encodePayload(content) ?: return false
        val key = loadSyncKey() ?: return false
        // Needs an encodable payload, a stored key and Ready status before anything is sent.
        if (getSyncStatus() != SyncState.Ready) return false
        return try {
            withContext(dispatcher) { api.sendDirect(key, payload) }
            true
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            setError(SyncError((error as? ServerException)?.code ?: "server"))
            false
        }
    }

    fun registerPushToken() {
        val token = prefs.getString("pushToken", null)
        if (token == null || session.currentAccount() == null) return
        // Does nothing without both a stored token and a signed-in account.
        scope.launch(dispatcher) { api.registerPushToken(token) }
    }

    /** A text as the plaintext of a clip sent to the Macs, or null when there is nothing to send. */
    private fun encodePayload(content: String): String? {
        if (content.isBlank()) return null
        val now = Timestamps.format(System.currentTimeMillis())
        return JSONObject().put("kind", ClipKind.Text.key).put("text", content).put("createdAt", now).put("lastUsedAt", now)
            .put("sentAt", now).put("source", JSONObject().put("device", deviceName).put("kind", "android")).toString()
    }

    fun setError(event: SyncEvent) {
        errorState.value = event
    }

    fun syncInBackground() {
        // A forced sync, so pullLatestTextIfChanged may copy even on its first observation.
        scope.launch { requestSync(true) }
    }

    fun scheduleSync() {
        // Replaces any earlier scheduled request, so a burst of saves leaves only one waiter.
        scheduledSyncJob?.cancel()
        scheduledSyncJob = scope.launch { requestSync(false) }
    }

    /** The user's two choices: "copiesToClipboard" (auto-copy of the newest Mac clip) and "sendBanner" (notify received clips). */
    fun getChoice(key: String): Boolean = (if (key == "sendBanner") sendEnabledState else autoSyncState).value

    /** Saves a choice and puts it in force at once. */
    fun setChoice(key: String, on: Boolean) {
        prefs.edit().putBoolean(key, on).apply()
        (if (key == "sendBanner") sendEnabledState else autoSyncState).value = on
    }
}
