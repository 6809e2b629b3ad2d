package com.velravik.sdk.dns.resolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.http.okhttp.okhttpclient.HttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.HttpClientType;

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

    private final CloudReplacement cloud = new CloudReplacement();

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void resolvesFromTheHostTableAndFallsBackToTheLastAnswer() throws Exception {
        String url = cloud.start(0) + "/query";
        cloud.putDns("api.cloud.test", "localhost:9000");
        Application app = RuntimeEnvironment.getApplication();

        DnsParseResult result = new DnsHttpParser(HttpClientFactory.createClient(HttpClientType.UNSAFE_HTTPS), url, app).parseHost();
        assertEquals("localhost:9000", result.getDnsResult().get("api.cloud.test"));

        cloud.stop();
        DnsParseResult cached = new DnsHttpParser(HttpClientFactory.createClient(HttpClientType.UNSAFE_HTTPS), url, app).parseHost();
        assertEquals("localhost:9000", cached.getDnsResult().get("api.cloud.test"));
        assertNull(new DnsHttpParser(HttpClientFactory.createClient(HttpClientType.UNSAFE_HTTPS), url).parseHost());
    }
}
