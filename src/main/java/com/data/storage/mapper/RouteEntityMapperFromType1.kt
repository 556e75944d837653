/*
 * A Gson TypeToken for List<Any>, so list elements are deserialized without a declared element
 * type.
 */
package com.data.storage.mapper

import com.google.gson.reflect.TypeToken

class RouteEntityMapperFromType1 : TypeToken<List<Any>>()
