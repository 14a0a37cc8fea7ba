package app.ui.base

import android.content.res.Resources
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.android.closestDI
import org.kodein.di.android.retainedDI

/**
 * Activity基类, 职责:
 * ## 初始化Activity 级别的Kodein依赖注入环境
 * @see retainedKodein
 * @see parentKodein
 */
abstract class BaseActivity : AppCompatActivity(), DIAware {

    override fun getResources(): Resources {
        //禁用系统字体缩放
        val res = super.getResources()
        val configuration = res.configuration
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f
            // updateConfiguration changes these Resources in place, so later calls see fontScale
            // 1.0 and skip this branch.
            res.updateConfiguration(configuration, res.displayMetrics)
        }
        return res
    }

    /**
     * 最近的父级 Kodein 容器
     */
    private val parentKodein: DI by closestDI()

    /**
     * 当前 Activity 的 Kodein 上下文
     */
    private val activityProvider = DIContext<AppCompatActivity>(TT(ActivityTypeToken()), this)

    private val retainedKodein: DI by retainedDI(false) {
        extend(parentKodein)
    }

    /**
     * Lazy, so the interface default is evaluated once and diTrigger returns the same instance each
     * time.
     */
    private val lazyTrigger: DITrigger? by lazy {
        super<DIAware>.diTrigger
    }

    /**
     * Kodein 触发器, 使用接口的默认实现
     */
    final override val diTrigger: DITrigger? get() = lazyTrigger

    class ActivityTypeToken : TypeReference<AppCompatActivity>()

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        /**
         * Nothing is triggered when diTrigger is null.
         */
        diTrigger?.trigger()
    }

    final override val diContext: DIContext<AppCompatActivity> get() = activityProvider

    /**
     * 在配置变更后仍然保留的 Kodein 容器, 继承自 parentKodein
     */
    final override val di: DI get() = retainedKodein

}
