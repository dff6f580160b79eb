/*
 * RecyclerView adapter whose rows are inflated from calldorado_extended_layout, with each
 * ViewHolder caching the row's banner image and card container.
 */
package macro.hd.wallpapers.calldorado

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import macro.hd.wallpapers.R

class AfterCallAdapter : RecyclerView.Adapter<AfterCallAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches rows itself; parent only supplies
        // the layout params.
        val view = layoutInflater.inflate(R.layout.calldorado_extended_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return throw NullPointerException()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        throw NullPointerException()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById throws if the id is missing, so both ids must exist in the row layout.
         */
        val ivImage: ImageView = itemView.requireViewById(R.id.img_banner)
        val rootCardView: CardView = itemView.requireViewById(R.id.img_container)
    }

}
