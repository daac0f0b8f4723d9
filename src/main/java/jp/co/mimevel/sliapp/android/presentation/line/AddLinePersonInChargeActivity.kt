/*
 * Shows the terms for adding a person in charge, then an invitation code with its expiry. onCreate
 * builds the presenter from agreement and invitation-code use cases and passes this activity as
 * its view. onResume shows a loading indicator and starts the agreement load, whose result returns
 * through agreementDataBinding. loadInvitationCodeData starts a second load for hdlId, answered by
 * invitationCodeDataBinding. Both loads share one indicator and one job field, so only the most
 * recently started load is cancelled in onDestroy.
 */
package jp.co.mimevel.sliapp.android.presentation.line

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import jp.co.mimevel.sliapp.android.R
import app.presentation.click.setSafeOnClickListener
import app.invite.Agreement as LineAgreementModule
import app.invite.InvitationInfo as LineInvitationCodeModule
import app.line.LineAgreementUseCase as LineAgreementRepository
import app.line.LineInvitationCodeUseCase as LineInvitationCodeRepository
import app.usecase.line.LineAgreementUseCase
import app.usecase.line.LineInvitationCodeUseCase
import jp.co.mimevel.sliapp.android.framework.line.agreement.LineAgreementApi
import jp.co.mimevel.sliapp.android.framework.line.agreement.LineInvitationCodeClient
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar
import jp.co.mimevel.sliapp.android.presentation.view.ShadowLinearLayout
import jp.co.mimevel.sliapp.android.presentation.view.TermsScrollView
import app.util.ActivityIndicatorUtil
import app.util.AnimationHelper
import app.util.DateFormatter
import app.util.PopupUtil
import app.util.toStringOrEmpty
import kotlinx.coroutines.Job

class AddLinePersonInChargeActivity : BaseActivityColorAppBar(), AddLinePersonInChargePresenter.View {
    private lateinit var addLinePersonInChargePresenter: AddLinePersonInChargePresenter
    /**
     * Each new load overwrites this, so an earlier job is no longer referenced here.
     */
    private var job: Job? = null
    /**
     * Assigned in initItems from the intent extra and used as the key when loading the invitation
     * code.
     */
    private lateinit var hdlId: String

    companion object {
        /**
         * The extra keys written here must match the keys initItems reads back.
         */
        fun createIntent(
            context: Context,
            personInChargeName: String,
            hdlId: String,
        ): Intent {
            return Intent(context, AddLinePersonInChargeActivity::class.java).apply {
                putExtra("personInChargeName", personInChargeName)
                putExtra("hdlId", hdlId)
            }
        }

        /**
         * The presenter is a lateinit field, so calling this before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getPresenter(activity: AddLinePersonInChargeActivity): AddLinePersonInChargePresenter = activity.addLinePersonInChargePresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before onResume starts a load; each client gets this activity
        // as its context.
        addLinePersonInChargePresenter = AddLinePersonInChargePresenter(
            lineAgreementUseCase = LineAgreementUseCase(LineAgreementRepository(LineAgreementApi(this))),
            lineInvitationCodeUseCase = LineInvitationCodeUseCase(LineInvitationCodeRepository(LineInvitationCodeClient(this))),
            view = this,
        )
        // initItems runs before any load, so hdlId is set by the time loadInvitationCodeData reads
        // it.
        initItems()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen reloads the agreement and replaces
        // job.
        ActivityIndicatorUtil.getInstance().show(this)
        job =  addLinePersonInChargePresenter.loadAgreementData()
    }

    override fun onDestroy() {
        super.onDestroy()
        addLinePersonInChargePresenter.release()
        job?.cancel()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_line_add_person_in_charge
    }

    /**
     * Runs when the agreement arrives: it pins the terms box height, hides the indicator, shows
     * the text and attaches the scroll listener.
     */
    override fun agreementDataBinding(lineAgreementModule: LineAgreementModule) {
        setTermsLayoutHeight()
        ActivityIndicatorUtil.getInstance().hide()
        findViewById<TermsScrollView>(R.id.lineAddTermsContentScrollView).setScrollViewListener(getScrollListener())
        findViewById<TextView>(R.id.lineAddTermsContentTextView).text = lineAgreementModule.contents
        dispatchTouchEvent()
    }

    override fun invitationCodeDataBinding(lineInvitationCodeModule: LineInvitationCodeModule) {
        // Hides the indicator that loadInvitationCodeData showed.
        ActivityIndicatorUtil.getInstance().hide()
        findViewById<TextView>(R.id.lineCode).text = lineInvitationCodeModule.invitationCode
        // The raw validDate is reformatted by getValidDate before it goes into the expiration
        // string.
        findViewById<TextView>(R.id.tvValidDate).text =
            getString(R.string.line_add_person_procedure_invitation_code_expiration,
                getValidDate(lineInvitationCodeModule.validDate))
    }

    override fun doRetryWithTag(tagName: String?) {
        addLinePersonInChargePresenter.doRetryWithTag(tagName)
    }

    override fun loadInvitationCodeData(retryFg: Boolean) {
        // On a retry the terms checkbox is set back to checked before the code is reloaded.
        if (retryFg) {
            findViewById<CheckBox>(R.id.termsCheckbox).isChecked = true
        }
        ActivityIndicatorUtil.getInstance().show(this)
        job = addLinePersonInChargePresenter.loadInvitationCodeData(hdlId)
    }

    override fun doRetry() {
        // Nothing to retry on this screen.
    }

    override fun onCheckboxCheckedChange(isChecked: Boolean) {
        // Checked fades the arrow and instruction out and the procedure layout in; unchecked does
        // the reverse.
        AnimationHelper.runAnimation(findViewById<ImageView>(R.id.icArrTransparent), if (isChecked) R.anim.fade_out_500ms else R.anim.fade_in_500ms)
        AnimationHelper.runAnimation(findViewById<TextView>(R.id.addLineInstruction), if (isChecked) R.anim.fade_out_500ms else R.anim.fade_in_500ms)
        AnimationHelper.runAnimation(findViewById<LinearLayout>(R.id.openProcedureLayout), if (isChecked) R.anim.fade_in_500ms else R.anim.fade_out_500ms)

        findViewById<TextView>(R.id.addLineInstruction).visibility = if (isChecked) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.openProcedureLayout).visibility = if (isChecked) View.VISIBLE else View.GONE
        // The arrow is handled after a 500 ms delay, the length named by the fade animations;
        // unchecking instead restores it to full opacity at once.
        if (isChecked) {
            Handler().postDelayed(HideArrowRunnable(this), 500)
        } else {
            findViewById<ImageView>(R.id.icArrTransparent).setAlpha(1f)
        }
    }

    override fun copyInvitationCode() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val lineCode = findViewById<TextView>(R.id.lineCode)
        // The clip has no label and holds whatever text the code view currently shows.
        val clipData = ClipData.newPlainText(null, lineCode.text.toStringOrEmpty())
        clipboard.setPrimaryClip(clipData)

        PopupUtil.getInstance().showMessage(context, getString(R.string.copy_complete_message))
    }

    /**
     * Turns on the terms checkbox, recolours its row and label, and attaches click handlers to
     * both the label and the box.
     */
    override fun setTermsCheckboxClickable() {
        findViewById<CheckBox>(R.id.termsCheckbox).isEnabled = true
        findViewById<RelativeLayout>(R.id.termsCheckboxLayout).setBackgroundResource(R.color.backgroudCheckboxTerms)
        findViewById<TextView>(R.id.termsCheckboxLabel)
            .setTextColor(ContextCompat.getColor(applicationContext, R.color.colorBlack))
        findViewById<TextView>(R.id.termsCheckboxLabel).setSafeOnClickListener(TermsCheckToggleFunction(this))
        findViewById<CheckBox>(R.id.termsCheckbox).setOnClickListener(TermsCheckboxClickListener(this))
    }

    override fun goToLine(lineLinkUrl: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(lineLinkUrl))
        startActivity(browserIntent)
    }

    override fun uncheckCheckbox() {
        findViewById<CheckBox>(R.id.termsCheckbox).isChecked = false
    }

    /**
     * Always returns this activity; anything assigned is ignored.
     */
    override var context: Context
        get() = this
        set(_) {}

    private fun dispatchTouchEvent() {
        // The runnable is started on a new thread, not on the main thread.
        Thread(DispatchTouchRunnable(this)).start()
    }

    private fun getScrollListener(): TermsScrollHandler {
        return TermsScrollHandler(this)
    }

    private fun initItems() {
        // Reads the extras written by createIntent.
        hdlId = intent.getStringExtra("hdlId").toStringOrEmpty()
        val personInChargeName = intent.getStringExtra("personInChargeName").toStringOrEmpty()

        val title = findViewById<TextView>(R.id.appBarTitle)
        title.text = getString(R.string.line_add_person_title, personInChargeName)

        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow)

        // Starts the screen in the unchecked state: instruction visible, procedure layout hidden.
        onCheckboxCheckedChange(false)
    }

    private fun initListeners() {
        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        toolbar.setNavigationOnClickListener(BackClickListener(this))

        val nextButton = findViewById<ShadowLinearLayout>(R.id.lineButton)
        nextButton.setSafeOnClickListener(NextButtonClickFunction(this))

        val copyButton = findViewById<TextView>(R.id.copyButton)
        copyButton.setSafeOnClickListener(CancelButtonClickFunction(this))
    }

    /**
     * Copies the frame's current laid-out height into its layout params, fixing it in pixels so
     * later changes to the terms text do not resize it.
     */
    private fun setTermsLayoutHeight() {
        var params: ViewGroup.LayoutParams = findViewById<FrameLayout>(R.id.termsLayout).layoutParams
        params.height = findViewById<FrameLayout>(R.id.termsLayout).height
        findViewById<FrameLayout>(R.id.termsLayout).setLayoutParams(params)
    }

    private fun getValidDate(validDate: String): String {
        // Parses validDate with DATE_TIME_FORMAT in UTC, then formats the result with
        // DATE_TIME_SHORT_FORMAT.
        return DateFormatter().format(DateFormatter().parse(validDate, DateFormatter.DateFormat.DATE_TIME_FORMAT.pattern, DateFormatter.DateZone.UTC), DateFormatter.DateFormat.DATE_TIME_SHORT_FORMAT.pattern)
    }
}
