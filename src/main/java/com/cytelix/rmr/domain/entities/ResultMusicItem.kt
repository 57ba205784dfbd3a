/*
 * Empty marker interface, so that ResultData can be handled through this common type.
 */
package com.cytelix.rmr.domain.entities

interface ResultMusicItem
