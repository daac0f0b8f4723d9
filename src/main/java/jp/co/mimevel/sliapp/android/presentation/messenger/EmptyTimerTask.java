/*
 * Timer task with an empty run, so running it has no effect.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import java.util.TimerTask;

public final class EmptyTimerTask extends TimerTask {

   EmptyTimerTask() {
      super();
   }

   @Override
   public void run() {
   }
}
