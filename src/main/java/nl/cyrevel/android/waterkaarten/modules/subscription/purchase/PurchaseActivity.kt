/*
 * Runs a subscription purchase screen whose billing-specific work is left to subclasses, while
 * this class handles the layout, headline variants, remote-config sale flags, price selection and
 * the buy button. onCreate sets up the views and ends by calling initialPurchaseRead. Product data
 * is turned into list items through productToDetail, which asks the subclass's getPurchaseDetail
 * for each item and may preselect one. afterPurchasesRead then attaches whatever adapter has been
 * assigned and shows the total. The buy button starts a purchase only after a load has succeeded;
 * otherwise it reloads, and the reloaded result continues the purchase. checkSubscriptionOnSuccess
 * refreshes the subscription status and closes the screen with RESULT_OK.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

import android.app.Activity
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.floor
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ActivityPurchaseBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.manager.ServicesManager
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.subscription.SubscriptionService
import nl.cyrevel.android.waterkaarten.modules.subscription.util.SpanningLinearLayoutManager
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.views.ButtonStyleUtil
import org.koin.android.ext.android.inject

/**
 * T is never inspected here; it is only carried through to PurchaseDetail, ProductInformation and
 * the adapter so subclasses can bind their own billing type.
 */
abstract class PurchaseActivity<T> : BaseActivity(), PurchasePriceAdapter.PurchaseAdapterListener<T> {

    companion object {
        /**
         * Both keys are read as boolean intent extras in onCreate to pick the headline.
         */
        const val TRIAL_ENDED = "TRIAL_ENDED"
        const val CONTRACT_ENDED = "CONTRACT_ENDED"
    }

    private lateinit var binding: ActivityPurchaseBinding
    val messages: Messages by inject()
    val networkManager: NetworkManager by inject()
    val remoteAppConfig: RemoteAppConfig by inject()
    private val subscriptionService: SubscriptionService by inject()
    private val servicesManager: ServicesManager by inject()
    /**
     * Set to true only in afterPurchasesRead, and only when an adapter exists; buyButtonClicked
     * uses it to choose between reloading and purchasing.
     */
    private var didLoadPurchases: Boolean = false

    private lateinit var recyclerView: RecyclerView

    var adapter: PurchasePriceAdapter<T>? = null
    /**
     * First filled by productToDetail with the first sale or yearly item, then replaced whenever
     * the user picks another price.
     */
    var currentSelectedPurchase: PurchaseDetail<T>? = null
    var source: String? = null

    var isAprilActionEnabled: Boolean = true

    abstract fun initialPurchaseRead()

    abstract fun startPurchase(detail: ProductInformation<T>)

    /**
     * Called only from productToDetail, which passes the flags and month count it derived from the
     * product identifier.
     */
    abstract fun getPurchaseDetail(
        purchaseInfo: Any,
        isFeatured: Boolean,
        isAprilAction: Boolean,
        isActiveSale: Boolean,
        months: Int,
        monthsString: String?,
        dependentProduct: ProductDetails?,
        monthPriceMicros: Long? = null
    ): PurchaseDetail<T>

    abstract fun getEmptyProductInformation(): ProductInformation<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar()

        binding.apply {
            closeButton.setOnClickListener {
                finish()
            }
        }

        // ActionBar
        supportActionBar?.apply {
            setTitle(R.string.title_prices)
        }

        // Headline for an ended trial or an ended contract
        val trialEnded = intent.extras?.getBoolean(TRIAL_ENDED, false) ?: false
        val contractEnded = intent.extras?.getBoolean(CONTRACT_ENDED, false) ?: false
        // If both extras are true, the trial-ended headline wins because it is checked first.
        when {
            trialEnded -> setupTrialView()
            contractEnded -> setupContractEndedView()
        }

        // Source
        source = intent.getStringExtra("source")

        // RecyclerView
        recyclerView = binding.purchaseRecylerview
        // Price options are laid out side by side horizontally.
        val layoutManager = SpanningLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager

        // Button
        ButtonStyleUtil.buttonEffect(binding.btnBuyNow)
        binding.btnBuyNow.apply {
            setOnClickListener {
                buyButtonClicked()
            }
        }

        // Passing a null identifier makes the result depend only on the remote April-action flag.
        setupAprilAction(
            isActiveAprilAction(identifier = null)
        )
        // Runs last so the binding, recycler view and listeners exist before any loaded data needs
        // them.
        initialPurchaseRead()
    }

    /**
     * The April image and the normal headline are shown in turn, never together.
     */
    fun setupAprilAction(enabled: Boolean) {
        binding.aprilActionImage.isVisible = enabled
        binding.purchaseHeadlineText.isGone = enabled
    }

    abstract fun readPurchases(isReload: Boolean)

    /**
     * Looks at the text after the last dot only; the yearly sale flag counts only for a YEAR_SALE
     * product.
     */
    private fun isActiveSale(identifier: String): Boolean {
        val id = identifier.split('.').last()
        return if (PurchaseType.fromString(id) == PurchaseType.YEAR_SALE) {
            remoteAppConfig.saleYearFeature.enabled
        } else {
            false
        }
    }

    /**
     * With a null identifier this is a general check of the remote flag; with an identifier, only
     * YEAR_SALE products can be April-action items.
     */
    private fun isActiveAprilAction(identifier: String?): Boolean {
        val id = identifier?.split('.')?.last() ?: ""
        return if (identifier == null ||
            PurchaseType.fromString(id) == PurchaseType.YEAR_SALE
        ) {
            remoteAppConfig.aprilActionFeature.enabled
        } else {
            false
        }
    }

    fun identifiersToFetch(): Array<PurchaseType> {
        // YEAR_SALE is appended when either the yearly sale or the April action is on, so the
        // result holds three or four types.
        val isActiveYearSale = remoteAppConfig.saleYearFeature.enabled || isActiveAprilAction(null)
        return arrayOf(PurchaseType.MONTH, PurchaseType.SEASON, PurchaseType.YEAR)
            .plus(if (isActiveYearSale) arrayOf(PurchaseType.YEAR_SALE) else arrayOf())
    }

    fun afterPurchasesRead(isReload: Boolean) {
        recyclerView.adapter = adapter

        currentSelectedPurchase?.run {
            val price = purchaseInfo.getPrice(servicesManager)
            // A missing price is formatted as an empty string inside the total text, not hidden.
            binding.txtTotalPrice.text = priceTotalStringForDetail(price ?: "")
        }

        // Sale
        if (remoteAppConfig.saleYearFeature.enabled) {
            binding.subtitleTrialEnded.text = this.getString(R.string.purchase_discount_label)
            binding.subtitleTrialEnded.isVisible = true
        } else {
            binding.subtitleTrialEnded.isGone = true
        }

        // A null adapter leaves the flag unchanged, so the next buy click triggers another read.
        if (adapter != null) {
            didLoadPurchases = true
        }

        // Continue the purchase that triggered the reload
        if (isReload && didLoadPurchases) {
            buyButtonClicked()
        }
    }

    // Sub Views
    private fun setupTrialView() {
        // Same layout as the contract-ended view; only the headline text differs.
        binding.purchaseHeadlineText.text =
            getString(R.string.purchase_headline_trial_ended)
        binding.subtitleTrialEnded.isVisible = true
        binding.subtitleDayLeft.isGone = true
    }

    private fun setupContractEndedView() {
        binding.purchaseHeadlineText.text =
            getString(R.string.purchase_headline_contract_ended)
        binding.subtitleTrialEnded.isVisible = true
        binding.subtitleDayLeft.isGone = true
    }

    fun getProductTypeFromId(productId: String): String {
        // For "a.b.year" this gives "year"; an identifier without a dot is returned whole.
        return productId.substringAfterLast(".")
    }

    /**
     * The month count comes from the matching PurchaseType, so the identifier suffix decides how
     * many months a product spans.
     */
    private fun monthsForProductId(productId: String): Int {
        val type = PurchaseType.fromString(getProductTypeFromId(productId))
        return type.monthCount
    }

    /**
     * Example: 2,999,000 micros divided by 10000 as Long gives 299, then /100 gives 2.99; the
     * integer division already drops sub-cent parts. The currency comes from the code, while the
     * number style follows the device locale.
     */
    fun priceString(currencyCode: String, priceAmountMicros: Long): String {
        val currency = Currency.getInstance(currencyCode)
        // Truncate to whole cents, e.g. 2.99
        val price = floor((priceAmountMicros / 10000).toDouble()) / 100
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())

        format.currency = currency

        return format.format(price)
    }

    fun productToDetail(
        detail: Any,
        identifier: String,
        dependentProduct: ProductDetails?,
        monthPriceMicros: Long? = null
    ): PurchaseDetail<T> {
        val monthAmount = monthsForProductId(identifier)
        // The plural form is chosen by the month count and also filled into the text.
        val monthsString = resources.getQuantityString(
            R.plurals.validation_month,
            monthAmount,
            monthAmount
        )
        val isRecommended = PurchaseType.fromString(
            getProductTypeFromId(identifier)
        ) == PurchaseType.YEAR
        // An item counts as on sale if either the yearly sale or the April action applies to it.
        val isActiveSale = isActiveSale(identifier) || isActiveAprilAction(identifier)

        val purchaseDetail = getPurchaseDetail(
            purchaseInfo = detail,
            isFeatured = isRecommended,
            isAprilAction = isActiveAprilAction(identifier),
            isActiveSale = isActiveSale,
            months = monthAmount,
            monthsString = monthsString,
            dependentProduct = dependentProduct,
            monthPriceMicros
        )
        // Preselects only while nothing is selected, so the first sale or yearly item in read
        // order wins and later ones leave the selection alone.
        currentSelectedPurchase ?: apply {
            if (isActiveSale || isRecommended) currentSelectedPurchase = purchaseDetail
        }
        return purchaseDetail
    }

    /**
     * Logs the error, removes the progress indicator and shows a blocking error dialog that closes
     * the screen.
     */
    fun purchaseReadFailed(error: Throwable) {
        Logger.error(error)
        messages.hideProgress()
        closeScreenOnError()
    }

    fun checkSubscriptionOnSuccess() {
        // The status call runs on the IO scheduler and its results arrive on the main thread. The
        // subscription is added to compositeDisposable; on success the screen returns RESULT_OK,
        // and on failure it stays open with an error shown.
        subscriptionService.updateSubscriptionStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                messages.showProgress(this)
            }
            .subscribe(
                {
                    messages.hideProgress()
                    setResult(Activity.RESULT_OK)
                    finish()
                },
                { error ->
                    messages.hideProgress()
                    messages.showError(this, error)
                }
            ).also { compositeDisposable.addAll(it) }
    }

    // Price selection
    fun handleOnPurchaseSelected(detail: PurchaseDetail<T>) {
        // Rebinds every row so the list can redraw its selection state before the new choice is
        // stored.
        adapter?.notifyDataSetChanged()
        currentSelectedPurchase = detail
        detail.purchaseInfo.getPrice(servicesManager).let { price ->
            val total = priceTotalStringForDetail(price ?: "")
            binding.txtTotalPrice.text = total
        }
    }

    // Purchase button click
    private fun buyButtonClicked() {
        // With no loaded products, a click asks for a reload; afterPurchasesRead then calls back
        // here once loading succeeds.
        if (!didLoadPurchases) {
            readPurchases(true)
        } else {
            logPurchaseEvent()

            // Without a selection the click logs nothing and starts no purchase.
            currentSelectedPurchase?.let { detail ->
                Analytics.inst().log(
                    AnalyticsKey.ProfileBuyNow,
                    mapOf(
                        Pair("product", subscriptionLengthToName(detail.monthAmount)),
                        Pair("discount", remoteAppConfig.saleYearFeature.enabled.toString())
                    )
                )
                startPurchase(detail.purchaseInfo)
            }
        }
    }

    private fun logPurchaseEvent() {
        val hashmap = HashMap<String, String>()
        currentSelectedPurchase?.let { detail ->
            hashmap["selected"] = (subscriptionLengthToName(detail.monthAmount))
        }
        source?.let { source -> hashmap["source"] = source }
    }

    /**
     * Only 1, 3 and 12 months have names; any other count is reported as "none".
     */
    private fun subscriptionLengthToName(numMonths: Int): String {
        return when (numMonths) {
            1 -> "month"
            3 -> "season"
            12 -> "year"
            else -> "none"
        }
    }

    private fun priceTotalStringForDetail(price: String): String {
        return getString(R.string.total, price)
    }

    /**
     * The dialog blocks until confirmed, and confirming finishes the activity.
     */
    private fun closeScreenOnError() {
        messages.showBlockingOk(
            R.string.common_unknown_error,
            { finish() }, this
        )
    }

    // Debug
    fun setDebug() {
        // Builds three fixed options with empty product information, so prices and items here come
        // from no billing data.
        val month = PurchaseDetail<T>(
            isMostPopular = false,
            isAprilActionEnabled = false,
            isActionItem = false,
            totalPrice = "$12,99",
            originalTotalPrice = null,
            monthAmount = 1,
            perMonthPrice = "30",
            validityTime = null,
            purchaseInfo = getEmptyProductInformation(),
            dependantPurchaseInfo = null
        )
        val season = PurchaseDetail<T>(
            isMostPopular = false,
            isAprilActionEnabled = false,
            isActionItem = false,
            totalPrice = "$9,99",
            originalTotalPrice = null,
            monthAmount = 3,
            perMonthPrice = "30",
            validityTime = null,
            purchaseInfo = getEmptyProductInformation(),
            dependantPurchaseInfo = null
        )
        val year = PurchaseDetail<T>(
            isMostPopular = true,
            isAprilActionEnabled = false,
            isActionItem = isActiveAprilAction(null),
            totalPrice = "$2,87",
            originalTotalPrice = "$3,58",
            monthAmount = 12,
            perMonthPrice = "30",
            validityTime = null,
            purchaseInfo = getEmptyProductInformation(),
            dependantPurchaseInfo = null
        )
        val purchaseOptions = arrayOf(month, season, year).toList()

        // indexOf returns -1 when the current selection is not one of these three options.
        val initialPackageIndex = purchaseOptions.indexOf(currentSelectedPurchase)

        // Only the yearly option can be an action item, so this follows the April-action flag.
        val hasActionItem = purchaseOptions.any { it.isActionItem }

        val adapter = PurchasePriceAdapter(
            this,
            purchaseOptions,
            this,
            initialPackageIndex,
            isActionActive = hasActionItem,
            remoteAppConfig = remoteAppConfig
        )
        // The adapter is only stored here; afterPurchasesRead is what attaches it to the list.
        this.adapter = adapter
    }
}
