package app.ui.base

import android.content.res.Resources
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import k.a.a.f0
import k.a.a.j0
import k.a.a.l0.g_2
import k.a.a.o
import k.a.a.p
import k.a.a.s
import k.a.a.x

/**
 * Activity基类, 职责:
 * ## 初始化Activity 级别的Kodein依赖注入环境
 * @see retainedKodein
 * @see parentKodein
 */
abstract class BaseActivity : AppCompatActivity(), p {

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
    private val parentKodein: o by k.a.a.l0.a.c()

    /**
     * 当前 Activity 的 Kodein 上下文
     */
    private val activityProvider = s.a_4.a(j0.b(ActivityTypeToken()), this)

    private val retainedKodein: o by g_2.b(this, false) {
        a(parentKodein)
    }

    /**
     * Lazy, so the interface default is evaluated once and m() returns the same instance each
     * time.
     */
    private val kodeinTrigger: x? by lazy {
        super<p>.m()
    }

    /**
     * Kodein 触发器, 使用接口的默认实现
     */
    final override fun m(): x? = kodeinTrigger

    class ActivityTypeToken : f0<AppCompatActivity>()

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        /**
         * Nothing is triggered when m() returns null.
         */
        m()?.b()
    }

    final override fun w(): s<AppCompatActivity> = activityProvider

    /**
     * 在配置变更后仍然保留的 Kodein 容器, 继承自 parentKodein
     */
    final override fun p(): o = retainedKodein

}
