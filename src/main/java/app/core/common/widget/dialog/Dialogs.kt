package app.core.common.widget.dialog

typealias AddressDialog = com.valdelor.common.widget.dialog.AddressDialog
typealias InputDialog = com.valdelor.common.meett.dialog.InputDialog
