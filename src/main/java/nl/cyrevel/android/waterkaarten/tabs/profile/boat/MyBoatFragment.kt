/*
 * Runs the boat profile screen: it inflates a data-bound layout, fills it with displayable boat
 * data from MyBoatViewModel and loads the boat photo as a circle. Data and photo are reloaded
 * after the view is built, on pull-to-refresh and when networkUpdated reports a connection. The
 * view model's two observed streams push results back into the binding. Network listening runs
 * between onResume and onPause, and photo results from other activities are passed to BoatHelper.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.boat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentMyBoatBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.manager.NetworkListener
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.tabs.auth.AccountsModel
import nl.cyrevel.android.waterkaarten.tabs.profile.MyBoatViewModel
import nl.cyrevel.android.waterkaarten.utils.StringUtils

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyBoatFragment : BaseFragment(), NetworkListener {
    private val messages by inject<Messages>()

    val accountsModel by inject<AccountsModel>()

    val remoteAppConfig by inject<RemoteAppConfig>()

    var binding: FragmentMyBoatBinding? = null
    private val viewModel: MyBoatViewModel by viewModel()
    /**
     * Set to true at the end of onViewCreated, once the binding has its first data.
     */
    var fragmentDidInit = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_boat, container, false)
        // Ties LiveData used by the layout to the view's lifecycle, so updates stop when the view
        // is destroyed even if the fragment lives on.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before refreshBoatData runs, so the results of that first
        // refresh reach the binding.
        initViewModel()
        binding?.boatData = viewModel.getDisplayableBoatData(fragment = this)
        binding?.isLoading = false
        binding?.stringUtils = StringUtils
        binding?.hideMMSI = remoteAppConfig.hideMMSIFeature.enabled
        fragmentDidInit = true
        refreshBoatData()
        refreshBoatPhoto()
        setupPullToRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // BoatHelper returns true when it handles the result, and only otherwise is super called;
        // its callback switches the progress indicator by the first flag and reloads the photo
        // when the second is set.
        if (!BoatHelper.isBoatHelperRequestCode(
                requireContext(),
                accountsModel,
                requestCode,
                resultCode,
                data,
                binding?.boatData?.takePhotoPath
            ) { finished, refreshPhoto ->
                if (finished) {
                    messages.showProgress(requireContext())
                } else {
                    messages.hideProgress()
                }
                if (refreshPhoto) {
                    refreshBoatPhoto()
                }
            }
        ) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        setupNetworkListener()
    }

    private fun initViewModel() {
        // A measurement update rebuilds the shown data and also ends the pull-to-refresh spinner
        // started in setupPullToRefresh.
        viewModel.boatMeasurementUpdated.observe(viewLifecycleOwner, {
            updateBoatData()
            binding?.swipeRefreshLayout?.isRefreshing = false
        })

        viewModel.boatDataState.observe(viewLifecycleOwner, {
            binding?.isLoading = it.isLoading
            // The loading flag is applied on every state, but the data is rebuilt only when the
            // state asks for it.
            if (it.regenerateBoatData) {
                binding?.boatData = viewModel.getDisplayableBoatData(fragment = this)
            }
        })
    }

    private fun setupNetworkListener() {
        viewModel.listenToNetwork()
    }

    private fun setupPullToRefresh() {
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            refreshBoatPhoto()
            refreshBoatData()
        }
    }

    private fun updateBoatData() {
        binding?.boatData = viewModel.getDisplayableBoatData(fragment = this)
    }

    private fun refreshBoatPhoto() {
        // Without a connection nothing is loaded, and the current image stays in place.
        if (viewModel.hasConnection()) {
            binding?.boatFragmentImage?.let { boatIcon ->
                val boatPhotoUrl: String? = accountsModel.getBoatPhotoUrl()
                Glide.with(boatIcon.context)
                    .load(boatPhotoUrl)
                    .placeholder(R.drawable.ic_avatar_boat)
                    .circleCrop()
                    .signature(ObjectKey(System.currentTimeMillis())) // new signature each time, so a cached photo for the same url is not reused
                    .into(boatIcon)
            }
        }
    }

    override fun networkUpdated(hasNetwork: Boolean) {
        // A lost connection (false) triggers nothing; only a regained one reloads the photo and
        // data.
        if (hasNetwork) {
            refreshBoatPhoto()
            refreshBoatData()
        }
    }

    private fun refreshBoatData() {
        viewModel.updateBoatData()
    }

    /**
     * Network listening stops on pause and is started again in onResume.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopListeningToNetwork()
    }

    override fun isStatusBarLight() = true
}
