package app.graphql

import app.graphql.fragments.ViewerItem
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.CustomScalarType
import d.c.a.i.t
import d.c.a.i.w.h_2
import d.c.a.i.w.o
import d.c.a.i.w.p
import j.i_2

data class ServiceAuthMutation(val storageId: String) : d.c.a.i.m_2<ServiceAuthMutation.Data, ServiceAuthMutation.Data, d.c.a.i.n.c_2> {

    private class InputWriter(private val storageId:String) : d.c.a.i.w.f_2 {
        override fun a(writer: d.c.a.i.w.g_2) {
            writer.c("storageId", CustomScalarType.ID, storageId)
        }
    }

    @Transient
    private val variables = object : d.c.a.i.n.c_2() {
        override fun b(): d.c.a.i.w.f_2 = InputWriter(storageId = storageId)
        override fun c(): MutableMap<String, Any?> = linkedMapOf("storageId" to storageId)
    }

    override fun g(): d.c.a.i.n.c_2 = variables

    data class Data(val viewer: Viewer) : d.c.a.i.n.b_2 {
        override fun marshaller(): d.c.a.i.w.n {
            return object : d.c.a.i.w.n {
                override fun a(writer: p) {
                    writer.c(FIELDS.get(0), viewer.marshaller())
                }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                d.c.a.i.r.a.h("Viewer", "Viewer", null, false, null)
            )

            fun read(reader: o): Data {
                return Data(viewer = reader.d(FIELDS.get(0)) { Viewer.read(it) } as Viewer)
            }
        }
    }

    data class Viewer(val __typename: String, val serviceAuth: ServiceAuth) {
        fun marshaller(): d.c.a.i.w.n {
            return object : d.c.a.i.w.n {
                override fun a(writer: p) {
                    writer.f(FIELDS.get(0), __typename)
                    writer.c(FIELDS.get(1), serviceAuth.marshaller())
                }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                d.c.a.i.r.a.i("__typename", "__typename", null, false, null),
                d.c.a.i.r.a.h("ServiceAuth", "ServiceAuth", null, false, null)
            )

            fun read(reader: o): Viewer {
                return Viewer(
                    reader.j(FIELDS.get(0)) as String,
                    reader.d(FIELDS.get(1)) { ServiceAuth.read(it) } as ServiceAuth
                )
            }
        }
    }

    data class ServiceAuth(val __typename: String, val createOrUpdate: CreateOrUpdate) {
        fun marshaller(): d.c.a.i.w.n {
            return object : d.c.a.i.w.n {
                override fun a(writer: p) {
                    writer.f(FIELDS.get(0), __typename)
                    writer.c(FIELDS.get(1), createOrUpdate.marshaller())
                }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                d.c.a.i.r.a.i("__typename", "__typename", null, false, null),
                d.c.a.i.r.a.h(
                    "createOrUpdate", "createOrUpdate", mapOf("data" to
                            mapOf("storageId" to mapOf("kind" to "Variable", "variableName" to "storageId"))),
                    false, null
                )
            )

            fun read(reader: o): ServiceAuth {
                return ServiceAuth(
                    reader.j(FIELDS.get(0)) as String,
                    reader.d(FIELDS.get(1)) { CreateOrUpdate.read(it) } as CreateOrUpdate
                )
            }
        }
    }

    data class CreateOrUpdate(
        val __typename: String,
        val status: ApprovalStatus?,
        val storage: Storage?,
        val owner: Owner
    ) {

        fun marshaller(): d.c.a.i.w.n {
            return object : d.c.a.i.w.n {
                override fun a(writer: p) {
                    writer.f(FIELDS.get(0), __typename)
                    writer.f(FIELDS.get(1), status?.rawValue)
                    writer.c(FIELDS.get(2), storage?.marshaller())
                    writer.c(FIELDS.get(3), owner.marshaller())
                }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                d.c.a.i.r.a.i("__typename", "__typename", null, false, null),
                d.c.a.i.r.a.d("status", "status", null, true, null),
                d.c.a.i.r.a.h("storage", "storage", null, true, null),
                d.c.a.i.r.a.h("owner", "owner", null, false, null)
            )

            fun read(reader: o): CreateOrUpdate {
                return CreateOrUpdate(
                    reader.j(FIELDS.get(0)) as String,
                    reader.j(FIELDS.get(1))?.let<String, ApprovalStatus> { ApprovalStatus.Companion.safeValueOf(it) },
                    reader.d(FIELDS.get(2)) { Storage.read(it) }, reader.d(FIELDS.get(3)) { Owner.read(it) } as Owner
                )
            }
        }
    }

    data class Storage(val __typename: String,
                       val origin_url: String,
                       val image_url: String,
                       val video_snapshot: String,
                       val mimeType: String) {
        fun marshaller(): d.c.a.i.w.n {
            return object : d.c.a.i.w.n {
                override fun a(writer: p) {
                    writer.f(FIELDS.get(0), __typename)
                    writer.f(FIELDS.get(1), origin_url)
                    writer.f(FIELDS.get(2), image_url)
                    writer.f(FIELDS.get(3), video_snapshot)
                    writer.f(FIELDS.get(4), mimeType)
                }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                d.c.a.i.r.a.i("__typename", "__typename", null, false, null),
                d.c.a.i.r.a.i("origin_url", "url", null, false, null),
                d.c.a.i.r.a.i("image_url", "url", mapOf("process" to "image/quality,q_60"), false, null),
                d.c.a.i.r.a.i(
                    "video_snapshot", "url", mapOf(
                        "process" to
                                "video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto"
                    ), false, null
                ),
                d.c.a.i.r.a.i("mimeType", "mimeType", null, false, null)
            )

            fun read(reader: o): Storage {
                return Storage(
                    reader.j(FIELDS.get(0)) as String,
                    reader.j(FIELDS.get(1)) as String,
                    reader.j(FIELDS.get(2)) as String,
                    reader.j(FIELDS.get(3)) as String,
                    reader.j(FIELDS.get(4)) as String
                )
            }
        }
    }


    data class Owner(val __typename: String, val fragments: Fragments) {
        fun marshaller(): d.c.a.i.w.n {
            return object : d.c.a.i.w.n {
                override fun a(writer: p) {
                    writer.f(FIELDS.get(0), __typename)
                    fragments.marshaller().a(writer)
                }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                d.c.a.i.r.a.i("__typename", "__typename", null, false, null),
                d.c.a.i.r.a.i("__typename", "__typename", null, false, null)
            )

            fun read(reader: o): Owner {
                return Owner(
                    reader.j(FIELDS.get(0)) as String,
                    Fragments.Companion.read(reader)
                )
            }
        }

        data class Fragments(val viewerItem: ViewerItem?) {
            fun marshaller(): d.c.a.i.w.n {
                return object : d.c.a.i.w.n {
                    override fun a(writer: p) {
                        writer.g(viewerItem?.marshaller())
                    }
                }
            }

            companion object {
                private val FIELDS = arrayOf(
                    d.c.a.i.r.a.e(
                        "__typename",
                        "__typename",
                        listOf(d.c.a.i.r.c_2.a.b(emptyArray()))
                    )
                )

                fun read(reader: o): Fragments {
                    return Fragments(
                        reader.b(FIELDS.get(0)) { ViewerItem.Companion.read(it) } as ViewerItem?
                    )
                }
            }
        }
    }

    override fun e(): String {
        return QUERY_DOCUMENT
    }

    override fun f(data: Data?): Data? {
        return data
    }

    override fun a(): d.c.a.i.o {
        return OPERATION_NAME
    }

    override fun c(): String {
        return ""
    }

    override fun d(): d.c.a.i.w.m_2<Data> {
        return object : d.c.a.i.w.m_2<Data> {
            override fun a(responseReader: o): Data {
                return Data.Companion.read(responseReader)
            }
        }
    }

    override fun b(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: t
    ): i_2 {
        return h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    companion object {
        private val OPERATION_NAME = object : d.c.a.i.o {
            override fun a(): String {
                return "ServiceAuthMutation"
            }
        }

        // minified before use
        private val QUERY_DOCUMENT = d.c.a.i.w.k_2.a(
            "mutation ServiceAuthMutation(\$storageId: ID!) {\n" +
                    "  Viewer {\n" +
                    "    __typename\n" +
                    "    ServiceAuth {\n" +
                    "      __typename\n" +
                    "      createOrUpdate(data: {storageId: \$storageId}) {\n" +
                    "        __typename\n" +
                    "        status\n" +
                    "        storage {\n" +
                    "          __typename\n" +
                    "          origin_url:url\n" +
                    "          image_url:url(process: \"image/quality,q_60\")\n" +
                    "          video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n" +
                    "          mimeType\n" +
                    "        }\n" +
                    "        owner {\n" +
                    "          __typename\n" +
                    "          ...viewerItem\n" +
                    "        }\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment viewerItem on Viewer {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  avatar {\n" +
                    "    __typename\n" +
                    "    url(process: \"image/quality,q_95/resize,p_70\")\n" +
                    "  }\n" +
                    "  address\n" +
                    "  addressCode\n" +
                    "  point {\n" +
                    "    __typename\n" +
                    "    latitude\n" +
                    "    longitude\n" +
                    "  }\n" +
                    "  username\n" +
                    "  bio\n" +
                    "  height\n" +
                    "  width\n" +
                    "  birthday\n" +
                    "  gender\n" +
                    "  nanoId\n" +
                    "  job\n" +
                    "  vipExpiredAt\n" +
                    "  serviceAuth {\n" +
                    "    __typename\n" +
                    "    status\n" +
                    "    reason\n" +
                    "  }\n" +
                    "  serviceTataAuth {\n" +
                    "    __typename\n" +
                    "    status\n" +
                    "  }\n" +
                    "  servicePrice {\n" +
                    "    __typename\n" +
                    "    offlinePrice\n" +
                    "    videoChatPrice\n" +
                    "  }\n" +
                    "  wealth {\n" +
                    "    __typename\n" +
                    "    ...wealth\n" +
                    "  }\n" +
                    "  identity {\n" +
                    "    __typename\n" +
                    "    ...userIdentity\n" +
                    "  }\n" +
                    "  show\n" +
                    "  showLocation\n" +
                    "  allowVideoChat\n" +
                    "  positiveRating\n" +
                    "  raes {\n" +
                    "    __typename\n" +
                    "    expenditure\n" +
                    "    income\n" +
                    "  }\n" +
                    "  notDisturb\n" +
                    "  recruiter {\n" +
                    "    __typename\n" +
                    "    ... on User {\n" +
                    "      id\n" +
                    "      username\n" +
                    "    }\n" +
                    "  }\n" +
                    "  urgentContacts\n" +
                    "  tags {\n" +
                    "    __typename\n" +
                    "    name\n" +
                    "  }\n" +
                    "  registedAt\n" +
                    "  noReadVisitorRecord\n" +
                    "}\n" +
                    "fragment wealth on UserWealth {\n" +
                    "  __typename\n" +
                    "  coin\n" +
                    "  fixed\n" +
                    "}\n" +
                    "fragment userIdentity on UserIdentity {\n" +
                    "  __typename\n" +
                    "  alipayAccount\n" +
                    "  alipayStatus\n" +
                    "  name\n" +
                    "  number\n" +
                    "  status\n" +
                    "  createdAt\n" +
                    "  verifiedAt\n" +
                    "}"
        )
    }

}
