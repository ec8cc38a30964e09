/* Stand-in for Firebase Messaging's token request, run on its executor: the token or the error goes to the source. */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingTask implements Runnable {
    public final int kind;
    public FirebaseMessaging messaging;
    public ClipSource source;

    public MessagingTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                try {
                    source.setResult(messaging.blockingGetToken());
                } catch (Exception e) {
                    source.setException(e);
                }
        }
    }
}
