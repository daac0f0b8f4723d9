package jp.co.mimevel.sliapp.android.framework.network.constants;

/** The holder of the network layer's addresses; MessengerDataSource only constructs it. */
public final class UrlConstants {
}
