package com.valdelor.api.chat

/** What V2's chat screen reads about a chat: this schema's ChatInfo query (partner, may-chat check, gifts, viewer). */
typealias ChatDetail = app.graphql.ChatInfoQuery.Data
