package com.valdelor.common.util

typealias MediaUtils = com.valdelor.common.utils.ContentUtils
