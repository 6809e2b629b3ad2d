/*
 * Runs DnsHttpParser against a CloudReplacement server that holds a host table, reading each
 * answer out of getDnsResult() by host name. The first test resolves once, stops the server, and
 * then expects the same answer again only from a parser built with the Application. The second
 * test resolves over HTTPS with a client that trusts only the server's own certificate. tearDown
 * calls stop after every test, including the one that has already stopped the server.
 */
package com.velravik.sdk.dns.resolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.http.okhttp.okhttpclient.HttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.HttpClientType;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * HTTP-DNS: the host table that the cloud replacement holds comes back as a name-to-address map,
 * and the last answer is used when no host answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DnsHttpParserTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server and host table.
     */
    private final CloudReplacement cloud = new CloudReplacement();

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void resolvesFromTheHostTableAndFallsBackToTheLastAnswer() throws Exception {
        // start returns the server's base URL, and the query path is appended to it.
        String url = cloud.start(0) + "/query";
        cloud.putDns("api.cloud.test", "localhost:9000");
        Application app = RuntimeEnvironment.getApplication();

        // This parser is given the Application, which is what lets the later lookup read this
        // answer back once the server is gone.
        DnsParseResult result = new DnsHttpParser(HttpClientFactory.createClient(HttpClientType.UNSAFE_HTTPS), url, app).parseHost();
        assertEquals("localhost:9000", result.getDnsResult().get("api.cloud.test"));

        // With the server stopped no host can answer, so the next lookup can only return what the
        // first one left behind.
        cloud.stop();
        DnsParseResult cached = new DnsHttpParser(HttpClientFactory.createClient(HttpClientType.UNSAFE_HTTPS), url, app).parseHost();
        assertEquals("localhost:9000", cached.getDnsResult().get("api.cloud.test"));
        // The same failed lookup made without the Application argument comes back null, so the
        // fallback depends on the parser having a context.
        assertNull(new DnsHttpParser(HttpClientFactory.createClient(HttpClientType.UNSAFE_HTTPS), url).parseHost());
    }

    @Test
    public void overHttpsOnlyTheCertificateOfTheHostAskedIsTaken() throws Exception {
        cloud.start(0);
        cloud.putDns("api.cloud.test", "localhost:9000");
        // the phone trusts the replacement's certificate, which is for localhost
        KeyStore trusted = KeyStore.getInstance("JKS");
        // The trust store file is read as JKS; load with a null password reads it without an
        // integrity check.
        try (InputStream in = new FileInputStream(CloudReplacement.getTrustStore())) {
            trusted.load(in, null);
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null key managers mean the client presents no certificate of its own, and the null
        // random source uses the default.
        tls.init(null, trust.getTrustManagers(), null);
        // newBuilder keeps the factory client's other settings and replaces only the socket
        // factory; the cast takes the first trust manager as the X509 one.
        OkHttpClient client = HttpClientFactory.createClient(HttpClientType.UNSAFE_HTTPS).newBuilder()
                .sslSocketFactory(tls.getSocketFactory(), (X509TrustManager) trust.getTrustManagers()[0]).build();
        // getDnsHost gives the host under the name localhost, which the replace below swaps for
        // the loopback address.
        String url = "https://" + cloud.getDnsHost() + "/query";
        assertEquals("localhost:9000", new DnsHttpParser(client, url).parseHost().getDnsResult().get("api.cloud.test"));
        // the same server asked under another name of this machine, for which its certificate is not
        assertNull(new DnsHttpParser(client, url.replace("localhost", "127.0.0.1")).parseHost());
    }
}
