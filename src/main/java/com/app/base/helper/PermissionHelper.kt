package com.app.base.helper

typealias PermissionHelper = app.access.prompt.PermissionHelper
