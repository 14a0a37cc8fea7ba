package com.valdelor.common.type

typealias UploadType = com.valdelor.shares.app.work.UploadType
