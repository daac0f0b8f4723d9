package app.util;

import java.util.ArrayList;
import java.util.HashMap;

import app.notice.ChatMessage;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(bv = {1, 0, 3}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\t\u0018\0 \u00142\u00020\u0001:\u0001\u0014B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u000b\u001a\u00020\fJ\u0006\u0010\r\u001a\u00020\u0004J\u001e\u0010\u000e\u001a\u0012\u0012\u0004\u0012\u00020\b0\u0007j\b\u0012\u0004\u0012\u00020\b`\t2\u0006\u0010\u000f\u001a\u00020\u0004J\u000e\u0010\u0010\u001a\u00020\f2\u0006\u0010\u0011\u001a\u00020\u0004J&\u0010\u0012\u001a\u00020\f2\u0006\u0010\u000f\u001a\u00020\u00042\u0016\u0010\u0013\u001a\u0012\u0012\u0004\u0012\u00020\b0\u0007j\b\u0012\u0004\u0012\u00020\b`\tR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0RJ\u0010\u0005\u001a>\u0012\u0004\u0012\u00020\u0004\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\b0\u0007j\b\u0012\u0004\u0012\u00020\b`\t0\u0006j\u001e\u0012\u0004\u0012\u00020\u0004\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\b0\u0007j\b\u0012\u0004\u0012\u00020\b`\t`\nX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0015", d2 = {"Lcom/example/sampleapp/android/util/MessengerUtil;", "", "()V", "holdingText", "", "sendFailMessageMap", "Ljava/util/HashMap;", "Ljava/util/ArrayList;", "Lcom/example/sampleapp/android/domain/module/messager/ChatMessageModule;", "Lkotlin/collections/ArrayList;", "Lkotlin/collections/HashMap;", "clear", "", "getHoldingText", "getSendFailMessageList", "chatRoomId", "setHoldingText", "text", "setSendFailMessageList", "sendFailMessageList", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class PendingMessageStore {
    public static final PendingMessageStoreCompanion Companion = new PendingMessageStoreCompanion((DefaultConstructorMarker) null);

    private static PendingMessageStore instance;
    private String holdingText;
    private HashMap<String, ArrayList<ChatMessage>> sendFailMessageMap;

    public static final class PendingMessageStoreCompanion {
        private PendingMessageStoreCompanion() {
        }

        public PendingMessageStoreCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final PendingMessageStore getInstance() {
            if (PendingMessageStore.instance == null) {
                PendingMessageStore.instance = new PendingMessageStore((DefaultConstructorMarker) null);
            }
            return PendingMessageStore.instance;
        }
    }

    public static PendingMessageStore getInstance() {
        return Companion.getInstance();
    }

    private PendingMessageStore() {
        this.holdingText = "";
        this.sendFailMessageMap = new HashMap<>();
    }

    public PendingMessageStore(DefaultConstructorMarker marker) {
        this();
    }

    public final ArrayList<ChatMessage> getSendFailMessageList(String chatRoomId) {
        ArrayList<ChatMessage> arrayList = this.sendFailMessageMap.get(chatRoomId);
        return arrayList != null ? arrayList : new ArrayList<>();
    }

    public final void setSendFailMessageList(String chatRoomId, ArrayList<ChatMessage> sendFailMessageList) {
        this.sendFailMessageMap.put(chatRoomId, sendFailMessageList);
    }

    public final void clear() {
        this.holdingText = "";
        this.sendFailMessageMap.clear();
    }

    public final void setHoldingText(String text) {
        this.holdingText = text;
    }

    public final String getHoldingText() {
        return this.holdingText;
    }
}
