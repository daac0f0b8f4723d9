package jp.co.mimevel.sliapp.android.framework.remote.chat

/** The shared book file downloader under its other name. */
typealias ChatFileDataSource = jp.co.mimevel.sliapp.android.framework.chat.SharedBookFileDownloader
