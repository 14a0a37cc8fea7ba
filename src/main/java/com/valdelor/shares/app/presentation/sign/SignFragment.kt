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
import com.valdelor.apollo.SignMutation
import com.valdelor.apollo.fragment.BannerInfo
import com.valdelor.apollo.type.RewardType
import com.valdelor.common.base.delegate.FragmentViewBindingDelegate
import com.valdelor.common.ui.base.ext.observeSafely
import com.valdelor.common.ui.base.ext.setClickListener
import app.ui.fragment.BaseFragment
import com.valdelor.common.ui.base.navigation.navigateSafely
import com.valdelor.common.ui.util.statusbar.setSupportActionBar
import com.valdelor.shares.R
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.loading.ViewLoadingHelper
import com.valdelor.shares.app.presentation.sign.calendarview.CalendarDay
import com.valdelor.shares.app.presentation.sign.calendarview.CalendarView
import com.valdelor.shares.app.presentation.splash.SplashViewModel
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.app.presentation.web.WebNavigation
import com.valdelor.shares.databinding.FragmentSignBinding
import com.valdelor.shares.databinding.FragmentSignHeadBinding
import com.valdelor.shares.message.presentation.gift.GellyGiftInfoByIdFragment
import org.kodein.di.generic.instance
import java.util.Calendar

@SuppressLint
class SignFragment : BaseFragment(R.layout.fragment_sign) {

    private val binding: FragmentSignBinding by FragmentViewBindingDelegate(FragmentSignBinding::class.java, this)

    private val bannerViewModel: SplashViewModel by instance()
    private val viewModel: SignViewModel by instance()

    private var consecutiveDays = 0
    private var nextReward = 1

    private lateinit var headBinding: FragmentSignHeadBinding

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.run {
            setSupportActionBar(this)
            setNavigationOnClickListener { onNavigationClick(it) }
            menu.findItem(R.id.menu_share)
                .setIcon(0)
                .setTitle("")
            setOnMenuItemClickListener { onMenuItemClick(it) }
        }
        initHeadView()
        setSupportActionBar(headBinding.iv1)
        initRecyclerView()

        observeSafely(bannerViewModel.state, bannerObserver)
        if (bannerViewModel.state.value == null) {
            bannerViewModel.loadBanners()
        }

        observeSafely(viewModel.state, viewModelObserver)
        if (viewModel.state.value?.lastRecord == null) {
            viewModel.refresh()
        }

        initCalendar()
    }

    private val bannerObserver = Observer<SplashViewModel.ViewState> { state ->
        val list = ArrayList<BannerInfo>()
        state.banners?.forEach {
            if (it.fragments.bannerInfo.type == "invite") {
                list.add(it.fragments.bannerInfo)
            }
        }
        if (list.isNotEmpty()) {
            adapter.l0(list)
            headBinding.tv2.visibility = View.VISIBLE
            headBinding.v2.visibility = View.VISIBLE
        }
    }

    private val viewModelObserver = Observer<SignViewModel.ViewState> { state ->
        if (state.isLoading) {
            ViewLoadingHelper.safeFullScreenLoading(this)
        } else {
            ViewLoadingHelper.safeFullScreenComplete()
        }

        val lastRecord = state.lastRecord
        if (lastRecord != null) {
            if (lastRecord.records.isNullOrEmpty()) {
                requestSignRecords()
            } else {
                val moon = Calendar.getInstance()
                moon.timeInMillis = AppConfigViewModel.getNewReadBulletinTime()
                val year = moon.get(Calendar.YEAR)
                val month = moon.get(Calendar.MONTH) + 1
                val day = moon.get(Calendar.DAY_OF_MONTH)
                val last = lastRecord.records[0]
                val lastDay = Calendar.getInstance()
                lastDay.timeInMillis = AppHelper.parseTime(last.date.toString())
                val lastYear = lastDay.get(Calendar.YEAR)
                val lastMonth = lastDay.get(Calendar.MONTH) + 1
                if (day == lastDay.get(Calendar.DAY_OF_MONTH) && month == lastMonth && year == lastYear) {
                    headBinding.btnSign.visibility = View.VISIBLE
                    headBinding.tvSignCoin.text = last.coin.toString()
                    consecutiveDays = last.byDay
                    nextReward = last.nextReward

                    if (!headBinding.calendarLayout.isExpand) {
                        updateSignHint()
                    }
                    val calendarIsEmpty = CalendarDay()
                    calendarIsEmpty.year = year
                    calendarIsEmpty.month = month
                    calendarIsEmpty.day = day
                    calendarIsEmpty.scheme = last.reward.text
                    if (calendarIsEmpty.scheme == RewardType.GIFT.text) {
                        calendarIsEmpty.schemes =
                            mutableListOf(CalendarDay.Scheme(0, last.gifts))
                    }
                    headBinding.calendarView.update(calendarIsEmpty)

                    viewModel.fetchSignRecord("", true)
                } else {
                    requestSignRecords()
                }
            }
        }
        val signRecordResults = state.signRecordResults
        if (signRecordResults != null) {
            val map = HashMap<String, CalendarDay>()
            val calendar = Calendar.getInstance()
            signRecordResults.records.forEach {
                calendar.timeInMillis = AppHelper.parseTime(it.date.toString())
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH] + 1
                val day = calendar[Calendar.DAY_OF_MONTH]
                val calendarIsEmpty = CalendarDay()
                calendarIsEmpty.year = year
                calendarIsEmpty.month = month
                calendarIsEmpty.day = day
                calendarIsEmpty.scheme =
                    if (it.type == "isEstimate") {
                        if (it.reward == RewardType.COIN) {
                            it.coin.toString()
                        } else {
                            it.reward.text + "Dark"
                        }
                    } else {
                        it.reward.text
                    }
                if (calendarIsEmpty.scheme == RewardType.GIFT.text) {
                    calendarIsEmpty.schemes =
                        mutableListOf(CalendarDay.Scheme(0, it.gifts))
                }
                map[calendarIsEmpty.toString()] = calendarIsEmpty
            }
            headBinding.calendarView.setSchemeDate(map)

        }
    }

    private fun initHeadView() {
        headBinding = FragmentSignHeadBinding.inflate(
            LayoutInflater.from(binding.root.context)
        )

        headBinding.run {
            refreshHeader()

            btnLeft.setClickListener {
                if (!calendarView.scrollPrevious(true)) {
                    val moon = Calendar.getInstance()
                    moon.timeInMillis = AppConfigViewModel.getNewReadBulletinTime()
                    val year = moon.get(Calendar.YEAR)
                    val month = moon.get(Calendar.MONTH) + 1
                    if (year == 2021 && month <= 8) {
                        ToastUtils.y("暂无更多签到记录")
                    } else {
                        ToastUtils.y("往前最多查看3个月")
                    }
                }
            }
            btnRight.setClickListener {
                if (!calendarView.scrollNext(true)) {
                    ToastUtils.y("往后最多查看1个月")
                }
            }

            calendarView.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
                override fun onMonthChange(year: Int, month: Int) {
                    val mo = if (month < 10) "0$month" else month
                    viewModel.fetchSignRecord("$year-$mo")
                    calendarTitle.text = "$year$mo"
                }

            })

            calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: CalendarDay?) {}

                override fun onCalendarSelect(calendar: CalendarDay?, isClick: Boolean) {
                    if (isClick) {
                        if (calendar?.scheme == "gift" && !calendar?.schemes.isNullOrEmpty()) {
                            val giftId = calendar?.schemes?.get(0)?.text
                            if (giftId != null) {
                                val fragment = GellyGiftInfoByIdFragment.getInstance(giftId)
                                fragment.show(childFragmentManager)
                            }
                        }
                    }
                }
            })

            btnCalendar.setClickListener {
                if (headBinding.calendarLayout.isExpand) {
                    if (headBinding.calendarLayout.expand(500)) {
                        headBinding.calendarView.scrollToCurrent()
                        refreshHeader()
                    }
                } else {
                    if (headBinding.calendarLayout.shrink(500)) {
                        headBinding.calendarView.scrollToCurrent()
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

        adapter.d0()
        adapter.j(headBinding.root)
    }

    private val adapter = object :
        BaseQuickAdapter<BannerInfo, BaseViewHolder>(R.layout.item_banner) {
        override fun convert(holder: BaseViewHolder, item: BannerInfo) {
            val view = holder.getView<ImageView>(R.id.image)
            val url = item.imageUrl.url
            view.load(url) {
                i(R.drawable.app_icon_placeholder)
                d(R.drawable.app_icon_placeholder)
                size(ViewSizeResolver(holder.getView<ImageView>(R.id.image)))
            }
        }

        init {
            setOnItemClickListener { _, _, position ->
                AppHelper.openBanner(
                    mActivity.supportFragmentManager,
                    viewModel.navController,
                    data[position].link
                )
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter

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
                val offset = itemHeight * key - itemBottom
                val scale = offset.toFloat() / binding.toolbar.height

                val abs = Math.abs(scale)

                binding.toolbar.post {
                    val color =
                        ArgbEvaluatorCompat.getInstance().evaluate(if (abs > 1f) 1f else abs, Color.TRANSPARENT, Color.BLACK)
                    binding.toolbar.setBackgroundColor(color.toInt())
                }
            }
        })

    }

    private fun onNavigationClick(view: View) {
        viewModel.navController.g()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        viewModel.navController.navigateSafely(WebNavigation.create(""))
        return false
    }

    private fun updateSignHint() {
        SpanUtils.with(headBinding.calendarLayout.mWeekBar?.calendarTitle)
            .a("")
            .a("$consecutiveDays").setFontSize(18, true).j()
            .a("天，明天签到")
            .a("+$nextReward").setFontSize(18, true).j()
            .a("").i()
    }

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

    private fun requestSignRecords() {
        if (!headBinding.calendarLayout.isExpand) {
            headBinding.calendarLayout.mWeekBar?.calendarTitle?.text = ""
        }
        viewModel.signIn().observe(this) { handleSignResult(it) }
    }

    private fun handleSignResult(res: SignMutation.Data) {
        val time = AppHelper.parseTime(res.sign.date.toString())
        val moon = Calendar.getInstance()
        moon.timeInMillis = time

        viewModel.fetchSignRecord("", true)
        headBinding.btnSign.visibility = View.VISIBLE
        headBinding.btnSign.isEnabled = false
        headBinding.btnSign.text = ""
        consecutiveDays = res.sign.byDay
        nextReward = res.sign.nextReward
        headBinding.tvSignCoin.text = res.sign.coin.toString()

        if (!headBinding.calendarLayout.isExpand) {
            updateSignHint()
        }
        val calendarIsEmpty = CalendarDay()
        calendarIsEmpty.year = moon.get(Calendar.YEAR)
        calendarIsEmpty.month = moon.get(Calendar.MONTH) + 1
        calendarIsEmpty.day = moon.get(Calendar.DAY_OF_MONTH)
        calendarIsEmpty.scheme = res.sign.reward.text
        if (calendarIsEmpty.scheme == RewardType.GIFT.text) {
            calendarIsEmpty.schemes =
                mutableListOf(CalendarDay.Scheme(0, res.sign.gifts))
        }
        headBinding.calendarView.update(calendarIsEmpty)
        val dialog = SignSuccessFragment.getInstance(res.sign.reward.text, res.sign.gifts)
        dialog.show(childFragmentManager)
    }

    private fun initCalendar() {
        val lastDay = AppConfigViewModel.getNewReadBulletinTime()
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
        headBinding.calendarView.scrollToCurrent()
    }

}
