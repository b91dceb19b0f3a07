/*
 * Shows the app PIN note screen: it binds the layout's header, text and continue button, gives the
 * button a MultiClickListener built from this fragment, and starts CheckGdprContinuation with the
 * ViewModel once the view exists.
 */
package com.bravenex.wapploxx.cyvazo.screen.onboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.fragment.base.MultiClickListener
import app.onboard.AppPinNoteFragmentBase
import app.onboard.CheckGdprContinuation
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import kotlinx.coroutines.launch

class AppPinNoteFragment : AppPinNoteFragmentBase(R.layout.fragment_app_pin_note) {
    private val binding by viewBinding(BindFunction)
    private val ownerProvider = FragmentOwnerProvider(this)
    /**
     * Built on first access and kept in this fragment's own ViewModelStore, using whatever factory
     * ViewModelFactoryProvider returns.
     */
    val viewModel: AppPinNoteViewModel by createViewModelLazy(
        AppPinNoteViewModel::class,
        ViewModelStoreProvider(ownerProvider),
        factoryProducer = ViewModelFactoryProvider(ownerProvider, this)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueBtn.setOnClickListener(MultiClickListener(this))
        // Runs in viewModelScope, so it is cancelled only when the ViewModel is cleared, not when
        // the view goes away, and it is launched again on each new view.
        viewModel.viewModelScope.launch { CheckGdprContinuation(viewModel)() }
    }
}
