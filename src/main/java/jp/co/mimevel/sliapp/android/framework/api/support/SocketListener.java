/*
 * Adapts OkHttp WebSocket events to the callbacks held by a WebSocketClient, and logs each event
 * first. Open, text and binary events go straight to the client's listeners on the thread that
 * delivers the event. Failures are passed on only after a half-second delay on the main looper,
 * and only while the client still reports itself connected. A close started by the peer is
 * answered and the socket is torn down here.
 */
package jp.co.mimevel.sliapp.android.framework.api.support;

import android.os.Handler;
import android.os.Looper;

import app.util.Logger;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public final class SocketListener extends WebSocketListener {

    /**
     * Back-reference to the client whose callbacks receive every event; ReconnectTask also reaches
     * the failure callback through it.
     */
    final WebSocketClient owner;

    SocketListener(WebSocketClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Intrinsics.checkParameterIsNotNull(webSocket, "webSocket");
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        Logger.Companion.debug("", "----------------------------- web socket closed");
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Intrinsics.checkParameterIsNotNull(webSocket, "webSocket");
        Intrinsics.checkParameterIsNotNull(response, "response");
        Logger.Companion.debug("", "----------------------------- web socket opened");
        this.owner.getOnOpenMessageListener().invoke();
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        Intrinsics.checkParameterIsNotNull(webSocket, "webSocket");
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");
        Logger.Companion.debug("", "----------------------------- bytes");
        this.owner.getOnMessageByteStringListener().invoke(bytes);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Intrinsics.checkParameterIsNotNull(webSocket, "webSocket");
        Intrinsics.checkParameterIsNotNull(text, "text");
        Logger.Companion.debug("", "----------------------------- message is " + text);
        // Empty text frames are logged but never passed to the text listener.
        if (text.length() > 0) {
            this.owner.getOnMessageTextListener().invoke(text);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Intrinsics.checkParameterIsNotNull(webSocket, "webSocket");
        Intrinsics.checkParameterIsNotNull(t, "t");
        Logger.Companion.error("", "-----------------------------websocket is " + webSocket + ", t is " + t.getMessage() + ", response is " + response);
        // notify the failure listener unless the socket was closed on purpose
        if (WebSocketClient.getConnected(this.owner)) {
            // The 500 ms delay and the main-looper Handler mean the failure listener runs on the
            // UI thread half a second after the error, not on the socket thread.
            new Handler(Looper.getMainLooper()).postDelayed(new ReconnectTask(this), 500L);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Intrinsics.checkParameterIsNotNull(webSocket, "webSocket");
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        Logger.Companion.debug("", "----------------------------- web socket closing");
        // Replies with normal-closure code 1000, then cancel drops the connection at once instead
        // of waiting for the peer's close frame.
        webSocket.close(1000, null);
        webSocket.cancel();
    }

}
