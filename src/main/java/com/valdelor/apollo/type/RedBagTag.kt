package com.valdelor.apollo.type

typealias RedBagTag = AudienceType
