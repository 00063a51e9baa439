/*
 * Robolectric tests that start WebActivity with and without a VIEW_URL extra, using a page from
 * the shared test server in AppTestSupport. With a url, the fragment in the R.id.pdfView container
 * must hold a WebView pointing at it. Without one, a toast reports the null url and no fragment is
 * attached.
 */
package com.ixrirex.firstgrid;

import android.content.Intent;

import com.ixrirex.firstgrid.activity.main.web.WebActivity;
import com.obtano.mark.ui.web.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The web page screen loads the url it is given in the X5 WebView. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends AppTestSupport {

    @Test
    public void webActivityLoadsTheGivenUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.VIEW_URL, server.getUrl() + "/page.html");
        // setup() takes the activity through create, start, resume and visible, so the fragment
        // transaction has run before the container is read.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The cast to WebFragment fails if another fragment type sits in the container.
        WebFragment fragment = (WebFragment) web.getSupportFragmentManager().findFragmentById(R.id.pdfView);
        assertEquals(server.getUrl() + "/page.html", fragment.getWebView().getUrl());
    }

    @Test
    public void emptyUrlShowsAToastAndNoPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The intent carries no extra, so the url the activity reads is null.
        assertEquals("url is null :null", ShadowToast.getTextOfLatestToast());
        assertNull(web.getSupportFragmentManager().findFragmentById(R.id.pdfView));
    }
}
