/*
 * Defines a GraphQL mutation that, for a given user id, either adds that user to the viewer's
 * blacklist or removes them, with the isJoin flag choosing which. The request side pairs the
 * minified document with the variables id and isJoin, which are exposed both as an ordered map and
 * through VariablesMarshaller. The response side starts at DataMapper and goes into Data.parse,
 * which walks Viewer, then Blacklist, then either Join, By and Fragments or Remove. Each nested
 * class reads its fields in the order of its rs array, and each marshaller writes them back in
 * that same order. Parsing, marshalling, rs and the document must therefore stay in step.
 */
package app.graphql

import app.graphql.fragments.UserItem
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * Holds the two operation variables. Equality and hashing depend on these alone, so two instances
 * with the same id and flag compare equal.
 */
class BlacklistMutation(val id : String,
                        val isJoin : Boolean) : GraphqlMutation<BlacklistMutation.Data,BlacklistMutation.Data,Operation.Variables>{
    /**
     * Marked transient, so Java serialization of the mutation leaves out this anonymous object.
     */
    @Transient
    private val variables : Operation.Variables = object : Operation.Variables(){
        override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@BlacklistMutation)

        // A fresh LinkedHashMap is built on every call, and it keeps id ahead of isJoin. That is
        // the same order in which VariablesMarshaller writes them.
        override fun valueMap(): Map<String, Any> {
            var map = LinkedHashMap<String,Any>()
            map["id"] = id
            map["isJoin"] = isJoin
            return map
        }}
    /**
     * Root of the response, holding only the required Viewer object.
     */
    class Data(val viewer: Viewer):Operation.Data{
        companion object{
            val rs = arrayOf(
                ResponseField.forObject("Viewer","Viewer",null,false,null)
            )
            object ViewerReader{
                fun parse(reader: ResponseReader):Viewer{
                    return Viewer.parse(reader)
                }
            }
            /**
             * Reads Viewer through rs[0]. The !! throws a NullPointerException when the response
             * has no Viewer, which fits the field being declared non-optional.
             */
            fun parse(reader: ResponseReader):Data{
                val vi = reader.readObject(rs[0]){
                    ViewerReader.parse(it)
                }
                return Data(vi!!)
            }
        }
        /**
         * Writes Viewer back under the same rs[0] field that parse reads, and hands its contents
         * to Viewer's own marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller{
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(rs[0],viewer.marshaller())
            }}
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (viewer != other.viewer) return false
            return true
        }
        override fun hashCode(): Int = viewer.hashCode()
        override fun toString(): String = "Data(viewer=$viewer)"
    }
    /**
     * A Viewer carries its __typename and the Blacklist object, and both are required.
     */
    class Viewer(val __typename: String, val blacklist: Blacklist) {
        companion object{
            val rs = arrayOf(
                ResponseField.forString("__typename","__typename",null,false,null),
                ResponseField.forObject("Blacklist","Blacklist",null,false,null)
            )
            /**
             * Fields are read in rs order, __typename first and then Blacklist. If either is
             * absent, the !! fails.
             */
            fun parse(reader:ResponseReader):Viewer{
                val ti = reader.readString(rs[0])!!
                val bl = reader.readObject(rs[1]){
                    Blacklist.parse(it)
                }
                return Viewer(ti,bl!!)
            }
        }
        /**
         * Writes the fields in the same order parse reads them.
         */
        fun marshaller():ResponseFieldMarshaller = object : ResponseFieldMarshaller{
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(rs[0],__typename)
                writer.writeObject(rs[1],blacklist.marshaller())
            }}
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Viewer) return false

            if (__typename != other.__typename) return false
            if (blacklist != other.blacklist) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + blacklist.hashCode()
            return result
        }

        override fun toString(): String = "Viewer(__typename=$__typename, blacklist=$blacklist)"
    }
    /**
     * Only the branch picked by isJoin is requested, so one of join and remove is normally null.
     * That is why both are nullable.
     */
    class Blacklist(val __typename: String, val join: Join?, val remove: Remove?) {
        /**
         * The argument maps encode where: {id: $id} as a reference to the variable named id, so
         * the value comes from the operation's variables when the request is built.
         */
        companion object{
            // join is only requested when isJoin is true, remove only when it is false
            val rs = arrayOf(
                ResponseField.forString("__typename","__typename",null,false,null),
                ResponseField.forObject("join","join",mapOf("where" to
                        mapOf("id"   to  mapOf("kind" to "Variable", "variableName" to "id")))
                    ,true,listOf(ResponseField.Condition.booleanCondition("isJoin",false))),
                ResponseField.forObject("remove","remove",mapOf("where" to
                        mapOf("id" to  mapOf("kind" to "Variable", "variableName" to "id")))
                    ,true,listOf(ResponseField.Condition.booleanCondition("isJoin",true)))
            )
            object JoinReader{
                fun parse(reader: ResponseReader):Join{
                    return Join.parse(reader)
                }
            }
            object RemoveReader{
                fun parse(reader: ResponseReader):Remove{
                    return Remove.parse(reader)
                }
            }
            /**
             * Both branches are read without !!, so a response that holds only one of them still
             * parses. __typename stays required.
             */
            fun parse(reader: ResponseReader):Blacklist{
                val ti = reader.readString(rs[0])!!
                val jo = reader.readObject(rs[1]){
                    JoinReader.parse(it)
                }
                val re = reader.readObject(rs[2]){
                    RemoveReader.parse(it)
                }
                return Blacklist(ti,jo,re)
            }
        }
        /**
         * join?. and remove?. hand writeObject a null marshaller for the branch that is absent,
         * instead of failing on it.
         */
        fun marshaller():ResponseFieldMarshaller = object : ResponseFieldMarshaller{
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(rs[0],__typename)
                writer.writeObject(rs[1],join?.marshaller())
                writer.writeObject(rs[2],remove?.marshaller())
            }}

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Blacklist) return false
            if (__typename != other.__typename) return false
            if (join != other.join) return false
            if (remove != other.remove) return false
            return true
        }

        /**
         * A null branch adds 0. For example, a Blacklist with only remove set hashes as 31 * (31 *
         * h(__typename) + 0) + h(remove).
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (join?.hashCode() ?: 0)
            result = 31 * result + (remove?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Blacklist(__typename=$__typename, join=$join, remove=$remove)"

    }
    /**
     * Result of the join branch, with the blacklisted user held in by.
     */
    class Join(val __typename: String, val by: By) {
        companion object{
            val rs = arrayOf(
                ResponseField.forString("__typename","__typename",null,false,null),
                ResponseField.forObject("by","by",null,false,null)
            )
            /**
             * by is required here, so a join without it fails at the !!.
             */
            fun parse(reader: ResponseReader):Join{
                val ti = reader.readString(rs[0])!!
                val by = reader.readObject(rs[1]){
                    By.parse(it)
                }
                return Join(ti,by!!)
            }}
        fun marshaller():ResponseFieldMarshaller = object : ResponseFieldMarshaller{
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(rs[0],__typename)
                writer.writeObject(rs[1],by.marshaller())
            }}

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Join) return false

            if (__typename != other.__typename) return false
            if (by != other.by) return false

            return true
        }
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + by.hashCode()
            return result
        }
        override fun toString(): String = "Join(__typename=$__typename${by})"
    }
    /**
     * The blacklisted user, whose fields arrive through the userItem fragment held in Fragments.
     */
    class By(val __typename: String, val fragments: Fragments) {
        companion object{
            val rs = arrayOf(
                ResponseField.forString("__typename","__typename",null,false,null),
                ResponseField.forString("__typename","__typename",null,false,null)
            )
            /**
             * Fragments.parse gets this same reader rather than a nested one, because the
             * fragment's fields sit beside __typename inside by in the response.
             */
            fun parse(reader: ResponseReader):By{
                val ti = reader.readString(rs[0])!!
                val f = Fragments.parse(reader)
                return By(ti,f)
            }}
        /**
         * Writes __typename, then lets the fragment marshaller write its fields into the same
         * writer. This mirrors parse, so by stays one flat object.
         */
        fun marshaller():ResponseFieldMarshaller = object : ResponseFieldMarshaller{
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(rs[0],__typename)
                val fra = fragments.marshaller()
                fra.marshal(writer)
            }}
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is By) return false
            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false
            return true
        }
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }
        override fun toString(): String = "By(__typename=$__typename, fragments=$fragments)"
    }
    /**
     * Wraps the userItem fragment. It is nullable because the fragment is guarded by a type
     * condition on User.
     */
    class Fragments(val userItem: UserItem?) {
        companion object{
            val rs = arrayOf(
                ResponseField.forFragment("__typename","__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User"))))
            )
            /**
             * readFragment is given rs[0] with its User type condition, and UserItem is built from
             * the reader it passes to the lambda.
             */
            fun parse(reader: ResponseReader):Fragments{
                val fra = reader.readFragment(rs[0]){
                    UserItem(it)
                }
                return Fragments(fra)
            }
        }
        /**
         * When userItem is null, writeFragment receives null, so no fragment marshaller is built.
         */
        fun marshaller():ResponseFieldMarshaller = object : ResponseFieldMarshaller{
            override fun marshal(writer: ResponseWriter) {
                writer.writeFragment(userItem?.marshaller())
            }}
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fragments) return false
            if (userItem != other.userItem) return false
            return true
        }
        override fun hashCode(): Int = userItem?.hashCode() ?: 0
        override fun toString(): String = "Fragments(userItem=$userItem)"
    }
    /**
     * Result of the remove branch. byId is read from the response, not copied from the id
     * variable.
     */
    class Remove(val __typename: String, val byId: String) {
        companion object{
            val rs = arrayOf(
                ResponseField.forString("__typename","__typename",null,false,null),
                ResponseField.forCustomType("byId","byId",null,false,CustomScalarType.ID,null)
            )
            /**
             * rs[1] comes from forCustomType, so the cast to CustomTypeField holds. The value is
             * read as the ID scalar type and must be non-null.
             */
            fun parse(reader: ResponseReader):Remove{
                val ti  = reader.readString(rs[0])!!
                val byId = reader.readCustomType<String>(rs[1] as ResponseField.CustomTypeField)!!
                return Remove(ti,byId)
            }
        }
        /**
         * Uses the same cast as parse, so byId is written through the ID scalar type.
         */
        fun marshaller():ResponseFieldMarshaller = object : ResponseFieldMarshaller{
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(rs[0],__typename)
                writer.writeCustom(rs[1] as ResponseField.CustomTypeField,byId)
            }}
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Remove) return false

            if (__typename != other.__typename) return false
            if (byId != other.byId) return false

            return true
        }
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + byId.hashCode()
            return result
        }
        override fun toString(): String = "Remove(__typename=$__typename${byId})"
    }
    /**
     * The name returned here matches the one given to the mutation in the document.
     */
    override fun name(): OperationName =operation
    override fun operationId(): String  =""
    override fun queryDocument(): String  =document
    /**
     * Delegates body building to Apollo's composer and passes the persisted-query and document
     * flags and the scalar adapters straight through.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,autoPersistQueries,withQueryDocument,scalarTypeAdapters)
    /**
     * A new DataMapper is created on each call. It holds no state and only forwards to Data.parse.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()
    /**
     * Data is used as both the raw and the wrapped type, so data is returned as is, null included.
     */
    override fun wrapData(data: Data?): Data? = data
    override fun variables(): Operation.Variables= variables
    /**
     * Compares the same two fields that toString prints and hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlacklistMutation) return false
        if (id != other.id) return false
        if (isJoin != other.isJoin) return false
        return true
    }
    /**
     * With id "a" (hash 97) and isJoin true, the result is 31 * 97 + 1 = 3008, and with isJoin
     * false it is 3007.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result+ (if (isJoin) 1 else 0)
        return result
    }
    override fun toString(): String = "BlacklistMutation(id=$id, isJoin=$isJoin)"
    companion object{
        val document: String = QueryDocumentMinifier.minify("mutation BlacklistMutation(\$id:String!, \$isJoin: Boolean!) {\n  Viewer {\n    __typename\n    Blacklist {\n      __typename\n      join(where: {id: \$id}) @include(if: \$isJoin) {\n        __typename\n        by {\n          __typename\n          ...userItem\n        }\n      }\n      remove(where: {id: \$id}) @skip(if: \$isJoin) {\n        __typename\n        byId\n      }\n    }\n  }\n}\nfragment userItem on User {\n  __typename\n  id\n  avatar {\n    __typename\n    url(process: \"image/quality,q_95/resize,p_70\")\n  }\n  username\n  gender\n  birthday\n  vipExpiredAt\n  serviceAuth {\n    __typename\n    status\n  }\n  serviceTataAuth {\n    __typename\n    status\n  }\n  servicePrice {\n    __typename\n    offlinePrice\n    videoChatPrice\n  }\n  height\n  width\n  address\n  addressCode\n  point {\n    __typename\n    latitude\n    longitude\n  }\n  job\n  hasFollow\n  bio\n  allowVideoChat\n  raes {\n    __typename\n    expenditure\n    income\n  }\n  positiveRating\n  disabledAt\n  notDisturb\n}")
        /**
         * Shared by every instance through name().
         */
        val operation = object : OperationName{
            override fun name()="BlacklistMutation"
        }
    }
    /**
     * Start of the parse chain that responseFieldMapper hands to Apollo.
     */
    class DataMapper : ResponseFieldMapper<Data>{
        override fun map(responseReader: ResponseReader): Data = Data.parse(responseReader)
    }
    /**
     * Writes the variables under the names the document declares, id as a string and isJoin as a
     * boolean, reading them from the mutation at the time of marshalling.
     */
    class VariablesMarshaller(val blacklistMutation: BlacklistMutation) : InputFieldMarshaller{
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString("id",blacklistMutation.id)
            writer.writeBoolean("isJoin",blacklistMutation.isJoin)
        }
    }
}
