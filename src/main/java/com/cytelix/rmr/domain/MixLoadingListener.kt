package com.cytelix.rmr.domain

/**
 * Implement this listener to get updated when data is ready to be consumed
 * **/
interface MixLoadingListener<T> {
    /**
     * Called when data is loaded correctly
     * @param result Mixes
     * **/
    fun onSuccess(result:List<T>)
    /**
     * Called when if an error occurs
     * @param error Possible error that can happen during the retrieval of the data
     * **/
    fun onError(error: Throwable)
}
