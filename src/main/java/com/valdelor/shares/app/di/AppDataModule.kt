package com.valdelor.shares.app.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.u
import app.ui.nav.NavHandler
import com.blankj.utilcode.util.g0
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import k.a.a.f0
import k.a.a.j0
import k.a.a.m0.w
import k.a.a.o
import kotlinx.coroutines.q2.j_2
import kotlinx.coroutines.q2.m_2
import org.kodein.di.android.x.AndroidLifecycleScope

/**
 * Runs on the builder of appDataModule, registering error handling, an Int LiveData, WeChat API
 * and an Int Flow.
 */
private object AppDataModuleBindings : (o.b_2) -> Unit {

    object ErrorHandlerTypeToken : f0<ErrorHandler>()
    object NavHandlerTypeToken : f0<NavHandler>()

    // LiveData
    object LiveDataTypeToken : f0<u<Int>>()

    object WechatTypeToken : f0<IWXAPI>()
    object FragmentTypeToken : f0<Fragment>()

    // Flow
    object FlowTypeToken : f0<j_2<Int>>()

    override fun invoke(builder: o.b_2) {
        with(builder) {
            f(j0.b(ErrorHandlerTypeToken), null, null).a(
                w(c(), a(), j0.b(ErrorHandlerTypeToken), null, true) {
                    // Needs a NavHandler binding in the same container. Resolution fails without
                    // one.
                    ErrorHandler(b().a(j0.b(NavHandlerTypeToken), null))
                }
            )
            f(j0.b(LiveDataTypeToken), null, null).a(
                w(c(), a(), j0.b(LiveDataTypeToken), null, true) {
                    u<Int>()
                }
            )
            val wechatBinder = f(j0.b(WechatTypeToken), null, null)
            // 绑定在Fragment生命周期范围内
            val fragmentScope = o.a.a_2.a_3(j0.b(FragmentTypeToken), AndroidLifecycleScope.a)
            // The third argument false turns off WeChat signature checking. Each Fragment scope
            // gets its own IWXAPI instance.
            wechatBinder.a(
                w(fragmentScope.c(), fragmentScope.a(), j0.b(WechatTypeToken), null, true) {
                    WXAPIFactory.createWXAPI(g0.a(), "YOUR_WECHAT_APP_ID", false)
                }
            )
            // Flow
            f(j0.b(FlowTypeToken), null, null).a(
                w(c(), a(), j0.b(FlowTypeToken), null, true) {
                    m_2.b()
                }
            )
        }
    }
}

val appDataModule: o.h_2 = o.h_2("AppDataModule", init = AppDataModuleBindings)
