// Stand-in for RongCloud IMLib (not served): send callbacks.
package io.rong.imlib;

import android.net.Uri;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        /** The message is stored locally and is being sent. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }

    /** For media the app uploads itself: it reports the upload through the uploader. */
    interface ISendMediaMessageCallbackWithUploader {
        void onAttached(Message message, MediaMessageUploader uploader);

        void onProgress(Message message, int progress);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);

        void onCanceled(Message message);
    }

    /** Handed to the app by ISendMediaMessageCallbackWithUploader.onAttached. */
    abstract class MediaMessageUploader {
        /** Upload progress in percent. */
        public abstract void update(int progress);

        /** Upload done: the message goes out with this remote uri. */
        public abstract void success(Uri uri);

        public abstract void error();

        public abstract void cancel();
    }
}
