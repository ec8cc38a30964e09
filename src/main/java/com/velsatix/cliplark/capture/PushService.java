/*
 * The push messaging service: a new token is kept and registered like the first one, and a message
 * from the server wakes a sync.
 */
package com.velsatix.cliplark.capture;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velsatix.cliplark.CliplarkApp;

import unnamed.ClipSyncManager;
import unnamed.TokenTarget;

public final class PushService extends FirebaseMessagingService {
    @Override
    public final void onNewToken(String token) {
        TokenTarget target = new TokenTarget(10);
        target.app = (CliplarkApp) getApplication();
        target.invoke(token);
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        ((ClipSyncManager) ((CliplarkApp) getApplication()).syncManager.getValue()).syncInBackground();
    }
}
