package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input

/**
 * A UserUpdateInput under the field names of the V2 profile editor's API revision: city is the
 * district code (addressCode), avatar the uploaded storage (avatarId), industry the job, lnglat
 * the location (point), nickname the user name and weight the width field.
 */
fun UserUpdateInput(
    city: Input<String> = Input.absent(),
    avatar: Input<String> = Input.absent(),
    bio: Input<String> = Input.absent(),
    birthday: Input<Any> = Input.absent(),
    height: Input<Int> = Input.absent(),
    industry: Input<String> = Input.absent(),
    lnglat: Input<LocationGeoPointInput> = Input.absent(),
    nickname: String,
    weight: Input<Int> = Input.absent()
) = UserUpdateInput(
    addressCode = city, avatarId = avatar, bio = bio, birthday = birthday, height = height, job = industry,
    point = lnglat, username = nickname, width = weight
)
