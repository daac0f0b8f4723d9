/*
 * A lookup table from each MessageAdapter.PopupType ordinal to a small case number, 1 to 5, for
 * switching on popup types. The array has one slot per PopupType value, so every ordinal is a
 * valid index. Any value not listed in the static block keeps the default 0.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger;

import jp.co.mimevel.sliapp.android.presentation.messenger.adapter.MessageAdapter;

// MessageAction の分岐用対応表
public final class MessageActionMapping {
   /**
    * Sized from PopupType.values() when the class is initialized, so adding a PopupType value
    * grows the table automatically.
    */
   public static final int[] $SwitchMap$jp$co$mimevel$sliapp$android$presentation$messenger$adapter$MessageAdapter$MessageAction = new int[MessageAdapter.PopupType.values().length];

   static {
      // Example: RESEND_TAPPED maps to 1 and RESEND_LONG_TAPPED to 5. The numbers follow the order
      // of these assignments, not the order of the enum.
      $SwitchMap$jp$co$mimevel$sliapp$android$presentation$messenger$adapter$MessageAdapter$MessageAction[MessageAdapter.PopupType.RESEND_TAPPED.ordinal()] = 1;
      $SwitchMap$jp$co$mimevel$sliapp$android$presentation$messenger$adapter$MessageAdapter$MessageAction[MessageAdapter.PopupType.MY_MESSAGE_LONG_TAPPED.ordinal()] = 2;
      $SwitchMap$jp$co$mimevel$sliapp$android$presentation$messenger$adapter$MessageAdapter$MessageAction[MessageAdapter.PopupType.MY_MESSAGE_DO_NOT_SEND_LONG_TAPPED.ordinal()] = 3;
      $SwitchMap$jp$co$mimevel$sliapp$android$presentation$messenger$adapter$MessageAdapter$MessageAction[MessageAdapter.PopupType.OTHER_MESSAGE_LONG_TAPPED.ordinal()] = 4;
      $SwitchMap$jp$co$mimevel$sliapp$android$presentation$messenger$adapter$MessageAdapter$MessageAction[MessageAdapter.PopupType.RESEND_LONG_TAPPED.ordinal()] = 5;
   }
}
