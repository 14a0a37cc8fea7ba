package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input

/**
 * The update input under the names the TaTa profile screen (my/servers) gives it, on the tree's
 * UserUpdateInput: homeLocation is the city (address), provinceCodeDefault its code (addressCode),
 * introduction the bio, profession the job, weight the width, geoPoint the point. The tree's input
 * has no red-bag photo flag, so isRebBagAvatar is not sent. username is required by the input:
 * the caller's view model fills in the viewer's own name.
 */
fun UserUpdateInput(
    homeLocation: Input<String>,
    height: Input<Int>,
    weight: Input<Int>,
    birthday: Input<Any>,
    introduction: Input<String>,
    profession: Input<String>,
    geoPoint: Input<LocationGeoPointInput>,
    isRebBagAvatar: Input<Boolean>,
    provinceCodeDefault: String,
    username: String = ""
) = UserUpdateInput(
    address = homeLocation,
    addressCode = if (provinceCodeDefault.isEmpty()) Input.absent() else Input.optional(provinceCodeDefault),
    bio = introduction,
    birthday = birthday,
    height = height,
    job = profession,
    point = geoPoint,
    username = username,
    width = weight
)
