package com.cytelix.runspace.music.util

import com.cytelix.runspace.music.domain.IBaseMusicPlayer

/**
 * A music player of items of type T.
 */
interface MusicPlayer<T> : IBaseMusicPlayer
