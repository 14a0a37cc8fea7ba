package com.valdelor.apollo.type

typealias CustomType = CustomScalarType
