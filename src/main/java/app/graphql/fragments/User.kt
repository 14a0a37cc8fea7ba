/*
 * Reads the user fragment on UserInterface, which selects only __typename plus the viewerItem and
 * userItem spreads. invoke reads the type name, then passes the same reader to Fragments, which
 * tries each spread under its type condition. marshaller writes the type name and then lets
 * Fragments write whichever spread objects are present into the same writer.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment
 */
data class User(
    val `__typename`: String,
    val fragments: Fragments
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], this.`__typename`)
            // The spreads are written into the same writer, not as a nested object, which matches
            // their flat position in the query.
            this.fragments.marshaller().marshal(writer)
        }
    }

    data class Fragments(
        val viewerItem: ViewerItem?,
        val userItem: UserItem?
    ) {
        /**
         * A null viewerItem or userItem gives a null marshaller, so nothing is written for that
         * spread.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeFragment(this.viewerItem?.marshaller())
                writer.writeFragment(this.userItem?.marshaller())
            }
        }

        companion object {
            /**
             * Each entry conditions on __typename. The first entry covers only Viewer and the
             * second only User, so a response typed Viewer fills viewerItem and leaves userItem
             * null, and a response typed User does the reverse.
             */
            val FIELDS = arrayOf(
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("Viewer")))
                ),
                ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("User")))
                )
            )

            /**
             * Uses the same reader as User.invoke, and each readFragment builds its item only when
             * its type condition matches.
             */
            operator fun invoke(reader: ResponseReader): Fragments {
                return Fragments(
                    viewerItem = reader.readFragment(FIELDS[0]) { reader ->
                        ViewerItem(reader)
                    },
                    userItem = reader.readFragment(FIELDS[1]) { reader ->
                        UserItem(reader)
                    }
                )
            }
        }
    }

    companion object {
        /**
         * invoke reads only FIELDS[0].
         */
        val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

        /**
         * The spreads named here must stay in step with the two entries in Fragments.FIELDS.
         */
        val QUERY_DOCUMENT =
            "fragment user on UserInterface {\n  __typename\n  ...viewerItem\n  ...userItem\n}"

        /**
         * A null __typename throws a NullPointerException before any fragment is read.
         */
        operator fun invoke(reader: ResponseReader): User {
            return User(
                `__typename` = reader.readString(FIELDS[0])!!,
                fragments = User.Fragments(reader)
            )
        }
    }
}
