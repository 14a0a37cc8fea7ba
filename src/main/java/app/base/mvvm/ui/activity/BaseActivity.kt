package app.base.mvvm.ui.activity

/* The generic MVVM activity the V2 servers screens extend. */
typealias BaseActivity<VM, VB> = com.ralrario.base.mvvm.activity.BaseActivity<VM, VB>
