/*
 * Holds one theme entry read through the themeItem fragment on ChildServiceCategory, with a nested
 * Icon and Bg that each carry a processed image url. The companion invoke reads the scalar fields
 * from a ResponseReader and builds Icon and Bg through their own invoke. marshaller writes the
 * same fields back and hands the nested objects to their own marshallers. The accessors id(),
 * name(), image() and keyword() expose the fields under the names the order form expects.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType

/**
 * Fragment
 *
 * @property name 名字
 * @property nameEN 英文名称
 * @property order 序号
 * @property icon 图标
 * @property bg 背景图
 */
data class ThemeItem(
    val `__typename`: String,
    val id: String,
    val name: String,
    val nameEN: String?,
    val order: Int,
    val icon: Icon?,
    val bg: Bg?
) {
    /** The theme as the V2 offline order form reads it: its picture is the icon, its search keyword the name. */
    fun id(): String = id

    /**
     * Returns the required name, never null.
     */
    fun name(): String = name

    /**
     * Returns the nullable icon object itself, not its url, so callers must handle null and then
     * call url() on it.
     */
    fun image(): Icon? = icon

    /**
     * Returns name, not nameEN, so keyword() and name() always give the same string.
     */
    fun keyword(): String = name

    /**
     * The index used for each field must match the FIELDS order, or values are written under the
     * wrong keys.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], this.`__typename`)
            // id is a custom ID scalar, so FIELDS[1] is cast to CustomTypeField. The cast only
            // holds while FIELDS[1] is built with forCustomType.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this.id)
            writer.writeString(FIELDS[2], this.name)
            // nameEN can be null. FIELDS[3] is flagged optional, so a null is written as is.
            writer.writeString(FIELDS[3], this.nameEN)
            writer.writeInt(FIELDS[4], this.order)
            // When icon is null, the safe call passes a null marshaller and the icon is written as
            // null.
            writer.writeObject(FIELDS[5], this.icon?.marshaller())
            writer.writeObject(FIELDS[6], this.bg?.marshaller())
        }
    }

    companion object {
        /**
         * The fourth argument is the nullability flag. It is true only for nameEN, icon and bg,
         * which matches the nullable property types.
         */
        val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("nameEN", "nameEN", null, true, null),
            ResponseField.forInt("order", "order", null, false, null),
            ResponseField.forObject("icon", "icon", null, true, null),
            ResponseField.forObject("bg", "bg", null, true, null)
        )

        /**
         * icon and bg request url with the same process argument that Icon.FIELDS and Bg.FIELDS
         * carry in their argument maps. Changing it here means changing it there too.
         */
        val QUERY_DOCUMENT = "fragment themeItem on ChildServiceCategory {\n" +
                "  __typename\n" +
                "  id\n" +
                "  name\n" +
                "  nameEN\n" +
                "  order\n" +
                "  icon {\n" +
                "    __typename\n" +
                "    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n" +
                "  }\n" +
                "  bg {\n" +
                "    __typename\n" +
                "    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n" +
                "  }\n" +
                "}"

        /**
         * Required fields are forced with !!, so their absence throws. nameEN, icon and bg are
         * read without it, so a null stays null.
         */
        operator fun invoke(reader: ResponseReader): ThemeItem {
            return ThemeItem(
                `__typename` = reader.readString(FIELDS[0])!!,
                id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                name = reader.readString(FIELDS[2])!!,
                nameEN = reader.readString(FIELDS[3]),
                order = reader.readInt(FIELDS[4])!!,
                icon = reader.readObject(FIELDS[5]) { readerIcon ->
                    Icon(readerIcon)
                },
                bg = reader.readObject(FIELDS[6]) { readerBg ->
                    Bg(readerBg)
                }
            )
        }
    }

    /**
     * Background image object, the same shape as Icon but without a url() accessor.
     */
    data class Bg(
        val `__typename`: String,
        val url: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], this.`__typename`)
                writer.writeString(FIELDS[1], this.url)
            }
        }

        companion object {
            /**
             * The url field carries the process argument in its arguments map, matching the bg
             * selection in QUERY_DOCUMENT.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString(
                    "url",
                    "url",
                    mapOf<String, Any>("process" to "image/format,webp/quality,q_75/resize,p_75"),
                    false,
                    null
                )
            )

            /**
             * Both fields are required, and a null from the reader throws a NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Bg {
                return Bg(
                    `__typename` = reader.readString(FIELDS[0])!!,
                    url = reader.readString(FIELDS[1])!!
                )
            }
        }
    }

    data class Icon(
        val `__typename`: String,
        val url: String
    ) {
        /**
         * Gives the url to callers that reach it through ThemeItem.image().
         */
        fun url(): String = url

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], this.`__typename`)
                writer.writeString(FIELDS[1], this.url)
            }
        }

        companion object {
            /**
             * The arguments map must stay identical to the icon selection's process argument in
             * ThemeItem.QUERY_DOCUMENT.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString(
                    "url",
                    "url",
                    mapOf<String, Any>("process" to "image/format,webp/quality,q_75/resize,p_75"),
                    false,
                    null
                )
            )

            /**
             * A null __typename or url throws a NullPointerException here rather than producing an
             * Icon.
             */
            operator fun invoke(reader: ResponseReader): Icon {
                return Icon(
                    `__typename` = reader.readString(FIELDS[0])!!,
                    url = reader.readString(FIELDS[1])!!
                )
            }
        }
    }
}
