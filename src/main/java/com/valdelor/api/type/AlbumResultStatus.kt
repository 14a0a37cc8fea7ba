package com.valdelor.api.type

typealias AlbumResultStatus = com.valdelor.apollo.type.ApprovalStatus
