package app.graphql

import com.app.api.type.ReviewReason
import com.valdelor.apollo.type.AccreditStatus

/**
 * Where the viewer's TaTa accreditation stands, with the review's reasons (V2 order lists).
 */
class AccreditQuery : JsonQuery<AccreditQuery.Data>(
    "query accredit { user: viewer { accredit { status reasons } } }", "accredit", emptyMap(), Data::class.java
) {

  class Data(val user: User) : JsonOperation.Data()

  class User(val accredit: Accredit?)

  class Accredit(val status: AccreditStatus?, val reasons: List<ReviewReason>?)
}
