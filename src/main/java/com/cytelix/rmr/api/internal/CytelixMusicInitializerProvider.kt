package com.cytelix.rmr.api.internal

import com.cytelix.rmr.api.CytelixMusicInitializer
import com.cytelix.rmr.data.RmrWrapper

object CytelixMusicInitializerProvider {

    /**
     * Both values are copied once, on first access to this object; later changes to
     * InternalCytelixMusic.initializer are not reflected here.
     */
    var initializer: CytelixMusicInitializer? = InternalCytelixMusic.initializer
    var rmrWrapper: RmrWrapper? = initializer?.rmrWrapper
}
