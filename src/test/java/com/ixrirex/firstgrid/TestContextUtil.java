package com.ixrirex.firstgrid;

import com.facebook.soloader.SoLoader;
import com.ixrirex.firstgrid.system.ContextUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * The app's Application under Robolectric, which has no native libraries: Fresco's SoLoader is put
 * in its test mode before ContextUtil initialises Fresco. The SDKs that report to their vendors'
 * hosts (crash reports, the X5 web core) reach no host but this machine: every other address goes
 * to a closed local port.
 */
public class TestContextUtil extends ContextUtil {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if ("127.0.0.1".equals(host) || "localhost".equals(host)) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        super.onCreate();
    }
}
