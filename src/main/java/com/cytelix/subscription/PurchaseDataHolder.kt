/*
 * Keeps subscription and in-app purchases in two in-memory sets, backed by one Room table whose
 * purchaseType column holds the PurchaseType ordinal. init must run before any other call, because
 * it builds the database and fetches the DAO. Every public read, add and clear runs its work
 * inside doAsync. Reads serve from the set when it has entries, otherwise load that type's rows
 * into it, and then hand a copy to the callback through postOnMainThread. Adds write through to
 * the table, and clears empty both the set and that type's rows.
 */
package com.cytelix.subscription

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.gson.annotations.SerializedName
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.doAsync
import com.cytelix.subscription.core.postOnMainThread
import timber.log.Timber

object PurchaseDataHolder {

    /**
     * An empty set means "not loaded yet", so getPurchases goes to the database while its set is
     * empty.
     */
    private val subscriptionPurchases: MutableSet<PurchaseData> = mutableSetOf()
    private val inAppPurchases: MutableSet<PurchaseData> = mutableSetOf()

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    private lateinit var purchaseDao: PurchaseDataDao

    fun getSubscriptionPurchases(onReceived: (List<PurchaseData>) -> Unit) {
        doAsync {
            val purchases = getPurchases(subscriptionPurchases, PurchaseType.SUBS)
            postOnMainThread {
                onReceived(purchases)
            }
        }
    }

    fun getInAppPurchases(onReceived: (List<PurchaseData>) -> Unit) {
        doAsync {
            val purchases = getPurchases(inAppPurchases, PurchaseType.INAPP)
            postOnMainThread {
                onReceived(purchases)
            }
        }
    }

    /**
     * A null purchase is dropped and nothing is written; the same holds for the other add methods.
     */
    fun addSubscription(purchase: PurchaseData?) {
        doAsync {
            purchase?.let {
                addPurchases(subscriptionPurchases, listOf(it), PurchaseType.SUBS)
            }
        }
    }

    fun addSubscriptions(purchases: List<PurchaseData>?) {
        doAsync {
            purchases?.let {
                addPurchases(subscriptionPurchases, it, PurchaseType.SUBS)
            }
        }
    }

    fun addInApp(purchase: PurchaseData?) {
        doAsync {
            purchase?.let {
                addPurchases(inAppPurchases, listOf(it), PurchaseType.INAPP)
            }
        }
    }

    fun addInApps(purchases: List<PurchaseData>?) {
        doAsync {
            purchases?.let {
                addPurchases(inAppPurchases, it, PurchaseType.INAPP)
            }
        }
    }

    /**
     * Deletes only the rows whose purchaseType is the SUBS ordinal, 0, so in-app rows stay.
     */
    fun clearSubscriptionPurchases() {
        doAsync {
            subscriptionPurchases.clear()
            purchaseDao.clearAll(PurchaseType.SUBS.ordinal)
        }
    }

    fun clearInAppItems() {
        doAsync {
            inAppPurchases.clear()
            purchaseDao.clearAll(PurchaseType.INAPP.ordinal)
        }
    }

    /**
     * Each clear schedules its own doAsync block, so the two deletions are separate steps.
     */
    fun clearAll() {
        clearSubscriptionPurchases()
        clearInAppItems()
    }

    /**
     * Cache first: a non-empty cache is returned as a copy, otherwise the type's rows replace the
     * cache. If the table has no rows for the type, the cache stays empty and every later call
     * queries again.
     */
    private fun getPurchases(
        cache: MutableSet<PurchaseData>,
        purchaseType: PurchaseType
    ): List<PurchaseData> {
        Timber.i("Start getting purchase data for $purchaseType...")
        Timber.i("Current list state -> is emtpy: ${cache.isEmpty()} ")
        if (cache.isNotEmpty()) {
            return cache.toList()
        }

        Timber.i("Start getting purchase data from database...")
        val list = purchaseDao
            .getAll(purchaseType.ordinal)
            .map(PurchaseDataHolder::toPurchaseData)
            .also {
                Timber.i("Purchase data fetched with size: ${it.size}")
            }

        cache.clear()
        cache.addAll(list)
        return cache.toList()
    }

    private fun addPurchases(
        cache: MutableSet<PurchaseData>,
        purchases: List<PurchaseData>,
        type: PurchaseType
    ) {
        // With a loaded cache, the type's rows are rebuilt from the whole merged set. For example,
        // with cache {A, B} and new [C], the SUBS rows are deleted, the cache becomes {A, B, C}
        // and three rows are inserted.
        if (cache.isNotEmpty()) {
            purchaseDao.clearAll(type.ordinal)
            cache.addAll(purchases)
            val updatedList = cache.toList()
            insertPurchases(updatedList, type)
            return
        }

        // With an empty cache, only the new rows are inserted, then getPurchases reloads the cache
        // from the table, so rows stored earlier also join it.
        insertPurchases(purchases, type)
        getPurchases(cache, type)
    }

    /**
     * insertAll uses REPLACE on the purchasedItemToken primary key, so a stored row with the same
     * token is overwritten, even one saved under the other type.
     */
    private fun insertPurchases(purchases: List<PurchaseData>, type: PurchaseType) {
        purchases
            .map { toRoomPurchaseData(it, type) }
            .also {
                purchaseDao.insertAll(it.toList())
            }
    }

    /**
     * The purchaseType column is dropped here; the caller already knows the type from the query it
     * ran.
     */
    private fun toPurchaseData(data: RoomPurchaseData): PurchaseData =
        PurchaseData(
            appId = data.appId,
            purchasedItemId = data.purchasedItemId,
            purchasedItemToken = data.purchasedItemToken
        )

    /**
     * The type is stored as its ordinal, so reordering PurchaseType would change the meaning of
     * rows already saved.
     */
    private fun toRoomPurchaseData(purchase: PurchaseData, type: PurchaseType): RoomPurchaseData =
        RoomPurchaseData(
            appId = purchase.appId,
            purchasedItemId = purchase.purchasedItemId,
            purchasedItemToken = purchase.purchasedItemToken,
            purchaseType = type.ordinal
        )

    /**
     * Must run before any other call; calling it again builds a fresh database instance and DAO.
     */
    fun init(context: Context) {
        PurchaseDataDatabase.initDatabase(context)
        purchaseDao = PurchaseDataDatabase.getDatabaseInstance().getPurchaseDataDao()
    }

    /**
     * The overloads without a type read or delete rows of both types; the holder itself uses only
     * the typed ones.
     */
    @Dao
    interface PurchaseDataDao {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insertAll(purchases: List<RoomPurchaseData>)

        @Query("SELECT * FROM purchase")
        fun getAll(): List<RoomPurchaseData>

        @Query("SELECT * FROM purchase WHERE purchaseType = :type")
        fun getAll(type: Int): List<RoomPurchaseData>

        @Query("DELETE FROM purchase")
        fun clearAll(): Int

        @Query("DELETE FROM purchase WHERE purchaseType = :type")
        fun clearAll(type: Int): Int
    }

    @Database(entities = [RoomPurchaseData::class], version = 1)
    abstract class PurchaseDataDatabase : RoomDatabase() {
        abstract fun getPurchaseDataDao(): PurchaseDataDao

        companion object {

            private lateinit var db: PurchaseDataDatabase

            /**
             * Each call builds a new instance and replaces the stored one.
             */
            fun initDatabase(context: Context) {
                db = Room.databaseBuilder(
                    context,
                    PurchaseDataDatabase::class.java,
                    "subscriptions_database"
                ).build()
            }

            /**
             * Throws if initDatabase has not run yet.
             */
            fun getDatabaseInstance(): PurchaseDataDatabase {
                if (!::db.isInitialized) {
                    throw UninitializedPropertyAccessException("Subscription Database was not initialised")
                }
                return db
            }
        }
    }

    /**
     * The ordinals SUBS = 0 and INAPP = 1 are what gets persisted.
     */
    enum class PurchaseType {
        SUBS, INAPP
    }

    /**
     * purchasedItemToken is the primary key, so the table holds at most one row per token across
     * both types.
     */
    @Entity(tableName = "purchase")
    data class RoomPurchaseData(
        @ColumnInfo
        @SerializedName("appId")
        val appId: String = "",

        @SerializedName("purchasedItemId")
        val purchasedItemId: String = "",

        @PrimaryKey
        @SerializedName("purchasedItemToken")
        val purchasedItemToken: String = "",

        @ColumnInfo
        @SerializedName("purchaseType")
        val purchaseType: Int
    )
}
