// Stand-in for RongCloud IMLib (not served): a short video message (thumbnail, local video, duration in seconds).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED)
public class SightMessage extends MessageContent {
    private Uri thumbUri;
    private Uri localPath;
    private Uri mediaUrl;
    private int duration;

    public static SightMessage obtain(Uri thumbUri, Uri localPath, int duration) {
        SightMessage message = new SightMessage();
        message.thumbUri = thumbUri;
        message.localPath = localPath;
        message.duration = duration;
        return message;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getDuration() {
        return duration;
    }
}
