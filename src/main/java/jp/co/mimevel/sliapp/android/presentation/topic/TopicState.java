/*
 * Mutable pair of flags, loading and empty, set at construction and changed independently through
 * setters; nothing links them, so both may be true at once.
 */
package jp.co.mimevel.sliapp.android.presentation.topic;

public final class TopicState {
   private boolean loading;
   private boolean empty;

   public TopicState(boolean loading, boolean empty) {
      this.loading = loading;
      this.empty = empty;
   }

   public final void setLoading(boolean loading) {
      this.loading = loading;
   }

   public final boolean getLoading() {
      return this.loading;
   }

   public final void setEmpty(boolean empty) {
      this.empty = empty;
   }

   public final boolean getEmpty() {
      return this.empty;
   }
}
