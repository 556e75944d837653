/*
 * A Gson TypeToken subclass that keeps List<RoutePointData> available at runtime for
 * deserialization.
 */
package com.data.storage.mapper

import com.data.model.RoutePointData
import com.google.gson.reflect.TypeToken

class RouteConverterFromJsonType1 : TypeToken<List<RoutePointData>>()
