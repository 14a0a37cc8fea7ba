package app.graphql

import com.valdelor.apollo.type.CustomScalarType
import app.graphql.fragments.UserItem
import d.c.a.i.r
import d.c.a.i.t
import d.c.a.i.w.n
import d.c.a.i.w.o
import d.c.a.i.w.p

class BlacklistMutation(val id : String,
                        val isJoin : Boolean) : d.c.a.i.m_2<BlacklistMutation.Data,BlacklistMutation.Data,d.c.a.i.n.c_2>{
    @Transient
    private val variables : d.c.a.i.n.c_2 = object : d.c.a.i.n.c_2(){
        override fun b(): d.c.a.i.w.f_2 = VariablesMarshaller(this@BlacklistMutation)

        override fun c(): Map<String, Any> {
            var map = LinkedHashMap<String,Any>()
            map[""] = id
            map["isJoin"] = isJoin
            return map
        }}
    class Data(val viewer: Viewer):d.c.a.i.n.b_2{
        companion object{
            val rs = arrayOf(
                r.a.h("Viewer","Viewer",null,false,null)
            )
            object ViewerReader{
                fun parse(reader: o):Viewer{
                    return Viewer.parse(reader)
                }
            }
            fun parse(reader: o):Data{
                val vi = reader.d(rs[0]){
                    ViewerReader.parse(it)
                }
                return Data(vi!!)
            }
        }
        override fun marshaller(): n = object : n{
            override fun a(writer: p) {
                writer.c(rs[0],viewer.marshaller())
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
    class Viewer(val __typename: String, val blacklist: Blacklist) {
        companion object{
            val rs = arrayOf(
                r.a.i("__typename","__typename",null,false,null),
                r.a.h("Blacklist","Blacklist",null,false,null)
            )
            fun parse(reader:o):Viewer{
                val ti = reader.j(rs[0])!!
                val bl = reader.d(rs[1]){
                    Blacklist.parse(it)
                }
                return Viewer(ti,bl!!)
            }
        }
        fun marshaller():n = object : n{
            override fun a(writer: p) {
                writer.f(rs[0],__typename)
                writer.c(rs[1],blacklist.marshaller())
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
    class Blacklist(val __typename: String, val join: Join?, val remove: Remove?) {
        companion object{
            // join is only requested when isJoin is true, remove only when it is false
            val rs = arrayOf(
                r.a.i("__typename","__typename",null,false,null),
                r.a.h("join","join",mapOf("where" to
                        mapOf(""   to  mapOf("kind" to "Variable", "variableName" to "")))
                    ,true,listOf(r.c_2.a.a("isJoin",false))),
                r.a.h("remove","remove",mapOf("where" to
                        mapOf("" to  mapOf("kind" to "Variable", "variableName" to "")))
                    ,true,listOf(r.c_2.a.a("isJoin",true)))
            )
            object JoinReader{
                fun parse(reader: o):Join{
                    return Join.parse(reader)
                }
            }
            object RemoveReader{
                fun parse(reader: o):Remove{
                    return Remove.parse(reader)
                }
            }
            fun parse(reader: o):Blacklist{
                val ti = reader.j(rs[0])!!
                val jo = reader.d(rs[1]){
                    JoinReader.parse(it)
                }
                val re = reader.d(rs[2]){
                    RemoveReader.parse(it)
                }
                return Blacklist(ti,jo,re)
            }
        }
        fun marshaller():n = object : n{
            override fun a(writer: p) {
                writer.f(rs[0],__typename)
                writer.c(rs[1],join?.marshaller())
                writer.c(rs[2],remove?.marshaller())
            }}

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Blacklist) return false
            if (__typename != other.__typename) return false
            if (join != other.join) return false
            if (remove != other.remove) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (join?.hashCode() ?: 0)
            result = 31 * result + (remove?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Blacklist(__typename=$__typename, join=$join, remove=$remove)"

    }
    class Join(val __typename: String, val by: By) {
        companion object{
            val rs = arrayOf(
                r.a.i("__typename","__typename",null,false,null),
                r.a.h("","",null,false,null)
            )
            fun parse(reader: o):Join{
                val ti = reader.j(rs[0])!!
                val by = reader.d(rs[1]){
                    By.parse(it)
                }
                return Join(ti,by!!)
            }}
        fun marshaller():n = object : n{
            override fun a(writer: p) {
                writer.f(rs[0],__typename)
                writer.c(rs[1],by.marshaller())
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
    class By(val __typename: String, val fragments: Fragments) {
        companion object{
            val rs = arrayOf(
                r.a.i("__typename","__typename",null,false,null),
                r.a.i("__typename","__typename",null,false,null)
            )
            fun parse(reader: o):By{
                val ti = reader.j(rs[0])!!
                val f = Fragments.parse(reader)
                return By(ti,f)
            }}
        fun marshaller():n = object : n{
            override fun a(writer: p) {
                writer.f(rs[0],__typename)
                val fra = fragments.marshaller()
                fra.a(writer)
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
    class Fragments(val userItem: UserItem?) {
        companion object{
            val rs = arrayOf(
                r.a.e("__typename","__typename", listOf(r.c_2.a.b(arrayOf())))
            )
            fun parse(reader: o):Fragments{
                val fra = reader.b(rs[0]){
                    UserItem.parse(it)
                }
                return Fragments(fra)
            }
        }
        fun marshaller():n = object : n{
            override fun a(writer: p) {
                writer.g(userItem?.marshaller())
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
    class Remove(val __typename: String, val byId: String) {
        companion object{
            val rs = arrayOf(
                r.a.i("__typename","__typename",null,false,null),
                r.a.b("","",null,false,CustomScalarType.ID,null)
            )
            fun parse(reader: o):Remove{
                val ti  = reader.j(rs[0])!!
                val byId = reader.c(rs[1] as r.d_2) as String
                return Remove(ti,byId)
            }
        }
        fun marshaller():n = object : n{
            override fun a(writer: p) {
                writer.f(rs[0],__typename)
                writer.b(rs[1] as r.d_2,byId)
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
    override fun a(): d.c.a.i.o =operation
    override fun c(): String  =""
    override fun e(): String  =document
    override fun b(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: t): j.i_2 = d.c.a.i.w.h_2.a(this,autoPersistQueries,withQueryDocument,scalarTypeAdapters)
    override fun d(): d.c.a.i.w.m_2<Data> = DataMapper()
    override fun f(data: Data): Data = data
    override fun g(): d.c.a.i.n.c_2= variables
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlacklistMutation) return false
        if (id != other.id) return false
        if (isJoin != other.isJoin) return false
        return true
    }
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result+ (if (isJoin) 1 else 0)
        return result
    }
    override fun toString(): String = "BlacklistMutation(id=$id, isJoin=$isJoin)"
    companion object{
        val document: String = d.c.a.i.w.k_2.a("mutation BlacklistMutation(\$id:String!, \$isJoin: Boolean!) {\n  Viewer {\n    __typename\n    Blacklist {\n      __typename\n      join(where: {id: \$id}) @include(if: \$isJoin) {\n        __typename\n        by {\n          __typename\n          ...userItem\n        }\n      }\n      remove(where: {id: \$id}) @skip(if: \$isJoin) {\n        __typename\n        byId\n      }\n    }\n  }\n}\nfragment userItem on User {\n  __typename\n  id\n  avatar {\n    __typename\n    url(process: \"image/quality,q_95/resize,p_70\")\n  }\n  username\n  gender\n  birthday\n  vipExpiredAt\n  serviceAuth {\n    __typename\n    status\n  }\n  serviceTataAuth {\n    __typename\n    status\n  }\n  servicePrice {\n    __typename\n    offlinePrice\n    videoChatPrice\n  }\n  height\n  width\n  address\n  addressCode\n  point {\n    __typename\n    latitude\n    longitude\n  }\n  job\n  hasFollow\n  bio\n  allowVideoChat\n  raes {\n    __typename\n    expenditure\n    income\n  }\n  positiveRating\n  disabledAt\n  notDisturb\n}")
        val operation = object : d.c.a.i.o{
            override fun a()="BlacklistMutation"
        }
    }
    class DataMapper : d.c.a.i.w.m_2<Data>{
        override fun a(responseReader: o): Data = Data.parse(responseReader)
    }
    class VariablesMarshaller(val blacklistMutation: BlacklistMutation) : d.c.a.i.w.f_2{
        override fun a(writer: d.c.a.i.w.g_2) {
            writer.g("",blacklistMutation.id)
            writer.h("isJoin",blacklistMutation.isJoin)
        }
    }
}
