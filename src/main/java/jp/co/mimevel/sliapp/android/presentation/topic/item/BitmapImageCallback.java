/*
 * Displays a loaded Bitmap in the captured ImageView when invoked as a one-argument Kotlin
 * function. invoke casts its argument to Bitmap, hands it to onBitmapLoaded and returns Unit.
 * onBitmapLoaded sets the image and then sets the view's background to the transparent color
 * resource, looked up through the context of the owning view holder's item view.
 */
package jp.co.mimevel.sliapp.android.presentation.topic.item;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import jp.co.mimevel.sliapp.android.R;

final class BitmapImageCallback extends Lambda implements Function1 {
    final ImageView imageView;
    final TopicAdapter.TopicViewHolder viewHolder;

    BitmapImageCallback(TopicAdapter.TopicViewHolder topicViewHolder, ImageView imageView) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes exactly one
        // argument.
        super(1);
        this.viewHolder = topicViewHolder;
        this.imageView = imageView;
    }

    public final void onBitmapLoaded(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        this.imageView.setImageBitmap(bitmap);
        ImageView imageView = this.imageView;
        View view = this.viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        imageView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorTransparent));
    }

    @Override
    public Object invoke(Object p1) {
        // An argument that is not a Bitmap fails here with a ClassCastException before any view is
        // touched.
        onBitmapLoaded((Bitmap) p1);
        return Unit.INSTANCE;
    }
}
