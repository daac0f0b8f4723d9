/*
 * Screen that builds a TopicPresenter from its use cases and acts as its View. It hands the same
 * presenter to a TopicAdapter, which reads rows through it, and sends row taps back to the
 * presenter. A load starts on each resume and on retry, and the Job is kept so onDestroy can
 * cancel it. showTopicData and showNoTopicData switch between the list and the empty view and hide
 * the loading indicator that onResume showed. ThumbnailCache is one process-wide object keyed by
 * topic id.
 */
package jp.co.mimevel.sliapp.android.presentation.topic

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.domain.datasource.TopicListUseCase
import app.domain.usecase.TopicUseCase
import app.domain.usecase.UserInfoUseCase
import app.messenger.SharedFileRepository
import app.model.info.Topic
import app.model.info.TopicList
import app.util.ActivityIndicatorUtil
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.domain.usecases.messager.SharedFilePreviewUseCase
import jp.co.mimevel.sliapp.android.framework.chat.SharedFileDownloader
import jp.co.mimevel.sliapp.android.framework.network.TopicListService
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore
import jp.co.mimevel.sliapp.android.presentation.base.BaseFooterColorAppBar
import jp.co.mimevel.sliapp.android.presentation.topic.item.TopicAdapter
import kotlinx.coroutines.Job

/**
 * トピックス画面
 * Lists the served topics with their thumbnails; a tap opens the topic's outer URL.
 */
class TopicActivity : BaseFooterColorAppBar(), TopicPresenter.View, TopicAdapter.OnTopicClickListener {

    /**
     * Decoded thumbnails and their load state per topic id, kept for the whole process so the
     * list does not fetch them again.
     */
    object ThumbnailCache {
        val imageMap = HashMap<Int, Bitmap>()
        val infoMap = HashMap<Int, TopicState>()
    }

    companion object {
        /**
         * fromScreenClassName may be null; it is stored under the key FromScreenClassName, which
         * the receiving side has to read with the same key.
         */
        fun createIntent(context: Context, fromScreenClassName: String?): Intent {
            return Intent(context, TopicActivity::class.java).apply {
                putExtra("FromScreenClassName", fromScreenClassName)
            }
        }
    }

    private lateinit var presenter: TopicPresenter
    private lateinit var adapter: TopicAdapter
    /**
     * Holds only the latest load; each resume or retry replaces it without cancelling the earlier
     * Job, and onDestroy cancels the last one.
     */
    private var job: Job? = null

    override fun getLayoutRes(): Int = R.layout.activity_topic

    /**
     * The activity itself is the Context that the presenter's View contract asks for.
     */
    override val context: Context
        get() = this

    override fun doRetry() {
        job = presenter.loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.appBarTitle).text = getString(R.string.topic_title)
        // The login session store gets applicationContext, while the list service and downloader
        // get the activity.
        presenter = TopicPresenter(
            TopicUseCase(TopicListUseCase(TopicListService(this))),
            SharedFilePreviewUseCase(SharedFileRepository(SharedFileDownloader(this))),
            UserInfoUseCase(app.domain.datasource.UserInfoUseCase(LoginSessionStore(applicationContext))),
            this
        )
        // Built after the presenter because the adapter takes its item count and row binding from
        // it.
        adapter = TopicAdapter(presenter, this)
        findViewById<RecyclerView>(R.id.topicRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@TopicActivity)
            adapter = this@TopicActivity.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Shown on every resume; in this class only showTopicData and showNoTopicData hide it.
        ActivityIndicatorUtil.getInstance().show(this)
        job = presenter.loadData()
    }

    override fun onDestroy() {
        // The load is cancelled first, before presenter.onDestroy and super.onDestroy run.
        job?.cancel()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showTopicData(topicListModule: TopicList) {
        ActivityIndicatorUtil.getInstance().hide()
        findViewById<View>(R.id.topicNoData).visibility = View.GONE
        findViewById<View>(R.id.topicRecyclerView).visibility = View.VISIBLE
        // The topicListModule argument is not read; on the full rebind the adapter takes the rows
        // from the presenter.
        adapter.notifyDataSetChanged()
    }

    override fun showNoTopicData() {
        ActivityIndicatorUtil.getInstance().hide()
        findViewById<View>(R.id.topicRecyclerView).visibility = View.GONE
        findViewById<View>(R.id.topicNoData).visibility = View.VISIBLE
    }

    override fun onTopicClick(topic: Topic) {
        presenter.openOuterUrl(topic)
    }

    override fun gotoOuterURL(outerURL: String) {
        // ACTION_VIEW lets the system choose an app for the URL; when none can handle it,
        // startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(outerURL)))
    }
}
