package com.ixrirex.firstgrid.im.message;

import java.io.Serializable;

/**
 * JSON content of a PlatformMarketingMessage: title, subtitle, cover image url and the HTML body.
 */
public class PlatformMarketingMessageContent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String subtitle;
    private String cover;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }
}
