package app.base.mvvm.dialog

/* The dialog helpers the V2 servers screens import: the tree's (see foundation). */

typealias DialogHelper = app.access.prompt.DialogHelper
typealias PermissionHelper = app.access.prompt.PermissionHelper
