/*
 * Holds the home menu's entries as three parallel arrays, one for titles, one for subtitles and
 * one for drawable ids, and joins them by index into Bahan objects whenever listData is read.
 */
package com.meltadex.kedokteran

import java.util.ArrayList

object Data {
    val objek: Array<String> = arrayOf(
            "Pencarian",
            "Referensi Medis",
            "Pemeriksaan",
            "Informasi Obat",
            "Obat Generik",
            "Istilah Kedokteran",
            "Diagnosa Penyakit",
            "Kimia Kedokteran",
            "Tabel Periodik Kimia"
    )

    val detail: Array<String> = arrayOf(
            "temukan sesuatu",
            "ilmu bedah, penyakit, kesehatan, dll",
            "nilai rujuk ekg, radiologi, dll..",
            "keamanan dan fungsi obat",
            "nama dan fungsi obat generik",
            "memahami istilah kedokteran",
            "pengetahuan penyakit dari organ tubuh",
            "materi rumus molekul, kimia",
            "tabel periodik rumus kimia"
    )

    val image: IntArray = intArrayOf(
            R.drawable.cari,
            R.drawable.rfmedis,
            R.drawable.pemeriksaan,
            R.drawable.obat,
            R.drawable.generic,
            R.drawable.istilah,
            R.drawable.diagnosa,
            R.drawable.kimia,
            R.drawable.tabel
    )

    // dibawah ini adalah template ketika memanggil semua item
    // semua vocab dihubungkan ke array list
    // Bahan menampung nama, detail dan gambar tiap item

    val listData: ArrayList<Bahan>
        get() {
            // Each read of listData builds a fresh list, so callers never share the same Bahan
            // instances.
            var arrayList: ArrayList<Bahan> = ArrayList<Bahan>()
            // Indices come from objek alone, so detail and image need at least as many items;
            // position 2 yields Pemeriksaan, its ekg subtitle and R.drawable.pemeriksaan.
            for (position in objek.indices) {
                var bahan = Bahan()
                bahan.name = objek[position]
                bahan.detail = detail[position]
                bahan.imgphoto = image[position]
                arrayList.add(bahan)
            }
            return arrayList
        }
}
