package feature

/**
 * The navigation fragment a presented feature lives in: the root shows it over its features (from the
 * bottom, on its back stack), and closing the feature pops it.
 */
class PresentedFragment : NavigationFragment()
