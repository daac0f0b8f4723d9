/*
 * Screen listing the persons in charge for LINE, backed by LinePersonInChargeListPresenter. Every
 * onResume reloads: the retry area is hidden, the indicator shown and the presenter's job kept.
 * The presenter answers with showData, which fills the adapter or shows the empty view, or with
 * dispatchErrorCompleted, which shows the retry area and an error. The reload button and doRetry
 * go through the same loadData path, and onDestroy cancels the last job before detaching the
 * presenter.
 */
package jp.co.mimevel.sliapp.android.presentation.line_cooperation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presentation.click.setSafeOnClickListener
import app.usecase.line.LinePersonInChargeListUseCase
import app.util.ActivityIndicatorUtil
import app.util.ApiErrorType
import jp.co.mimevel.sliapp.android.R
import jp.co.mimevel.sliapp.android.domain.serverEntity.line.LinePersonInChargeListServerEntity
import jp.co.mimevel.sliapp.android.framework.remote.line.LinePersonInChargeListRemoteDataSource
import jp.co.mimevel.sliapp.android.presentation.base.BaseActivityColorAppBar
import jp.co.mimevel.sliapp.android.presentation.line_cooperation.adapter.LinePersonInChargeAdapter
import kotlinx.coroutines.Job

/**
 * LINE連携 担当者一覧画面
 * Lists the persons in charge with their LINE status; one not yet on LINE opens the add screen.
 */
class LinePersonInChargeListActivity : BaseActivityColorAppBar(), LinePersonInChargeListPresenter.View {

    companion object {
        /**
         * Plain intent with no extras.
         */
        fun createIntent(context: Context): Intent = Intent(context, LinePersonInChargeListActivity::class.java)

        @JvmStatic
        fun reloadData(activity: LinePersonInChargeListActivity) {
            activity.loadData()
        }
    }

    private lateinit var presenter: LinePersonInChargeListPresenter
    private lateinit var adapter: LinePersonInChargeAdapter
    /**
     * Only the newest load is kept; onDestroy cancels it.
     */
    private var job: Job? = null

    override fun getLayoutRes(): Int = R.layout.activity_line_person_in_charge_list

    override val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LinePersonInChargeListPresenter(
            this,
            LinePersonInChargeListUseCase(app.line.LinePersonInChargeListUseCase(LinePersonInChargeListRemoteDataSource(this)))
        )
        findViewById<TextView>(R.id.appBarTitle).text = getString(R.string.line_person_in_charge_list_title)
        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow)
        toolbar.setNavigationOnClickListener(BackButtonListener(this))
        // Row taps are turned into an EditPersonAction for the tapped item.
        adapter = LinePersonInChargeAdapter { EditPersonAction(this).invoke(it) }
        findViewById<RecyclerView>(R.id.rcvLinePerson).apply {
            layoutManager = LinearLayoutManager(this@LinePersonInChargeListActivity)
            adapter = this@LinePersonInChargeListActivity.adapter
        }
        // setSafeOnClickListener is the same helper used for the app's other buttons.
        findViewById<View>(R.id.item_reload).setSafeOnClickListener(RetryClickAction(this))
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the add screen shows the new LINE status.
        loadData()
    }

    override fun onDestroy() {
        // Cancelled before the presenter is detached, so no result arrives during teardown.
        job?.cancel()
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun loadData() {
        // Hides the retry area that a failed load may have left visible.
        findViewById<View>(R.id.nonLineCooperation).visibility = View.GONE
        ActivityIndicatorUtil.getInstance().show(this)
        job = presenter.loadData()
    }

    override fun showData(linePersonInChargeListServerEntity: LinePersonInChargeListServerEntity?) {
        ActivityIndicatorUtil.getInstance().hide()
        val handlerList = linePersonInChargeListServerEntity?.handlerList
        // Null and empty lists are treated alike and both show the empty view.
        val empty = handlerList.isNullOrEmpty()
        findViewById<View>(R.id.rcvLinePerson).visibility = if (empty) View.GONE else View.VISIBLE
        findViewById<View>(R.id.emptyHandlerList).visibility = if (empty) View.VISIBLE else View.GONE
        // The list is passed on as received, even when it is null or empty.
        adapter.addData(handlerList)
    }

    /**
     * A failed load leaves the retry button in place of the list.
     */
    override fun dispatchErrorCompleted(errorType: ApiErrorType, errorMessage: String?, code: String?) {
        ActivityIndicatorUtil.getInstance().hide()
        findViewById<View>(R.id.rcvLinePerson).visibility = View.GONE
        findViewById<View>(R.id.nonLineCooperation).visibility = View.VISIBLE
        // false is the same flag other screens pass to doOnError.
        doOnError(errorType, errorMessage, code, false) {}
    }

    override fun doRetry() {
        // Same path as the reload button and onResume.
        loadData()
    }
}
