/*
 * Downloads a shared file through the presenter and shows it as a PDF, or shows an error page
 * instead. onCreate builds the chain from downloaders to repositories, use cases and presenter,
 * reads the intent extras, shows the downloading state and starts the download. The presenter
 * reports back through the View callbacks. Each outcome shows exactly one of the PDF viewer, the
 * downloading text and the error layout, and hides the activity indicator that onCreate showed.
 * Retries reuse the download arguments stored in onCreate.
 */
package jp.co.mimevel.sliapp.android.presentation.messenger.share_file_preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.activity_shared_file_preview.*
import kotlinx.android.synthetic.main.layout_app_bar.*
import kotlinx.coroutines.Job

import jp.co.mimevel.sliapp.android.R
import app.notice.Notice as SharedFileModule
import app.domain.datasource.UserInfoUseCase as UserInfoRepository
import app.messenger.SharedBookFileRepository
import app.messenger.SharedFileRepository
import app.domain.usecase.UserInfoUseCase
import app.message.SharedBookFileDownloadUseCase
import app.message.SharedFileDownloadUseCase
import jp.co.mimevel.sliapp.android.framework.prefs.LoginSessionStore
import jp.co.mimevel.sliapp.android.framework.chat.SharedBookFileDownloader as ChatFileDataSource
import jp.co.mimevel.sliapp.android.framework.chat.SharedFileDownloader
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar
import app.util.ActivityIndicatorUtil

class SharedFilePreviewActivity : BaseActivityColorAppBar(), SharedFilePreviewPresenter.View {

  /**
   * Set in onCreate, so getPresenter and every callback need onCreate to have run first.
   */
  private lateinit var sharedFilePreviewPresenter: SharedFilePreviewPresenter

  /**
   * These are read from the intent and passed as they are, including nulls, to sharedFileLog.
   */
  private lateinit var shareFileHdlId: String
  private lateinit var shareFileCustomerId: String
  private var shareFileName: String? = null
  private var shareFileSerialNo: String? = null
  private var shareFileClnhdlClnId: String? = null
  private var multisendId: String? = null
  /**
   * This is null when the extra is not an integer string.
   */
  private var shareFileIdlPlaSeqNo: Int? = null
  private var shareFileAppCopNo: String? = null

  /**
   * These are copies of the intent values with null replaced by "" or -1. The first download and
   * doRetry both use them, so a retry sends the same arguments.
   */
  private lateinit var downloadShareFileSerialNo: String
  private lateinit var downloadShareFileClnhdlClnId: String
  private var downloadShareFileIdlPlaSeqNo: Int = -1
  private lateinit var downloadShareFileAppCopNo: String

  /**
   * Holds the job from the download started in onCreate, which cancelJob cancels.
   */
  private lateinit var job: Job

  companion object {
    @JvmStatic
    fun getPresenter(activity: SharedFilePreviewActivity): SharedFilePreviewPresenter = activity.sharedFilePreviewPresenter

    /**
     * The extra keys must match the ones onCreate reads. hdlId and customerId must be present
     * because onCreate asserts them non-null.
     */
    fun newIntent(
      context: Context,
      hdlId: String,
      customerId: String,
      fileName: String?,
      shareFileClnhdlClnId: String?,
      shareFileIdlPlaSeqNo: String,
      shareFileAppCopNo: String?,
      shareFileSerialNo: String?,
      multisendId: String?
    ): Intent {
      return Intent(context, SharedFilePreviewActivity::class.java).apply {
        putExtra("hdlId", hdlId)
        putExtra("customerId", customerId)
        putExtra("fileName", fileName)
        putExtra("shareFileSerialNo", shareFileSerialNo)
        putExtra("shareFileClnhdlClnId", shareFileClnhdlClnId)
        putExtra("shareFileIdlPlaSeqNo", shareFileIdlPlaSeqNo)
        putExtra("shareFileAppCopNo", shareFileAppCopNo)
        putExtra("multisendId", multisendId)
      }
    }
  }

  override fun getLayoutRes() = R.layout.activity_shared_file_preview

  /**
   * Cancels the download before closing the screen, so a late result does not reach a finishing
   * activity.
   */
  private fun cancelJob() {
    job.cancel()
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTransparent))
    //Set appBar transparent to toolBar
    appBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTransparent))

    this.toolBar.setNavigationIcon(R.drawable.ic_arrow)

    toolBar.setNavigationOnClickListener(PresenterBackClickListener(this))

    // Both downloaders are built, because the presenter chooses the plain or the book download at
    // call time.
    val sharedFileDownloader = SharedFileDownloader(this)
    val sharedFileRepository = SharedFileRepository(sharedFileDownloader)
    val sharedBookFileDataSource = ChatFileDataSource(this)
    val sharedBookFileRepository = SharedBookFileRepository(sharedBookFileDataSource)

    val userSessionStore = LoginSessionStore(applicationContext)
    val userInfoDataSource = UserInfoRepository(userSessionStore)
    val sharedFileDownloadUseCase = SharedFileDownloadUseCase(sharedFileRepository)
    val sharedBookFileDownloadUseCase = SharedBookFileDownloadUseCase(sharedBookFileRepository)
    val userInfoUseCase = UserInfoUseCase(userInfoDataSource)

    sharedFilePreviewPresenter =
      SharedFilePreviewPresenter(this, sharedFileDownloadUseCase, sharedBookFileDownloadUseCase, userInfoUseCase)

    // The !! throws a NullPointerException if the intent lacks the extra.
    shareFileHdlId = intent.getStringExtra("hdlId")!!
    shareFileCustomerId = intent.getStringExtra("customerId")!!
    shareFileName = intent.getStringExtra("fileName")
    shareFileSerialNo = intent.getStringExtra("shareFileSerialNo")
    shareFileClnhdlClnId = intent.getStringExtra("shareFileClnhdlClnId")
    multisendId = intent.getStringExtra("multisendId")
    // The extra is a required string and is parsed here. For example, "3" becomes 3, while "abc"
    // becomes null and later -1.
    val idlPlaSeqNo = intent.getStringExtra("shareFileIdlPlaSeqNo")!!
    shareFileIdlPlaSeqNo = idlPlaSeqNo.toIntOrNull()
    shareFileAppCopNo = intent.getStringExtra("shareFileAppCopNo")

    sharedFilePdfViewer.visibility = View.GONE
    downloadingTextView.visibility = View.VISIBLE
    pdfErrorLayout.visibility = View.GONE

    downloadShareFileSerialNo = shareFileSerialNo ?: ""
    downloadShareFileClnhdlClnId = shareFileClnhdlClnId ?: ""
    downloadShareFileIdlPlaSeqNo = shareFileIdlPlaSeqNo ?: -1
    downloadShareFileAppCopNo = shareFileAppCopNo ?: ""

    // This stays visible until showPDFPage, an error page or goToPreviousPage hides it.
    ActivityIndicatorUtil.getInstance().show(this)

    job = sharedFilePreviewPresenter.downloadSharedFile(
      downloadShareFileSerialNo,
      downloadShareFileClnhdlClnId,
      downloadShareFileIdlPlaSeqNo,
      downloadShareFileAppCopNo
    )
  }

  /**
   * The getter always returns this activity, and the setter ignores its value.
   */
  override var context: Context
    get() = this
    set(_) {}

  // Shortens the part before the extension to 10 characters
  private fun ellipsizeTitle(title: String): String {
    val beforeDaub = title.indexOf(".");
    if (beforeDaub == -1) return title
    var text = title.subSequence(0, beforeDaub).toString()
    val afterDaub = title.subSequence(beforeDaub, title.length)
    if (text.length > 10) {
      text = "${text.substring(0, 10)} \u0387\u0387\u0387"
    }
    return "$text$afterDaub"
  }

  private fun setAppBarTitle(title: String? = null) {
    // A null title clears the text rather than leaving the previous one.
    appBarTitle.text = title?.let { ellipsizeTitle(it) } ?: ""
  }

  /**
   * This logs the viewed file with the raw intent values before rendering it.
   */
  override fun showPDFPage(sharedFileModule: SharedFileModule) {
    sharedFilePdfViewer.visibility = View.VISIBLE
    downloadingTextView.visibility = View.GONE
    pdfErrorLayout.visibility = View.GONE

    sharedFilePreviewPresenter.sharedFileLog(
      this,
      shareFileHdlId,
      shareFileCustomerId,
      shareFileName,
      shareFileSerialNo,
      shareFileClnhdlClnId,
      shareFileIdlPlaSeqNo,
      shareFileAppCopNo,
      multisendId
    )

    setAppBarTitle(shareFileName)

    // The content arrives as Base64 text and is decoded to bytes for the viewer. Base64.decode
    // throws IllegalArgumentException on malformed input.
    sharedFilePdfViewer.fromBytes(Base64.decode(sharedFileModule.content, Base64.DEFAULT)).load()

    ActivityIndicatorUtil.getInstance().hide()
  }

  /**
   * This starts a new download with the same stored arguments.
   */
  override fun doRetry() {
    sharedFilePreviewPresenter.downloadSharedFile(
      downloadShareFileSerialNo,
      downloadShareFileClnhdlClnId,
      downloadShareFileIdlPlaSeqNo,
      downloadShareFileAppCopNo
    )
  }

  override fun showDeletedErrorMessage() {
    val deletedMsg = getString(R.string.shared_file_dialog_deleted_msg)
    showErrorPageWithMessage(deletedMsg)
  }

  override fun showExpiredErrorMessage() {
    val errorMsg = getString(R.string.shared_file_dialog_outofdate_msg)
    showErrorPageWithMessage(errorMsg)
  }

  /**
   * Unlike showErrorPageWithMessage, this keeps the file name as the title and leaves errorContent
   * as it is.
   */
  override fun showErrorPage() {
    sharedFilePdfViewer.visibility = View.GONE
    downloadingTextView.visibility = View.GONE
    pdfErrorLayout.visibility = View.VISIBLE

    ActivityIndicatorUtil.getInstance().hide()

    setAppBarTitle(shareFileName)
    backErrorButton.setOnClickListener(ActivityBackClickListener(this))
  }

  /**
   * The title is cleared here, so the error message is shown without the file name.
   */
  private fun showErrorPageWithMessage(errorMsg: String) {
    sharedFilePdfViewer.visibility = View.GONE
    downloadingTextView.visibility = View.GONE
    pdfErrorLayout.visibility = View.VISIBLE

    ActivityIndicatorUtil.getInstance().hide()

    setAppBarTitle()

    errorContent.text = errorMsg
    backErrorButton.setOnClickListener(ActivityBackClickListener(this))
  }

  /**
   * Hides the indicator first, because cancelJob finishes the activity.
   */
  override fun goToPreviousPage() {
    ActivityIndicatorUtil.getInstance().hide()
    cancelJob()
  }

}
