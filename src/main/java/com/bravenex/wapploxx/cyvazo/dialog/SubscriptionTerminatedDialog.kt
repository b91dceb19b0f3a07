package com.bravenex.wapploxx.cyvazo.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bravenex.wapploxx.cyvazo.databinding.DialogSubscriptionTerminatedBinding

/**
 * Full-screen notice that a once active subscription has ended. The caller makes it not
 * cancelable; its button closes it and leaves the user on the subscription screens behind it,
 * and a later subscribed status dismisses it.
 */
class SubscriptionTerminatedDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogSubscriptionTerminatedBinding.inflate(inflater, container, false).apply {
            terminatedSubscribeButton.setOnClickListener { dismiss() }
        }.root
}
