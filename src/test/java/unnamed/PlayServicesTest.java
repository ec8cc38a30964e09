/*
 * Covers several parts of the services client layer under Robolectric. It checks how
 * IdentityCredentialClient resolves a binder into a service interface, and how ApiCallRunner turns
 * call failures into result statuses and leaves ApiResults. It also checks that FirebaseRegistry
 * waits for the user to unlock before starting its APIs, and that the telemetry encoders reject
 * wrong or null values. The unlock test changes static registry and receiver state, so it clears
 * that state before and after.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.os.UserManager;

import com.google.firebase.encoders.ObjectEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {

    @Test
    public void identityClientUsesTheLocalServiceElseAProxyOnTheBinder() {
        IdentityCredentialClient client = new IdentityCredentialClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), 0, null, null, null);
        IdentityCredentialService local = () -> null;
        Binder inProcess = new Binder();
        // attachInterface makes queryLocalInterface return the local object for this descriptor,
        // so the client must hand it back as is; the plain Binder below has no local interface, so
        // a proxy wrapping it is expected.
        inProcess.attachInterface(local, client.getServiceDescriptor());
        assertSame(local, client.createServiceInterface(inProcess));

        Binder remote = new Binder();
        IInterface service = client.createServiceInterface(remote);
        assertTrue(service instanceof IdentityCredentialServiceProxy);
        assertSame(remote, ((IdentityCredentialServiceProxy) service).remote);
    }

    /**
     * Builds a runner whose callback always throws the given failure from execute, so runCall
     * exercises only its error handling; the failure must be a RemoteException or a
     * RuntimeException, or the cast throws.
     */
    private static ApiCallRunner runnerFailingWith(Exception failure) {
        ApiCallRunner runner = new ApiCallRunner(0);
        runner.callback = new PendingCallback() {
            @Override
            protected void execute(ApiMethod client) throws RemoteException {
                if (failure instanceof RemoteException) {
                    throw (RemoteException) failure;
                }
                throw (RuntimeException) failure;
            }
        };
        return runner;
    }

    @Test
    public void apiCallFailuresBecomeStatuses() throws Exception {
        ApiRequest request = new ApiRequest();
        ApiCallRunner remote = runnerFailingWith(new RemoteException("gone"));
        // A plain RemoteException is absorbed: runCall returns normally, and the result carries
        // status 8 and the exception's message.
        remote.runCall(request);
        assertEquals(8, remote.callback.result.getStatusCode());
        assertEquals("gone", remote.callback.result.getStatusMessage());

        // DeadObjectException, a RemoteException subclass, is rethrown from runCall, but status 8
        // is still recorded first.
        ApiCallRunner dead = runnerFailingWith(new DeadObjectException("dead"));
        assertThrows(DeadObjectException.class, () -> dead.runCall(request));
        assertEquals(8, dead.callback.result.getStatusCode());

        // A RuntimeException gives status 10, with a message made of the simple class name, a
        // colon and the exception's message.
        ApiCallRunner broken = runnerFailingWith(new IllegalArgumentException("bad client"));
        broken.runCall(request);
        assertEquals(10, broken.callback.result.getStatusCode());
        assertEquals("IllegalArgumentException: bad client", broken.callback.result.getStatusMessage());

        // A second result is refused by the callback and only logged.
        broken.reportException(new IllegalStateException("again"));
        assertEquals(10, broken.callback.result.getStatusCode());
        assertEquals("IllegalArgumentException: bad client", broken.callback.result.getStatusMessage());
    }

    @Test
    public void registeredCallLeavesTheResultsOnceItHasAStatus() throws Exception {
        ApiResults results = new ApiResults();
        ApiCallRunner runner = runnerFailingWith(new RemoteException("gone"));
        // Registering with true stores the callback in the results map with that flag; once
        // runCall gives it a status, the entry is gone.
        runner.registerResult(results, true);
        assertEquals(Boolean.TRUE, results.results.get(runner.callback));
        runner.runCall(new ApiRequest());
        assertFalse(results.results.containsKey(runner.callback));
    }

    @Test
    public void unlockStartsEveryRegisteredAppAndUnregistersTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // Static registry and receiver state outlive a single Robolectric test, so both are reset
        // first, and the registry is emptied again at the end.
        FirebaseRegistry.INSTANCES.clear();
        StopReceiver.instance.set(null);
        // With the user still locked, initialize leaves the APIs unstarted and registers exactly
        // one receiver for ACTION_USER_UNLOCKED.
        shadowOf(app.getSystemService(UserManager.class)).setUserUnlocked(false);
        FirebaseRegistry first = FirebaseRegistry.initialize(app, new AppOptions("id", "key", null, null, "sender", null, "project"));
        // The second app is put straight into the map under LOCK, so it is started only if the
        // unlock handling goes through every registered instance.
        FirebaseRegistry second = new FirebaseRegistry(app, "second", first.options);
        synchronized (FirebaseRegistry.LOCK) {
            FirebaseRegistry.INSTANCES.put(second.name, second);
        }
        StopReceiver receiver = (StopReceiver) StopReceiver.instance.get();
        assertFalse(first.apisStarted);
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_USER_UNLOCKED)).size());

        shadowOf(app.getSystemService(UserManager.class)).setUserUnlocked(true);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_UNLOCKED));
        // Idling the main looper delivers the broadcast. Afterwards both apps are started, the
        // receiver is unregistered, and the static reference still holds the same receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.apisStarted);
        assertTrue(second.apisStarted);
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_USER_UNLOCKED)).isEmpty());
        assertSame(receiver, StopReceiver.instance.get());
        FirebaseRegistry.INSTANCES.clear();
    }

    @Test
    public void telemetryEncodersBuildTheirDescriptorsAndTakeNoValues() {
        ObjectEncoder[] encoders = {ErrorEventEncoder.INSTANCE, ErrorCodeEncoder.INSTANCE, OptionsErrorCodeEncoder.INSTANCE, DetectionTypeEncoder.INSTANCE, TextDetectionOptionsEncoder.INSTANCE};
        for (ObjectEncoder encoder : encoders) {
            // Every encoder must reject a value of another type with ClassCastException and a null
            // value with NullPointerException.
            assertThrows(ClassCastException.class, () -> encoder.encode(new Object(), null));
            assertThrows(NullPointerException.class, () -> encoder.encode(null, null));
        }
    }
}
