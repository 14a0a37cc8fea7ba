package com.valdelor.apollo.type

typealias AccreditStatus = ApprovalStatus
