package com.valdelor.api.fragment

/** A gift as V2's chat screen names it: this schema's GiftItem fragment. */
typealias GiftItem = app.graphql.fragments.GiftItem
