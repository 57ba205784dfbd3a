package com.cytelix.runspace.testservers

import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.stopKoin

/** Base of the app tests: the app's addresses point at [AppServers] before the class, and each test's app is stopped after it. */
abstract class AppTest {

    @After
    fun stopApp() = stopKoin()

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() = AppServers.start()
    }
}
