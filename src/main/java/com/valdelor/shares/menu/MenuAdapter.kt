package com.valdelor.shares.menu

import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdelor.common.meett.data.model.MenuBean
import com.valdelor.common.meett.widget.unreadTextView.UnreadCountTextView
import com.valdelor.shares.R
import com.valdelor.shares.app.presentation.MainFragmentDirections
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.message.data.ChatInfo
import app.ui.nav.NavHandler
import app.ui.view.setShownOrGone
import app.access.prompt.UserPrefs

class MenuAdapter(
  navManager: NavHandler
) :
  BaseQuickAdapter<MenuBean, BaseViewHolder>(
    R.layout.item_menu,
    mutableListOf(
      MenuBean("签到", R.drawable.general_ic_checkin,
        clickListener = View.OnClickListener {
          navManager.navigate(
            MainFragmentDirections.openWallet()
          )
        }
      ),
      MenuBean("动态", R.drawable.general_ic_moment,
        clickListener = View.OnClickListener {
          navManager.navigate(
            MainFragmentDirections.openUserDetail(
              UserPrefs.getUserId(),
              "我"
            )
          )
        }
      ),
      MenuBean(
        "颜值空间",
        R.drawable.general_ic_tata_space, clickListener =
        View.OnClickListener {
          navManager.navigate(MainFragmentDirections.openMyOrders())
        }
      ),
      MenuBean(
        "访客", R.drawable.general_ic_online,
        clickListener = View.OnClickListener {
          navManager.navigate(
            MainFragmentDirections.openRegister()
          )
        }
      ),
      MenuBean(
        "红包",
        R.drawable.general_ic_envelope,
        clickListener = View.OnClickListener {
          navManager.navigate(MainFragmentDirections.openTabAt(R.id.mainFragment))
        }
      ),
      MenuBean(
        "客服",
        R.drawable.general_ic_chat,
        clickListener = View.OnClickListener {
          navManager.navigate(MainFragmentDirections.openChatRoom(ChatInfo().apply {
            id = "custom:customer-service"
            name = "客服"
            avatar = AppConfigViewModel.sysConfig?.system_common?.notificationAccounts?.customer?.faceUrl
          }))
        }
      ),
      MenuBean(
        "意见箱", R.drawable.general_ic_suggest,
        clickListener = View.OnClickListener {
          navManager.navigate(MainFragmentDirections.openEdit())
        }
      ),
      MenuBean(
        "设置", R.drawable.general_ic_settings,
        clickListener = View.OnClickListener {
          navManager.navigate(MainFragmentDirections.openAbout())
        }
      )
    )
  ) {


  override fun convert(holder: BaseViewHolder, item: MenuBean) {
    val tv = holder.getView<TextView>(R.id.group)
    tv.text = item.title
    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.iconRes, 0, 0)
    holder.getView<View>(R.id.unreadCountTextView).setShownOrGone(item.unreadCount > 0)
    // Only the visitor entry shows the unread number
    if (item.title == "访客"){
      if (item.unreadCount > 99) {
        holder.getView<UnreadCountTextView>(R.id.unreadCountTextView).text = "99+"
      } else {
        holder.getView<UnreadCountTextView>(R.id.unreadCountTextView).text = item.unreadCount.toString()
      }
    }

  }

  override fun convert(holder: BaseViewHolder, item: MenuBean, payloads: List<Any>) {
    super.convert(holder, item, payloads)
    payloads.forEach {
      if (it == "showBadge") {
        holder.getView<View>(R.id.unreadCountTextView).isVisible = true
      } else if (it == "showNumBadge") {
        holder.getView<View>(R.id.unreadCountTextView).isVisible = true
        if (item.unreadCount > 99) {
          holder.getView<UnreadCountTextView>(R.id.unreadCountTextView).text = "99+"
        } else {
          holder.getView<UnreadCountTextView>(R.id.unreadCountTextView).text = item.unreadCount.toString()
        }
      } else if (it == "hideBadge") {
        holder.getView<View>(R.id.unreadCountTextView).isInvisible = true
      }
    }

  }

  init {
    setOnItemClickListener { adapter, view, position ->
      val bean = adapter.data[position] as MenuBean
      bean.clickListener?.onClick(view)

    }
  }

}
