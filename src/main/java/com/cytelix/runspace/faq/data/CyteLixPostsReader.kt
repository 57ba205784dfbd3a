/*
 * Loads FAQ posts from a bundled asset: the text is read, Gson maps it onto the CyteLixPost tree,
 * and convert flattens each table row into a Post.
 */
package com.cytelix.runspace.faq.data

import android.content.Context
import com.google.gson.Gson
import com.cytelix.runspace.faq.entities.Post

object CyteLixPostsReader {

    const val fileName = "cytelix_running_faq.json"

    /**
     * Yields an empty list when Gson returns null, as it does for an empty file.
     */
    fun getPosts(context: Context): List<Post> = read(context)?.let { convert(it) } ?: emptyList()

    fun read(context: Context): CyteLixPost? {
        val json = read(context, fileName)
        return Gson().fromJson(json, CyteLixPost::class.java)
    }

    fun read(context: Context, fileName: String): String {
        val inputStream = context.assets.open(fileName)
        return inputStream.bufferedReader().use { it.readText() }
    }

    private fun convert(zenLabPost: CyteLixPost): List<Post> {
        val posts = ArrayList<Post>()
        zenLabPost.pmaXmlExport.database.table.forEach {
            var title = ""
            var content = ""
            it.column.forEach { entry ->
                if (entry.title == "post_title") entry.content?.let { title = it }
                if (entry.title == "post_content") entry.content?.let { content = it }
            }
            // Rows without a non-empty post_title are dropped, while a missing post_content leaves
            // content as "".
            if (title.isNotEmpty()) {
                posts.add(Post(title, content))
            }
        }
        return posts
    }
}
