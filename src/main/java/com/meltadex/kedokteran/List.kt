/*
 * Adapts a list of Bahan into RecyclerView rows, drawing each row's icon, title and subtitle and
 * forwarding a tapped row's Bahan to a callback the host registers.
 */
package com.meltadex.kedokteran

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

class List(val listBahan: ArrayList<Bahan>) : RecyclerView.Adapter<List.ListViewHolder>() {

    /**
     * Must be set through setOnItemClickCallback before any row is tapped; the lateinit field
     * throws if a click arrives first.
     */
    private lateinit var onItemClickCallback: OnItemClickCallback

    fun setOnItemClickCallback(onItemClickCallback: OnItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback
    }

    interface OnItemClickCallback {
        fun onItemClicked(data: Bahan)
    }

    inner class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvNama: TextView = itemView.findViewById(R.id.tv_litem_nama)
        var tvDetail: TextView = itemView.findViewById(R.id.tv_litem_detail)
        var imgPhoto: ImageView = itemView.findViewById(R.id.img_litem_photo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_row, parent, false)
        return ListViewHolder(view)
    }

    override fun getItemCount(): Int = listBahan.size

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val bahan = listBahan[position]
        // Glide decodes the drawable id scaled to 55 by 55 pixels rather than at full resolution.
        Glide.with(holder.itemView.context)
                .load(bahan.photo)
                .apply(RequestOptions().override(55, 55))
                .into(holder.imgPhoto)
        holder.tvNama.text = bahan.name
        holder.tvDetail.text = bahan.detail

        holder.itemView.setOnClickListener {
            // The position is read at click time, not captured at bind time, so the Bahan handed
            // over matches the row's current place.
            onItemClickCallback.onItemClicked(listBahan[holder.adapterPosition])
        }
    }
}
