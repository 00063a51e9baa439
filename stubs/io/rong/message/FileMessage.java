// Stand-in for RongCloud IMLib (not served): a file message; name, size and type are read from the local file.
package io.rong.message;

import android.net.Uri;

import java.io.File;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends MessageContent {
    private Uri localPath;
    private Uri fileUrl;
    private String name;
    private long size;
    private String type;

    /** The type is the file name's extension ("" when it has none). */
    public static FileMessage obtain(Uri localPath) {
        FileMessage message = new FileMessage();
        message.localPath = localPath;
        String path = localPath.getPath();
        if (path != null) {
            File file = new File(path);
            message.name = file.getName();
            message.size = file.length();
            int dot = message.name.lastIndexOf('.');
            message.type = dot >= 0 ? message.name.substring(dot + 1) : "";
        } else {
            message.name = "";
            message.type = "";
        }
        return message;
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public Uri getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(Uri fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A search matches only the file name; RongIMLib's MessageContent exposes searchable text
     * through getSearchableWord as a list, which this stub replaces with one string.
     */
    @Override
    protected String searchableText() {
        return name;
    }
}
