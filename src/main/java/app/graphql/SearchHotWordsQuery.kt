package app.graphql

class SearchHotWordsQuery : d.c.a.i.p<SearchHotWordsQuery.Data, SearchHotWordsQuery.Data, d.c.a.i.n.c_2> {
  override fun a(): d.c.a.i.o {
    return SearchHotWordsQuery.OPERATION
  }

  override fun e(): String {
    return SearchHotWordsQuery.QUERY_DOCUMENT
  }

  override fun c(): String {
    return "c407eb2aa84b0bf504cc3a2fa3c68d5c19f975b10b5b1822861ee96084cb4a74"
  }

  override fun f(data: SearchHotWordsQuery.Data): SearchHotWordsQuery.Data {
    return data
  }

  override fun b(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: d.c.a.i.t): j.i_2 {
    return d.c.a.i.w.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun d(): d.c.a.i.w.m_2<SearchHotWordsQuery.Data> {
    return SearchHotWordsDataMapper()
  }

  override fun g(): d.c.a.i.n.c_2 {
    return d.c.a.i.n.b_4
  }

  data class Data(
    val search: SearchHotWordsQuery.Search
  ) : d.c.a.i.n.b_2 {
    override fun marshaller(): d.c.a.i.w.n {
      return object : d.c.a.i.w.n {
        override fun a(writer: d.c.a.i.w.p) {
          writer.c(RESPONSE_FIELDS[0], search.marshaller())
        }
      }
    }

    companion object {
      /**
       * The key is the capitalised Search, as written in the query document, so it matches the
       * response field exactly.
       */
      private val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.a.h("Search", "Search", null, false, null)
      )

      fun map(reader: d.c.a.i.w.o): SearchHotWordsQuery.Data {
        val search = reader.d<SearchHotWordsQuery.Search>(RESPONSE_FIELDS[0]) { reader ->
          SearchHotWordsQuery.Search.Companion.map(reader)
        }

        // The !! throws when the response has no Search object.
        return SearchHotWordsQuery.Data(
          search = search!!
        )
      }
    }
  }

  data class Search(
    val __typename: String,
    val keywords: List<String>
  ) {
    fun marshaller(): d.c.a.i.w.n {
      return object : d.c.a.i.w.n {
        override fun a(writer: d.c.a.i.w.p) {
          writer.f(RESPONSE_FIELDS[0], __typename)
          // Each keyword is written as a plain string item, keeping list order. A null list writes
          // nothing.
          writer.d(RESPONSE_FIELDS[1], keywords) { list, listItemWriter ->
            list?.forEach { value ->
              listItemWriter.a(value)
            }
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.a.i("__typename", "__typename", null, false, null),
        d.c.a.i.r.a.g("keywords", "keywords", null, false, null)
      )

      fun map(reader: d.c.a.i.w.o): SearchHotWordsQuery.Search {
        val __typename = reader.j(RESPONSE_FIELDS[0])
        val keywords = reader.k<String>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.c()
        }

        // keywords!! rejects a missing list. The cast is unchecked, though, so a null element is
        // not caught here.
        @Suppress("UNCHECKED_CAST")
        return SearchHotWordsQuery.Search(
          __typename = __typename!!,
          keywords = keywords!! as List<String>
        )
      }
    }
  }

  class SearchHotWordsDataMapper : d.c.a.i.w.m_2<SearchHotWordsQuery.Data> {
    override fun a(responseReader: d.c.a.i.w.o): SearchHotWordsQuery.Data {
      return SearchHotWordsQuery.Data.Companion.map(responseReader)
    }
  }

  companion object {
    private val QUERY_DOCUMENT: String = d.c.a.i.w.k_2.a(
      """
      |query searchHotWords {
      |  Search {
      |    __typename
      |    keywords
      |  }
      |}
      """.trimMargin()
    )

    /**
     * The class is SearchHotWordsQuery, but this name must match the document's operation,
     * searchHotWords, including its lowercase first letter.
     */
    private val OPERATION: d.c.a.i.o = object : d.c.a.i.o {
      override fun a(): String = "searchHotWords"
    }
  }
}
