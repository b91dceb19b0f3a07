package app.logs

import android.view.View
import com.bravenex.wapploxx.cyvazo.R

class LogIconItem : re.a_2<LogIconItem.LogIconViewHolder>() {

    override fun b(): Int = R.layout.item_log_abus_icon

    override fun i(
        view: View,
        adapter: oe.e_2<re.e_2<*>>?
    ): LogIconViewHolder {
        return LogIconViewHolder(view, adapter)
    }

    override fun l(
        adapter: oe.e_2<re.e_2<*>>?,
        holder: LogIconViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // The icon row is static, nothing to bind
    }

    /**
     * All icon items are equal, so list diffing treats the icon row as one unchanging item.
     */
    override fun equals(other: Any?): Boolean {
        return other is LogIconItem
    }

    /**
     * Hashing by class keeps this consistent with equals.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    class LogIconViewHolder(
        view: View,
        adapter: oe.e_2<*>?
    ) : te.b_2(view, adapter, false)
}
