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
            var names: Any = value.toString()
            this.name = names as String
        }

    var detail: String? = null
    var details: String
        get() = detail.toString()
        set(value) {
            var details: Any = value.toString()
            this.detail = details as String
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
