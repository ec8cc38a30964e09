/* Stand-in for Firebase's RemoteMessage: a message FCM delivered. */
package com.google.firebase.messaging;

public final class RemoteMessage {
}
