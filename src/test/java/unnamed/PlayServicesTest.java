package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;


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
        inProcess.attachInterface(local, client.q());
        assertSame(local, client.l(inProcess));

        Binder remote = new Binder();
        IInterface service = client.l(remote);
        assertTrue(service instanceof IdentityCredentialServiceProxy);
        assertSame(remote, ((IdentityCredentialServiceProxy) service).remote);
    }
}
