/*
 * invoke opens QrScanner, and the callback sorts the scanned text. Text that decodes to a P-256
 * point starts PairingTask stage 1 on the IO dispatcher with the stored sync key. A failure there
 * becomes a SyncError carrying the ServerException code, or "server" for any other exception. All
 * other text goes to manager.pairWithKey in the scope's own context. scanning is true from the
 * launch until either job finishes.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.Base64;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * The scan buttons (kind 0 when connected, 1 when pairing is needed): scans a QR code. A Mac's
 * public key (65-byte P-256 point, Base64) gets this phone's key wrapped for it (PairingTask stage
 * 1); any other text is tried as a pairing code. scanning is true while that runs.
 */
public final class ScanAction implements Function0 {
    public final int kind;
    public CoroutineScope coroutineScope;
    public Context context;
    public MutableState scanning;
    public ClipSyncManager manager;

    public ScanAction(int kind) {
        this.kind = kind;
    }

    /**
     * The URL-safe alphabet is tried first, then the standard one, so a key containing + or /
     * still decodes. A 65-byte point is 88 Base64 characters with padding (22 groups of 4). Text
     * that fails both decoders, or decodes to another length or first byte, gives null and is
     * treated as a pairing code.
     */
    static byte[] macKey(String text) {
        String trimmed = text.trim();
        for (Base64.Decoder decoder : new Base64.Decoder[]{Base64.getUrlDecoder(), Base64.getDecoder()}) {
            try {
                byte[] point = decoder.decode(trimmed);
                if (point.length == 65 && point[0] == 4) {
                    return point;
                }
            } catch (IllegalArgumentException notBase64) {
                // not this alphabet
            }
        }
        return null;
    }

    @Override
    public Object invoke() {
        QrScanner.scan(context, text -> {
            byte[] peer = macKey((String) text);
            // Set after the text is sorted but before either job starts; only the completion
            // handler below resets it.
            scanning.setValue(Boolean.TRUE);
            Job job;
            if (peer != null) {
                PairingTask share = new PairingTask(manager, manager.loadSyncKey(), peer, null, 1);
                job = BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (receiver, continuation) -> {
                    try {
                        return share.invoke(receiver, continuation);
                    } catch (Exception failed) {
                        // The exception is caught inside the coroutine, so the job completes
                        // normally and the error reaches the user only through manager.setError.
                        manager.setError(new SyncError(failed instanceof ServerException ? ((ServerException) failed).code : "server"));
                        return Unit.INSTANCE;
                    }
                });
            } else {
                // This branch has no catch here, so any failure goes to coroutineScope's own
                // handling.
                job = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (Function2) (receiver, continuation) -> manager.pairWithKey((String) text, (Continuation) continuation));
            }
            // Runs on normal completion, on failure and on cancellation, so scanning is reset in
            // every case.
            job.invokeOnCompletion(cause -> {
                scanning.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
