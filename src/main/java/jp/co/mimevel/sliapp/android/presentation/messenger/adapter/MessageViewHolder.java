/*
 * Base row holder for the message list: it wraps the row view and offers a time formatter, while
 * bind only checks its arguments, so subclasses do the actual drawing.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.notice.ChatMessage;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    public MessageViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    public final String formatTime(long timestampMillis) {
        // Pattern M/d H:mm in the default locale and time zone: month 3, day 7 at 9:05 gives 3/7
        // 9:05, and hours run 0 to 23 with no AM/PM.
        String formatted = new SimpleDateFormat("M/d H:mm", Locale.getDefault()).format(Long.valueOf(timestampMillis));
        Intrinsics.checkExpressionValueIsNotNull((Object) formatted, "format.format(msec)");
        return formatted;
    }

    public void bind(ChatMessage message, Context context) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
