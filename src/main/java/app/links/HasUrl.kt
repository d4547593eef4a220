package app.links

/** A page that opens an address: the Kotlin property behind [UrlPage.getUrl]. */
interface HasUrl {
    val url: String
}
