/*
 * Common RecyclerView holder base for list items that run animations.
 */
package app.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AnimatedViewHolder(view: View): RecyclerView.ViewHolder(view)
