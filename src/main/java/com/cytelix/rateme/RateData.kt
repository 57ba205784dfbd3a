package com.cytelix.rateme

import com.google.gson.annotations.SerializedName

/**
 * Display settings for one rate case, parsed from JSON. Snake_case keys map to fields through
 * SerializedName, and the other fields use their own names.
 */
data class RateData(
    val image: String? = null,
    @SerializedName("image_type")
    val imageType: ImageType = ImageType.NORMAL,
    @SerializedName("background_image")
    val backgroundImage: String? = null,
    val title: String,
    @SerializedName("feedback_text_color")
    val feedbackTextColor: String,
    @SerializedName("text_color")
    val textColor: String,
    @SerializedName("outlined_text")
    val outlinedText: Boolean = false,
)
