package app.core.api.type

typealias Gender = com.valdelor.apollo.type.Gender
