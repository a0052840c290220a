package com.meltadex.kedokteran

class Bahan {

    // semua object dihubungkan dalam string
    // agar terhubung add getter/setter
    // detail merupakan variabel untuk menampung isi dari objek detail

    var name: String? = null
    /**
     * Reading names or details gives the text "null" while the backing field is still null.
     */
    var names: String
        get() = name.toString()
        set(value) {
            this.name = value
        }

    var detail: String? = null
    var details: String
        get() = detail.toString()
        set(value) {
            this.detail = value
        }

    /**
     * Holds a drawable resource id; 0 means no image has been set.
     */
    var imgphoto: Int = 0
    var photo: Int
        get() = imgphoto
        set(value) {
            this.imgphoto = value
        }
}
