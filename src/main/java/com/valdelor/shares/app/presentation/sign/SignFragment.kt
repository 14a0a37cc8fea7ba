/*
 * Shows a daily sign-in screen: a banner list whose header holds a collapsible month calendar, the
 * total coin count and a sign button. On view creation the fragment observes two view models: one
 * supplies banners for the list, the other supplies the latest sign-in record and per-month
 * records. When the latest record is not from today's server date, the fragment calls the sign-in
 * mutation, and its result updates the header, the streak hint and today's calendar cell. The
 * calendar's month range and the toolbar's scroll-driven tint are set up once, and the header
 * binding must exist before any observer or calendar call touches it.
 */
package com.valdelor.shares.app.presentation.sign

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.size.ViewSizeResolver
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.animation.ArgbEvaluatorCompat
import app.graphql.ToSignInMutation
import app.graphql.fragments.BannerItem
import com.valdelor.apollo.type.RewardType
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import app.ui.view.observeSafely
import app.ui.view.setClickListener
import app.ui.fragment.BaseFragment
import app.res.theme.notch.addFragmentTopPadding
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.NavigationDirections
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.app.presentation.sign.calendarview.CalendarDay
import com.valdelor.shares.app.presentation.sign.calendarview.CalendarView
import com.valdelor.shares.app.presentation.splash.SplashViewModel
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.databinding.FragmentSignBinding
import com.valdelor.shares.databinding.FragmentSignHeadBinding
import com.valdelor.shares.message.presentation.gift.GiftAnimDialog
import org.kodein.di.generic.instance
import java.util.Calendar

/**
 * The sign-in screen controller; state is split between the two observers, the header binding and
 * the streak fields that updateSignHint reads.
 */
@SuppressLint
class SignFragment : BaseFragment(R.layout.fragment_sign) {

    /**
     * The delegate resolves the root layout binding for this fragment, so it is only usable while
     * the view exists.
     */
    private val binding: FragmentSignBinding by FragmentViewBindingDelegate(FragmentSignBinding::class.java, this)

    /**
     * Both view models come from the Kodein container, so their live state can already hold values
     * when the view is recreated.
     */
    private val bannerViewModel: SplashViewModel by instance()
    private val viewModel: SignViewModel by instance()

    /**
     * Streak length and next reward shown by updateSignHint; they keep these defaults until a
     * record or sign-in result arrives.
     */
    private var consecutiveDays = 0
    private var nextReward = 1

    private lateinit var headBinding: FragmentSignHeadBinding

    /**
     * Order matters here: initHeadView must run before the header padding, the observers and
     * initCalendar, because all of them use the lateinit headBinding.
     */
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.run {
            addFragmentTopPadding(this)
            setNavigationOnClickListener { onNavigationClick(it) }
            // The share item is reused as a text-only rules entry by clearing its icon and setting
            // a title.
            menu.findItem(R.id.menu_share)
                .setIcon(0)
                .setTitle("规则")
            setOnMenuItemClickListener { onMenuItemClick(it) }
        }
        initHeadView()
        addFragmentTopPadding(headBinding.iv1)
        initRecyclerView()

        observeSafely(bannerViewModel.liveState, bannerObserver)
        // Refreshes only when nothing is cached, so returning to the screen reuses earlier banners
        // instead of reloading.
        if (bannerViewModel.liveState.value == null) {
            bannerViewModel.refresh()
        }

        observeSafely(viewModel.liveState, viewModelObserver)
        // A missing lastRecord is the trigger to load; a cached record skips the request.
        if (viewModel.liveState.value?.lastRecord == null) {
            viewModel.refresh()
        }

        initCalendar()
    }

    /**
     * Keeps only banners whose location is "invite"; with none, the adapter list and the tv2/v2
     * visibility are left untouched, so the section stays as the layout defines it.
     */
    private val bannerObserver = Observer<SplashViewModel.ViewState> { state ->
        val list = ArrayList<BannerItem>()
        state.banners?.forEach {
            if (it.fragments.bannerItem.location == "invite") {
                list.add(it.fragments.bannerItem)
            }
        }
        if (list.isNotEmpty()) {
            adapter.setList(list)
            headBinding.tv2.visibility = View.VISIBLE
            headBinding.v2.visibility = View.VISIBLE
        }
    }

    /**
     * Handles two independent parts of the state in one pass: lastRecord decides whether a sign-in
     * is still needed today, and signRecord fills the calendar for the month shown.
     */
    private val viewModelObserver = Observer<SignViewModel.ViewState> { state ->
        if (state.isLoading) {
            LoadingDialogManager.showInFragment(this)
        } else {
            LoadingDialogManager.hide()
        }

        val lastRecord = state.lastRecord
        if (lastRecord != null) {
            // An empty record list means there has never been a sign-in, so the mutation is sent
            // right away.
            if (lastRecord.signInRecord.isNullOrEmpty()) {
                requestSignRecords()
            } else {
                val moon = Calendar.getInstance()
                moon.timeInMillis = AppConfigViewModel.serverTime
                val year = moon.get(Calendar.YEAR)
                val month = moon.get(Calendar.MONTH) + 1
                val day = moon.get(Calendar.DAY_OF_MONTH)
                // Only the first entry is compared with the server date; year, month and day must
                // all match for today to count as signed.
                val last = lastRecord.signInRecord[0]
                val lastDay = Calendar.getInstance()
                lastDay.timeInMillis = AppHelper.getFixTimeMillis(last.createdAt.toString())
                val lastYear = lastDay.get(Calendar.YEAR)
                val lastMonth = lastDay.get(Calendar.MONTH) + 1
                if (day == lastDay.get(Calendar.DAY_OF_MONTH) && month == lastMonth && year == lastYear) {
                    headBinding.btnSign.visibility = View.VISIBLE
                    headBinding.tvSignCoin.text = last.currentTotalCoin.toString()
                    consecutiveDays = last.continuityDays
                    nextReward = last.nextEstimateCoin

                    // The hint lives in the week bar title, which is only written while the
                    // calendar is collapsed, so an expanded calendar keeps its month title.
                    if (!headBinding.calendarLayout.isExpand) {
                        updateSignHint()
                    }
                    val calendarIsEmpty = CalendarDay()
                    calendarIsEmpty.year = year
                    calendarIsEmpty.month = month
                    calendarIsEmpty.day = day
                    // The reward type's raw value is the cell scheme; gift cells also carry the
                    // gift animation as their first Scheme so a tap can replay it.
                    calendarIsEmpty.scheme = last.rewardType.rawValue
                    if (calendarIsEmpty.scheme == RewardType.GIFT.rawValue) {
                        calendarIsEmpty.schemes =
                            mutableListOf(CalendarDay.Scheme(0, last.giftAnimation))
                    }
                    headBinding.calendarView.update(calendarIsEmpty)

                    // Reloads records for today's month so the rest of the calendar is redrawn as
                    // well.
                    viewModel.fetchSignRecord("", true)
                } else {
                    requestSignRecords()
                }
            }
        }
        val signRecordResults = state.signRecord
        if (signRecordResults != null) {
            // Keyed by the CalendarDay's string form, so two records that produce the same string
            // leave only the later one in the map.
            val map = HashMap<String, CalendarDay>()
            val calendar = Calendar.getInstance()
            signRecordResults.signInRecord.forEach {
                calendar.timeInMillis = AppHelper.getFixTimeMillis(it.createdAt.toString())
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH] + 1
                val day = calendar[Calendar.DAY_OF_MONTH]
                val calendarIsEmpty = CalendarDay()
                calendarIsEmpty.year = year
                calendarIsEmpty.month = month
                calendarIsEmpty.day = day
                calendarIsEmpty.scheme =
                    if (it.id == "isEstimate") {
                        if (it.rewardType == RewardType.COIN) {
                            it.gotCoin.toString()
                        } else {
                            it.rewardType.rawValue + "Dark"
                        }
                    } else {
                        it.rewardType.rawValue
                    }
                if (calendarIsEmpty.scheme == RewardType.GIFT.rawValue) {
                    calendarIsEmpty.schemes =
                        mutableListOf(CalendarDay.Scheme(0, it.giftAnimation))
                }
                map[calendarIsEmpty.toString()] = calendarIsEmpty
            }
            headBinding.calendarView.setSchemeDate(map)

        }
    }

    /**
     * Inflates the header detached from any parent and attaches it as the adapter's only header,
     * so the calendar scrolls with the banner list.
     */
    private fun initHeadView() {
        headBinding = FragmentSignHeadBinding.inflate(
            LayoutInflater.from(binding.root.context)
        )

        headBinding.run {
            // Starts in the collapsed, hint-showing form; the actual view changes run after layout
            // via post.
            refreshHeader()

            btnLeft.setClickListener {
                // scrollPrevious returns false at the start of the range; the toast text then
                // depends on whether the server date is in 2021 at or before month 8.
                if (!calendarView.scrollPrevious(true)) {
                    val moon = Calendar.getInstance()
                    moon.timeInMillis = AppConfigViewModel.serverTime
                    val year = moon.get(Calendar.YEAR)
                    val month = moon.get(Calendar.MONTH) + 1
                    if (year == 2021 && month <= 8) {
                        ToastUtils.showShort("暂无更多签到记录")
                    } else {
                        ToastUtils.showShort("往前最多查看3个月")
                    }
                }
            }
            btnRight.setClickListener {
                if (!calendarView.scrollNext(true)) {
                    ToastUtils.showShort("往后最多查看1个月")
                }
            }

            // Each month change fetches that month's records as "year-MM" and mirrors the value
            // into the title; for month 7 the request key is "$year-07".
            calendarView.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
                override fun onMonthChange(year: Int, month: Int) {
                    val mo = if (month < 10) "0$month" else month
                    viewModel.fetchSignRecord("$year-$mo")
                    calendarTitle.text = "${year}年${mo}月"
                }

            })

            calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: CalendarDay?) {}

                override fun onCalendarSelect(calendar: CalendarDay?, isClick: Boolean) {
                    if (isClick) {
                        // Only clicked gift cells that carry a scheme open the gift animation,
                        // using the first scheme's text as the gift id.
                        if (calendar?.scheme == "gift" && !calendar?.schemes.isNullOrEmpty()) {
                            val giftId = calendar?.schemes?.get(0)?.text
                            if (giftId != null) {
                                GiftAnimDialog.newInstance(giftId).showDialog(childFragmentManager)
                            }
                        }
                    }
                }
            })

            btnCalendar.setClickListener {
                // The two branches switch the header: the first restores the hint form via
                // refreshHeader, the second shows layoutTop, the month title and week names and
                // flips the arrow 180 degrees; both act only when the 500 ms animation call
                // returns true.
                if (headBinding.calendarLayout.isExpand) {
                    if (headBinding.calendarLayout.expand(500)) {
                        headBinding.calendarView.scrollToCurrent()
                        refreshHeader()
                    }
                } else {
                    if (headBinding.calendarLayout.shrink(500)) {
                        headBinding.calendarView.scrollToCurrent()
                        // The title is filled from the calendar's current year and month only if
                        // no month change has set it yet.
                        if (headBinding.calendarTitle.text.isNullOrEmpty()) {
                            headBinding.calendarTitle.text =
                                "${headBinding.calendarView.curYear}年${headBinding.calendarView.curMonth}月"
                        }
                        headBinding.layoutTop.visibility = View.VISIBLE

                        headBinding.calendarLayout.mWeekBar?.calendarTitle?.visibility = View.GONE
                        headBinding.calendarLayout.mWeekBar?.weekGroup?.visibility = View.VISIBLE

                        it.rotation = 180f
                    }
                }
            }
        }

        adapter.removeAllHeaderView()
        adapter.addHeaderView(headBinding.root)
    }

    /**
     * Each banner row loads its image with Coil sized to the ImageView, using the same placeholder
     * while loading and on error.
     */
    private val adapter = object :
        BaseQuickAdapter<BannerItem, BaseViewHolder>(R.layout.item_banner) {
        override fun convert(holder: BaseViewHolder, item: BannerItem) {
            val view = holder.getView<ImageView>(R.id.image)
            val url = item.storage.image_url
            view.load(url) {
                placeholder(R.drawable.app_icon_placeholder)
                error(R.drawable.app_icon_placeholder)
                size(ViewSizeResolver(holder.getView<ImageView>(R.id.image)))
            }
        }

        init {
            // Taps hand the banner's uri to the deep link handler through the activity's fragment
            // manager and the view model's navigation manager.
            setOnItemClickListener { _, _, position ->
                AppHelper.handleDeepLinkString(
                    mActivity.supportFragmentManager,
                    viewModel.navManager,
                    data[position].uri
                )
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter

        // Tints the toolbar from transparent to black as the list scrolls, based on how far the
        // first visible item has moved past its slot.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                //获取可视的第一个view
                val topView = recyclerView.getChildAt(0)
                val lastItemPosition = layoutManager.findFirstVisibleItemPosition()
                val itemHeight = topView.height

                val key = lastItemPosition + 1
                val itemBottom = layoutManager.getDecoratedBottom(topView)
                // Example: first visible position 0, item height 600 and decorated bottom 450 give
                // key 1 and offset 600 - 450 = 150; with a 150 px toolbar the scale is 1 and the
                // toolbar turns fully black.
                val offset = itemHeight * key - itemBottom
                val scale = offset.toFloat() / binding.toolbar.height

                val abs = Math.abs(scale)

                // The fraction is capped at 1 before evaluating; the colour is applied in a posted
                // runnable rather than inside the scroll callback.
                binding.toolbar.post {
                    val color =
                        ArgbEvaluatorCompat.getInstance().evaluate(if (abs > 1f) 1f else abs, Color.TRANSPARENT, Color.BLACK)
                    binding.toolbar.setBackgroundColor(color.toInt())
                }
            }
        })

    }

    private fun onNavigationClick(view: View) {
        viewModel.navManager.popBackStack()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        viewModel.navManager.navigate(NavigationDirections.actionToWeb("", "签到规则"))
        // Returning false reports the click as unhandled after the navigation is already started.
        return false
    }

    /**
     * Builds the spanned hint in the week bar title, with the streak count and next reward set to
     * 18sp bold.
     */
    private fun updateSignHint() {
        SpanUtils.with(headBinding.calendarLayout.mWeekBar?.calendarTitle)
            .append("已连续签到")
            .append("$consecutiveDays").setFontSize(18, true).setBold()
            .append("天，明天签到")
            .append("+$nextReward").setFontSize(18, true).setBold()
            .append("金币").create()
    }

    /**
     * Posting to calendarLayout delays the header changes until the view has been laid out.
     */
    private fun refreshHeader() {
        headBinding.calendarLayout.post { refreshHeaderLayout() }
    }

    private fun refreshHeaderLayout() {
        updateSignHint()
        headBinding.layoutTop.visibility = View.GONE

        headBinding.calendarLayout.mWeekBar?.calendarTitle?.visibility = View.VISIBLE
        headBinding.calendarLayout.mWeekBar?.weekGroup?.visibility = View.GONE
        headBinding.btnCalendar.rotation = 0f
    }

    /**
     * While collapsed the old hint is cleared first, so stale streak text is not shown until the
     * sign-in result writes a new one.
     */
    private fun requestSignRecords() {
        if (!headBinding.calendarLayout.isExpand) {
            headBinding.calendarLayout.mWeekBar?.calendarTitle?.text = ""
        }
        // The mutation result is observed with the fragment as owner and handled by
        // handleSignResult.
        viewModel.toSignIn().observe(this) { handleSignResult(it) }
    }

    /**
     * Today's cell is dated from the response's createdAt, not the device clock, and the button is
     * disabled so the mutation is not sent twice from it.
     */
    private fun handleSignResult(res: ToSignInMutation.Data) {
        val time = AppHelper.getFixTimeMillis(res.toSignIn.createdAt.toString())
        val moon = Calendar.getInstance()
        moon.timeInMillis = time

        viewModel.fetchSignRecord("", true)
        headBinding.btnSign.visibility = View.VISIBLE
        headBinding.btnSign.isEnabled = false
        headBinding.btnSign.text = "已签到"
        consecutiveDays = res.toSignIn.continuityDays
        nextReward = res.toSignIn.nextEstimateCoin
        headBinding.tvSignCoin.text = res.toSignIn.currentTotalCoin.toString()

        if (!headBinding.calendarLayout.isExpand) {
            updateSignHint()
        }
        val calendarIsEmpty = CalendarDay()
        calendarIsEmpty.year = moon.get(Calendar.YEAR)
        calendarIsEmpty.month = moon.get(Calendar.MONTH) + 1
        calendarIsEmpty.day = moon.get(Calendar.DAY_OF_MONTH)
        calendarIsEmpty.scheme = res.toSignIn.rewardType.rawValue
        if (calendarIsEmpty.scheme == RewardType.GIFT.rawValue) {
            calendarIsEmpty.schemes =
                mutableListOf(CalendarDay.Scheme(0, res.toSignIn.giftAnimation))
        }
        headBinding.calendarView.update(calendarIsEmpty)
        // The result dialog gets the reward type and gift animation so it can show what was
        // granted.
        val dialog = SignResultDialog.newInstance(res.toSignIn.rewardType.rawValue, res.toSignIn.giftAnimation)
        dialog.showDialog(childFragmentManager)
    }

    /**
     * Sets the scrollable month range around the server time: it always ends with the last day of
     * the following month. Example: server time in March gives a range up to April 30 and, in the
     * general case, starting at the first of December of the prior year.
     */
    private fun initCalendar() {
        val lastDay = AppConfigViewModel.serverTime
        val moon = Calendar.getInstance()
        moon.timeInMillis = lastDay
        val scrollToYear = moon.get(Calendar.YEAR)
        val scrollToMonth = moon.get(Calendar.MONTH) + 1

        val max = Calendar.getInstance()
        max.timeInMillis = lastDay
        // the range ends with the month after the current one
        max.add(Calendar.MONTH, 1)
        val maxYear = max.get(Calendar.YEAR)
        val maxMonth = max.get(Calendar.MONTH) + 1
        val maxMonthDay = max.getActualMaximum(Calendar.DAY_OF_MONTH)
        if (scrollToYear == 2021 && scrollToMonth <= 9) {
            // up to September 2021 the range starts at June 2021
            headBinding.calendarView.setRange(2021, 6, 1, maxYear, maxMonth, maxMonthDay)
        } else {
            // otherwise it starts three months back
            val min = Calendar.getInstance()
            min.timeInMillis = lastDay
            min.add(Calendar.MONTH, -3)
            headBinding.calendarView.setRange(min.get(Calendar.YEAR), min.get(Calendar.MONTH) + 1, 1, maxYear, maxMonth, maxMonthDay)
        }
        // Scrolling to the current day is done after setRange so the current month sits inside the
        // new bounds.
        headBinding.calendarView.scrollToCurrent()
    }

}
