package com.valdelor.api.type

/** An accreditation's state as V2's chat screen names it: this schema's ApprovalStatus. */
typealias AccreditStatus = com.valdelor.apollo.type.ApprovalStatus
