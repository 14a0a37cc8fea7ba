/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.valdelor.my.servers.vm

import com.ralrario.base.mvvm.mvvm.BaseViewModel

class ServersViewModel : BaseViewModel() {

}
