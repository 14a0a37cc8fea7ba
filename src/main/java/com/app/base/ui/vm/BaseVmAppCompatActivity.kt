package com.app.base.ui.vm

/* The generic MVVM activity the V2 album screen extends. */
typealias BaseVmAppCompatActivity<VM, VB> = com.ralrario.base.mvvm.activity.BaseActivity<VM, VB>
