/*
 * An immutable value for one bus's position, speed, course, time and route links, compared field
 * by field.
 */
package com.rallafen.data.model

import java.util.Date

data class Bus(
    val id: Long,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val speed: Double,
    val course: Double,
    val date: Date,
    val routeId: Long,
    val entranceId: Long,
    val direction: Boolean,
    val isActive: Boolean
)
