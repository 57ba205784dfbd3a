/*
 * Marker interface shared by BpmItem and MixItem, so one list holds both.
 */
package com.cytelix.rmr.presentation.mixselection.entities

interface MixSelectionItem
