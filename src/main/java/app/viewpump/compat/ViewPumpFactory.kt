package app.viewpump.compat

/** Marks a layout inflater factory that the pump installed. */
interface ViewPumpFactory
