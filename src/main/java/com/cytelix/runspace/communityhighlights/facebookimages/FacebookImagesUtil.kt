/*
 * Caches highlight entries fetched from the API in CommunitySettingSharedPref, then picks one of
 * them at random. saveImages gets the Retrofit service through Koin, runs the request on the IO
 * scheduler, and stores the list on the main thread. getRandomImage reads back the list that
 * saveImages stores.
 */
package com.cytelix.runspace.communityhighlights.facebookimages

import android.content.Context

import com.cytelix.runspace.communityhighlights.sharedPreferences.CommunitySettingSharedPref

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object FacebookImagesUtil : KoinComponent {

    fun saveImages(context: Context) {
        val facebookApiService by inject<FacebookApiService>()
        val sharedPref = CommunitySettingSharedPref(context)

        // Fetches only when the images setting is on; otherwise the cached list is left as it is.
        if (sharedPref.images) {
            // Each call gets a fresh container, and each callback clears it when the single result
            // or error arrives, which disposes the finished subscription.
            val compositeDisposable = CompositeDisposable()
            compositeDisposable.add(facebookApiService.getImages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<FacebookResponse>() {
                    override fun onSuccess(t: FacebookResponse) {
                        val list: List<ListItem> = t.data.list
                        sharedPref.saveImageList(list)
                        compositeDisposable.clear()
                    }

                    // Failures are only printed, so any list saved earlier stays in place.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        compositeDisposable.clear()
                    }

                })
            )
        }
    }

    /**
     * Returns null when no list has been saved or the saved list is empty; otherwise returns an
     * entry picked uniformly at random.
     */
    fun getRandomImage(context: Context): ListItem? =
        CommunitySettingSharedPref(context).imageList?.takeIf { it.isNotEmpty() }?.let { it[(0..it.size - 1).random()] }
}
