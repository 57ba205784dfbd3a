package com.cytelix.runspace.faq.entities

/**
 * One FAQ entry; content is HTML.
 */
data class Post(
    val title: String,
    val content: String
)
