/*
 * Holds the full FAQ list and a filtered result as LiveData. search and resetSearchedPosts both
 * read _posts.value and do nothing while it is null. Because postValue applies later on the main
 * thread, a search right after setupPosts may see no list.
 */
package com.cytelix.runspace.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.faq.entities.Post

class FaqViewModel : BaseViewModel() {

    private val _posts: MutableLiveData<List<Post>> = MutableLiveData()
    val posts: LiveData<List<Post>> get() = _posts
    private val _searchedPosts: MutableLiveData<List<Post>> = MutableLiveData()
    val searchedPosts: LiveData<List<Post>> get() = _searchedPosts

    fun setupPosts(list: List<Post>) {
        // Content is rendered as HTML, so plain newlines become line breaks
        val fixedList = list.map { post ->
            post.copy(content = post.content.replace("\n", "<br>"))
        }
        _posts.postValue(fixedList)
    }

    fun search(text: String) {
        _posts.value?.let { list ->
            val upper = text.uppercase()
            // Uppercasing both sides makes matching case-insensitive, and empty text matches every
            // post.
            list.filter {
                it.content.uppercase().contains(upper) || it.title.uppercase().contains(upper)
            }.let {
                _searchedPosts.postValue(it)
            }
        }
    }

    fun resetSearchedPosts() {
        _posts.value?.let { list -> _searchedPosts.postValue(list) }
    }
}
