/*
 * Robolectric tests run the subscription library as an app does: before each test
 * SubscriptionManager.init starts TestInitializer, and the test waits until its config fetch has
 * built the SubscriptionConfig. A loopback HttpServer, started once for the class, serves the
 * bundled config asset with its host rewritten to the server, answers banner paths with a
 * generated PNG, and turns config requests into 404 while serveConfig is false. Every callback API
 * is read through a helper that pumps the main looper until the callback fires. BillingClient
 * purchases are cleared after each test.
 */
package com.cytelix.subscription

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.cytelix.subscription.billing.PurchaseListener
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.plistparser.PListXMLHandler
import com.cytelix.subscription.plistparser.PListXMLParser
import com.cytelix.subscription.promotions.BannerPromoHolidayUpdater
import com.cytelix.subscription.promotions.DefaultAvailableProductFetcher
import com.cytelix.subscription.promotions.DefaultSubsConfigParser
import com.cytelix.subscription.promotions.ExpiredUserPromotion
import com.cytelix.subscription.promotions.PromoHolidayDialogFragment
import com.cytelix.subscription.promotions.SubsConfigData
import com.cytelix.subscription.promotions.SubsConfigFetcher
import com.cytelix.subscription.promotions.UserType
import com.cytelix.subscription.sharing.PurchasedItemsListener
import com.cytelix.subscription.sharing.api.SubscriptionSharing
import com.cytelix.subscription.sharing.domain.SharedPurchaseData
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The library's jobs through SubscriptionManager, as the app calls it: the config server is a
 * loopback HTTP server, the store is the billing stand-in and the shared purchases live in the
 * database stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionManagerTest {

    /** Starts the library as the app's initializer does, on the config the fetcher finds. */
    class TestInitializer(private val context: Context) : SubscriptionInitializer() {
        /**
         * Init finishes only inside the fetch callback, so the holiday-promotion fetcher is built
         * over the products actually fetched, and onInitReady runs last with the built config.
         */
        override fun provideSubscriptionConfig(onInitReady: (Context, SubscriptionConfig) -> Unit) {
            SubsConfigFetcher.getSubsConfigData(context, "runspace", DefaultSubsConfigParser) { products ->
                val config = SubscriptionConfig.Builder(APP_ID)
                    .withSubscriptionSharing(PublisherConfig("validator@example.test", "keys/validator.p12"))
                    .enableSubscriptionHolidayPromotions(DefaultAvailableProductFetcher(products))
                    .build()
                onInitReady(context, config)
            }
        }
    }

    /**
     * The application context serves the library as well as the preference and file checks, so
     * they all see the same storage.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun initLibrary() {
        var ready = false
        // init returns before the config is fetched; the flag set in its ready callback lets await
        // block until the library can be used.
        SubscriptionManager.init(TestInitializer(context)) { ready = true }
        await { ready }
    }

    @After
    fun forgetPurchases() {
        // Purchases recorded in BillingClient would otherwise carry into the next test and turn
        // its first buy into a success.
        BillingClient.clearPurchases()
    }

    @Test
    fun initReadsTheRemoteConfigElseTheAsset() {
        val products = SubscriptionManager.getAvailableProductFetcher()!!.getAvailableProducts()
        // Both product ids must be in the list init handed to the product fetcher.
        assertTrue(products.any { it.productId == THREE_MONTHS } && products.any { it.productId == ANNUAL })

        // The server rewrote the config's host, so a banner URL under baseUrl shows this list came
        // from the server.
        assertEquals("$baseUrl$BANNER", holidayBanner(fetchConfig()))
        // With the file of that name deleted and the server answering 404, the banner URL keeps
        // the asset's original host, showing the list was read from the bundled asset.
        context.deleteFile("subscription_config_android_v1_2")
        serveConfig = false
        try {
            assertEquals("https://www.config-host.example/config/$BANNER", holidayBanner(fetchConfig()))
        } finally {
            // serveConfig lives in the companion and is read by the server thread, so it is reset
            // even when the assertion fails.
            serveConfig = true
        }
    }

    @Test
    fun availableProductsCarryTheStorePrices() {
        var products: List<SubsConfigData>? = null
        // The callback may arrive after the call returns; await pumps the looper until it has.
        SubscriptionManager.getAvailableProducts { products = it }
        await { products != null }

        // Several entries can share a product id, so each is picked by user type or offer tags as
        // well; the three-month entry for all users puts price and period in its bottom line.
        val threeMonths = products!!.first { it.productId == THREE_MONTHS && it.userType == UserType.ALL_USER }
        assertEquals("$14.99 / 3 months", threeMonths.buttonBottomDescription)
        // The trial entry splits its texts: the free week on top, the price that follows it at the
        // bottom.
        val annual = products!!.first { it.productId == ANNUAL && it.offerTags == listOf("trial") }
        assertEquals("1 week free", annual.buttonTopDescription)
        assertEquals("then $49.99 / year", annual.buttonBottomDescription)
    }

    @Test
    fun buyingIsCancelledUnpaidAndSucceedsAndIsSharedOnceBought() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val item = SubscriptionItem(THREE_MONTHS, emptyList())

        // Nothing is recorded in BillingClient yet, so this first purchase reports an error.
        val cancelled = buy(activity, item, "buyer")
        assertTrue(cancelled is Throwable)

        // Recording a purchase of the product with token-buyer makes the next buy succeed with
        // that token.
        BillingClient.recordPurchase(THREE_MONTHS, "token-buyer")
        val bought = buy(activity, item, "buyer")
        assertEquals(PurchaseData(APP_ID, THREE_MONTHS, "token-buyer"), bought)
        // Sharing happens after the success and asynchronously, so the test waits for the shared
        // list instead of reading it once.
        await { shared("buyer") == listOf(SharedPurchaseData(APP_ID, THREE_MONTHS, "token-buyer", false)) }
    }

    @Test
    fun restoreAndSyncFindNothingAndRefuseSharedPurchasesWithoutAKey() {
        var restored: List<PurchaseData>? = null
        SubscriptionManager.restoreSubs(context, "nobody") { restored = it }
        await { restored != null }
        // A user who bought nothing restores an empty list and syncs to a result with false and no
        // purchases.
        assertEquals(emptyList<PurchaseData>(), restored)
        var synced: PurchaseDataResult? = null
        SubscriptionManager.syncSubscriptions(context, "nobody") { synced = it }
        await { synced != null }
        assertEquals(PurchaseDataResult(false, emptyList()), synced)

        val other = PurchaseData("com.cytelix.other", ANNUAL, "token-other")
        // Stored under another app id; restoring for sharer then returns nothing, and the shared
        // record stays as it was.
        SubscriptionSharing.saveSubscriptionPurchaseData("sharer", other, null)
        await { shared("sharer").size == 1 }
        restored = null
        SubscriptionManager.restoreSubs(context, "sharer") { restored = it }
        await { restored != null }
        assertEquals(emptyList<PurchaseData>(), restored)
        assertEquals(listOf(SharedPurchaseData("com.cytelix.other", ANNUAL, "token-other", false)), shared("sharer"))
    }

    @Test
    fun expiredUserIsOfferedThePromotionOnlyOnceExpiredForAWhile() {
        // A user without a removed purchase gets a result with no promotion products.
        assertNull(detectPromotion("never-subscribed").promotionProducts)

        // Records an annual purchase of this app as removed for lapsed, then sets the expiry three
        // days back in the preferences whose time the promotion reports.
        SubscriptionSharing.markRemovedState("lapsed", PurchaseData(APP_ID, ANNUAL, "token-old"), true, null)
        await { shared("lapsed").size == 1 }
        val expiredAt = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)
        context.getSharedPreferences("product_expired_time", Context.MODE_PRIVATE).edit()
            .putLong("last_product_expired_time", expiredAt).commit()

        val promotion = detectPromotion("lapsed")
        assertTrue(promotion.isExpired)
        assertEquals(expiredAt, promotion.expiredAt)
        // Exactly one promotion product comes back, and its only offer tag is winback.
        assertEquals(listOf(listOf("winback")), promotion.promotionProducts!!.map { it.offerTags })
    }

    @Test
    fun holidayBannerIsRequiredDuringTheHolidayPromotionOnly() {
        val now = Calendar.getInstance()
        val month = now.get(Calendar.MONTH)
        val day = now.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH counts from 0, hence the named constants; the window runs from December
        // 20 to January 5. Example: on December 24 the expected value is true, on January 6 false.
        val holidays = (month == Calendar.DECEMBER && day >= 20) || (month == Calendar.JANUARY && day <= 5)
        var required: Boolean? = null
        BannerPromoHolidayUpdater(context).isBannerPromoHolidayRequired { required = it }
        await { required != null }
        assertEquals(holidays, required)
    }

    @Test
    fun promoHolidayDialogShowsTheBannerAndClaimOpensTheOffer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Created only through getInstance with the parser; the empty tag suffices because nothing
        // looks the dialog up by tag.
        val dialog = PromoHolidayDialogFragment.getInstance("runspace", DefaultSubsConfigParser)
        var claimed = false
        dialog.setClaimListener { claimed = true }
        dialog.show(activity.supportFragmentManager, "")
        // The close view becomes visible once loading ends; by then the progress bar is gone and
        // the banner counts as displayed.
        await { dialog.view?.findViewById<View>(R.id.viewClose)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.progressBar)!!.visibility)
        assertTrue(BannerPromoHolidayUpdater(context).alreadyDisplayed())

        dialog.requireView().findViewById<View>(R.id.viewClaim)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(claimed)
        // After the claim the dialog is either still being removed or already detached, depending
        // on how far its transaction has run.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun aShownPromoHolidayDialogSurvivesTheActivityBeingRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        PromoHolidayDialogFragment.getInstance("runspace", DefaultSubsConfigParser).show(controller.get().supportFragmentManager, "promo")
        shadowOf(Looper.getMainLooper()).idle()
        // Idling after recreate lets the restored dialog run its own close before the lookup
        // below.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Restored without its parser and claim listener, it closes.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("promo"))
    }

    @Test
    fun aPeriodAcrossTheNewYearIsActiveInBothOfItsYears() {
        val now = Calendar.getInstance()
        // Calendar.MONTH is 0-based, so adding 1 gives the 1 to 12 months the plist uses. Example:
        // in May the period runs May 1 to April 28, so today lies in its first year; in January it
        // runs December 1 to January 28, so the date checked falls in its second calendar year.
        val month = now.get(Calendar.MONTH) + 1
        // Starts this month (or in December while it is January) and ends the month before.
        val (startMonth, endMonth) = if (month == 1) 12 to 1 else month to month - 1
        // parsePlist reads the array under the key "app", the key used in the XML above.
        val products = DefaultSubsConfigParser.parsePlist(
            parse(
                """<plist><dict><key>app</key><array><dict>
                <key>position</key><integer>0</integer><key>user_type</key><string>all_user</string>
                <key>type</key><string>subscription</string><key>product_id</key><string>p</string>
                <key>offer_tags</key><array/><key>active_periods</key><array><dict>
                <key>start_month</key><integer>$startMonth</integer><key>start_day</key><integer>1</integer>
                <key>end_month</key><integer>$endMonth</integer><key>end_day</key><integer>28</integer>
                </dict></array></dict></array></dict></plist>"""
            ), "app"
        )
        // The fetcher must list p whether today falls in the start year or the end year of the
        // period.
        assertEquals(listOf("p"), DefaultAvailableProductFetcher(products).getAvailableProducts().map { it.productId })
    }

    /**
     * Returns the PurchaseData on success or the Throwable on error, so callers tell the outcomes
     * apart by type.
     */
    private fun buy(activity: FragmentActivity, item: SubscriptionItem, user: String): Any? {
        var outcome: Any? = null
        SubscriptionManager.buySubscription(activity, item, user, object : PurchaseListener {
            override fun onPurchaseSuccessfully(purchase: PurchaseData?) {
                outcome = purchase
            }

            override fun onPurchaseError(throwable: Throwable) {
                outcome = throwable
            }
        })
        await { outcome != null }
        return outcome
    }

    private fun detectPromotion(user: String): ExpiredUserPromotion {
        var promotion: ExpiredUserPromotion? = null
        SubscriptionManager.detectDisplayPromotionForExpiredUser(context, user) { promotion = it }
        await { promotion != null }
        return promotion!!
    }

    /**
     * Reads a user's shared purchases; an error is rethrown from inside the callback.
     */
    private fun shared(user: String): List<SharedPurchaseData> {
        var fetched: List<SharedPurchaseData>? = null
        SubscriptionSharing.fetchSubscriptionPurchaseDataList(user, object : PurchasedItemsListener<List<SharedPurchaseData>> {
            override fun onSuccess(data: List<SharedPurchaseData>) {
                fetched = data
            }

            override fun onError(error: Throwable) = throw error
        })
        await { fetched != null }
        return fetched!!
    }

    /**
     * Fetches the config the same way TestInitializer does and returns the parsed products.
     */
    private fun fetchConfig(): List<SubsConfigData> {
        var products: List<SubsConfigData>? = null
        SubsConfigFetcher.getSubsConfigData(context, "runspace", DefaultSubsConfigParser) { products = it }
        await { products != null }
        return products!!
    }

    /**
     * single fails unless exactly one product has holiday as its only offer tag, and that
     * product's promotion must be present.
     */
    private fun holidayBanner(products: List<SubsConfigData>) =
        products.single { it.offerTags == listOf("holiday") }.promotion!!.promoImage

    /**
     * The handler has to be set before parse runs, because the plist is read back from that
     * handler afterwards.
     */
    private fun parse(xml: String) = PListXMLParser().run {
        handler = PListXMLHandler()
        parse(xml)
        (handler as PListXMLHandler).plist
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // check throws IllegalStateException with "timed out" once 20 seconds have passed,
            // failing the test.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets other threads, such as the server's handler, move on between
            // looper passes.
            Thread.sleep(10)
        }
    }

    companion object {
        /**
         * The app id that purchases and shared records are expected to carry.
         */
        private const val APP_ID = "com.cytelix.runspace"
        private const val THREE_MONTHS = "standard_unlock_zen3_months_14_99"
        private const val ANNUAL = "standard_unlock_zen_yearly_49_99"
        private const val BANNER = "promo_holiday_banner.png"

        /**
         * Written by the test thread and read by the server's handler thread, so it is volatile to
         * make each switch visible at once.
         */
        @Volatile
        private var serveConfig = true
        private lateinit var server: HttpServer
        private lateinit var baseUrl: String

        @JvmStatic
        @BeforeClass
        fun startConfigServer() {
            // Port 0 takes a free port on the loopback address; the backlog of 0 means the system
            // default.
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            baseUrl = "http://127.0.0.1:${server.address.port}/config/"
            // Read relative to the working directory, so the test must run from the module
            // directory.
            val asset = File("src/main/assets/subscription_config_android_v1_2.plist.xml").readText()
            // Rewriting the asset's host to baseUrl makes every URL in the served config, the
            // banner included, point at this server.
            val config = asset.replace("https://www.config-host.example/config/", baseUrl).toByteArray()
            // An 8 by 4 RGB image encoded as PNG, so the banner is a real image that can be
            // decoded.
            val banner = ByteArrayOutputStream().also {
                ImageIO.write(BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", it)
            }.toByteArray()
            server.createContext("/config/") { exchange ->
                val body = when {
                    // Banner requests are answered even while serveConfig is false; only config
                    // requests turn into 404.
                    exchange.requestURI.path.endsWith(BANNER) -> banner
                    serveConfig -> config
                    else -> null
                }
                // A length of -1 tells HttpServer there is no body, as needed for the 404.
                exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                // Closing the response body ends the exchange; on 404 nothing is written.
                exchange.responseBody.use { out -> body?.let { out.write(it) } }
            }
            server.start()
            // Published after start, so the URL is set only once the server is listening.
            System.setProperty("subscription.config.url", baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopConfigServer() {
            server.stop(0)
        }
    }
}
