/*
 * Converts one GraphQL HongBaoUnion object from an Apollo response into a Kotlin value, and writes
 * it back out. parse reads __typename with the outer field table, then passes the same reader to
 * Fragments.parse, which tries each type-conditioned fragment in turn. marshaller writes in the
 * same order: __typename, then each fragment item.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class RedBagFragment(
    val __typename: String,
    val fragments: Fragments
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(responseFields[0], __typename)
        // Fragment items are written after __typename, mirroring the order parse reads them.
        fragments.marshaller().marshal(writer)
    }

    override fun toString(): String = "RedBag(__typename=$__typename, fragments=$fragments)"

    data class Fragments(
        val redBagItem: RedBagItem?,
        val pwdRedBagItem: PwdRedBagItem?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(redBagItem?.marshaller())
            // Safe calls pass null for an absent item, so only items that were parsed supply their
            // own marshaller.
            writer.writeFragment(pwdRedBagItem?.marshaller())
        }

        companion object {
            // Each fragment is only read when the object's type matches its condition.
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("HongBao")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("PasswordHongbBao"))))
            )

            fun parse(reader: ResponseReader): Fragments = reader.run {
                Fragments(
                    redBagItem = reader.readFragment(responseFields[0]) { reader -> RedBagItem(reader) },
                    pwdRedBagItem = reader.readFragment(responseFields[1]) { reader -> PwdRedBagItem.parse(reader) }
                )
            }
        }
    }

    companion object {
        private const val fragmentDefinition: String = "fragment RedBag on HongBaoUnion {\n  __typename\n  ...RedBagItem\n  ...PwdRedBagItem\n}"
        private val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

        fun parse(reader: ResponseReader): RedBagFragment = reader.run {
            RedBagFragment(
                __typename = readString(responseFields[0])!!,
                fragments = Fragments.parse(reader)
            )
        }
    }
}
