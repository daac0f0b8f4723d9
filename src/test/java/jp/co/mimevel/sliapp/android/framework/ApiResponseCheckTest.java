/*
 * Drives two of the app's API clients against a MockWebServer that answers as their HTTPS proxy,
 * and checks how each maps the status code, the rid-value header and the body to an ApiErrorType.
 * Each call first sets status, body and rid, and the dispatcher reads them when the request
 * arrives. The token client covers the statuses and the hash check. The customer check covers the
 * error envelope and a body that is not JSON.
 */
package jp.co.mimevel.sliapp.android.framework;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.util.ApiErrorType;
import jp.co.mimevel.sliapp.android.domain.serverEntity.response.ResponseServerEntity;
import jp.co.mimevel.sliapp.android.framework.api.support.BaseApi;
import jp.co.mimevel.sliapp.android.framework.customer.CustomerCheckApi;
import jp.co.mimevel.sliapp.android.framework.login.AuthServiceClient;
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore;
import jp.co.mimevel.sliapp.android.host.TestHost;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import stubserver.BackendReplacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The response checks every API client makes, through two of the app's clients. */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseCheckTest {
    private BackendReplacement backend;
    private MockWebServer server;
    private Context context;
    /** What the server answers next: status, body, and the rid-value ("ok" = the right one). */
    private int status;
    private String body;
    private String rid;

    @Before
    public void setUp() throws IOException {
        TestHost.install();
        context = RuntimeEnvironment.getApplication();
        backend = BackendReplacement.start();
        server = new MockWebServer();
        server.useHttps(BackendReplacement.tlsSocketFactory(), true);
        // CONNECT gets an empty answer, and peek tells MockWebServer to switch the socket to TLS
        // after it, so the request sent through the tunnel reaches dispatch.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse();
                }
                MockResponse response = new MockResponse().setResponseCode(status).setBody(body);
                if (rid != null) {
                    // With rid "ok" the header is BackendReplacement.sha1 of the request's
                    // req-time header followed by the body, the value the client accepts. Any
                    // other non-null rid is sent as it stands, and null sends no header at all.
                    response.setHeader("rid-value", "ok".equals(rid) ? BackendReplacement.sha1(request.getHeader("req-time") + body) : rid);
                }
                return response;
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.start();
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
        backend.close();
    }

    /**
     * Sets the next answer, then asks for an access token. A null error type means the call passed
     * every check.
     */
    private ApiErrorType tokenCall(int status, String body, String rid) {
        this.status = status;
        this.body = body;
        this.rid = rid;
        ResponseServerEntity<?> response = new AuthServiceClient(context).fetchAccessToken("user", "password");
        return response.getErrorType();
    }

    @Test
    public void httpStatusesMapToTheirErrors() {
        assertEquals(ApiErrorType.TOKEN_INVALID_ERROR, tokenCall(401, "{}", "ok"));
        assertEquals(ApiErrorType.HTTP_FORBIDDEN_ERROR, tokenCall(403, "{}", "ok"));
        assertEquals(ApiErrorType.OLD_VERSION_ERROR, tokenCall(417, "{}", "ok"));
        assertEquals(ApiErrorType.SERVER_MAINTENANCE, tokenCall(503, "{}", "ok"));
        // Statuses without a mapping of their own fall into the range buckets: 404 gives
        // HTTP_4XX_ERROR and 500 gives HTTP_5XX_ERROR.
        assertEquals(ApiErrorType.HTTP_4XX_ERROR, tokenCall(404, "{}", "ok"));
        assertEquals(ApiErrorType.HTTP_5XX_ERROR, tokenCall(500, "{}", "ok"));
    }

    @Test
    public void ridValueMustBeTheHashOfRequestTimeAndBody() {
        String token = "{\"access_token\":\"abc\"}";
        // A 200 with a valid body still fails without the header, or with a hash taken over a
        // different request time.
        assertEquals(ApiErrorType.RID_VALUE_ERROR, tokenCall(200, token, null));
        assertEquals(ApiErrorType.RID_VALUE_ERROR, tokenCall(200, token, BackendReplacement.sha1("other" + token)));
        assertEquals(null, tokenCall(200, token, "ok"));
    }

    @Test
    public void businessErrorEnvelopeAndMalformedBody() {
        // The customer check needs a stored access token and a time stamp before it calls out.
        new LoginSessionStore(context).setAccessToken("token");
        new BaseApi().updateTimeStamp(context);
        status = 200;
        rid = "ok";

        // A 200 whose body says success false is a business error, and its code is passed on.
        body = "{\"success\":false,\"code\":\"E200001\",\"errorMessage\":\"taken\"}";
        ResponseServerEntity<?> business = new CustomerCheckApi(context).checkCustomer("taken-id");
        assertEquals(ApiErrorType.BUSINESS_ERROR, business.getErrorType());
        assertEquals("E200001", business.getCode());

        // A body that does not parse as JSON gives JSON_ERROR and an unsuccessful response.
        body = "<html>not json</html>";
        ResponseServerEntity<?> malformed = new CustomerCheckApi(context).checkCustomer("any-id");
        assertEquals(ApiErrorType.JSON_ERROR, malformed.getErrorType());
        assertTrue(!malformed.getSuccess());
    }
}
