/*
 * Receives push messages and ignores every one of them.
 */
package com.talvatec.haircut;

import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.PushMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(PushMessage message) {}
}
