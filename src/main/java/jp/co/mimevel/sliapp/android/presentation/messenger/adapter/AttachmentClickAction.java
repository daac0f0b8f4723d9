/*
 * Handles a click on a shared-file message's attachment as a one-argument Kotlin function that
 * takes the clicked View. It reads the message's type code and sends PDF and BOOKPDF messages to
 * the presenter's openPdf, using the file name shown in the holder. TOPIC and QUESTIONNAIRE
 * messages go to openContent with the context captured at construction. Any other type, or a null
 * type, does nothing.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.notice.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import jp.co.mimevel.sliapp.android.presentation.messenger.MessengerPresenter;

final class AttachmentClickAction extends Lambda implements Function1 {
    final SharedFileMessageViewHolder adapter;
    final ChatMessage message;
    final Context context;

    AttachmentClickAction(SharedFileMessageViewHolder adapter, ChatMessage message, Context context) {
        super(1);
        this.adapter = adapter;
        this.message = message;
        this.context = context;
    }

    /**
     * Function1 entry point: it casts the argument to View, so a non-View argument throws
     * ClassCastException, and it always returns Unit.
     */
    @Override
    public Object invoke(Object object) {
        onClickAttachment((View) object);
        return Unit.INSTANCE;
    }

    public final void onClickAttachment(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Integer fileType = message.getType();
        int pdfType = ChatMessage.MessageType.PDF.getCode();
        // A null type never matches any check, so a message without a type falls through every
        // branch and the click is ignored.
        boolean isPdf = (fileType != null && fileType.intValue() == pdfType);
        if (isPdf) {
            MessengerPresenter presenter = SharedFileMessageViewHolder.getPresenter(adapter);
            String msgId = message.getId();
            TextView fileNameView = SharedFileMessageViewHolder.getFileName(adapter);
            Intrinsics.checkExpressionValueIsNotNull(fileNameView, "myMessageItemFileName");
            // The file name comes from the holder's visible text view, not from the message, so it
            // matches what the row currently displays.
            presenter.openPdf(msgId, fileNameView.getText().toString(), message.getAttachmentUrl(), message.getSenderName(), message.getSentAt(), message.getRoomId(), message.getText());
            return;
        }
        Integer fileType2 = message.getType();
        int bookPdfType = ChatMessage.MessageType.BOOKPDF.getCode();
        boolean isBookPdf = (fileType2 != null && fileType2.intValue() == bookPdfType);
        // BOOKPDF takes exactly the same openPdf path as PDF.
        if (isBookPdf) {
            MessengerPresenter presenter = SharedFileMessageViewHolder.getPresenter(adapter);
            String msgId = message.getId();
            TextView fileNameView = SharedFileMessageViewHolder.getFileName(adapter);
            Intrinsics.checkExpressionValueIsNotNull(fileNameView, "myMessageItemFileName");
            presenter.openPdf(msgId, fileNameView.getText().toString(), message.getAttachmentUrl(), message.getSenderName(), message.getSentAt(), message.getRoomId(), message.getText());
            return;
        }
        Integer fileType3 = message.getType();
        int topicType = ChatMessage.MessageType.TOPIC.getCode();
        boolean isTopic = (fileType3 != null && fileType3.intValue() == topicType);
        if (isTopic) {
            // Topic content is opened with the content URL and title, plus the captured context,
            // unlike the PDF branches.
            SharedFileMessageViewHolder.getPresenter(adapter).openContent(context, message.getId(), message.getContentUrl(), message.getContentTitle(), message.getAttachmentUrl(), message.getSenderName(), message.getSentAt(), message.getRoomId(), message.getText());
            return;
        }
        Integer fileType4 = message.getType();
        int questionnaireType = ChatMessage.MessageType.QUESTIONNAIRE.getCode();
        boolean isQuestionnaire = (fileType4 != null && fileType4.intValue() == questionnaireType);
        if (isQuestionnaire) {
            // QUESTIONNAIRE uses the same openContent call as TOPIC; this last branch needs no
            // return because nothing follows it.
            SharedFileMessageViewHolder.getPresenter(adapter).openContent(context, message.getId(), message.getContentUrl(), message.getContentTitle(), message.getAttachmentUrl(), message.getSenderName(), message.getSentAt(), message.getRoomId(), message.getText());
        }
    }
}
