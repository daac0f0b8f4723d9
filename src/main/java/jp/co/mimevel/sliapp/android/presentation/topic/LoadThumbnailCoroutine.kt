/*
 * Loads one topic's thumbnail through a per-topic state and bitmap cache in
 * TopicActivity.ThumbnailCache that persists across calls. A cached bitmap goes straight to
 * onBitmapLoaded. Otherwise the file is fetched on the IO dispatcher, decoded from base64, cached
 * and delivered, and the progress bar and fallback text are shown or hidden to match.
 */
package jp.co.mimevel.sliapp.android.presentation.topic

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.data.mapper.server.SharedFileDownloadMapper
import app.model.info.Topic
import app.util.ApiErrorType
import app.util.ApiException2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadThumbnailCoroutine(presenter: TopicPresenter,
                                   topic: Topic,
                                   onBitmapLoaded: (bitmap: Bitmap) -> Unit,
                                   progressBar: ProgressBar,
                                   tvThumbnail: TextView) {

    var errorCode: ApiErrorType? = null
    var errorMessage: String? = null
    var errorDetail: String? = null

    // Creating the state on first use lets the !! below hold, and both flags start false.
    if (TopicActivity.ThumbnailCache.infoMap[topic.id] == null)
        TopicActivity.ThumbnailCache.infoMap[topic.id] = TopicState(false, false)

    val state = TopicActivity.ThumbnailCache.infoMap[topic.id]!!

    if (state.loading) {

        // loading is set true only after a bitmap is stored in imageMap, so this lookup finds one.
        onBitmapLoaded(TopicActivity.ThumbnailCache.imageMap[topic.id]!!)
        progressBar.visibility = View.INVISIBLE
        tvThumbnail.visibility = View.INVISIBLE

    } else {

        // lock
        if (state.empty)
            // empty marks a fetch already running for this topic, so a second caller returns and
            // leaves its views unchanged.
            return
        else
            state.empty = true

        // fetch
        val fsl = withContext(Dispatchers.IO) {

            try {

                presenter.sharedFilePreviewUseCase.fetchSharedFiles(topic.fileSerialNo!!)

            }
            catch (e: ApiException2) {   // api failure

                // The block yields null, so the branch below chooses on errorCode rather than on
                // the result.
                errorCode = e.errorType
                errorMessage = e.errorMessage
                errorDetail = e.errorDetail
                null

            }

        }

        if (errorCode == null) {

            presenter.sharedFileModule = SharedFileDownloadMapper().toSharedFileDownload(fsl!!)
            val sharedFiles = presenter.sharedFileModule
            val dataURL = sharedFiles.content
            // Skips the text up to the first comma: in "data:image/png;base64,AAAA" the comma is
            // at 21, so decoding starts at 22. With no comma, indexOf gives -1 and the whole
            // string is decoded.
            val dataBytesStartPos = dataURL.indexOf(",") + 1
            val dataString = dataURL.substring(dataBytesStartPos)
            val bytes = Base64.decode(dataString, Base64.DEFAULT)
            val finalBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

            TopicActivity.ThumbnailCache.imageMap[topic.id] = finalBitmap
            state.loading = true
            state.empty = false

            onBitmapLoaded(finalBitmap)
            progressBar.visibility = View.INVISIBLE
            tvThumbnail.visibility = View.INVISIBLE

        }
        else  {   // fetch failed: show the text instead of the thumbnail

            // Clearing the flag without setting loading lets a later call fetch again.
            state.empty = false
            progressBar.visibility = View.INVISIBLE
            tvThumbnail.visibility = View.VISIBLE

        }

    }

}
