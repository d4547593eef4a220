package app.pelvalia

import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PelvaliaAccountDeletionTest : RegisteredAttendeeTest() {
    @Test
    fun anAttendeeDeletesTheirAccount() {
        register()
        open("kiba://delete-account")
        await { views().any { it is EditText } }
        views().filterIsInstance<EditText>().single().setText("alex@example.com")
        views().filterIsInstance<Button>().single { it.text.toString() == "Delete my account" }.performClick()
        assertTrue("Your account is deleted" in awaitText("Your account is deleted"))
        // single fails if the server recorded the address zero times or more than once.
        assertNotNull(server.deletedAccounts["sample"]?.single { it == "alex@example.com" })
    }
}
