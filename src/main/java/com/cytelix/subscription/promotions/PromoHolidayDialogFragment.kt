/*
 * Shows a full-screen promotional banner dialog. Once its view exists, it calls
 * BannerPromoHolidayUpdater.update and fetches config entries for the root key through the parser.
 * It takes the banner image from the last entry that has a promotion and loads it with Glide. The
 * close button appears and the progress bar hides only after the image is ready. A detached
 * fragment, a finishing activity, no available products, an empty banner or a failed load
 * dismisses the dialog instead. The caller sets a claim callback, which the claim button runs and
 * onDestroy clears.
 */
package com.cytelix.subscription.promotions

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cytelix.subscription.R
import com.cytelix.subscription.SubscriptionManager
import com.cytelix.subscription.databinding.DialogFragmentPromoHolidayBannerBinding

open class PromoHolidayDialogFragment<T : SubsConfigData>(
    private val appConfigRootKey: String,
    private val subsConfigParser: SubsConfigParser<T>?,
) : DialogFragment() {

    /**
     * The fragment manager restores a showing dialog through this constructor. Such a dialog has
     * no parser and no claim listener, so it closes itself.
     */
    constructor() : this("", null)

    companion object {
        // Only passes its arguments to the primary constructor, so the caller still has to set the
        // claim listener afterwards.
        fun <T : SubsConfigData> getInstance(
            appConfigRootKey: String,
            subsConfigParser: SubsConfigParser<T>,
        ): PromoHolidayDialogFragment<T> {
            return PromoHolidayDialogFragment(appConfigRootKey, subsConfigParser)
        }
    }

    private lateinit var binding: DialogFragmentPromoHolidayBannerBinding
    private var claimListener: (() -> Unit)? = null

    /**
     * The listener is kept only in memory, so it is lost when the system recreates the fragment.
     */
    fun setClaimListener(claimListener: () -> Unit) {
        this.claimListener = claimListener
    }


    /**
     * Commits its own transaction with state loss allowed, so showing the dialog after the host
     * has saved its state does not throw. A destroyed manager turns the call into a no-op.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed) {
            return
        }
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the full-screen style is in place before the dialog window is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and is assigned here, before onViewCreated and the Glide callbacks
        // read it.
        binding = DialogFragmentPromoHolidayBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup stops if the fragment is detached, its activity is finishing or destroyed, or it
        // was restored without a parser.
        if (!isSafeToContinue() || subsConfigParser == null) {
            dismissAllowingStateLoss()
            return
        }

        binding.viewClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.viewClaim.setOnClickListener {
            // The listener runs before the dismiss, so the caller acts while the dialog is still
            // attached.
            claimListener?.invoke()
            dismissAllowingStateLoss()
        }

        context?.let {
            BannerPromoHolidayUpdater(it).update()
            // loadData repeats the safety check because the fragment's state may have changed by
            // the time this callback runs.
            SubsConfigFetcher.getSubsConfigData(it, appConfigRootKey, subsConfigParser) {
                // Inside this callback, it is the list of parsed entries, not the context.
                loadData(it)
            }
        } ?: run {
            dismissAllowingStateLoss()
            return
        }
    }

    private fun loadData(promotionDataList: List<T>) {
        if (!isSafeToContinue()) {
            dismissAllowingStateLoss()
            return
        }
        context?.let {
            // getBanner returns an empty string when no products are available or no entry has a
            // promotion image, and the dialog then closes.
            val banner: String = getBanner(promotionDataList)
            if (banner.isEmpty()) {
                dismissAllowingStateLoss()
                return
            }
            val requestBuilder = Glide.with(it)
                .load(banner)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The image can arrive after the activity has started finishing, so the
                        // state is checked again before the binding is touched. Returning false
                        // lets Glide put the drawable into the target itself.
                        if (!isSafeToContinue()) {
                            dismissAllowingStateLoss()
                            return false
                        }
                        binding.viewClose.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Any failure closes the dialog. Returning false leaves the target's own
                        // failure handling to Glide.
                        dismissAllowingStateLoss()
                        return false
                    }

                })
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            requestBuilder.into(binding.ivPromoHolidayBanner)
                ?: dismissAllowingStateLoss()
        } ?: run {
            dismissAllowingStateLoss()
            return
        }
    }

    /**
     * Every fetch and Glide callback calls this again, because the host activity can finish or be
     * destroyed between those steps.
     */
    private fun isSafeToContinue(): Boolean {
        if (context == null) {
            return false
        }
        if (activity == null) {
            return false
        }
        if (activity?.isFinishing == true) {
            return false
        }
        if (activity?.isDestroyed == true) {
            return false
        }
        return true
    }

    override fun onDestroy() {
        // Releases the caller's lambda so the destroyed fragment no longer holds it.
        claimListener = null
        super.onDestroy()
    }

    @Suppress("SameParameterValue")
    private fun getBanner(promotionDataList: List<T>): String {
        // An unavailable or empty product list means no banner, whatever the config contains.
        val availableProducts =
            SubscriptionManager.getAvailableProductFetcher()?.getAvailableProducts();

        if (availableProducts.isNullOrEmpty()) {
            return ""
        }

        var promotionData: T? = null
        // The walk starts from the end, so the last entry with a promotion wins. For entries [A
        // with promo, B without, C with promo], C's image is used.
        val listIterator = promotionDataList.listIterator(promotionDataList.size)
        while (listIterator.hasPrevious()) {
            val previous = listIterator.previous()
            if (null != previous.promotion) {
                promotionData = previous
                break
            }
        }

        // A found promotion whose promoImage is null also gives an empty string.
        return promotionData?.promotion?.promoImage ?: ""
    }

}
