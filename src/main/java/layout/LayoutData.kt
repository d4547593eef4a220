package layout

/** A screen's layout data, decoded from its feature's parameters; a decoding failure names it in the log. */
interface LayoutData {
    companion object
}
