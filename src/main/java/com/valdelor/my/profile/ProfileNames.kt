package com.valdelor.my.profile

import app.graphql.MyViewerQuery
import app.graphql.fragments.ViewerItem
import com.amap.api.services.district.DistrictItem
import com.valdelor.common.widget.picker.address.model.AddressItem
import com.valdelor.shares.databinding.MyFragmentProfileEditBinding

/*
 * The names the V2 profile editor (EditProfileActivity) reads, on the tree's classes.
 */

/*
 * Its own binding classes (MyActivityProfileEditBinding, MyActivityProfileContentBinding) hold
 * another screen's views; it runs on V1's edit layout, whose views carry the names it uses.
 */
val MyFragmentProfileEditBinding.viewContent get() = this
val MyFragmentProfileEditBinding.btnSave get() = btnCommit
val MyFragmentProfileEditBinding.groupServers get() = card21

/* The viewer of MyViewerQuery under the field names of the editor's API revision. */
private val MyViewerQuery.Viewer.item get() = fragments.viewerItem
val MyViewerQuery.Viewer.certification get() = item.serviceTataAuth
val MyViewerQuery.Viewer.avatar get() = item.avatar
val MyViewerQuery.Viewer.nickname get() = item.username
val MyViewerQuery.Viewer.industry get() = item.job
val MyViewerQuery.Viewer.height get() = item.height
val MyViewerQuery.Viewer.weight get() = item.width
val MyViewerQuery.Viewer.birthday get() = item.birthday
val MyViewerQuery.Viewer.identityVerify get() = item.identity
val ViewerItem.Identity.Fragments.verifyInfo get() = userIdentity
val MyViewerQuery.Viewer.bio get() = item.bio
val MyViewerQuery.Viewer.location get() = item.point
/** The district code of the viewer's city. */
val MyViewerQuery.Viewer.city get() = item.addressCode
val MyViewerQuery.Viewer.prices get() = item.servicePrice
val ViewerItem.ServicePrice.skillPrice get() = offlinePrice
val ViewerItem.ServicePrice.videoPrice get() = videoChatPrice

/* A picker entry's value as text, and the district it stands for. */
val AddressItem.alias get() = code.toString()
val AddressItem.district: DistrictItem? get() = district()
