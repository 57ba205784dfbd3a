/*
 * Marker view data for the logo entry, carrying no state.
 */
package com.cytelix.rmr.presentation.mixselection.entities

class LogoViewData : MixSelectionViewData()
