/*
 * Exercises the request, sign-in and billing bridges and waits for their replies by running the
 * main looper. A local HTTPS server with a freshly made certificate echoes each request back, so
 * request tests can check the method, headers and body. Conscrypt is off so the JVM's own TLS is
 * used with the default socket factory set below. Sign-in and billing answers come from static
 * fields on SignInCredentialManager and BillingClientImpl, which are reset before every test.
 */
package com.welvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.bridge.AuthBridge;
import app.bridge.BillingBridge;
import app.bridge.WebBridge;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProductDetails;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.NoSuchElementException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;

import signin.SignInCredentialManager;

/** HTTP requests against a local https server, sign-in, and subscriptions. */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ServicesTest extends AppTest {
    /**
     * One server for the whole class, started before the first test and stopped after the last.
     */
    static HttpsServer server;

    @Before
    public void services() {
        // Resets static state that tests change, so none leaks into the next: no products, a
        // purchase response of 1 (not the 0 that p3 shows to succeed) and no signed-in account.
        BillingClientImpl.products.clear();
        BillingClientImpl.purchaseResponse = 1;
        SignInCredentialManager.account = null;
    }

    /** An https server on this machine with its own certificate, which only this JVM trusts; it echoes each request. */
    @BeforeClass
    public static void startServer() throws Exception {
        File keys = File.createTempFile("server", ".p12");
        // The temp file is deleted so keytool creates the store itself rather than being handed an
        // empty file.
        keys.delete();
        // keytool from the running JDK makes a self-signed RSA key for localhost, with a matching
        // subject alternative name so host-name checks pass for the URLs used below. waitFor makes
        // sure the store exists before it is loaded.
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keys.getPath(), "-storepass", "secret",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-alias", "server").inheritIO().start().waitFor();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(new FileInputStream(keys), "secret".toCharArray());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(store, "secret".toCharArray());
        // Trust comes from the same store, so the self-signed certificate is accepted.
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        // The default factory covers every HttpsURLConnection in this JVM, which is how the app's
        // requests come to trust the server.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        // Port 0 lets the system pick a free port; tests read it back through
        // getAddress().getPort().
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", exchange -> {
            // String.valueOf turns a missing header into the text null.
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            // The echo reads "METHOD X-Test Content-Type", a newline, then the body. A GET with
            // X-Test yes and no body gives "GET yes null" followed by a newline.
            byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Test") + " " + type + "\n"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            if (exchange.getRequestURI().getPath().equals("/slow")) {
                // A pause of 1.5 s on /slow leaves time for the cancel to arrive first.
                try { Thread.sleep(1500); } catch (InterruptedException e) { }
            }
            // /missing answers 404, every other path 200, each with the exact body length.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    JSONArray reply() throws Exception {
        return reply(10000);
    }

    /** Runs the main thread until a reply arrives (or the time passes): [callbackId, ok, data, done, name]. */
    JSONArray reply(long millis) throws Exception {
        // Replies are posted from background threads, so the main looper is run every 10 ms until
        // a script appears or the deadline passes.
        for (long end = System.currentTimeMillis() + millis; RecordingWebView.scripts.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A timeout gives null, which the tests use to show that no reply was sent.
        if (RecordingWebView.scripts.isEmpty()) return null;
        // The oldest script is taken first, so successive calls read replies in the order they
        // were sent.
        String script = RecordingWebView.scripts.remove(0);
        // Strips "nativeCallback(" and the trailing ");" and wraps the arguments in brackets to
        // parse them as one JSON array. For example, nativeCallback("r",true,{…},true,null);
        // becomes ["r",true,{…},true,null].
        return new JSONArray("[" + script.substring("nativeCallback(".length(), script.length() - 2) + "]");
    }

    JSONObject request(String path, String method, String extra, String keys) throws Exception {
        // Plain http URLs are passed through unchanged; any other path is made absolute on the
        // local server.
        String url = path.startsWith("http:") ? path : "https://localhost:" + server.getAddress().getPort() + path;
        ((WebBridge) plugin("RequestPlugin")).execute("request", "{\"url\":\"" + url + "\",\"method\":\"" + method
                + "\",\"headers\":{\"X-Test\":\"yes\"},\"timeout\":5000" + extra + "}", keys, "r");
        // The data of a request reply is an object with the status and the response body.
        return reply().getJSONObject(2);
    }

    @Test
    public void requestsAnswerStatusAndBody() throws Exception {
        JSONObject get = request("/items", "GET", ",\"multiPart\":false", null);
        assertEquals(200, get.getInt("status"));
        assertTrue(get.getString("body"), get.getString("body").startsWith("GET yes"));

        JSONObject post = request("/missing", "POST", ",\"multiPart\":false,\"body\":\"{\\\"a\\\":1}\"", null);
        assertEquals(404, post.getInt("status"));
        assertTrue(post.getString("body"), post.getString("body").endsWith("\n{\"a\":1}"));

        // The keys list names the fields sent as form parts. Each part carries its value with a
        // Content-Length of 4 and is closed by CRLF, as the echoed body shows.
        JSONObject form = request("/upload", "POST", ",\"multiPart\":true,\"name\":\"card\",\"file\":\"QUJD\"", "[\"name\",\"file\"]");
        assertTrue(form.getString("body"), form.getString("body").startsWith("POST yes multipart/form-data"));
        assertTrue(form.getString("body"), form.getString("body").contains("name=name\r\nContent-Length: 4\r\n\r\ncard\r\n"));
        assertTrue(form.getString("body"), form.getString("body").contains("name=file\r\nContent-Length: 4\r\n\r\nQUJD\r\n"));
    }

    @Test
    public void aPlainHttpUrlIsRefusedAndACancelledRequestAnswersFailureOnce() throws Exception {
        // A plain http URL is answered with status -1 without reaching the server.
        assertEquals(-1, request("http://localhost:" + server.getAddress().getPort() + "/", "GET", ",\"multiPart\":false", null).getInt("status"));
        WebBridge web = (WebBridge) plugin("RequestPlugin");
        web.execute("request", "{\"url\":\"https://localhost:" + server.getAddress().getPort() + "/slow\",\"method\":\"GET\",\"headers\":{},"
                + "\"timeout\":5000,\"multiPart\":false}", null, "slow");
        // Running the looper lets the slow request start before it is cancelled.
        shadowOf(Looper.getMainLooper()).idle();
        web.execute("cancelRequest", "{}", null, "c");
        // The cancelled request answers once, with status −1. The second wait covers the moment
        // the slow response arrives after 1.5 s and finds no further reply.
        assertEquals("[\"slow\",true,{\"status\":-1},true,null]", reply(2000).toString());
        assertNull(reply(2000));
    }

    @Test
    public void loginAnswersTheIdTokenOfTheSignedInAccountAndFailsWithNone() throws Exception {
        AuthBridge user = (AuthBridge) plugin("UserPlugin");
        user.execute("login", "in");
        // With no account, login fails with no data; with one, it answers that account's token,
        // and logout answers done.
        assertEquals("[\"in\",false,null,true,null]", reply().toString());
        SignInCredentialManager.account = new SignInCredentialManager.Account("ann@example.com", "token-1");
        user.execute("login", "in2");
        assertEquals("[\"in2\",true,\"token-1\",true,null]", reply().toString());
        user.execute("logout", "out");
        assertEquals("[\"out\",true,null,true,null]", reply().toString());
    }

    /**
     * Builds one subscription with a single offer that has one pricing phase per price. A price of
     * 0 makes a free one-week phase, any other a monthly phase with the same formatted price.
     */
    static ProductDetails product(long... prices) {
        java.util.ArrayList phases = new java.util.ArrayList();
        for (long price : prices) phases.add(new ProductDetails.PricingPhase(price == 0 ? "Free" : "€2.99", price, price == 0 ? "P1W" : "P1M"));
        java.util.ArrayList offers = new java.util.ArrayList();
        offers.add(new ProductDetails.SubscriptionOfferDetails("offer-1", new ProductDetails.PricingPhases(phases)));
        return new ProductDetails("com.welvitra_pro_v1", "Pro", offers, new JSONObject());
    }

    @Test
    public void upgradeAnswersTheSubscriptionAndItsFirstPaidPhase() throws Exception {
        BillingClientImpl.products.add(product(0, 2990000));
        ((BillingBridge) plugin("ProductPlugin")).execute("upgrade", "{}", "up");
        // The reply data is a JSON string holding an array of products. Each offer is reduced to
        // its first paid phase, so the free week is skipped.
        JSONObject offer = new JSONArray(reply().getString(2)).getJSONObject(0);
        assertEquals("Pro", offer.getString("name"));
        assertEquals("[{\"offerToken\":\"offer-1\",\"formattedPrice\":\"€2.99\",\"billingPeriod\":\"P1M\"}]",
                offer.getJSONArray("subscriptionOfferDetails").toString());

        BillingClientImpl.products.set(0, product(0));
        ((BillingBridge) plugin("ProductPlugin")).execute("upgrade", "{}", "up2");
        // With only a free phase there is no paid phase to report: the NoSuchElementException
        // surfaces from the work run on the main looper rather than as a reply.
        assertThrows(NoSuchElementException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    @Test
    public void aPurchaseEndsUnpaidUnlessTheTestSetsItAndNeedsUpgradeAndABillingId() throws Exception {
        BillingBridge billing = (BillingBridge) plugin("ProductPlugin");
        String purchase = "{\"productId\":\"com.welvitra_pro_v1\",\"offerToken\":\"offer-1\",\"billingId\":\"%s\"}";
        BillingClientImpl.products.add(product(2990000));
        billing.execute("purchase", String.format(purchase, "acc-1"), "p0");
        // A purchase before any upgrade gets no reply within 300 ms.
        assertNull(reply(300));

        billing.execute("upgrade", "{}", "up");
        // The upgrade reply is consumed here so it is not read as a purchase reply.
        reply();
        // A blank billing id also gets no reply.
        billing.execute("purchase", String.format(purchase, " "), "p1");
        assertNull(reply(300));
        billing.execute("purchase", String.format(purchase, "acc-1"), "p2");
        // purchaseResponse 1 ends the purchase with ok false; setting it to 0 makes the next
        // purchase answer ok true.
        assertEquals("[\"p2\",false,null,true,null]", reply().toString());
        BillingClientImpl.purchaseResponse = 0;
        billing.execute("purchase", String.format(purchase, "acc-1"), "p3");
        assertEquals("[\"p3\",true,null,true,null]", reply().toString());
    }
}
