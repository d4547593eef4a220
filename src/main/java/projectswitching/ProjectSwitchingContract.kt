package projectswitching

/** The project-switching screen's parts. */
interface ProjectSwitchingContract {

    /** A row of the project list. */
    interface ProjectListItem

    /** The list of projects and the tag of the one selected. */
    interface TagSelection {
        var selectedTag: String?
        val items: List<ProjectListItem>
    }
}
