package app.ui.holder

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter of the lock list: its rows (locks, and a TutorialItem at the top while the tutorial
 * shows) are held in [currentList], which [LockListDecoration] reads to space them.
 */
abstract class LockListAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback)
