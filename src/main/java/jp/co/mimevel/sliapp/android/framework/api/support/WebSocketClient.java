/*
 * Wraps one OkHttp client and WebSocket connection for a single URL and holds four caller-supplied
 * callbacks that a shared SocketListener invokes. Callers construct it, call connect to start the
 * asynchronous handshake, and call close to shut it down. The connected flag, read by the
 * listener, decides whether a failure reaches the failure callback. The flag starts true, is set
 * true again by each connect, and turns false only in close.
 */
package jp.co.mimevel.sliapp.android.framework.api.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import okio.ByteString;

public final class WebSocketClient {

    private final String url;
    private final Function0<Unit> onOpenMessageListener;
    private final Function1<String, Unit> onMessageTextListener;
    private final Function1<ByteString, Unit> onMessageByteStringListener;
    private final Function0<Unit> onFailerListener;
    private OkHttpClient client;
    private WebSocket webSocket;
    private boolean connected;
    private final SocketListener listener;

    public WebSocketClient(String url, Function0<Unit> onOpenMessageListener, Function1<? super String, Unit> onMessageTextListener, Function1<? super ByteString, Unit> onMessageByteStringListener, Function0<Unit> onFailerListener) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(onOpenMessageListener, "onOpenMessageListener");
        Intrinsics.checkParameterIsNotNull(onMessageTextListener, "onMessageTextListener");
        Intrinsics.checkParameterIsNotNull(onMessageByteStringListener, "onMessageByteStringListener");
        Intrinsics.checkParameterIsNotNull(onFailerListener, "onFailerListener");
        this.url = url;
        this.onOpenMessageListener = onOpenMessageListener;
        // The casts narrow the wildcard types; they hold because a function that accepts a
        // supertype of String also accepts String.
        this.onMessageTextListener = (Function1<String, Unit>) onMessageTextListener;
        this.onMessageByteStringListener = (Function1<ByteString, Unit>) onMessageByteStringListener;
        this.onFailerListener = onFailerListener;
        this.client = new OkHttpClient();
        this.connected = true;
        this.listener = new SocketListener(this);

    }

    // false once close() was called
    public static final boolean getConnected(WebSocketClient client) {
        return client.connected;
    }

    public final Function0<Unit> getOnFailerListener() {
        return this.onFailerListener;
    }

    public final Function1<ByteString, Unit> getOnMessageByteStringListener() {
        return this.onMessageByteStringListener;
    }

    public final Function1<String, Unit> getOnMessageTextListener() {
        return this.onMessageTextListener;
    }

    public final Function0<Unit> getOnOpenMessageListener() {
        return this.onOpenMessageListener;
    }

    public final void connect() {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Upgrade", "websocket");
        builder.addHeader("Connection", "upgrade");
        builder.url(this.url);
        Request request = builder.build();
        this.connected = true;
        // newWebSocket returns at once and connects in the background; every connection reuses the
        // same listener, and close later acts only on the socket from the most recent connect.
        this.webSocket = this.client.newWebSocket(request, this.listener);
    }

    public final void close() {
        WebSocket socket = this.webSocket;
        // Before any connect the socket is null, so close does nothing and the flag stays true.
        if (socket != null) {
            // Cleared before closing so that a failure reported while tearing down is not
            // forwarded to the failure callback.
            this.connected = false;
            socket.close(1000, null);
            socket.cancel();
        }
    }

}
