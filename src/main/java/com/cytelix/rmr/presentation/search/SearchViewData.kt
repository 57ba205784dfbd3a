/*
 * Sealed list item types for search; the one case here is a logo entry.
 */
package com.cytelix.rmr.presentation.search

sealed class SearchViewData {

    object SearchRmrLogoViewData : SearchViewData()

}
