/*
 * Names the audio files used during run tracking as string constants: cue sounds with and without
 * beeps, music and meditation tracks, and numbered warm-up, halfway and cool-down clips.
 */
package com.cytelix.runspace.runtracking.util

/**
 * Each value is a bare file name with its extension; the code here adds no folder or path.
 */
const val JOG: String = "jog.mp3"
const val WALK: String = "walk.mp3"
const val CROSS: String = "cross.mp3"
const val BEEP: String = "beep.mp3"
const val BEEP_JOG: String = "beep_jog.mp3"
const val BEEP_CROSS: String = "beep_cross.mp3"
const val BEEP_WALK: String = "beep_walk.mp3"
const val COMPLETE: String = "complete.mp3"

const val MUSIC_15_MIN_MIX: String = "music_15_min_mix.mp3"
const val MEDITATION_RUN_5MIN: String = "meditation_run_5min.mp3"
const val MEDITATION_RUN_15MIN: String = "meditation_run_15min.mp3"
const val MEDITATION_RUN_30MIN: String = "meditation_run_30min.mp3"
const val MEDITATION_RUN_45MIN: String = "meditation_run_45min.mp3"
const val MEDITATION_RUN_60MIN: String = "meditation_run_60min.mp3"

/**
 * Each phase has three numbered files, from 1 to 3.
 */
const val WARMUP_1: String = "warmup1.mp3"
const val WARMUP_2: String = "warmup2.mp3"
const val WARMUP_3: String = "warmup3.mp3"
const val HALFWAY_1: String = "halfway1.mp3"
const val HALFWAY_2: String = "halfway2.mp3"
const val HALFWAY_3: String = "halfway3.mp3"
const val COOL_DOWN_1: String = "cooldown1.mp3"
const val COOL_DOWN_2: String = "cooldown2.mp3"
const val COOL_DOWN_3: String = "cooldown3.mp3"
