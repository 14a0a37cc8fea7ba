package com.valdelor.my.servers

import app.graphql.MyViewerQuery
import app.graphql.fragments.ViewerItem

/*
 * The viewer's fields under the names the TaTa profile screen reads (it was written against another
 * revision of the API): the tree's MyViewerQuery holds them in its ViewerItem fragment. The names
 * it shares with the profile editor (height, weight, birthday, location, the two prices) are in
 * my/profile/ProfileNames.kt.
 */

private val MyViewerQuery.Viewer.item get() = fragments.viewerItem

val MyViewerQuery.Viewer.occupation get() = item.job
val MyViewerQuery.Viewer.introduction get() = item.bio
val MyViewerQuery.Viewer.homeLocation get() = item.address
val MyViewerQuery.Viewer.provinceCodeDefault get() = item.addressCode
val MyViewerQuery.Viewer.servicePrice get() = item.servicePrice

val ViewerItem.Point.lat get() = latitude
val ViewerItem.Point.lon get() = longitude

/**
 * The tree's viewer holds no album list (that revision's red-bag photo came first in it): the
 * red-bag slot is not filled from the server.
 */
val MyViewerQuery.Viewer.albums: List<ViewerAlbum>? get() = null

class ViewerAlbum(val fragments: Fragments) {
    class Fragments(val mediaFragment: String)
}

/** A price picker entry's value (the tree's AddressItem gives it as value()). */
val com.valdelor.common.widget.picker.address.model.AddressItem.value get() = code
