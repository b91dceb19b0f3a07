/*
 * Builds the usage-notes settings screen from the bound views. The view model's state is collected
 * on every start and rendered by LastUpdateCollector. The two consent switches start from the
 * first stored settings value, and toggling either one launches the matching continuation in the
 * view model's scope. The four buttons share one click listener type and differ by an index. The
 * version fields are filled with fixed text.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.pelnera

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.pelnera.AppMetricsSwitchContinuation
import app.pelnera.CrashSwitchContinuation
import com.bravenex.wapploxx.cyvazo.R
import dagger.hilt.android.AndroidEntryPoint
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.bravenex.wapploxx.cyvazo.extension.launchInScope
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import cyvazo.settings.CyvazoSettings
import app.screen.BaseFragment
import pelnera.PelneRaClickListener

@AndroidEntryPoint
class PelneRaFragment : BaseFragment(R.layout.fragment_usage_notes) {

    val viewModel: PelneRaViewModel by viewModels()

    @Inject
    lateinit var cyvazoSettings: CyvazoSettings

    internal val binding by viewBinding(ViewBinder)

    override fun onStart() {
        super.onStart()
        // Collection starts in onStart, so each start launches a new collector that renders the
        // current state again.
        launchInScope {
            viewModel.state.collect(
                LastUpdateCollector(this@PelneRaFragment)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Indices 0 to 3 tell PelneRaClickListener which of the four buttons was tapped, so these
        // values must stay distinct.
        binding.searchCameraUpdates.setOnClickListener(PelneRaClickListener(this, 0))
        binding.legalNotes.setOnClickListener(PelneRaClickListener(this, 1))

        // Only the first emitted settings value is read, so later changes to the stored settings
        // do not update the switches while the view is shown.
        launchInViewLifecycle {
            val settings = cyvazoSettings.getData().first()
            binding.crashSwitch.setChecked(settings.collectCrashData)
            binding.appMetricsSwitch.setChecked(settings.collectAppMetrics)
        }

        binding.crashSwitch
            .setOnCheckedChangeListener { _, isChecked ->
                val model = viewModel
                // The work runs in viewModelScope rather than the view's lifecycle, so the view
                // model, not the view, owns this coroutine and its lifetime.
                model.viewModelScope.launch {
                    CrashSwitchContinuation(model, isChecked)
                }
            }

        binding.appMetricsSwitch
            .setOnCheckedChangeListener { _, isChecked ->
                val model = viewModel
                model.viewModelScope.launch {
                    AppMetricsSwitchContinuation(model, isChecked)
                }
            }

        binding.privacyPolicy.setOnClickListener(PelneRaClickListener(this, 2))
        binding.termsOfUse.setOnClickListener(PelneRaClickListener(this, 3))
        // These version strings are fixed in code and are not read from build or package data.
        binding.cyvazoVersion.setInputValue("2.0.1 (20220219)", false)
        binding.cyvazoCoreVersion.setInputValue("1.0", false)
        binding.ipCamVersion.setInputValue("1.10.1", false)

        binding.toolbar.onBackListener = {
            activity?.onBackPressed()
        }
    }
}
