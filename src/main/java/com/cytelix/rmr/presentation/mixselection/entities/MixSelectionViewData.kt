/*
 * Sealed root of the view data, which CategoryViewData and LogoViewData extend.
 */
package com.cytelix.rmr.presentation.mixselection.entities

sealed class MixSelectionViewData
