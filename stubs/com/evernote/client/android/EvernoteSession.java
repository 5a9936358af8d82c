// Stand-in for the note service's Android SDK session: signed in when built with a non-empty consumer key and secret.
package com.evernote.client.android;

import android.content.Context;
import android.text.TextUtils;

import com.evernote.client.android.asyncclient.EvernoteNoteStoreClient;

public class EvernoteSession {
    public enum EvernoteService { SANDBOX, PRODUCTION }

    private final boolean mLoggedIn;
    private final ClientFactory mClientFactory = new ClientFactory();

    private EvernoteSession(String consumerKey, String consumerSecret) {
        // Login here depends only on a non-empty key and secret, whereas the SDK checks for a
        // stored authentication token.
        mLoggedIn = !TextUtils.isEmpty(consumerKey) && !TextUtils.isEmpty(consumerSecret);
    }

    public EvernoteSession asSingleton() {
        return this;
    }

    public boolean isLoggedIn() {
        return mLoggedIn;
    }

    public ClientFactory getEvernoteClientFactory() {
        return mClientFactory;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * The chosen service is ignored.
         */
        public Builder setEvernoteService(EvernoteService service) {
            return this;
        }

        public Builder setSupportAppLinkedNotebooks(boolean support) {
            return this;
        }

        public EvernoteSession build(String consumerKey, String consumerSecret) {
            return new EvernoteSession(consumerKey, consumerSecret);
        }
    }

    public static class ClientFactory {
        public EvernoteNoteStoreClient getNoteStoreClient() {
            return new EvernoteNoteStoreClient();
        }
    }
}
