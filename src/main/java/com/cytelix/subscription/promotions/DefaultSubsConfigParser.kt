/*
 * Turns a plist configuration into SubsConfigData records. parsePlist reads the array under the
 * given root key and passes each entry to parseItem. Any exception discards the whole list and
 * returns an empty one. parseItem reads required fields directly and reads optional text fields
 * through getNullableConfiguration, which turns a failed read into null. Yearly month and day
 * periods become concrete dates relative to today, so the result depends on when parsing runs.
 */
package com.cytelix.subscription.promotions

import com.cytelix.subscription.plistparser.Dict
import com.cytelix.subscription.plistparser.IPListSimpleObject
import com.cytelix.subscription.plistparser.MyString
import com.cytelix.subscription.plistparser.PList
import com.cytelix.subscription.plistparser.PListObject
import timber.log.Timber
import java.util.Calendar

object DefaultSubsConfigParser : SubsConfigParser<SubsConfigData> {
    override fun parsePlist(pList: PList, rootKey: String): List<SubsConfigData> {
        return try {
            // The root must be a Dict, and a failed cast is caught below like any other error.
            val promoProducts = (pList.rootElement as Dict).getConfigurationArray(rootKey)
            val promoProductsModel = mutableListOf<SubsConfigData>()
            promoProducts.forEach {
                promoProductsModel.add(parseItem(it))
            }
            promoProductsModel.toList()
        } catch (exception: Exception) {
            Timber.e("Error occurred while trying to parse the promo holiday response! Exception: $exception")
            listOf()
        }
    }

    override fun parseItem(item: PListObject): SubsConfigData {
        val itemDict = item as Dict
        // The position, user_type, type, product_id, offer_tags and active_periods fields are read
        // without the null guard used further down, so any exception here propagates to
        // parsePlist.
        val positionOffer = itemDict.getConfigurationInteger("position").value
        val userType = itemDict.getConfiguration("user_type").value
        val userTypeModel = getUserType(userType)
        val xcloudProductType = itemDict.getConfiguration("type").value
        val productId = itemDict.getConfiguration("product_id").value

        val activeOfferTagsList = mutableListOf<String>()

        val offerTagsPlc = itemDict.getConfigurationArray("offer_tags")
        val offerTagsList = offerTagsPlc.map {
            // Each tag must be a string entry, otherwise the cast throws.
            it as MyString
        }
        offerTagsList.forEach { activeOfferTagsList.add(it.value) }

        val activePeriods = itemDict.getConfigurationArray("active_periods")
        val activePeriodsModel = mutableListOf<ActivePeriod>()
        activePeriods.forEach {
            val activePeriodDict = it as Dict
            val startMonth = activePeriodDict.getConfigurationInteger("start_month").value
            val startDay = activePeriodDict.getConfigurationInteger("start_day").value
            val endMonth = activePeriodDict.getConfigurationInteger("end_month").value
            val endDay = activePeriodDict.getConfigurationInteger("end_day").value
            val activePeriod = ActivePeriod(startMonth, startDay, endMonth, endDay)
            activePeriodsModel.add(activePeriod)
        }

        // These optional fields become null when reading them throws.
        val topDescription =
            getNullableConfiguration { itemDict.getConfiguration("top_description") }?.value
        val buttonTopDescription =
            getNullableConfiguration { itemDict.getConfiguration("button_top_description") }?.value
        val buttonMiddleDescription =
            getNullableConfiguration { itemDict.getConfiguration("button_middle_description") }?.value
        val buttonBottomDescription =
            getNullableConfiguration { itemDict.getConfiguration("button_bottom_description") }?.value
        val bottomDescription =
            getNullableConfiguration { itemDict.getConfiguration("bottom_description") }?.value
        val default_price =
            getNullableConfiguration { itemDict.getConfiguration("default_price") }?.value

        // The promotion block is optional: it is null when the key is absent, and a value that is
        // not a Dict fails the cast.
        val promoDict = (itemDict.configMap["promotion"] as Dict?)
        val promotion = if (promoDict != null) {
            val promoDescription =
                getNullableConfiguration { promoDict.getConfiguration("promo_description") }?.value
            val promoImage =
                getNullableConfiguration { promoDict.getConfiguration("promo_image") }?.value
            PromotionData(promoDescription, promoImage)
        } else {
            null
        }

        var promoHolidayModel = SubsConfigData(
            positionOffer,
            xcloudProductType,
            userTypeModel,
            productId,
            activeOfferTagsList,
            activePeriodsModel.map { toActivePeriodDate(it) },
            topDescription,
            buttonTopDescription,
            buttonMiddleDescription,
            buttonBottomDescription,
            default_price,
            bottomDescription,
            promotion
        )
        return promoHolidayModel
    }

    /**
     * Runs the read and returns null in place of any exception, so an absent or mistyped optional
     * key does not fail the item.
     */
    private fun <E> getNullableConfiguration(readPlistObject: () -> IPListSimpleObject<E>?): IPListSimpleObject<E>? {
        return try {
            readPlistObject()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only the month and day replace today's values, so the start keeps the current time of day
     * and the end keeps the current minutes and seconds at hour 23.
     */
    private fun toActivePeriodDate(activePeriod: ActivePeriod): ActivePeriodDate {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.MONTH, activePeriod.startMonth - 1)
        calendar.set(Calendar.DAY_OF_MONTH, activePeriod.startDay)

        val endCalendar = Calendar.getInstance()
        endCalendar.set(Calendar.MONTH, activePeriod.endMonth - 1)
        endCalendar.set(Calendar.DAY_OF_MONTH, activePeriod.endDay)
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)

        // A period that wraps the year end, such as Dec 20 to Jan 5, starts in the previous year
        // while today is in its January part, else it ends in the next year.
        if (activePeriod.startMonth > activePeriod.endMonth) {
            // Calendar.MONTH is 0-based and endMonth is 1-based, so this holds while today's month
            // is at or before the end month. For Dec 20 to Jan 5, in January 0 < 1, so the start
            // moves back a year. In February 1 < 1 fails, so the end moves forward a year.
            if (Calendar.getInstance().get(Calendar.MONTH) < activePeriod.endMonth) {
                calendar.add(Calendar.YEAR, -1)
            } else {
                endCalendar.add(Calendar.YEAR, 1)
            }
        }
        val startDate = calendar.time
        val endDate = endCalendar.time
        return ActivePeriodDate(startDate, endDate)
    }

    private fun getUserType(userType: String): UserType {
        // Any other value, including an unknown one, maps to ALL_USER.
        return if (userType == UserType.EXPIRED_USER.value) {
            UserType.EXPIRED_USER
        } else {
            UserType.ALL_USER
        }
    }
}
